/*
 * Builds ISO 8583 messages, writes them into a ByteBuffer with mount and reads them back with
 * unmount, first with the default VeSInterfaceBits layout and then with layouts that override
 * single bits from XML. ih_bits holds each field's bytes and ib_bits_carregado marks which fields
 * are present; index 0 is the message type and index 1 marks a secondary bitmap. The last test
 * checks that an ISO 20022 XML payload keeps its exact length through mount and unmount.
 */
package lib.interfac;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * ISO 8583 messages with the default VeSInterfaceBits layout and with a layout given as XML.
 */
public class VBIInterfaceISO8583Test
{
	/**
	 * The two arrays are parallel, so VALUES[i] is the content of bit BITS[i]; bit 65 is the only
	 * one above 64.
	 */
	static final int[] BITS = {2, 3, 4, 11, 41, 65};
	static final String[] VALUES = {"4111111111111111", "003000", "000000001250", "123456", "TERM0001", "0123456789ABCDEF"};

	static VBIInterfaceISO8583 Message(VeSInterfaceBits ao_bits)
	{
		final VBIInterfaceISO8583 lo_iso = new VBIInterfaceISO8583("REDE", ao_bits);
		// Index 0 carries the message type, 0200, and must be flagged like any other field.
		lo_iso.ib_bits_carregado[0] = true;
		lo_iso.ih_bits[0] = "0200".getBytes();
		for(int ln_1 = 0; ln_1 < BITS.length; ln_1++)
		{
			lo_iso.ib_bits_carregado[BITS[ln_1]] = true;
			lo_iso.ih_bits[BITS[ln_1]] = VALUES[ln_1].getBytes();
		}
		return lo_iso;
	}

	@Test
	void MountAndUnmountWithTheDefaultLayout() throws Exception
	{
		final VBIInterfaceISO8583 lo_iso = Message(new VeSInterfaceBits());
		final ByteBuffer lo_buffer = ByteBuffer.allocate(1024);
		lo_iso.mount(lo_buffer);
		// After mount the buffer's position equals length(), which is the size of the written
		// message.
		assertEquals(lo_buffer.position(), lo_iso.length());

		// flip makes the written bytes readable from the start.
		lo_buffer.flip();
		final VBIInterfaceISO8583 lo_read = lo_iso.unmount(lo_buffer);
		assertEquals("0200", new String(lo_read.ih_bits[0]));
		for(int ln_1 = 0; ln_1 < BITS.length; ln_1++)
		{
			assertTrue(lo_read.ib_bits_carregado[BITS[ln_1]], "bit " + BITS[ln_1]);
			// Values are compared after trim so that padding the layout may add to a field does
			// not fail the check.
			assertEquals(VALUES[ln_1], new String(lo_read.ih_bits[BITS[ln_1]]).trim(), "bit " + BITS[ln_1]);
		}
		// bit 65 alone in the secondary bitmap still makes the bitmap secondary
		assertTrue(lo_read.ib_bits_carregado[1]);
		assertFalse(lo_read.ib_bits_carregado[66]);
	}

	@Test
	void ShortMessageWithPrimaryBitmapOnly() throws Exception
	{
		final VBIInterfaceISO8583 lo_iso = new VBIInterfaceISO8583("REDE", new VeSInterfaceBits());
		lo_iso.ib_bits_carregado[0] = lo_iso.ib_bits_carregado[11] = lo_iso.ib_bits_carregado[39] = true;
		lo_iso.ih_bits[0] = "0810".getBytes();
		lo_iso.ih_bits[11] = "123456".getBytes();
		lo_iso.ih_bits[39] = "00".getBytes();
		final ByteBuffer lo_buffer = ByteBuffer.allocate(1024);
		lo_iso.mount(lo_buffer);
		final byte[] lh_message = java.util.Arrays.copyOf(lo_buffer.array(), lo_buffer.position());
		// 28 bytes: 4 for the message type, 16 for the primary bitmap, 6 for bit 11 and 2 for bit
		// 39, so under the default layout the bitmap takes 16 bytes and these two bits carry no
		// length prefix.
		assertEquals(4 + 16 + 6 + 2, lh_message.length);

		final VBIInterfaceISO8583 lo_read = lo_iso.unmount(ByteBuffer.wrap(lh_message));
		assertEquals("123456", new String(lo_read.ih_bits[11]));
		assertEquals("00", new String(lo_read.ih_bits[39]));
		// With no bit above 64, no secondary bitmap is flagged.
		assertFalse(lo_read.ib_bits_carregado[1]);
	}

	@Test
	void EmptyAndShortBuffersUnderflow() throws Exception
	{
		final VBIInterfaceISO8583 lo_iso = new VBIInterfaceISO8583("REDE", new VeSInterfaceBits());
		// An empty buffer and a two-byte buffer that cannot hold the four-byte message type are
		// both refused, with the distinct codes 160001 and 160002.
		assertEquals(160001, assertThrows(VBIInterfaceUnderflowException.class, () -> lo_iso.unmount(ByteBuffer.allocate(0))).in_code);
		assertEquals(160002, assertThrows(VBIInterfaceUnderflowException.class, () -> lo_iso.unmount(ByteBuffer.wrap("02".getBytes()))).in_code);
	}

	@Test
	void LayoutGivenAsXml() throws Exception
	{
		// Only bit 41 is overridden, to length 4, so "TERM0001" is written and read back as "TERM"
		// while the other bits keep their defaults.
		final VeSInterfaceBits lo_bits = new VeSInterfaceBits("<VeSInterfaceBits><Bits><Bit41><in_tamanho_maximo>4</in_tamanho_maximo><in_tamanho>4</in_tamanho></Bit41></Bits></VeSInterfaceBits>");
		assertEquals(4, lo_bits.Bits[41].in_tamanho.intValue());
		final VBIInterfaceISO8583 lo_iso = Message(lo_bits);
		final ByteBuffer lo_buffer = ByteBuffer.allocate(1024);
		lo_iso.mount(lo_buffer);
		lo_buffer.flip();
		assertEquals("TERM", new String(lo_iso.unmount(lo_buffer).ih_bits[41]));

		// a BCD bit longer than its maximum is cut to the maximum, in its prefix and in its packed digits
		final VBIInterfaceISO8583 lo_bcd = Message(new VeSInterfaceBits("<VeSInterfaceBits><Bits><Bit2><in_tamanho_maximo>4</in_tamanho_maximo><is_tipo_dado>B</is_tipo_dado></Bit2></Bits></VeSInterfaceBits>"));
		final ByteBuffer lo_bcd_buffer = ByteBuffer.allocate(1024);
		lo_bcd.mount(lo_bcd_buffer);
		lo_bcd_buffer.flip();
		final VBIInterfaceISO8583 lo_bcd_read = lo_bcd.unmount(lo_bcd_buffer);
		// The 16-digit card number is cut to 4 digits, 4111, which pack as BCD into the two bytes
		// 0x41 and 0x11.
		assertArrayEquals(new byte[]{0x41, 0x11}, lo_bcd_read.ih_bits[2]);
		// Bit 3 still reads correctly, which shows that the length prefix of bit 2 agreed with the
		// bytes actually packed.
		assertEquals("003000", new String(lo_bcd_read.ih_bits[3]));
	}

	@Test
	void Iso20022PayloadKeepsItsLength() throws Exception
	{
		final byte[] lh_xml = "<Document><AccptrAuthstnReq/></Document>".getBytes();
		final VBIInterfaceISO20022 lo_iso = new VBIInterfaceISO20022("REDE");
		// After put the position sits right after the XML; mount must end with length() and ih_xml
		// equal to the XML.
		final ByteBuffer lo_buffer = ByteBuffer.allocate(256).put(lh_xml);
		lo_iso.mount(lo_buffer);
		assertEquals(lh_xml.length, lo_iso.length());
		assertArrayEquals(lh_xml, lo_iso.ih_xml);

		// unmount returns a new object filled from a buffer holding exactly the XML.
		final VBIInterfaceISO20022 lo_read = lo_iso.unmount(ByteBuffer.wrap(lh_xml));
		assertEquals(lh_xml.length, lo_read.length());
		assertArrayEquals(lh_xml, lo_read.ih_xml);
	}
}
