package lib.core.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import lib.core.VBIMediaType;
import lib.core.VBIResource;

/**
 * Each {@link VBIWebStaticResource} represents a static resource in the system for the web architecture.
 * {@link VBIWebStaticResource} is an {@link VBIResource}.
 * 
 * The static resources are located in the application during the runtime phase.
 * 
 * This static resource can represent:
 *      1. HTML
 *      2. CSS
 *      3. JavaScript
 * 
 * This static resources are located in the application during the run time of the application.
 * This static resource wraps the location of these resources, extracts the content and finally
 * make a @VBIWebResource from it.
 * 
 */
public abstract class VBIWebStaticResource implements VBIResource {

    private VBIWebResource resource;
    private byte [] content;
    
    /**
     * Constructor
     * @param uri location of the resource
     * @param accept HTTP [ACCEPT header MediaType : Response content type
     * @param resource the resource to load
     * @throws VBIWebException if the resource cannot be loaded
     */
    protected
    VBIWebStaticResource(final URI uri, final VBIMediaType accept, final String resource) throws VBIWebException{
        
        // Any failure here, including the not-found 160023 raised in ContentLoad, is rethrown as
        // 160024 with the resource name.
        try{
            this.content = ContentLoad(resource);
        }catch(Exception exception){
            throw new VBIWebException(160024, exception, new String[]{resource});
        }
        
        // A static resource built this way answers only GET and only the given accept type. Its
        // content type is left null.
        Set<VBIHttpHeaderMethod> methods = new HashSet<VBIHttpHeaderMethod>(1);
        methods.add(new VBIHttpHeaderMethod(VBIWebMethod.GET));
        Set<VBIHttpHeaderAccept> accepts = new HashSet<VBIHttpHeaderAccept>(1);
        accepts.add(new VBIHttpHeaderAccept(accept));
        
        this.resource = new VBIWebResource(uri, methods, null, accepts);
    }
    
    /**
     * Builds the resource from the request's URI and headers. The content array is stored as
     * passed, without being loaded or copied.
     */
    protected
    VBIWebStaticResource(final VBIWebRequest request, final byte [] content){
        
        this.resource = new VBIWebResource(request.URIGet()
                                          ,request.MethodHeaderGet()
                                          ,request.ContentTypeHeaderGet()
                                          ,request.AcceptHeaderGet());
        
        this.content = content;
    }
    
    /**
     * @return content
     */
    public
    synchronized
    final byte [] ContentGet(){
        // Returns the stored array itself, so callers share it with this object.
        return this.content;
    }
    
    /**
     * @param resource the resource to load
     * @return resource content
     * @throws VBIWebException 
     * @throws Exception 
     */
    private
    byte [] ContentLoad(final String resource) throws VBIWebException, Exception{
        
        // A null stream means no file or jar entry name ended with the requested suffix.
        InputStream input = ResourceSearch(resource);
        
        if(input == null){
            throw new VBIWebException(160023, new String[]{resource});
        }
        
        // HTML and CSS are decoded as UTF-8 and written in the iso-8859-1 that their media type
        // declares. Every other type is kept byte for byte.
        final byte [] content = (resource.endsWith(".html") || resource.endsWith(".css")) ?
                new String(input.readAllBytes(), StandardCharsets.UTF_8).getBytes(StandardCharsets.ISO_8859_1) :
                input.readAllBytes();
        
        input.close();
        
        return content;
    }
    
    /**
     * @param resource the resource to load
     * @return the input stream with the resource content.
     * @throws Exception
     */
    private
    InputStream ResourceSearch(final String resource) throws Exception{
        
        // The code source is a plain file when running from a jar. Otherwise it is a class
        // directory that gets walked recursively.
        File file = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        InputStream input = null;
        
        if(file.isFile())
            input = JarResourcePathLoad(resource, file);
        else
            input = FileSystemResourcePathLoad(resource, file);
        
        return input;
    }
    
    /**
     * This method loads a resource content during a Jar file environment.
     * @param resource the resource to load
     * @param file parent path
     * @return InputStream to read.
     * @throws Exception
     */
    private
    InputStream JarResourcePathLoad(String resource, File file) throws Exception{
        
        InputStream input = null;
        
        JarFile jar = new JarFile(file);
        Enumeration<JarEntry> entries = jar.entries();
        
        while(entries.hasMoreElements()){
            
            String name = entries.nextElement().getName();
            
            // This is a suffix match on whole path segments, and the first entry in jar order wins.
            // For example, "style.css" matches "css/style.css" but not "theme/mystyle.css".
            if(name.endsWith(resource) && (name.length() == resource.length() || resource.startsWith("/")
                    || name.charAt(name.length() - resource.length() - 1) == '/')){
                
                // The leading slash makes the lookup absolute on the classpath. The stream comes
                // from the class loader, not from this JarFile, so closing the jar below leaves it
                // readable.
                input = getClass().getResourceAsStream("/"+name);
                break;
            }
        }
        
        jar.close();
        
        return input;
    }
    
    /**
     * Walks the tree depth-first and stops at the first file whose absolute path ends with the
     * resource name on whole path segments.
     */
    private
    InputStream FileSystemResourcePathLoad(String resource, File file) throws Exception{
        
        InputStream input = null;
        
        for(File entity : file.listFiles()){
            
            if(input != null)
                break;
            
            if(entity.isDirectory()){
                input = FileSystemResourcePathLoad(resource, entity);
            }else if(entity.isFile() && entity.getAbsolutePath().endsWith(resource.startsWith("/") ? resource : "/" + resource)){
                input = new FileInputStream(entity);
            }
        }
        
        return input;
    }

    @Override
    public boolean equals(final Object request) {
        // A VBIWebRequest is matched against the wrapped VBIWebResource. Anything else falls back
        // to identity comparison.
        return request != null && request instanceof VBIWebRequest ?
                this.resource.equals(request) : super.equals(request);
    } 
}
