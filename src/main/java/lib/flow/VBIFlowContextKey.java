package lib.flow;

/**
 * 
 * Descrior de chave no contexto.
 * 
 */
public class VBIFlowContextKey {
    // Chave no mapa
    private final String is_key;
    
    /**
     * Not part of equals or hashCode, so keys with the same text but different flags are one map
     * entry.
     */
    private final boolean ib_encode;
    
    // Construtor com chave sem codificacao
    public VBIFlowContextKey(String as_key) {
        this(as_key, false);
    }
    
    // Construtor com chave e indicacao de codificacao
    public VBIFlowContextKey(String as_key, boolean ab_encode) {
        this.is_key = as_key;
        this.ib_encode = ab_encode;
    }    
    
    /**
     * @return retorna se a chave deve ser codificada.
     */
    boolean Encode() {
        return this.ib_encode;
    }
    
    /**
     * 
     * @return chave conforme o mapa interno.
     */
    @Override
    public String toString() {
        return this.is_key;
    }
    
    @Override
    public int hashCode() {
        // The key text must not be null; hashCode and equals dereference it.
        return this.is_key.hashCode();
    }
    
    @Override
    public boolean equals(Object ao_that) {
        // A plain String never equals a key; other types fall back to identity.
        return (ao_that instanceof VBIFlowContextKey ? 
                this.is_key.equals(((VBIFlowContextKey)ao_that).toString()) 
                : super.equals(ao_that));
    }
}
