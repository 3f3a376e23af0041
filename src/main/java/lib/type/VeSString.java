/*
 * Static text helpers for fixed-width alignment, repeated replacement, literal splitting and word
 * capitalisation. Each method works on its arguments alone, and none keeps state.
 */
package lib.type;

import java.util.regex.Pattern;

/**
 * Utilidades de texto: alinhamento, troca, divisão e ajuste de maiúsculas.
 */
public abstract class VeSString {

    public static final int ALIGN_LEFT   = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT  = 2;

    /**
     * Pads as_string with as_fill up to an_length, or cuts it to an_length. ALIGN_RIGHT fills on the
     * left, ALIGN_LEFT on the right and ALIGN_CENTER on both sides.
     */
    public static final String Align(String as_string, int an_length, int an_align, String as_fill) {
        if (as_string.length() >= an_length) {
            // A string that is too long is cut. ALIGN_RIGHT keeps the last an_length characters
            // and the other modes keep the first, so "abcdef" to 4 gives "cdef" or "abcd".
            return an_align == ALIGN_RIGHT ? as_string.substring(as_string.length() - an_length) : as_string.substring(0, an_length);
        }
        final int ln_fill = an_length - as_string.length();
        // Centering puts the odd extra character on the right: "ab" to width 5 gets 1 fill on the
        // left and 2 on the right.
        final int ln_left = an_align == ALIGN_RIGHT ? ln_fill : an_align == ALIGN_CENTER ? ln_fill / 2 : 0;
        return Fill(as_fill, ln_left) + as_string + Fill(as_fill, ln_fill - ln_left);
    }

    private static final String Fill(String as_fill, int an_length) {
        final StringBuilder ls_fill = new StringBuilder(an_length);
        while (ls_fill.length() < an_length) {
            ls_fill.append(as_fill);
        }
        // A multi-character fill is repeated and then cut, so "-=" to length 3 gives "-=-".
        return ls_fill.substring(0, an_length);
    }

    /** "DATA_ATUAL" gives "Data_Atual": each word, split by '_' or space, capitalised. */
    public static final String CapitalLetterInitiateSet(String as_string) {
        final StringBuilder ls_result = new StringBuilder(as_string.length());
        boolean lb_initial = true;
        for (char lc_char : as_string.toCharArray()) {
            ls_result.append(lb_initial ? Character.toUpperCase(lc_char) : Character.toLowerCase(lc_char));
            // The separator itself is kept and the character after it is upper-cased. Every other
            // character is lowered, so "mcDonald" gives "Mcdonald".
            lb_initial = lc_char == '_' || lc_char == ' ';
        }
        return ls_result.toString();
    }

    /** Every occurrence of as_from replaced by as_to. */
    public static final String Replace(String as_string, String as_from, String as_to) {
        return Replace(as_string, as_from, as_to, false);
    }

    /** With ab_repeat the replacement runs again until as_from no longer occurs. */
    public static final String Replace(String as_string, String as_from, String as_to, boolean ab_repeat) {
        String ls_result = as_string.replace(as_from, as_to);
        // Repetition stops when as_from is empty or as_to contains it, because the loop would
        // never end. For example, "a    b" with "  " to " " gives "a  b" and then "a b".
        while (ab_repeat && !as_from.isEmpty() && !as_to.contains(as_from) && ls_result.contains(as_from)) {
            ls_result = ls_result.replace(as_from, as_to);
        }
        return ls_result;
    }

    /** Splits on the literal separator; an empty string gives an empty array. */
    public static final String[] Split(String as_string, String as_separator) {
        // Pattern.quote makes "." or "|" split literally. String.split drops trailing empty parts,
        // so "a;b;" gives two entries.
        return as_string.isEmpty() ? new String[0] : as_string.split(Pattern.quote(as_separator));
    }

    public static final String Trim(String as_string) {
        return as_string.trim();
    }
}
