/*
 * Formats and parses numbers using Brazilian Portuguese conventions, and spells amounts of money
 * out in Portuguese words. Each style (decimal, integer, percent, currency, custom mask) has one
 * shared static formatter, and every method locks that formatter for the whole call. The long,
 * double and String overloads wrap their input in VeSDecimal and fall through to the VeSDecimal
 * version. formatText splits the integer digits into groups of three, names each group with
 * toDecimalText and the hundreds table, adds its power-of-thousand word, then appends reais and
 * centavos, and prefixes the short leading group last.
 */
package lib.type;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import lib.VeSUtil;

public final class VeSNumber
{
    private VeSNumber() { }

    /**
     * Decimals use a comma and thousands use a period here, so 1234.5 prints as "1.234,5" with the
     * decimal formatter.
     */
    private static final Locale LOCALE = new Locale("pt", "BR");

    /**
     * NumberFormat instances are not thread-safe, so each method that uses one of these fields
     * synchronizes on that same field.
     */
    private static final NumberFormat NUMBER_FORMAT_CURRENCY = NumberFormat.getCurrencyInstance(LOCALE);
    private static final NumberFormat NUMBER_FORMAT_INTEGER  = NumberFormat.getIntegerInstance( LOCALE);
    private static final NumberFormat NUMBER_FORMAT_DECIMAL  = NumberFormat.getInstance(        LOCALE);
    private static final NumberFormat NUMBER_FORMAT_PERCENT  = NumberFormat.getPercentInstance( LOCALE);
    /**
     * Shared by every mask-taking method. Its pattern changes on each call, so applying the
     * pattern and then formatting or parsing must stay under one lock, or another thread could
     * swap the pattern in between. The cast is what exposes applyPattern.
     */
    private static final DecimalFormat NUMBER_FORMAT_DYNAMIC = (DecimalFormat) NumberFormat.getInstance(LOCALE);

    /**
     * Tests a pattern by applying it to the shared dynamic formatter, and any exception means
     * false. The pattern stays installed afterwards, and later mask calls overwrite it because
     * each applies its own pattern first.
     */
    public static final boolean isMask(String numberFormat){
        boolean result=true;
        try
        {
            synchronized( NUMBER_FORMAT_DYNAMIC ){ NUMBER_FORMAT_DYNAMIC.applyPattern(numberFormat); }
        }
        catch (Exception e){ result=false; }
        return result;
    }

    /**
     * Long, double and String inputs become VeSDecimal and take the decimal path, so they get the
     * same scale cut as any VeSDecimal.
     */
    public static final String format(long value) { return format(new VeSDecimal(value)); }
    public static final String format(double value) { return format(new VeSDecimal(value)); }
    public static final String format(String value) { return format(new VeSDecimal(value)); }
    public static final String format(VeSInteger value)
    {
        synchronized( NUMBER_FORMAT_DECIMAL ){ return NUMBER_FORMAT_DECIMAL.format(value); }
    }
    public static final String format(VeSDecimal value)
    {
        // The value's scale is set to the formatter's maximum fraction digits with mode 1, which
        // is BigDecimal's ROUND_DOWN code, so extra digits are dropped before the formatter sees
        // them.
        synchronized( NUMBER_FORMAT_DECIMAL ){ return NUMBER_FORMAT_DECIMAL.format(value.setScale(NUMBER_FORMAT_DECIMAL.getMaximumFractionDigits(),1)); }
    }

    public static final String format(long value,String mask) { return format(new VeSDecimal(value),mask); }
    public static final String format(double value,String mask) { return format(new VeSDecimal(value),mask); }
    public static final String format(String value,String mask) { return format(new VeSDecimal(value),mask); }
    public static final String format(VeSInteger value,String mask)
    {
        synchronized( NUMBER_FORMAT_DYNAMIC )
        { NUMBER_FORMAT_DYNAMIC.applyPattern(mask); return NUMBER_FORMAT_DYNAMIC.format(value); }
    }
    /**
     * The maximum fraction digits are read after applyPattern, so they come from the mask: with
     * "#,##0.00", the value 3.789 is cut to 3.78 and prints as "3,78".
     */
    public static final String format(VeSDecimal value,String mask)
    {
        synchronized( NUMBER_FORMAT_DYNAMIC )
        { NUMBER_FORMAT_DYNAMIC.applyPattern(mask); return NUMBER_FORMAT_DYNAMIC.format(value.setScale(NUMBER_FORMAT_DYNAMIC.getMaximumFractionDigits(),1)); }
    }

    public static final String format(long value,int fractionDigitsAdjust) { return format(new VeSDecimal(value),fractionDigitsAdjust); }
    public static final String format(double value,int fractionDigitsAdjust) { return format(new VeSDecimal(value),fractionDigitsAdjust); }
    public static final String format(String value,int fractionDigitsAdjust) { return format(new VeSDecimal(value),fractionDigitsAdjust); }
    public static final String format(VeSInteger value,int fractionDigitsAdjust) { return format(new VeSDecimal(value),fractionDigitsAdjust); }
    /**
     * Moves the decimal point left by fractionDigitsAdjust, which treats the value as a count of
     * smaller units. For example, 12345 with an adjust of 2 becomes 123.45 and prints as "123,45".
     */
    public static final String format(VeSDecimal value,int fractionDigitsAdjust)
    {
        synchronized( NUMBER_FORMAT_DECIMAL )
        { return NUMBER_FORMAT_DECIMAL.format(value.movePointLeft(fractionDigitsAdjust).setScale(NUMBER_FORMAT_DECIMAL.getMaximumFractionDigits(),1)); }
    }

    public static final String format(long value,String mask,int fractionDigitsAdjust) { return format(new VeSDecimal(value),mask,fractionDigitsAdjust); }
    public static final String format(double value,String mask,int fractionDigitsAdjust) { return format(new VeSDecimal(value),mask,fractionDigitsAdjust); }
    public static final String format(String value,String mask,int fractionDigitsAdjust) { return format(new VeSDecimal(value),mask,fractionDigitsAdjust); }
    public static final String format(VeSInteger value,String mask,int fractionDigitsAdjust) { return format(new VeSDecimal(value),mask,fractionDigitsAdjust); }
    /**
     * Applies the shift first and then cuts the result to the mask's fraction digits, so the
     * adjust decides which digits survive the cut.
     */
    public static final String format(VeSDecimal value,String mask,int fractionDigitsAdjust)
    {
        synchronized( NUMBER_FORMAT_DYNAMIC )
        {
            NUMBER_FORMAT_DYNAMIC.applyPattern(mask);
            return NUMBER_FORMAT_DYNAMIC.format(value.movePointLeft(fractionDigitsAdjust).setScale(NUMBER_FORMAT_DYNAMIC.getMaximumFractionDigits(),1));
        }
    }

    public static final String formatInteger(long value) { return formatInteger(new VeSDecimal(value)); }
    public static final String formatInteger(double value) { return formatInteger(new VeSDecimal(value)); }
    public static final String formatInteger(String value) { return formatInteger(new VeSDecimal(value)); }
    public static final String formatInteger(VeSInteger value)
    {
        synchronized( NUMBER_FORMAT_INTEGER ){ return NUMBER_FORMAT_INTEGER.format(value); }
    }
    public static final String formatInteger(VeSDecimal value)
    {
        // setScale(0,1) drops the fraction before formatting, so 7.9 prints as "7" and is not
        // rounded to "8".
        synchronized( NUMBER_FORMAT_INTEGER ){ return NUMBER_FORMAT_INTEGER.format(value.setScale(0,1)); }
    }

    public static final String formatPercent(long value) { return formatPercent(new VeSDecimal(value)); }
    public static final String formatPercent(double value) { return formatPercent(new VeSDecimal(value)); }
    public static final String formatPercent(String value) { return formatPercent(new VeSDecimal(value)); }
    public static final String formatPercent(VeSInteger value)
    {
        synchronized( NUMBER_FORMAT_PERCENT ){ return NUMBER_FORMAT_PERCENT.format(value); }
    }
    public static final String formatPercent(VeSDecimal value)
    {
        // Keeps two extra digits because the percent formatter multiplies by 100. With zero
        // fraction digits, 0.1234 is cut to 0.12 and prints as "12%".
        synchronized( NUMBER_FORMAT_PERCENT ){ return NUMBER_FORMAT_PERCENT.format(value.setScale(NUMBER_FORMAT_PERCENT.getMaximumFractionDigits() + 2,1)); }
    }

    public static final String formatCurrency(long value) { return formatCurrency(new VeSDecimal(value)); }
    public static final String formatCurrency(double value) { return formatCurrency(new VeSDecimal(value)); }
    public static final String formatCurrency(String value) { return formatCurrency(new VeSDecimal(value)); }
    public static final String formatCurrency(VeSInteger value)
    {
        synchronized( NUMBER_FORMAT_CURRENCY ){ return NUMBER_FORMAT_CURRENCY.format(value); }
    }
    public static final String formatCurrency(VeSDecimal value)
    {
        synchronized( NUMBER_FORMAT_CURRENCY ){ return NUMBER_FORMAT_CURRENCY.format(value.setScale(NUMBER_FORMAT_CURRENCY.getMaximumFractionDigits(),1)); }
    }

    /**
     * Returns the toString of the Number parsed from locale text, so "1.234,5" gives "1234.5". The
     * checked ParseException is rethrown as an unchecked NumberFormatException with the same
     * message.
     */
    public static final String parseInteger(String value)
    {
        synchronized( NUMBER_FORMAT_INTEGER )
        { try { return NUMBER_FORMAT_INTEGER.parse(value).toString(); } catch (ParseException e) { throw new NumberFormatException(e.getMessage()); } }
    }

    public static final String parseDecimal(String value)
    {
        synchronized( NUMBER_FORMAT_DECIMAL )
        { try { return NUMBER_FORMAT_DECIMAL.parse(value).toString(); } catch (ParseException e) { throw new NumberFormatException(e.getMessage()); } }
    }

    public static final String parseCurrency(String value)
    {
        synchronized( NUMBER_FORMAT_CURRENCY )
        { try { return NUMBER_FORMAT_CURRENCY.parse(value).toString(); } catch (ParseException e) { throw new NumberFormatException(e.getMessage()); } }
    }

    public static final String parsePercent(String value)
    {
        synchronized( NUMBER_FORMAT_PERCENT )
        { try { return NUMBER_FORMAT_PERCENT.parse(value).toString(); } catch (ParseException e) { throw new NumberFormatException(e.getMessage()); } }
    }

    /**
     * The mask is applied under the same lock as the parse, so the text is read with this mask and
     * no other.
     */
    public static final String parseDecimal(String value,String mask)
    {
        synchronized( NUMBER_FORMAT_DYNAMIC )
        { try { NUMBER_FORMAT_DYNAMIC.applyPattern(mask); return NUMBER_FORMAT_DYNAMIC.parse(value).toString(); }
          catch (ParseException e) { throw new NumberFormatException(e.getMessage()); } }
    }

    /**
     * Rows are indexed by power of one thousand, from units up to septillions, with the singular
     * in column 0 and the plural in column 1. Row 0 is blank because the units group has no
     * qualifier.
     */
    private final static String[][] NUMBER_QUALIFIER =
    {
        {"",""},
        {"mil","mil"},
        {"milhão","milhões"},
        {"bilhão","bilhões"},
        {"trilhão","trilhões"},
        {"quatrilhão","quatrilhões"},
        {"quintilhão","quintilhões"},
        {"sextilhão","sextilhões"},
        {"septilhão","septilhões"}
    };

    /**
     * Row 0 names 0 to 19, row 1 names the tens by digit (slots 0 and 1 are unused because 10 to
     * 19 come from row 0), and row 2 names the hundreds. Slot 0 of row 2 holds the word for
     * exactly 100, and slot 1 holds the form used for 101 to 199.
     */
    private final static String[][] NUMBER_NAME =
    {
        {"","um","dois","três","quatro","cinco","seis","sete","oito","nove","dez","onze","doze","treze","quatorze","quinze","dezesseis","dezessete","dezoito","dezenove"},
        {null,null,"vinte","trinta","quarenta","cinquenta","sessenta","setenta","oitenta","noventa"},
        {"cem","cento","duzentos","trezentos","quatrocentos","quinhentos","seiscentos","setecentos","oitocentos","novecentos"}
    };

    /**
     * Expects a number with one or two decimal places and returns it in words as reais and
     * centavos. Any other input throws IllegalArgumentException.
     */
    public static final String formatText(String number)
    {
        StringBuffer result =new StringBuffer();
        // Commas are stripped for the digit work, so "1,234.56" is read as "1234.56". The numeric
        // check below still runs on the original text.
        String value =VeSString.Replace(number,",","");

        if ( VeSUtil.Decimal(number,true) )
        {
            // The search starts three characters from the end, so it finds a point only if one or
            // two digits follow it. For "12.345", the search starts at index 3 and returns -1.
            int pointLocation =value.indexOf('.',(value.length() - 3));

            // integer part limited to 27 digits (up to "septilhões")
            if ( (pointLocation == -1) || (new VeSInteger(value.substring(0,pointLocation)).compareTo(new VeSInteger("999999999999999999999999999")) < 1) )
            {
                // Having exactly 27 integer digits keeps every qualifier index within the table.
                // For 27 digits the loop reaches index 8, and for 26 digits the leading group uses
                // 26/3 = 8.
                if ( (pointLocation != -1) && (pointLocation < value.length()) )
                {
                    // This is the length of the leading partial group. For "1234567.89" it is 1,
                    // so the loop handles "234" and "567" and the "1" is prefixed at the end.
                    int                      currentLocation =(pointLocation % 3);
                    final int     firstAndFractionalLocation =currentLocation;
                    VeSInteger                        current =VeSInteger.ZERO;

                    for ( ; currentLocation < pointLocation; currentLocation =currentLocation +3 )
                    {
                        current =new VeSInteger(value.substring(currentLocation,(currentLocation + 3)));

                        // All-zero groups add neither words nor a qualifier, so "1000000" has
                        // nothing from the loop.
                        if ( current.compareTo(BigInteger.ZERO) == 1 )
                        {
                            if ( result.length() > 0 ) { result.append(" e "); }

                            switch(current.compareTo(VeSInteger.ONE_HUNDRED))
                            {
                                case -1:
                                    result.append(toDecimalText(current));
                                break;
                                case 0:
                                    result.append(NUMBER_NAME[2][0]);
                                break;
                                case 1:
                                    // Numbers from 101 to 199 use the slot-1 hundreds word plus
                                    // the rest, so 115 reads as "cento e quinze".
                                    if ( (current.compareTo(VeSInteger.ONE_HUNDRED) == 1) && (current.compareTo(new VeSInteger(200L)) == -1) )
                                    { result.append(NUMBER_NAME[2][1]).append(" e ").append(toDecimalText(current.subtract(VeSInteger.ONE_HUNDRED))); }
                                    else
                                    {
                                        // The hundreds digit picks the word and a nonzero
                                        // remainder is joined with "e", so 345 gives "trezentos e
                                        // quarenta e cinco".
                                        result.append(NUMBER_NAME[2][current.intValue()/100]);
                                        if ( ! current.remainder(VeSInteger.ONE_HUNDRED).equals(VeSInteger.ZERO) )
                                        { result.append(" e ").append(toDecimalText(current.remainder(VeSInteger.ONE_HUNDRED))); }
                                    }
                            }

                            // The index is the number of whole groups still to the right of this
                            // one. In "1234567.89", the group at index 1 gives (7-1)/3-1 = 1,
                            // which is "mil", and the last group gives 0, a blank that leaves a
                            // trailing space. A value of 0 or 1 takes the singular.
                            result.append(' ').append(NUMBER_QUALIFIER[(pointLocation -currentLocation) / 3 - 1][current.compareTo(VeSInteger.TWO) == -1 ? 0 : 1]);
                        }
                    }
                    // Whether the loop wrote words, which the leading group is then joined to with "e".
                    final boolean loopWords = result.length() > 0;
                    // The fraction digits are read as one integer of cents, so ".56" gives
                    // "cinquenta e seis centavos" and ".5" is ".50". A zero fraction adds nothing.
                    final VeSInteger cents =new VeSInteger(VeSString.Align(value.substring(pointLocation + 1,value.length()),2,VeSString.ALIGN_LEFT,"0"));
                    // An amount under one real is only its cents.
                    final boolean centsOnly =(new VeSInteger(value.substring(0,pointLocation)).compareTo(BigInteger.ZERO) == 0) && (cents.compareTo(BigInteger.ZERO) == 1);
                    if ( ! centsOnly )
                    {
                        // A qualifier followed only by zero groups has no space after it yet.
                        if ( loopWords && (result.charAt(result.length() - 1) != ' ') ) { result.append(' '); }
                        // "real" is used only when the integer part is 0 or 1. Any larger integer
                        // part takes "reais".
                        result.append(new VeSInteger(value.substring(0,pointLocation)).compareTo(VeSInteger.ONE) == 1 ? "reais" : "real");
                    }
                    if ( (current =cents).compareTo(BigInteger.ZERO) == 1 )
                    { result.append(centsOnly ? "" : " e ").append(toDecimalText(current)).append(' ').append(current.compareTo(BigInteger.ONE) == 1 ? "centavos" : "centavo"); }

                    // Prefixes the leading partial group last, building it backwards with
                    // insert(0): first "e ", then a space, the qualifier, a space and the words.
                    // "1234567.89" ends as "um milhão e duzentos e trinta e quatro mil e
                    // quinhentos e sessenta e sete reais e oitenta e nove centavos".
                    if ( (firstAndFractionalLocation != 0) && (! centsOnly) )
                    {
                        current =new VeSInteger(value.substring(0,firstAndFractionalLocation));
                        if ( loopWords ) { result.insert(0,"e "); }
                        if ( (pointLocation / 3) != 0 ) { result.insert(0,' '); }
                        // The qualifier index is pointLocation/3. For seven integer digits it is
                        // 2, so the leading "1" gets "milhão" (it is below 2, so the singular).
                        result.insert(0,NUMBER_QUALIFIER[(pointLocation / 3)][current.compareTo(new VeSInteger("2")) == -1 ? 0 : 1]).insert(0,' ').insert(0,toDecimalText(current));
                    }
                }
                else
                {
                    // The point search failed. The message says the number has too many decimal
                    // places if a point exists anywhere, and says it has none otherwise.
                    if ( (value.indexOf('.') != -1) && (pointLocation < value.length()) )
                    { throw new IllegalArgumentException("O número passado possui mais que 2 casas decimais"); }
                    else { throw new IllegalArgumentException("O número passado não possui casas decimais"); }
                }
            }
            else { throw new IllegalArgumentException("Número acima do máximo permitido"); }
        }
        else { throw new IllegalArgumentException("O argumento passado não numérico (" + number + ")"); }

        return result.toString();
    }

    /**
     * Names a value from 0 to 99, and throws for anything outside that range. Zero yields the
     * empty entry, so callers only pass it when a blank is acceptable.
     */
    private static final StringBuffer toDecimalText(VeSInteger number)
    {
        StringBuffer result =new StringBuffer();

        if ( ( number.compareTo(VeSInteger.ONE_NEGATIVE) == 1 ) && ( number.compareTo(VeSInteger.ONE_HUNDRED) == -1 ) )
        {
            if ( number.compareTo(new VeSInteger(20L)) == -1 ) { result.append(NUMBER_NAME[0][number.intValue()]); }
            else
            {
                String numberString =number.toString();
                int i =0;

                do
                {
                    // Index 0 reads the tens digit from row 1, and index 1 reads the units digit
                    // from row 0. So 47 gives "quarenta e sete", while 40 gives "quarenta" with no
                    // "e" and an empty units name.
                    result.append(NUMBER_NAME[1 - i][numberString.charAt(i) - '0']);
                    if ( (i == 0) && (! number.remainder(VeSInteger.TEN).equals(VeSInteger.ZERO)) )
                    { result.append(" e "); }
                }
                while ((i = i + 1) < 2);
            }
        }
        else { throw new IllegalArgumentException("Number out of range (0-99) : " + number); }

        return result;
    }
}
