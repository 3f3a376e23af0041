package lib.core.web;

/**
 * Static web resources internally to the service.
 * Those static web resources can be loaded only from this library.
 */
final
class VBIWebStaticResourceInternal extends VBIWebStaticResource {

    /**
     * Package-private, so only lib.core.web can create it from request data and content.
     */
    VBIWebStaticResourceInternal(final VBIWebRequest request, final byte[] content) {
        super(request, content);
    }
}
