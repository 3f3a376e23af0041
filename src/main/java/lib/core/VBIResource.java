package lib.core;

/**
 * Resource interface.<br>
 */
public interface VBIResource
{
	
}
