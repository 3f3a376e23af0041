/*
 * Provides static helpers used across the library: null-safe comparison, conversion between bytes
 * and hexadecimal text, character checks on strings, packed BCD, bit-flag packing, a hexadecimal
 * dump, and the host's name and addresses. Every byte-to-text conversion goes through the one-byte
 * ByteToHexa and the HEXA table, so the output is two upper-case characters a byte unless a caller
 * lower-cases it. Methods that test for null return null or false for it; the others throw on a
 * null input.
 */
package lib;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.type.VeSCollections;

/**
 * Utilidades gerais: comparações, conversões hexadecimais, BCD, mapas de bits e dados do host.<br>
 * Os métodos Array* vêm de VeSCollections.
 */
public abstract class VeSUtil extends VeSCollections {

    /**
     * Index is a nibble value 0 to 15.
     */
    private static final char[] HEXA = "0123456789ABCDEF".toCharArray();

    /** Both null, or the first equals the second. */
    public static final boolean NullEquals(Object ao_first, Object ao_second) {
        // NullEquals(null, null) is true; NullEquals(null, "") is false.
        return ao_first == null ? ao_second == null : ao_first.equals(ao_second);
    }

    /**
     * Returns the same array it filled, so the call can be chained.
     */
    public static final byte[] ArrayFill(byte[] ah_array, byte ah_value) {
        Arrays.fill(ah_array, ah_value);
        return ah_array;
    }

    // Hexadecimal

    public static final String ByteToHexa(byte ah_byte) {
        // The mask removes the sign extension of the shift: byte -1 (0xFF) shifted right gives -1,
        // masked gives 15, so the result is "FF".
        return new String(new char[]{HEXA[(ah_byte >> 4) & 0x0F], HEXA[ah_byte & 0x0F]});
    }

    public static final String ByteToHexa(byte[] ah_buffer) {
        return ah_buffer == null ? null : ByteToHexa(ah_buffer, 0, ah_buffer.length);
    }

    /** Bytes from an_start up to an_end (exclusive); an end past the buffer throws. */
    public static final String ByteToHexa(byte[] ah_buffer, int an_start, int an_end) {
        // Start equal to end passes and gives an empty string.
        if (an_start < 0 || an_end > ah_buffer.length || an_start > an_end) {
            throw new ArrayIndexOutOfBoundsException("ByteToHexa: " + an_start + " to " + an_end + " of " + ah_buffer.length);
        }
        final StringBuilder ls_hexa = new StringBuilder((an_end - an_start) * 2);
        for (int ln_1 = an_start; ln_1 < an_end; ln_1++) {
            ls_hexa.append(ByteToHexa(ah_buffer[ln_1]));
        }
        return ls_hexa.toString();
    }

    public static final String ByteToHexa(byte[] ah_buffer, String as_separator) {
        if (ah_buffer == null) {
            return null;
        }
        final StringBuilder ls_hexa = new StringBuilder();
        for (int ln_1 = 0; ln_1 < ah_buffer.length; ln_1++) {
            // The separator goes only between bytes: {0x0A, 0x1B} with ":" gives "0A:1B".
            ls_hexa.append(ln_1 == 0 ? "" : as_separator).append(ByteToHexa(ah_buffer[ln_1]));
        }
        return ls_hexa.toString();
    }

    public static final byte[] HexaToByte(String as_hexa) {
        if (as_hexa == null) {
            return null;
        }
        // An odd length drops the last character: "0A1" gives the single byte 0x0A.
        final byte[] lh_buffer = new byte[as_hexa.length() / 2];
        for (int ln_1 = 0; ln_1 < lh_buffer.length; ln_1++) {
            // Lower case is accepted; "FF" parses to 255, which the cast makes -1. A
            // non-hexadecimal pair throws NumberFormatException.
            lh_buffer[ln_1] = (byte) Integer.parseInt(as_hexa.substring(ln_1 * 2, ln_1 * 2 + 2), 16);
        }
        return lh_buffer;
    }

    /** The bytes are ASCII hexadecimal text. */
    public static final byte[] HexaToByte(byte[] ah_hexa) {
        // The bytes are read in the platform's default charset.
        return ah_hexa == null ? null : HexaToByte(new String(ah_hexa));
    }

    /** Hexadecimal text of the string's bytes: HexaToByte gives them back. */
    public static final String StringToHexa(String as_string) {
        return as_string == null ? null : ByteToHexa(as_string.getBytes());
    }

    /** Hexadecimal digits only, a leading '-' allowed. */
    public static final boolean Hexadecimal(String as_string) {
        // "-1F" and "ff" pass; "" and "-" fail, because at least one digit is needed.
        return as_string != null && as_string.matches("-?[0-9A-Fa-f]+");
    }

    // Text

    public static final boolean Decimal(String as_string) {
        return Decimal(as_string, false);
    }

    /** Digits only and not empty; with ab_separator ',' and '.' are allowed too. */
    public static final boolean Decimal(String as_string, boolean ab_separator) {
        // With separators, "1.234,5" passes but "," fails, since the pattern needs a digit.
        return as_string != null && as_string.matches(ab_separator ? "[0-9.,]*[0-9][0-9.,]*" : "[0-9]+");
    }

    public static final boolean Alphabetic(String as_string) {
        if (as_string == null || as_string.isEmpty()) {
            return false;
        }
        for (int ln_1 = 0; ln_1 < as_string.length(); ln_1++) {
            // Character.isLetter also accepts accented and non-Latin letters.
            if (!Character.isLetter(as_string.charAt(ln_1))) {
                return false;
            }
        }
        return true;
    }

    // BCD and bits

    public static final int BcdToInt(byte[] ah_bcd) {
        int ln_value = 0;
        for (byte lh_byte : ah_bcd) {
            // Each byte adds two decimal digits: {0x12, 0x34} gives 1234. Nibbles above 9 are not
            // rejected, so 0x1A counts as 20. Ten digits or more can go past int and wrap.
            ln_value = ln_value * 100 + ((lh_byte >> 4) & 0x0F) * 10 + (lh_byte & 0x0F);
        }
        return ln_value;
    }

    /** Packed BCD of an_value in an_bytes bytes, zero-filled on the left. */
    public static final byte[] IntToBcd(int an_value, int an_bytes) {
        final byte[] lh_bcd = new byte[an_bytes];
        for (int ln_1 = an_bytes - 1; ln_1 >= 0; ln_1--) {
            // Filled from the last byte back: 1234 in 3 bytes gives {0x00, 0x12, 0x34}. Digits
            // that do not fit are dropped, so 12345 in 2 bytes gives {0x23, 0x45}.
            lh_bcd[ln_1] = (byte) ((an_value % 10) | ((an_value / 10 % 10) << 4));
            an_value /= 100;
        }
        return lh_bcd;
    }

    /** Eight flags a byte, most significant bit first, bytes an_from up to an_to (exclusive). */
    public static final boolean[] ByteToBoolean(byte[] ah_buffer, int an_from, int an_to) {
        final boolean[] lb_flags = new boolean[(an_to - an_from) * 8];
        for (int ln_1 = 0; ln_1 < lb_flags.length; ln_1++) {
            // Flag i comes from byte i/8 and bit 7 - i%8: 0xA0 gives true, false, true, false,
            // false, false, false, false.
            lb_flags[ln_1] = (ah_buffer[an_from + ln_1 / 8] & (0x80 >> (ln_1 % 8))) != 0;
        }
        return lb_flags;
    }

    /** Packs the flags an_from up to an_to (exclusive), most significant bit first. */
    public static final byte[] BooleanToByte(boolean[] ab_flags, int an_from, int an_to) {
        // Rounds up: 10 flags take 2 bytes, and the last 6 bits of the second byte stay 0.
        final byte[] lh_buffer = new byte[(an_to - an_from + 7) / 8];
        for (int ln_1 = an_from; ln_1 < an_to; ln_1++) {
            if (ab_flags[ln_1]) {
                lh_buffer[(ln_1 - an_from) / 8] |= 0x80 >> ((ln_1 - an_from) % 8);
            }
        }
        return lh_buffer;
    }

    /** Hexadecimal dump, sixteen bytes a line, offset, hexadecimal and printable text. */
    public static final String ByteToDump(byte[] ah_buffer, int an_start, int an_end) {
        final StringBuilder ls_dump = new StringBuilder();
        for (int ln_line = an_start; ln_line < an_end; ln_line += 16) {
            final StringBuilder ls_text = new StringBuilder();
            // Offsets count from an_start, not from the start of the buffer.
            ls_dump.append(String.format("%08X  ", ln_line - an_start));
            for (int ln_1 = ln_line; ln_1 < ln_line + 16; ln_1++) {
                if (ln_1 < an_end) {
                    ls_dump.append(ByteToHexa(ah_buffer[ln_1])).append(' ');
                    ls_text.append(ah_buffer[ln_1] >= 0x20 && ah_buffer[ln_1] < 0x7F ? (char) ah_buffer[ln_1] : '.');
                } else {
                    // A short last line is padded, so its text column lines up with the full
                    // lines.
                    ls_dump.append("   ");
                }
            }
            // Lines are joined with a newline, and no newline follows the last one.
            ls_dump.append(' ').append(ls_text).append(ln_line + 16 < an_end ? "\n" : "");
        }
        return ls_dump.toString();
    }

    // Host

    public static final String HostNameGet() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostName();
    }

    public static final String[] HostHardwareAddressGet() throws SocketException {
        final List<String> lo_addresses = new ArrayList<>();
        for (NetworkInterface lo_interface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            final byte[] lh_address = lo_interface.getHardwareAddress();
            // Interfaces without a hardware address, such as loopback, are skipped.
            if (lh_address != null && lh_address.length > 0) {
                // Written as lower-case pairs joined by colons, e.g. "0a:1b:2c:3d:4e:5f".
                lo_addresses.add(ByteToHexa(lh_address, ":").toLowerCase());
            }
        }
        return lo_addresses.toArray(new String[0]);
    }

    public static final String[] HostSoftwareAddressGet() throws SocketException {
        final List<String> lo_addresses = new ArrayList<>();
        for (NetworkInterface lo_interface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress lo_address : Collections.list(lo_interface.getInetAddresses())) {
                // Every address of every interface, IPv4 and IPv6 alike, in the order the
                // interfaces list them.
                lo_addresses.add(lo_address.getHostAddress());
            }
        }
        return lo_addresses.toArray(new String[0]);
    }
}
