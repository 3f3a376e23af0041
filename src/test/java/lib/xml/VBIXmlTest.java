/*
 * Checks that configuration and message classes in the XML layer fill their public fields from XML
 * text and write them back out. Each test builds an object from a string or by setting fields,
 * asserts on those fields, then parses the output of XmlGet or XmlGraphicGet again and compares.
 * Values absent from the input come from each class's seed. Tests share no state.
 */
package lib.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lib.comm.structure.VeSCommSerialConfiguration;
import lib.interfac.VBIInterfaceXml;
import lib.interfac.VeSInterfaceBits;
import lib.interfac.iso20022.AccptrAuthstnReq;
import lib.interfac.iso20022.AccptrAuthstnRspn;
import lib.interfac.iso20022.AccptrDgnstcRspn;
import lib.interfac.iso20022.AccptrRjctn;
import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;

/**
 * XML configurations (VeSXmlConfiguration through VeSXmlTree) and XML messages (VBIXml).
 */
public class VBIXmlTest
{
	@Test
	void ConfigurationTakesTheGivenXmlOverItsSeed() throws Exception
	{
		final VeSInterfaceBits lo_bits = new VeSInterfaceBits("<VeSInterfaceBits><Bits_Codigo>REDE1</Bits_Codigo><Bits><Bit2><in_tamanho>10</in_tamanho></Bit2></Bits></VeSInterfaceBits>");
		assertEquals("REDE1", lo_bits.Bits_Codigo);
		assertEquals(10, lo_bits.Bits[2].in_tamanho.intValue());
		// Only in_tamanho was given for Bit2, so the maximum of 19 and Bit3's type 'n' come from
		// the seed.
		assertEquals(19, lo_bits.Bits[2].in_tamanho_maximo.intValue());
		assertEquals('n', lo_bits.Bits[3].is_tipo_dado.charValue());

		// the editing form keeps its attributes and holds the values
		final String ls_graphic = lo_bits.XmlGraphicGet();
		assertTrue(ls_graphic.contains("<Bits_Codigo>REDE1</Bits_Codigo>"));
		// The graphic form wraps each value in attributes such as label; in_tamanho_posicao was
		// not in the input, so its 2 also comes from the seed.
		assertTrue(ls_graphic.matches("(?s).*<Bit2><in_tamanho_posicao [^>]*label=\"Tamanho Posição\"[^>]*>2</in_tamanho_posicao>.*"));

		// the values-only XML builds the same configuration
		final VeSInterfaceBits lo_copy = new VeSInterfaceBits(lo_bits.XmlGet());
		assertEquals("REDE1", lo_copy.Bits_Codigo);
		assertEquals(10, lo_copy.Bits[2].in_tamanho.intValue());
		// The array keeps its 129 slots, indices 0 through 128, after the round trip.
		assertEquals(129, lo_copy.Bits.length);

		// '<', '>', '&' and Latin-1 letters come back from both forms
		final VeSInterfaceBits lo_text = new VeSInterfaceBits();
		lo_text.Bits_Codigo = "a<b>c & ação";
		assertEquals("a<b>c & ação", new VeSInterfaceBits(lo_text.XmlGraphicGet()).Bits_Codigo);
		assertEquals("a<b>c & ação", new VeSInterfaceBits(lo_text.XmlGet()).Bits_Codigo);

		// an element added as a copy keeps all its children, also those that share a name
		final VeSXmlDocument lo_document = new VeSXmlDocument("list", "<Root><List><Item>1</Item><Item>2</Item></List><Copy/></Root>");
		lo_document.ElementGet("Root/Copy").ChildAdd(lo_document.ElementGet("Root/List"));
		assertEquals(2, lo_document.ElementGet("Root/Copy/List").ChildrenCount());
	}

	@Test
	void SerialConfigurationInItsPanes() throws Exception
	{
		final VeSCommSerialConfiguration lo_serial = new VeSCommSerialConfiguration("<VeSCommSerialConfiguration><is_port>/dev/ttyS1</is_port><in_baudrate>9600</in_baudrate></VeSCommSerialConfiguration>");
		assertEquals("/dev/ttyS1", lo_serial.is_port);
		assertEquals(9600, lo_serial.in_baudrate.intValue());
		// Data bits were not in the input, so the 8 comes from the serial seed.
		assertEquals(8, lo_serial.in_databits.intValue());
		// the serial seed leaves the reconnect wait empty: null
		assertNull(lo_serial.in_reconnect_wait_time);
		// The graphic form nests the fields inside a pane element and gives each field label,
		// position, size and type attributes.
		assertTrue(lo_serial.XmlGraphicGet().contains("<SerialCfgPane label=\"Serial\" type=\"PANE\"><is_port label=\"Port\" position=\"90\" size=\"120\" type=\"TEXTFIELD\">/dev/ttyS1</is_port>"));
		assertTrue(new VeSCommSerialConfiguration(lo_serial.XmlGraphicGet()).XmlGet().contains("<in_baudrate>9600</in_baudrate>"));
	}

	@Test
	void ConfigurationRefusesAValueOfTheWrongType()
	{
		// The text ten cannot be read as the integer in_tamanho, so construction throws
		// VBIXmlException.
		assertThrows(VBIXmlException.class, () -> new VeSInterfaceBits("<VeSInterfaceBits><Bits><Bit2><in_tamanho>ten</in_tamanho></Bit2></Bits></VeSInterfaceBits>"));
	}

	@Test
	void RequestBuiltGivesItsXmlBack() throws Exception
	{
		final AccptrAuthstnReq lo_req = new AccptrAuthstnReq();
		// Hdr and the other nested types are inner classes, so each is created through its
		// enclosing instance with the outer.new form.
		lo_req.Hdr = lo_req.new Hdr();
		lo_req.Hdr.PrtcolVrsn = "2.0";
		lo_req.Hdr.InitgPty = lo_req.Hdr.new InitgPty();
		lo_req.Hdr.InitgPty.Id = "POS1";
		lo_req.AuthstnReq = lo_req.new AuthstnReq();
		lo_req.AuthstnReq.Tx = lo_req.AuthstnReq.new Tx();
		lo_req.AuthstnReq.Tx.TxCaptr = Boolean.TRUE;
		lo_req.AuthstnReq.Tx.TxId = lo_req.AuthstnReq.Tx.new TxId();
		lo_req.AuthstnReq.Tx.TxId.TxDtTm = new VBIDatetime("2026-12-15T10:20:30", "yyyy-MM-dd'T'HH:mm:ss");
		lo_req.AuthstnReq.Tx.TxId.TxRef = new VeSInteger("42");

		final String ls_xml = lo_req.XmlGet();
		// Neither the namespace nor MsgFctn AUTQ was set above, so the class writes them itself.
		assertTrue(ls_xml.startsWith("<Document xmlns=\"urn:AcceptorAuthorisationRequestV02.1\"><AccptrAuthstnReq><Hdr><MsgFctn>AUTQ</MsgFctn>"));
		assertTrue(ls_xml.contains("<TxDtTm>2026-12-15T10:20:30</TxDtTm>"));
		assertTrue(ls_xml.endsWith("</AccptrAuthstnReq></Document>"));

		final AccptrAuthstnReq lo_read = new AccptrAuthstnReq(ls_xml);
		assertEquals("POS1", lo_read.Hdr.InitgPty.Id);
		assertEquals(Boolean.TRUE, lo_read.AuthstnReq.Tx.TxCaptr);
		assertEquals(lo_req.AuthstnReq.Tx.TxId.TxDtTm, lo_read.AuthstnReq.Tx.TxId.TxDtTm);
		assertEquals(42, lo_read.AuthstnReq.Tx.TxId.TxRef.intValue());
		// Writing the parsed copy again yields identical text, so the round trip loses and
		// reorders nothing.
		assertEquals(ls_xml, lo_read.XmlGet());
	}

	@Test
	void DatetimeInTheCallersMaskInAFieldWithNoMask() throws Exception
	{
		final AccptrRjctn lo_rjctn = new AccptrRjctn();
		lo_rjctn.Hdr = lo_rjctn.new Hdr();
		// CreDtTm has no mask of its own, yet a value built with the dd.MM.yyyy HH:mm mask must
		// still compare equal after writing and reading.
		lo_rjctn.Hdr.CreDtTm = new VBIDatetime("06.05.2025 07:08", "dd.MM.yyyy HH:mm");
		assertEquals(lo_rjctn.Hdr.CreDtTm, new AccptrRjctn(lo_rjctn.XmlGet()).Hdr.CreDtTm);
	}

	@Test
	void ResponseAndInterfaceParsedFromText() throws Exception
	{
		final String ls_rspn = "<AccptrAuthstnRspn><AuthstnRspn><Tx><TxDtls><TtlAmt>12.50</TtlAmt><ICCRltdData>9F26</ICCRltdData></TxDtls></Tx>"
				+ "<TxRspn><Actn><ActnTp>DISP</ActnTp></Actn><Actn><ActnTp>PRNT</ActnTp></Actn></TxRspn></AuthstnRspn></AccptrAuthstnRspn>";
		final AccptrAuthstnRspn lo_rspn = new AccptrAuthstnRspn("<Document xmlns=\"urn:AcceptorAuthorisationResponseV02.1\">" + ls_rspn + "</Document>");
		assertEquals(new VeSDecimal("12.50"), lo_rspn.AuthstnRspn.Tx.TxDtls.TtlAmt);
		// ICCRltdData holds the hex text 9F26 as bytes; masking with 0xFF turns the signed first
		// byte into 0x9F for comparison.
		assertEquals(0x9F, lo_rspn.AuthstnRspn.Tx.TxDtls.ICCRltdData[0] & 0xFF);
		// The two repeated Actn elements become an array of length 2, in document order.
		assertEquals(2, lo_rspn.AuthstnRspn.TxRspn.Actn.length);
		assertEquals("PRNT", lo_rspn.AuthstnRspn.TxRspn.Actn[1].ActnTp);
		// A Document element without a namespace is still accepted.
		assertEquals("M1", new AccptrDgnstcRspn("<Document><AccptrDgnstcRspn><DgnstcRspn><Envt><MrchntId><Id>M1</Id></MrchntId></Envt></DgnstcRspn></AccptrDgnstcRspn></Document>").DgnstcRspn.Envt.MrchntId.Id);

		// The interface reads whole messages as child elements without their Document wrapper,
		// here reusing the response text from above.
		final VBIInterfaceXml lo_xml = new VBIInterfaceXml("<VBIInterfaceXml><Bits_Codigo>ISO20022</Bits_Codigo>"
				+ "<AccptrAuthstnReq><Hdr><PrtcolVrsn>2.0</PrtcolVrsn></Hdr></AccptrAuthstnReq>" + ls_rspn + "</VBIInterfaceXml>");
		assertEquals("ISO20022", lo_xml.Bits_Codigo);
		assertEquals("2.0", lo_xml.AccptrAuthstnReq.Hdr.PrtcolVrsn);
		assertEquals("DISP", lo_xml.AccptrAuthstnRspn.AuthstnRspn.TxRspn.Actn[0].ActnTp);
	}
}
