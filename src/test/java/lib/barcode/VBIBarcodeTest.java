/*
 * Checks barcode images by decoding them: a QR code read back with ZXing must give its text, while
 * Interleaved 2 of 5 is only checked to be a non-empty image. It also checks how VBIEmv splits EMV
 * TLV bytes into a map of tag to hex value, including data that is cut short.
 */
package lib.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import lib.VeSUtil;
import lib.emv.VBIEmv;
import lib.type.VeSInteger;

/**
 * Barcode images (VBIBarcode) and EMV TLV data (VBIEmv).
 */
public class VBIBarcodeTest
{
	@Test
	void QrCodeDecodesToItsText() throws Exception
	{
		final BufferedImage lo_image = ImageIO.read(new ByteArrayInputStream(VBIBarcode.QuickResponseCodeGenerate("VBI 12,50")));
		assertEquals("VBI 12,50", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(lo_image)))).getText());
	}

	@Test
	void Interleaved2of5GivesAnImage() throws Exception
	{
		final BufferedImage lo_image = ImageIO.read(new ByteArrayInputStream(VBIBarcode.Interleaved2of5Generate(new VeSInteger("12345678"))));
		assertTrue(lo_image.getWidth() > 0 && lo_image.getHeight() > 0);
	}

	@Test
	void EmvTagsUnformatted()
	{
		// 9F and 5F start two-byte tags because their low five bits are all ones. 9F26 has length
		// 08 and eight value bytes, 5A has 08, 82 has 02 with 1800, and 5F2A has 02 with 0986.
		final Map<String, String> lo_tags = VBIEmv.TagUnformat(VeSUtil.HexaToByte("9F2608A1B2C3D4E5F60718" + "5A084111111111111111" + "82021800" + "5F2A020986"));
		assertEquals("A1B2C3D4E5F60718", lo_tags.get("9F26"));
		assertEquals("4111111111111111", lo_tags.get("5A"));
		assertEquals("1800", lo_tags.get("82"));
		assertEquals("0986", lo_tags.get("5F2A"));
		// a value shorter than its length ends the list, keeping the tags before it
		assertEquals(Map.of("82", "1800"), VBIEmv.TagUnformat(VeSUtil.HexaToByte("82021800" + "9F2608A1B2")));
	}
}
