package lib.core.web;

/**
 * Enumeração de métodos http utilizados na configuração de recursos
 * na livraria.
 */
public enum VBIWebMethod
{
	/**
	 * Constant order fixes ordinal() and compareTo() results, so reordering changes them.
	 */
	GET, POST, DELETE, PUT;
}
