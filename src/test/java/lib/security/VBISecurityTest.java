/*
 * Round-trips fixed data through VBISecurity's AES, DES, triple DES and NewDes with keys from
 * KeyGenerate, and through RSA with its default and two OAEP paddings. It checks the MD5 and SHA-1
 * results for "abc", given as bytes and as a file, against fixed values, and pins the CRC-16 of
 * "123456789". It also checks that the alphanumeric code turns back into the same bytes. Only the
 * round trips and the fixed values are checked, not the bytes of any ciphertext.
 */
package lib.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import lib.VeSUtil;

/**
 * Ciphers, digests, CRC-16 and the hexadecimal x alphanumeric code of VBISecurity.
 */
public class VBISecurityTest
{
	static final byte[] DATA = "VBI payment 1234".getBytes();

	@Test
	void SymmetricRoundTrips() throws Exception
	{
		// The key sizes 16, 8, 24 and 15 are the byte lengths of AES-128, DES, three-key triple
		// DES and NewDES keys.
		final byte[] lh_aes = VBISecurity.KeyGenerate(null, 16);
		assertArrayEquals(DATA, VBISecurity.AESDecrypt(lh_aes, VBISecurity.AESEncrypt(lh_aes, DATA)));
		final byte[] lh_des = VBISecurity.KeyGenerate(null, 8);
		assertArrayEquals(DATA, VBISecurity.DESDecrypt(lh_des, VBISecurity.DESEncrypt(lh_des, DATA)));
		final byte[] lh_3des = VBISecurity.KeyGenerate(null, 24);
		assertArrayEquals(DATA, VBISecurity.TripleDESDecrypt(lh_3des, VBISecurity.TripleDESEncrypt(lh_3des, DATA)));
		// the default padding pads 3 bytes to one block, and gives the 3 bytes back
		final byte[] lh_three = VBISecurity.TripleDESEncrypt(lh_3des, new byte[]{0x56, 0x42, 0x49});
		// Three bytes are padded to one 8-byte block, and decryption strips the padding back to
		// the three bytes.
		assertEquals(8, lh_three.length);
		assertArrayEquals(new byte[]{0x56, 0x42, 0x49}, VBISecurity.TripleDESDecrypt(lh_3des, lh_three));
		// without padding the data is zero-filled to a multiple of 8
		final byte[] lh_twelve = Arrays.copyOf(DATA, 12);
		// The 12 bytes are zero-filled to 16, the next multiple of 8. Decryption does not strip
		// anything, so it gives the 12 bytes followed by four zeros.
		final byte[] lh_plain = VBISecurity.TripleDESDecrypt(lh_3des, VBISecurity.TripleDESEncrypt(lh_3des, lh_twelve, VBISecurity.CIPHER_MODE.ECB, VBISecurity.PADDING.NoPadding),
				VBISecurity.CIPHER_MODE.ECB, VBISecurity.PADDING.NoPadding);
		assertArrayEquals(Arrays.copyOf(lh_twelve, 16), lh_plain);
		final byte[] lh_newdes = VBISecurity.KeyGenerate(null, 15);
		// NewDes is given exactly one 8-byte block, so no padding takes part.
		final byte[] lh_block = Arrays.copyOf(DATA, 8);
		assertArrayEquals(lh_block, VBISecurity.NewDesDecrypt(lh_newdes, VBISecurity.NewDesEncrypt(lh_newdes, lh_block)));
	}

	@Test
	void RsaWithItsPaddings() throws Exception
	{
		final KeyPair lo_keys = VBISecurity.RSAKeyPairGenerator(2048);
		// A 2048-bit key easily holds the 16 bytes of DATA in one RSA block.
		assertArrayEquals(DATA, VBISecurity.RSADecrypt(lo_keys, VBISecurity.RSAEncrypt(lo_keys, DATA)));
		for(VBISecurity.PADDING le_padding : new VBISecurity.PADDING[]{VBISecurity.PADDING.OAEPWithSHA_1AndMGF1Padding, VBISecurity.PADDING.OAEPWithSHA_256AndMGF1Padding})
		{
			final byte[] lh_encrypted = VBISecurity.RSAEncrypt(lo_keys, DATA, VBISecurity.CIPHER_MODE.ECB, le_padding);
			assertArrayEquals(DATA, VBISecurity.RSADecrypt(lo_keys, lh_encrypted, VBISecurity.CIPHER_MODE.ECB, le_padding));
		}
		// Decrypting with a different key pair fails inside the cipher, and the failure comes out
		// as a VBISecurityException.
		assertThrows(VBISecurityException.class, () -> VBISecurity.RSADecrypt(VBISecurity.RSAKeyPairGenerator(2048), VBISecurity.RSAEncrypt(lo_keys, DATA)));
	}

	@Test
	void DigestsAndCodes() throws Exception
	{
		// The expected values are the published MD5 and SHA-1 test vectors for "abc". The path
		// forms must give the same results from the file's contents.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", VeSUtil.ByteToHexa(VBISecurity.MD5Compute("abc".getBytes())));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", VeSUtil.ByteToHexa(VBISecurity.SHA1Compute("abc".getBytes())));
		final Path lo_file = Files.createTempFile("digest", ".txt");
		Files.writeString(lo_file, "abc");
		assertEquals("900150983CD24FB0D6963F7D28E17F72", VeSUtil.ByteToHexa(VBISecurity.MD5Compute(lo_file.toString())));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", VeSUtil.ByteToHexa(VBISecurity.SHA1Compute(lo_file.toString())));
		// Two bytes of CRC-16 for the usual check string "123456789", pinned as 31C3.
		assertEquals("31C3", VeSUtil.ByteToHexa(VBISecurity.CRC16Compute("123456789".getBytes())));

		final String ls_code = VBISecurity.HexadecimalToAlphanumeric(VeSUtil.HexaToByte("0123456789ABCDEF"), 5);
		// Both directions use the same second argument, 5, and the 8 bytes must come back
		// unchanged.
		assertArrayEquals(VeSUtil.HexaToByte("0123456789ABCDEF"), VBISecurity.AlphanumericToHexadecimal(ls_code, 5));
	}
}
