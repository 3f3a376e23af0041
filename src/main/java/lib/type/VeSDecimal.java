/*
 * Provides a BigDecimal subtype that also carries a truncate flag and an output mask, and keeps
 * both on every arithmetic result. The long, double, String, byte-array and BigDecimal
 * constructors all turn their input into an unscaled integer plus a scale and end in the
 * BigInteger constructor. That constructor checks the mask and fills in the default when none is
 * given. The arithmetic overrides call the BigDecimal operation and wrap the result in a new
 * VeSDecimal with this instance's flag and mask, so results stay VeSDecimal. Formatting goes
 * through VeSNumber, with the stored mask used when the caller gives none.
 */
package lib.type;

import java.math.BigDecimal;
import java.math.BigInteger;

import lib.VeSUtil;

public final class VeSDecimal extends BigDecimal{
    private static final long serialVersionUID = 4773719958329243551L;

    /**
     * Default mask pattern in VeSNumber's format; the constructor itself falls back to
     * DEFAULT_OUTPUT_MASK, which has the same text.
     */
    public static final String MASK_DEFAULT = "#,##0.00";
    
    public static final VeSDecimal ZERO         = new VeSDecimal((long) 0);
    public static final VeSDecimal ONE          = new VeSDecimal((long) 1);
    public static final VeSDecimal ONE_NEGATIVE = new VeSDecimal((long) -1);
    public static final VeSDecimal TWO          = new VeSDecimal((long) 2);
    public static final VeSDecimal TEN          = new VeSDecimal((long) 10);
    
    /**
     * These two constants are VeSInteger values with no scale, not VeSDecimal values.
     */
    public static final VeSInteger ONE_HUNDRED  = new VeSInteger((long) 100);
    public static final VeSInteger ONE_THOUSAND = new VeSInteger((long) 1000);
 
    public static final String DEFAULT_OUTPUT_MASK = "#,##0.00";
    
    // Parâmetros adicionais para controle efetivo sobre a formatação e representação numérica
    private final boolean ib_truncate;
    /**
     * Never null after construction, because the constructor puts DEFAULT_OUTPUT_MASK in place of
     * a null mask.
     */
    private final String is_output_mask;

    // Referência para a construção do objeto BigDecimal por sub-classe de BigDecimal
    public VeSDecimal(byte[] ah_value){
        // Raw bytes are read as a big-endian two's-complement unscaled value at scale 0, so {0x01,
        // 0x2C} gives 300.
        this(ah_value, true);
    }
    public VeSDecimal(byte[] ah_value, boolean ab_truncate){
        this(ah_value, ab_truncate, 0);
    }
    /**
     * With bytes, an_scale_adjust becomes the scale itself: bytes for 12345 with adjust 2 give
     * 123.45.
     */
    public VeSDecimal(byte[] ah_value, boolean ab_truncate, int an_scale_adjust){
        this(ah_value, ab_truncate, an_scale_adjust, null);
    }
    public VeSDecimal(byte[] ah_value, boolean ab_truncate, String as_output_mask){
        this(ah_value, ab_truncate, 0, as_output_mask);
    }
    public VeSDecimal(byte[] ah_value, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        // The bytes pass through a VeSInteger, which is a BigInteger, so the call lands on the
        // BigInteger constructor below.
        this(new VeSInteger(ah_value), ab_truncate, an_scale_adjust, as_output_mask);
    }
    
    public VeSDecimal(byte[] ah_value, int an_start, int an_end){
        // Only the slice that VeSUtil.ArrayTruncate cuts between an_start and an_end is read as
        // the unscaled value.
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), true);
    }
    
    public VeSDecimal(byte[] ah_value, int an_start, int an_end, boolean ab_truncate){
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), ab_truncate, 0);
    }
    
    public VeSDecimal(byte[] ah_value, int an_start, int an_end, boolean ab_truncate, int an_scale_adjust){
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), ab_truncate, an_scale_adjust, null);
    }
    
    public VeSDecimal(byte[] ah_value, int an_start, int an_end, boolean ab_truncate, String as_output_mask){
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), ab_truncate, 0, as_output_mask);
    }
    
    public VeSDecimal(byte[] ah_value, int an_start, int an_end, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        this((byte[]) VeSUtil.ArrayTruncate(ah_value, an_start, an_end), ab_truncate, an_scale_adjust, as_output_mask);
    }
    
    // Referência para a construção do objeto BigDecimal por sub-classe de BigDecimal
    public VeSDecimal(long an_value){
        this(an_value, true);
    }

    public VeSDecimal(long an_value, boolean ab_truncate){
        this(an_value, ab_truncate, 0);
    }

    public VeSDecimal(long an_value, boolean ab_truncate, int an_scale_adjust){
        this(an_value, ab_truncate, an_scale_adjust, null);
    }
    
    public VeSDecimal(long an_value, boolean ab_truncate, String ao_mask_output) {
        this(an_value, ab_truncate, 0, ao_mask_output);
    }
    
    public VeSDecimal(long an_value, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        // A long is taken as an unscaled integer, so new VeSDecimal(5, true, 2, null) is 0.05, not
        // 5.00.
        this(new VeSInteger(an_value), ab_truncate, an_scale_adjust, as_output_mask);
    }
    // Referência para a construção do objeto BigDecimal por sub-classe de BigDecimal
    public VeSDecimal(double an_value){
        this(an_value, true);
    }

    public VeSDecimal(double an_value, boolean ab_truncate){
        this(an_value, ab_truncate, 0);
    }
    public VeSDecimal(double an_value, boolean ab_truncate, int an_scale_adjust){
        this(an_value, ab_truncate, an_scale_adjust, null);
    }
    public VeSDecimal(double an_value, boolean ab_truncate, String as_output_mask){
        this(an_value, ab_truncate, 0, as_output_mask);
    }
    
    public VeSDecimal(double an_value, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        // BigDecimal.valueOf(double) goes through Double.toString, so 1.5 gives unscaled 15 at
        // scale 1, and the adjust is added to that scale; adjust 1 gives 0.15.
        this(new VeSInteger(BigDecimal.valueOf(an_value).unscaledValue().toByteArray()), ab_truncate, 
             BigDecimal.valueOf(an_value).scale() + an_scale_adjust, as_output_mask);
    }
    
    // Referência para a construção do objeto BigDecimal por sub-classe de BigDecimal
    public VeSDecimal(String as_value){
        this(as_value, true);
    }
    public VeSDecimal(String as_value, boolean ab_truncate){
        this(as_value, ab_truncate, 0);
    }
    public VeSDecimal(String as_value, boolean ab_truncate, int an_scale_adjust){
        this(as_value, ab_truncate, an_scale_adjust, null);
    }
    public VeSDecimal(String as_value, boolean ab_truncate, String as_output_mask){
        this(as_value, ab_truncate, 0,  as_output_mask);
    }
    
    public VeSDecimal(String as_value, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        // With no mask the text is parsed by BigDecimal directly; with a mask it first goes
        // through VeSNumber.parseDecimal. "12.50" gives unscaled 1250 at scale 2, and adjust 1
        // makes it 1.250.
        this(new VeSInteger(as_output_mask == null ? new BigDecimal(as_value).unscaledValue().toByteArray() 
                                                   : new BigDecimal(VeSNumber.parseDecimal(as_value)).unscaledValue().toByteArray()),
             ab_truncate, 
            (as_output_mask == null ? new BigDecimal(as_value) 
                                    : new BigDecimal(VeSNumber.parseDecimal(as_value))).scale() + an_scale_adjust, 
              as_output_mask);
    }
    
    public VeSDecimal(VeSInteger an_value){
        this(an_value, true);
    }
    public VeSDecimal(VeSInteger an_value, boolean ab_truncate){
        // The VeSInteger is the unscaled value, so the result has scale 0 unless an adjust is
        // given.
        this(an_value, ab_truncate, 0, null);
    }
    public VeSDecimal(VeSInteger an_value, boolean ab_truncate, int an_scale_adjust){
        this(an_value, ab_truncate, an_scale_adjust, null);
    }
    public VeSDecimal(VeSInteger an_value, boolean ab_truncate, String as_output_mask){
        this(an_value, ab_truncate, 0,  as_output_mask);
    }
    
    public VeSDecimal(BigDecimal an_value){
        this(an_value, true);
    }

    public VeSDecimal(BigDecimal an_value, boolean ab_truncate) {
        this(an_value, ab_truncate, null);
    }
    
    public VeSDecimal(BigDecimal an_value, boolean ab_truncate, String as_output_mask){
        // Copies the unscaled value and scale unchanged, so 12.50 stays 12.50 with scale 2.
        this(an_value.unscaledValue(), ab_truncate, an_value.scale(), as_output_mask);
    }
    
    // Referência para a construção do objeto BigInteger por super-classe de BigDecimal
    public VeSDecimal(BigInteger an_value, boolean ab_truncate, int an_scale_adjust, String as_output_mask){
        // an_scale_adjust is used here as the full scale: unscaled 1250 with scale 2 is 12.50.
        super(an_value, an_scale_adjust);
        
        if (as_output_mask == null){
            as_output_mask = VeSDecimal.DEFAULT_OUTPUT_MASK;
        }
        
        // A mask that VeSNumber.isMask rejects makes the constructor throw
        // IllegalArgumentException before any field is set.
        if (as_output_mask != null && !VeSNumber.isMask(as_output_mask)){
            throw new IllegalArgumentException("Edit output " + 
                                               "mask \"" + as_output_mask + "\" invalid");
        }
        
        this.ib_truncate      = ab_truncate;
        this.is_output_mask   = as_output_mask;
    }
    
    public final int length(){
        // BigDecimal.equals compares scale too, so only a zero at scale 0 returns 0. 0.00 returns
        // 4, the length of its toString text.
        return this.equals(VeSDecimal.ZERO) ? 0 : this.toString().length();
    }
    
    public final String format(){
        return this.format(null);
    }
    
    public final String format(String as_output_mask){
        // Order of choice: the argument mask first, then the mask stored on this value.
        return as_output_mask != null ? VeSNumber.format(this, as_output_mask) :
                         is_output_mask != null ? VeSNumber.format(this, 
                                                  is_output_mask) : VeSNumber.format(this);
    }
    
    // Métodos da BigDecimal sobrecarregados para controlar retornos
    @Override
    public final VeSDecimal abs(){
        // Rebuilt from the BigDecimal itself, which keeps both the unscaled value and the scale.
        return new VeSDecimal(super.abs(), ib_truncate, is_output_mask);
    }
    
    @Override
    public final VeSDecimal negate(){
        // The negated unscaled bytes are rebuilt with this.scale(), so -12.50 keeps scale 2.
        return new VeSDecimal(super.negate().unscaledValue().toByteArray(), ib_truncate, this.scale(), is_output_mask);
    }
    
    public final VeSDecimal min(VeSDecimal an_value){
        // BigDecimal.min returns one of its two operands, both of them VeSDecimal, so the cast
        // holds; ties return this.
        return (VeSDecimal) super.min(an_value);
    }
    
    public final VeSDecimal max(VeSDecimal an_value){
        return (VeSDecimal) super.max(an_value);
    }
    
    public final int compareTo(long an_value){
        // The long is compared by value only, so 5.00 against 5 returns 0.
        return super.compareTo(BigDecimal.valueOf(an_value));
    }
    
    public final int compareTo(double an_value){
        // The double is converted through its shortest decimal text, so 0.1 is compared as exactly
        // 0.1.
        return super.compareTo(BigDecimal.valueOf(an_value));
    }
    
    public final VeSDecimal add(long an_value){
        // The long operand becomes a scale-0 VeSDecimal, so 1.25 plus 3 is 4.25 with scale 2, the
        // larger scale of the two.
        return add(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal add(double an_value){
        return add(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal add(VeSDecimal an_value){
        return new VeSDecimal(super.add(an_value), ib_truncate, is_output_mask);
    }
    
    public final VeSDecimal subtract(long an_value){
        return subtract(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal subtract(double an_value){
        return subtract(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal subtract(VeSDecimal an_value){
        return new VeSDecimal(super.subtract(an_value), ib_truncate, is_output_mask);
    }
    
    public final VeSDecimal multiply(long an_value){
        return multiply(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal multiply(double an_value){
        return multiply(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal multiply(VeSDecimal an_value){
        // The scale of a product is the sum of both scales: 1.5 times 2.25 is 3.375 at scale 3.
        return new VeSDecimal(super.multiply(an_value), ib_truncate, is_output_mask);
    }
    
    public final VeSDecimal divide(long an_value){
        return divide(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal divide(double an_value){
        return divide(new VeSDecimal(an_value, ib_truncate, is_output_mask));
    }
    
    public final VeSDecimal divide(VeSDecimal an_value){
        // The result keeps this.scale(). Truncating rounds toward zero and otherwise away from it:
        // 10.00 / 3 gives 3.33 or 3.34. A zero divisor throws ArithmeticException.
        return new VeSDecimal(super.divide(an_value, ib_truncate ? BigDecimal.ROUND_DOWN : BigDecimal.ROUND_UP), ib_truncate, is_output_mask);
    }
    
    public final VeSDecimal remainder(VeSDecimal an_value){
        // divideAndRemainder returns the quotient and then the remainder, so index 1 is the
        // remainder: 7.5 rem 2 is 1.5.
        return new VeSDecimal(super.divideAndRemainder(an_value)[1], ib_truncate, is_output_mask);
    }
}
