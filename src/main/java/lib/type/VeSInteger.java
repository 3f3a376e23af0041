/*
 * Provides a BigInteger subtype that carries a truncate flag and an optional output mask. Every
 * constructor ends in BigInteger's string-with-radix or byte-array constructor and checks the mask
 * through VeSNumber.isMask. Long, double and BigDecimal inputs are first turned into integer
 * bytes, so any fraction is dropped toward zero. Arithmetic wraps each BigInteger result in a new
 * VeSInteger that keeps this instance's flag and mask, so chained operations keep returning
 * VeSInteger. toByteArray(int) gives a fixed-width two's-complement form.
 */
package lib.type;

import java.math.BigDecimal;
import java.math.BigInteger;

import lib.VeSUtil;

public final class VeSInteger extends BigInteger{
    private static final long serialVersionUID = -1099501864484478865L;

    public static final VeSInteger ZERO         = new VeSInteger((long) 0);
    public static final VeSInteger ONE          = new VeSInteger((long) 1);
    public static final VeSInteger ONE_NEGATIVE = new VeSInteger((long) -1);
    public static final VeSInteger TWO          = new VeSInteger((long) 2);
    public static final VeSInteger TEN          = new VeSInteger((long) 10);
    public static final VeSInteger ONE_HUNDRED  = new VeSInteger((long) 100);
    public static final VeSInteger ONE_THOUSAND = new VeSInteger((long) 1000);
    
    // Parâmetros adicionais para controle efetivo sobre a formatação e representação numérica
    private final boolean ib_truncate;
    /**
     * Unlike VeSDecimal, a null mask is kept as null here, and format() then uses
     * VeSNumber.formatInteger.
     */
    private final String is_output_mask;

    // Referência para a construção do objeto BigInteger por sub-classe de BigInteger
    public VeSInteger(long an_value){
        this(an_value, true);
    }
    
    public VeSInteger(long an_value, boolean ab_truncate) {
        this(an_value, ab_truncate, null);
    }
    
    public VeSInteger(long an_value, boolean ab_truncate, String as_output_mask) {
        // BigDecimal.valueOf keeps the long exactly, so passing it through a BigDecimal loses
        // nothing.
        this(BigDecimal.valueOf(an_value), ab_truncate, as_output_mask);
    }
    
    public VeSInteger(double an_value){
        this(an_value, true);
    }
    
    public VeSInteger(double an_value, boolean ab_truncate) {
        this(an_value, ab_truncate, null);
    }
    
    public VeSInteger(double an_value, boolean ab_truncate, String as_output_mask) {
        // The double's fraction is dropped toward zero by toBigInteger: 2.9 becomes 2 and -2.9
        // becomes -2.
        this(BigDecimal.valueOf(an_value), ab_truncate, as_output_mask);
    }
    
    public VeSInteger(BigDecimal an_value){
        this(an_value, true);
    }
    
    public VeSInteger(BigDecimal an_value, boolean ab_truncate) {
        this(an_value, ab_truncate, null);
    }
    
    public VeSInteger(BigDecimal an_value, boolean ab_truncate, String as_output_mask) {
        this(an_value.toBigInteger().toByteArray(), ab_truncate, as_output_mask);
    }
    
    public VeSInteger(String as_value){
        this(as_value, true);
    }
    
    public VeSInteger(String as_value, int an_radix){
        this(as_value, an_radix, true);
    }
    
    public VeSInteger(String as_value, boolean ab_truncate){
        this(as_value, ab_truncate, null);
    }
    
    public VeSInteger(String as_value, int an_radix, boolean ab_truncate){
        this(as_value, an_radix, ab_truncate, null);
    }
    
    public VeSInteger(String as_value, boolean ab_truncate, String as_output_mask){
        this(as_value, 10, ab_truncate, as_output_mask);
    }
    
    // Referência para a construção do objeto BigInteger de forma global
    public VeSInteger(String as_value, int an_radix, boolean ab_truncate, String as_output_mask){
        // Parsing follows BigInteger's rules, so a bad digit for the radix throws
        // NumberFormatException before the mask is checked.
        super(as_value, an_radix);
        VeSInteger.isMask(as_output_mask);
        this.ib_truncate = ab_truncate;
        this.is_output_mask = as_output_mask;
    }
    
    // Referência super-construtor para a sub-classe de BigInteger
    public VeSInteger(byte[] ah_value) {
        this(ah_value, true);
    }
    
    public VeSInteger(byte[] ah_value, boolean ab_truncate){
        this(ah_value, ab_truncate, null);
    }
    
    // Referência para a construção do objeto BigInteger por sub-classe de BigInteger
    public VeSInteger(byte[] ah_value, boolean ab_truncate, String as_output_mask){
        // The bytes are read as big-endian two's complement, so {0xFF} is -1 and {0x00, 0xFF} is
        // 255.
        super(ah_value);
        VeSInteger.isMask(as_output_mask);
        this.ib_truncate = ab_truncate;
        this.is_output_mask = as_output_mask;
    }
    
    public VeSInteger(byte[] ah_value, int an_start, int an_end){
        this(ah_value, an_start, an_end, true);
    }
    
    public VeSInteger(byte[] ah_value, int an_start, int an_end, boolean ab_truncate){
        this(ah_value, an_start, an_end, ab_truncate, null);
    }
    
    public VeSInteger(byte[] ah_value, int an_start, int an_end, boolean ab_truncate, String as_output_mask){
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), ab_truncate, as_output_mask);
    }
    
    public final int length(){
        // Counts the characters of the decimal text, including a minus sign: -42 gives 3, and zero
        // gives 0.
        return this.equals(VeSInteger.ZERO) ? 0 : this.toString().length();
    }
    
    public final String format(){
        return this.format(this.is_output_mask);
    }
    
    public final String format(String as_mask){
        return as_mask == null ? VeSNumber.formatInteger(this) : VeSNumber.format(this, as_mask);
    }
    
    @Override
    public final BigInteger abs(){
        return new VeSInteger(super.abs().toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    @Override
    public final BigInteger negate(){
        return new VeSInteger(super.negate().toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    // Ajusta o array de bytes ao tamanho pedido, cortando os bytes mais significativos
    // ou preenchendo-os com a extensão de sinal
    public final byte[] toByteArray(int an_length){
        // Starts from the minimal two's-complement bytes: 300 is {0x01, 0x2C} and -300 is {0xFE,
        // 0xD4}.
        byte[] lh_value = this.toByteArray();
        
        if (an_length != lh_value.length){
            if (an_length < lh_value.length){
                // Keeps the last an_length bytes, which are the least significant ones: 300 cut to
                // 1 byte keeps 0x2C.
                lh_value = (byte[]) 
                    VeSUtil.ArrayTruncate (lh_value, 
                            lh_value.length - an_length, lh_value.length);
                
                if (this.signum() == -1){
                    // Then forces the top bit to match the sign, so the cut bytes still read as a
                    // negative value: -300 at length 1 keeps 0xD4.
                    lh_value[0] |= (1 << 7);
                }else{
                    lh_value[0] &= 0x7f;
                }
            }else{
                // Widening puts sign-filled bytes in front: 5 at length 3 is {0x00, 0x00, 0x05},
                // and -1 is {0xFF, 0xFF, 0xFF}.
                lh_value = 
                (byte[]) VeSUtil.ArrayConcatenate(VeSUtil.ArrayFill
                                                            (new byte[an_length - lh_value.length], 
                                 this.signum() == -1 ? (byte) 255 : (byte) 0), lh_value);
            }
        }
        
        return lh_value;
    }
    
    // Métodos da BigInteger sobrecarregados para controlar retornos
    public final VeSInteger min(VeSInteger an_value){
        // BigInteger.min returns one of its two operands, both of them VeSInteger, so the cast
        // holds.
        return (VeSInteger) super.min(an_value);
    }
    
    public final VeSInteger max(VeSInteger an_value){
        return (VeSInteger) super.max(an_value);
    }
    
    public final int compareTo(long an_value){
        return super.compareTo(BigInteger.valueOf(an_value));
    }
    
    public final int compareTo(double an_value){
        // The double is cut to an integer first, so 5 compared with 5.7 returns 0.
        return super.compareTo(new VeSInteger(an_value));
    }
    
    public final VeSInteger add(long an_value){
        return add(new VeSInteger(an_value));
    }
    
    public final VeSInteger add(double an_value){
        // The double operand loses its fraction first, so 10 plus 2.9 gives 12.
        return add(new VeSInteger(an_value));
    }
    
    public final VeSInteger add(VeSInteger an_value){
        return new VeSInteger(super.add(an_value).toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    public final VeSInteger subtract(long an_value){
        return subtract(new VeSInteger(an_value));
    }
    
    public final VeSInteger subtract(double an_value){
        return subtract(new VeSInteger(an_value));
    }
    
    public final VeSInteger subtract(VeSInteger an_value){
        return new VeSInteger(super.subtract(an_value).toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    public final VeSInteger multiply(long an_value){
        return multiply(new VeSInteger(an_value));
    }
    
    public final VeSInteger multiply(double an_value){
        return multiply(new VeSInteger(an_value));
    }
    
    public final VeSInteger multiply(VeSInteger an_value){
        return new VeSInteger(super.multiply(an_value).toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    public final VeSInteger divide(long an_value){
        return divide(new VeSInteger(an_value));
    }
    
    public final VeSInteger divide(double an_value){
        return divide(new VeSInteger(an_value));
    }
    
    public final VeSInteger divide(VeSInteger an_value){
        // BigInteger division rounds toward zero (-7 / 2 is -3), and a zero divisor throws
        // ArithmeticException.
        return new VeSInteger(super.divide(an_value).toByteArray(), 
                              this.ib_truncate, this.is_output_mask);
    }
    
    public final VeSInteger remainder(VeSInteger an_value){
        // The result carries the default truncate flag and no mask, not this value's settings; the
        // sign follows the dividend, so -7 rem 2 is -1.
        return new VeSInteger(super.remainder(an_value).toByteArray());
    }
    
    private static final void isMask(String as_mask) throws IllegalArgumentException{
        // A null mask is accepted; any other mask that VeSNumber rejects throws
        // IllegalArgumentException.
        if (as_mask != null && !VeSNumber.isMask(as_mask)){
            throw new IllegalArgumentException("Edit " + 
                                               "mask \"" + as_mask + "\" invalid");
        }
    }
}
