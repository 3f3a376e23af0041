/*
 * Static cryptographic helpers over byte arrays: random key bytes, a CRC16 checksum, AES, DES and
 * triple-DES ciphers through javax.crypto, a table-driven 8-byte block cipher with a 15-byte key,
 * MD5 and SHA-1 digests, a table-based hex-to-alphanumeric text encoding, and RSA encryption with
 * key-pair generation. Each cipher family is a ladder of public overloads that fill in defaults
 * (whole array, CBC, PKCS5Padding or PKCS1Padding, no IV) and end in one private ...Internal
 * method, which builds the transformation string from enum names and calls Cipher.doFinal. Checked
 * and runtime failures inside those methods leave as VBISecurityException through ExceptionThrow.
 * Shared state is limited to static constants, one MessageDigest per algorithm guarded by
 * synchronized blocks, and a table-validation error recorded once at class load.
 */
package lib.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lib.VeSUtil;
import lib.type.VeSInteger;

/**
 * Class with security related functions in a static way.<br>
 * 
 */
public final class VBISecurity {

	/**
	 * Private so no instance can be created; every member is static and callers use the class
	 * name.
	 */
	private VBISecurity() {
	}

	/**
	 * Returns normally on null, so callers can pass a stored exception field unconditionally
	 * (MD5Compute, the alphanumeric converters). Any non-null Throwable always leads to a throw of
	 * a fresh wrapper, which is why the code after each catch that calls it only runs on the
	 * success path.
	 */
	private static final void ExceptionThrow(Throwable ao_throwable) throws VBISecurityException {
		if (ao_throwable != null) {
			VBISecurityException lo_throwable = new VBISecurityException(ao_throwable);
			throw lo_throwable;
		} // if
	}

	/**
	 * Generates a random vector with the length specified.<br>
	 * If no seed is passed, the vector generated will be, most of time, diferent
	 * from call to call.
	 * 
	 * @param an_length specifies the length of vector generated. (>= 0)
	 * @param ah_seed seed to be used.
	 * @return generated vector.
	 * @throws IllegalArgumentException if length < 0.
	 */
	public static final byte[] KeyGenerate(byte[] ah_seed, int an_length)
			throws IllegalArgumentException {
		// The result has exactly an_length bytes; zero yields an empty array. A new generator is
		// built on every call: default seeding when ah_seed is null, otherwise the
		// SecureRandom(byte[]) constructor receives the given seed.
		byte[] lh_key = new byte[an_length];
		(ah_seed == null ? new SecureRandom() : new SecureRandom(ah_seed)).nextBytes(lh_key);
		// The array is filled in place by nextBytes on the line above before it is returned.
		return lh_key;
	}

	/**
	 * Computes CRC16. Calculated with X16+X12+X5+1.<br>
	 * 
	 * @param ah_source byte array to compute the CRC16.
	 * @return CRC16 of the specified byte array. 2 bytes. first most significant byte and last
	 *         least significant byte.
	 * @throws IllegalArgumentException if ah_source invalid.
	 */
	public static final byte[] CRC16Compute(byte[] ah_source)
			throws IllegalArgumentException {
		// Delegates over the whole array; a null array fails on .length here with
		// NullPointerException, and an empty array reaches the range check with start 0 and end 0,
		// so it throws IllegalArgumentException.
		return CRC16Compute(ah_source, 0, ah_source.length);
	}

	/**
	 * Computes CRC16. Calculated with X16+X12+X5+1.<br>
	 * 
	 * @param ah_source byte array to compute the CRC16.
	 * @param an_start start position of byte array.
	 * @param an_end end position of byte array.
	 * @return CRC16 of the specified byte array. 2 bytes. first most significant byte and last
	 *         least significant byte.
	 * @throws IllegalArgumentException if ah_source, an_start or an_end invalid.
	 */
	public static final byte[] CRC16Compute(byte[] ah_source, int an_start, int an_end)
			throws IllegalArgumentException {
		// Always replaced below or left behind by the throw, so callers never receive null.
		byte[] lh_crc16 = null;

		// Accepted range is 0 <= start < end <= length with end exclusive, so at least one byte is
		// processed; for a 4-byte array, start 1 and end 4 covers indices 1, 2 and 3.
		if (an_end <= ah_source.length && an_start < an_end && an_start >= 0) {
			// The register starts at zero and no final XOR is applied, so the returned value is
			// the raw register after the last byte.
			int lh_crc16_work = 0x00;

			// an_start itself is the cursor and ends equal to an_end; the error message below
			// still shows the caller's values because the loop never runs on that branch.
			for (; an_start < an_end; an_start++) {
				// Places the byte in bits 15..8 of the int; a negative byte sign-extends into bits
				// above 15, which neither the 0x8000 test nor the two output bytes ever read.
				int lh_byte = ah_source[an_start] << 8;
				// Eight iterations, most significant data bit first: each left shift of lh_byte
				// moves the next data bit into bit 15, where it is compared with the register's
				// top bit.
				for (int ln_2 = 0x00; ln_2 < 0x08; ln_2++, lh_byte <<= 0x01) {
					// When the register's top bit and the data bit differ, shift and XOR 0x1021
					// (the polynomial with its X16 term implied); otherwise just shift. Worked
					// example for the single byte 0x01: the first seven passes see both bits clear
					// and keep the register at 0, the eighth sees the data bit set and makes it
					// 0x1021, giving {0x10, 0x21}.
					if (((lh_crc16_work ^ lh_byte) & 0x8000) > 0)
						lh_crc16_work = (lh_crc16_work << 1) ^ 0x1021;
					else
						lh_crc16_work <<= 1;
				} // for() ln_2
			} // for() an_start

			// The register is never masked to 16 bits, but shifts only move bits upward, so
			// anything above bit 15 never reaches the tested bit or the output; >> 8 with
			// byteValue keeps bits 15..8 and byteValue alone keeps bits 7..0, most significant
			// first.
			lh_crc16 = new byte[] { new Integer(lh_crc16_work >> 8).byteValue(),
					new Integer(lh_crc16_work).byteValue() };
		} else
			throw new IllegalArgumentException("Byte array with length ("
					+ ah_source.length + ") zero or start (" + an_start + ") and/or end (" + an_end
					+ ") index out of bounds");

		return lh_crc16;
	}

	/**
	 * One fixed 16-byte IV, sized to the AES block, shared by every CBC call that gets no IV. Both
	 * AESEncrypt and AESDecrypt always pass null, so both directions pick this same value and a
	 * round trip works without carrying an IV alongside the data.
	 */
	private static final AlgorithmParameterSpec AES_ALGORITHM_PARAMETER = new IvParameterSpec(
			new byte[16]);

	/**
	 * Encrypts specified data with AES algorithm (CBC and PKCS5Padding).<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] AESEncrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// First rung of the ladder: whole array, then the start/end overload supplies CBC and
		// PKCS5Padding, then AESInternal.
		return AESEncrypt(ah_key, ah_source, 0x00, ah_source.length);
	} // AESEncrypt()

	/**
	 * Encrypts specified data with AES algorithm (CBC and PKCS5Padding).<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] AESEncrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end) throws VBISecurityException, IllegalArgumentException {
		// Supplies CBC with PKCS5Padding, which is the default pair for every AESEncrypt overload
		// that does not take a mode.
		return AESEncrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // AESEncrypt()

	/**
	 * Encrypts specified data with AES algorithm (CBC).<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] AESEncrypt(byte[] ah_key, byte[] ah_source,
			PADDING ae_padding) throws VBISecurityException, IllegalArgumentException {
		// Whole-array variant that fixes CBC but lets the caller choose the padding; with
		// NoPadding the source length must be a multiple of 16 or doFinal fails.
		return AESEncrypt(ah_key, ah_source, 0, ah_source.length, CIPHER_MODE.CBC, ae_padding);
	} // AESEncrypt()

	/**
	 * Encrypts specified data with AES algorithm.<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] AESEncrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding; ECB skips the IV entirely
		// inside AESInternal.
		return AESEncrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // AESEncrypt()

	/**
	 * Encrypts specified data with AES algorithm.<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] AESEncrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// Passing null as the IV makes AESInternal use AES_ALGORITHM_PARAMETER whenever the mode
		// is CBC.
		return AESInternal(Cipher.ENCRYPT_MODE, ah_key, ah_source, an_start, an_end, ae_mode,
				ae_padding, null);
	} // AESEncrypt()

	/**
	 * Decrypts specified data with AES algorithm.<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] AESDecrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// The two-argument form reaches CBC with PKCS5Padding through the next overload, the same
		// default as the two-argument AESEncrypt, so output of AESEncrypt(key, data) decrypts back
		// with AESDecrypt(key, result).
		return AESDecrypt(ah_key, ah_source, 0x00, ah_source.length);
	} // AESDecrypt()

	/**
	 * Decrypts specified data with AES algorithm (CBC and PKCS5Padding).<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] AESDecrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end) throws VBISecurityException, IllegalArgumentException {
		// Mirrors the encrypt defaults exactly; decrypting with a different mode or padding than
		// the one used to encrypt gives garbage or a padding failure.
		return AESDecrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // AESDecrypt()

	/**
	 * Decrypts specified data with AES algorithm (CBC).<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] AESDecrypt(byte[] ah_key, byte[] ah_source,
			PADDING ae_padding) throws VBISecurityException, IllegalArgumentException {
		// Whole-array variant with CBC and caller-chosen padding, matching the encrypt overload of
		// the same shape.
		return AESDecrypt(ah_key, ah_source, 0, ah_source.length, CIPHER_MODE.CBC, ae_padding);
	} // AESDecrypt()

	/**
	 * Decrypts specified data with AES algorithm.<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] AESDecrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding, forwarded to the start/end
		// overload below.
		return AESDecrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // AESDecrypt()

	/**
	 * Decrypts specified data with AES algorithm.<br>
	 * 
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] AESDecrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// Null IV again, so CBC decryption uses the same fixed IV as every AES encryption in this
		// class.
		return AESInternal(Cipher.DECRYPT_MODE, ah_key, ah_source, an_start, an_end, ae_mode,
				ae_padding, null);
	} // AESDecrypt()

	/**
	 * Encrypts/Decrypts specified data with AES algorithm.<br>
	 * 
	 * @param an_encrypt_decrypt cipher operation mode.
	 * @param ah_key AES key to encrypt and decrypt.
	 * @param ah_source data to encrypt/decrypt.
	 * @param an_start position where start encryption/decryption.
	 * @param an_end position where finish encryption/decryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initialization_vector initialization vector.
	 * @return encrypted or decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	private static final byte[] AESInternal(int an_encrypt_decrypt, byte[] ah_key,
			byte[] ah_source, int an_start, int an_end, CIPHER_MODE ae_mode,
			PADDING ae_padding, byte[] ah_initialization_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Stays null only when an exception occurred, and then ExceptionThrow throws, so a null is
		// never returned.
		byte[] lh_result = null;
		try {
			// The enum constants' toString values make strings such as "AES/CBC/PKCS5Padding" or
			// "AES/ECB/NoPadding"; a combination the provider does not offer fails here and is
			// wrapped below.
			Cipher lo_aes = Cipher.getInstance(VBISecurity.ALGORITHM.AES + "/" + ae_mode
					+ "/" + ae_padding);
			// CBC needs an IV parameter while ECB takes none, so the two init calls differ. The
			// key bytes go into SecretKeySpec as given; a length the provider rejects (AES keys
			// are 16, 24 or 32 bytes) fails at init and is wrapped.
			if (CIPHER_MODE.CBC == ae_mode)
				lo_aes.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.AES.name()), ah_initialization_vector == null
						? AES_ALGORITHM_PARAMETER
						: new IvParameterSpec(ah_initialization_vector));
			else
				lo_aes.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.AES.name()));
			// Processes ah_source from an_start for an_end - an_start bytes in a single call,
			// producing the whole result at once; a negative length or a range past the array
			// fails here.
			lh_result = lo_aes.doFinal(ah_source, an_start, an_end - an_start);
		} catch (Exception e) {
			// The catch takes every Exception, runtime ones such as bad offsets included, so any
			// failure in the block leaves as VBISecurityException rather than its original type.
			ExceptionThrow(e);
		} // catch()
		// Reached only on success, since the catch always throws.
		return lh_result;
	} // AESInternal()

	/**
	 * Fixed 8-byte IV sized to the DES block, used for CBC only when the caller's IV is null.
	 */
	private static final AlgorithmParameterSpec DES_ALGORITHM_PARAMETER = new IvParameterSpec(
			new byte[8]);

	/**
	 * Encrypts specified data with DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// Whole-array entry; the chain supplies CBC and PKCS5Padding and then a null IV.
		return DESEncrypt(ah_key, ah_source, 0x00, ah_source.length);
	} // DESEncrypt()

	/**
	 * Encrypts specified data with DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end) throws VBISecurityException, IllegalArgumentException {
		// Default mode and padding for DES, identical to the AES defaults.
		return DESEncrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // DESEncrypt()

	/**
	 * Encrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding; ends in the seven-argument
		// overload with a null IV.
		return DESEncrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // DESEncrypt()

	/**
	 * Encrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initial_vector initialization vector.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding, byte[] ah_initial_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Unlike AES, DES lets callers supply their own IV; with CBC it must be 8 bytes or init
		// fails and is wrapped.
		return DESEncrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding,
				ah_initial_vector);
	} // DESEncrypt()

	/**
	 * Encrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// Null IV selects DES_ALGORITHM_PARAMETER inside DESInternal when the mode is CBC.
		return DESEncrypt(ah_key, ah_source, an_start, an_end, ae_mode, ae_padding, null);
	} // DESEncrypt()

	/**
	 * Encrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initial_vector initialization vector.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] DESEncrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding, byte[] ah_initial_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Final encrypt rung; mode, padding and IV reach DESInternal unchanged.
		return DESInternal(Cipher.ENCRYPT_MODE, ah_key, ah_source, an_start, an_end, ae_mode,
				ae_padding, ah_initial_vector);
	} // DESEncrypt()

	/**
	 * Decrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] DESDecrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// Whole-array decryption with the CBC and PKCS5Padding defaults reached through the next
		// overload.
		return DESDecrypt(ah_key, ah_source, 0, ah_source.length);
	} // DESDecrypt()

	/**
	 * Decrypts specified data with DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] DESDecrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end) throws VBISecurityException, IllegalArgumentException {
		// Matches the DESEncrypt defaults so default encrypt and decrypt calls pair up.
		return DESDecrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // DESDecrypt()

	/**
	 * Decrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] DESDecrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding.
		return DESDecrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // DESDecrypt()

	/**
	 * Decrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to decrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] DESDecrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// Null IV, so this path only decrypts data encrypted with the fixed default IV when CBC is
		// used.
		return DESDecrypt(ah_key, ah_source, an_start, an_end, ae_mode, ae_padding, null);
	} // DESDecrypt()

	/**
	 * Decrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to decrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initial_vector initialization vector.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] DESDecrypt(byte[] ah_key, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding, byte[] ah_initial_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Final decrypt rung; to reverse an encryption that used a custom IV, pass that same IV
		// here.
		return DESInternal(Cipher.DECRYPT_MODE, ah_key, ah_source, an_start, an_end, ae_mode,
				ae_padding, ah_initial_vector);
	} // DESDecrypt()

	/**
	 * Encrypts/Decrypts specified data with DES algorithm.<br>
	 * Key size must be 8 bytes.<br>
	 * 
	 * @param an_encrypt_decrypt cipher operation mode.
	 * @param ah_key DES key to encrypt and decrypt. Must be 8 bytes.
	 * @param ah_source data to encrypt/decrypt.
	 * @param an_start start index.
	 * @param an_end end index.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initialization_vector initialization vector.
	 * @return encrypted or decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	private static final byte[] DESInternal(int an_encrypt_decrypt, byte[] ah_key,
			byte[] ah_source, int an_start, int an_end, CIPHER_MODE ae_mode,
			PADDING ae_padding, byte[] ah_initialization_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Unlike AESInternal, the cipher runs on the array returned by VeSUtil.ArrayTruncate for
		// start..end instead of an offset and length. This call sits outside the try, so whatever
		// it throws is not wrapped in VBISecurityException.
		byte[] lh_result = (byte[]) VeSUtil.ArrayTruncate(ah_source, an_start, an_end);
		try {
			// Builds strings such as "DES/CBC/PKCS5Padding" from the enum names.
			Cipher lo_des = Cipher.getInstance(VBISecurity.ALGORITHM.DES + "/" + ae_mode
					+ "/" + ae_padding);

			// DES keys are 8 bytes; another key length or an IV of the wrong size fails at init
			// and is wrapped. ECB takes no IV, hence the second branch.
			if (CIPHER_MODE.CBC == ae_mode)
				lo_des.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.DES.name()),
						ah_initialization_vector == null
								? DES_ALGORITHM_PARAMETER
								: new IvParameterSpec(ah_initialization_vector));
			else
				lo_des.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.DES.name()));
			// Replaces the selected input bytes with the cipher output; if doFinal throws,
			// ExceptionThrow throws too, so the selected input is never handed back as if it were
			// the result.
			lh_result = lo_des.doFinal(lh_result);
		} catch (Exception e) {
			// Same broad catch as the AES path: every failure inside the try becomes
			// VBISecurityException.
			ExceptionThrow(e);
		}
		return lh_result;
	} // DESInternal()

	/**
	 * 256-entry substitution table indexed by an unsigned byte value 0..255, filled by the static
	 * block below. NewDesEncrypt and NewDesDecrypt both read it, so any change breaks decryption
	 * of data encrypted before the change.
	 */
	private static final byte NEWDES_TABLE_MASK[] = new byte[256];

	static {
		// Runs at class load after the array initializer above, because static initializers run in
		// textual order; the values are signed Java bytes, so entries above 127 appear negative.
		NEWDES_TABLE_MASK[0] = 32;
		NEWDES_TABLE_MASK[1] = -119;
		NEWDES_TABLE_MASK[2] = -17;
		NEWDES_TABLE_MASK[3] = -68;
		NEWDES_TABLE_MASK[4] = 102;
		NEWDES_TABLE_MASK[5] = 125;
		NEWDES_TABLE_MASK[6] = -35;
		NEWDES_TABLE_MASK[7] = 72;
		NEWDES_TABLE_MASK[8] = -44;
		NEWDES_TABLE_MASK[9] = 68;
		NEWDES_TABLE_MASK[10] = 81;
		NEWDES_TABLE_MASK[11] = 37;
		NEWDES_TABLE_MASK[12] = 86;
		NEWDES_TABLE_MASK[13] = -19;
		NEWDES_TABLE_MASK[14] = -109;
		NEWDES_TABLE_MASK[15] = -107;
		NEWDES_TABLE_MASK[16] = 70;
		NEWDES_TABLE_MASK[17] = -27;
		NEWDES_TABLE_MASK[18] = 17;
		NEWDES_TABLE_MASK[19] = 124;
		NEWDES_TABLE_MASK[20] = 115;
		NEWDES_TABLE_MASK[21] = -49;
		NEWDES_TABLE_MASK[22] = 33;
		NEWDES_TABLE_MASK[23] = 20;
		NEWDES_TABLE_MASK[24] = 122;
		NEWDES_TABLE_MASK[25] = -113;
		NEWDES_TABLE_MASK[26] = 25;
		NEWDES_TABLE_MASK[27] = -41;
		NEWDES_TABLE_MASK[28] = 51;
		NEWDES_TABLE_MASK[29] = -73;
		NEWDES_TABLE_MASK[30] = -118;
		NEWDES_TABLE_MASK[31] = -114;
		NEWDES_TABLE_MASK[32] = -110;
		NEWDES_TABLE_MASK[33] = -45;
		NEWDES_TABLE_MASK[34] = 110;
		NEWDES_TABLE_MASK[35] = -83;
		NEWDES_TABLE_MASK[36] = 1;
		NEWDES_TABLE_MASK[37] = -28;
		NEWDES_TABLE_MASK[38] = -67;
		NEWDES_TABLE_MASK[39] = 14;
		NEWDES_TABLE_MASK[40] = 103;
		NEWDES_TABLE_MASK[41] = 78;
		NEWDES_TABLE_MASK[42] = -94;
		NEWDES_TABLE_MASK[43] = 36;
		NEWDES_TABLE_MASK[44] = -3;
		NEWDES_TABLE_MASK[45] = -89;
		NEWDES_TABLE_MASK[46] = 116;
		NEWDES_TABLE_MASK[47] = -1;
		NEWDES_TABLE_MASK[48] = -98;
		NEWDES_TABLE_MASK[49] = 45;
		NEWDES_TABLE_MASK[50] = -71;
		NEWDES_TABLE_MASK[51] = 50;
		NEWDES_TABLE_MASK[52] = 98;
		NEWDES_TABLE_MASK[53] = -88;
		NEWDES_TABLE_MASK[54] = -6;
		NEWDES_TABLE_MASK[55] = -21;
		NEWDES_TABLE_MASK[56] = 54;
		NEWDES_TABLE_MASK[57] = -115;
		NEWDES_TABLE_MASK[58] = -61;
		NEWDES_TABLE_MASK[59] = -9;
		NEWDES_TABLE_MASK[60] = -16;
		NEWDES_TABLE_MASK[61] = 63;
		NEWDES_TABLE_MASK[62] = -108;
		NEWDES_TABLE_MASK[63] = 2;
		NEWDES_TABLE_MASK[64] = -32;
		NEWDES_TABLE_MASK[65] = -87;
		NEWDES_TABLE_MASK[66] = -42;
		NEWDES_TABLE_MASK[67] = -76;
		NEWDES_TABLE_MASK[68] = 62;
		NEWDES_TABLE_MASK[69] = 22;
		NEWDES_TABLE_MASK[70] = 117;
		NEWDES_TABLE_MASK[71] = 108;
		NEWDES_TABLE_MASK[72] = 19;
		NEWDES_TABLE_MASK[73] = -84;
		NEWDES_TABLE_MASK[74] = -95;
		NEWDES_TABLE_MASK[75] = -97;
		NEWDES_TABLE_MASK[76] = -96;
		NEWDES_TABLE_MASK[77] = 47;
		NEWDES_TABLE_MASK[78] = 43;
		NEWDES_TABLE_MASK[79] = -85;
		NEWDES_TABLE_MASK[80] = -62;
		NEWDES_TABLE_MASK[81] = -81;
		NEWDES_TABLE_MASK[82] = -78;
		NEWDES_TABLE_MASK[83] = 56;
		NEWDES_TABLE_MASK[84] = -60;
		NEWDES_TABLE_MASK[85] = 112;
		NEWDES_TABLE_MASK[86] = 23;
		NEWDES_TABLE_MASK[87] = -36;
		NEWDES_TABLE_MASK[88] = 89;
		NEWDES_TABLE_MASK[89] = 21;
		NEWDES_TABLE_MASK[90] = -92;
		NEWDES_TABLE_MASK[91] = -126;
		NEWDES_TABLE_MASK[92] = -99;
		NEWDES_TABLE_MASK[93] = 8;
		NEWDES_TABLE_MASK[94] = 85;
		NEWDES_TABLE_MASK[95] = -5;
		NEWDES_TABLE_MASK[96] = -40;
		NEWDES_TABLE_MASK[97] = 44;
		NEWDES_TABLE_MASK[98] = 94;
		NEWDES_TABLE_MASK[99] = -77;
		NEWDES_TABLE_MASK[100] = -30;
		NEWDES_TABLE_MASK[101] = 38;
		NEWDES_TABLE_MASK[102] = 90;
		NEWDES_TABLE_MASK[103] = 119;
		NEWDES_TABLE_MASK[104] = 40;
		NEWDES_TABLE_MASK[105] = -54;
		NEWDES_TABLE_MASK[106] = 34;
		NEWDES_TABLE_MASK[107] = -50;
		NEWDES_TABLE_MASK[108] = 35;
		NEWDES_TABLE_MASK[109] = 69;
		NEWDES_TABLE_MASK[110] = -25;
		NEWDES_TABLE_MASK[111] = -10;
		NEWDES_TABLE_MASK[112] = 29;
		NEWDES_TABLE_MASK[113] = 109;
		NEWDES_TABLE_MASK[114] = 74;
		NEWDES_TABLE_MASK[115] = 71;
		NEWDES_TABLE_MASK[116] = -80;
		NEWDES_TABLE_MASK[117] = 6;
		NEWDES_TABLE_MASK[118] = 60;
		NEWDES_TABLE_MASK[119] = -111;
		NEWDES_TABLE_MASK[120] = 65;
		NEWDES_TABLE_MASK[121] = 13;
		NEWDES_TABLE_MASK[122] = 77;
		NEWDES_TABLE_MASK[123] = -105;
		NEWDES_TABLE_MASK[124] = 12;
		NEWDES_TABLE_MASK[125] = 127;
		NEWDES_TABLE_MASK[126] = 95;
		NEWDES_TABLE_MASK[127] = -57;
		NEWDES_TABLE_MASK[128] = 57;
		NEWDES_TABLE_MASK[129] = 101;
		NEWDES_TABLE_MASK[130] = 5;
		NEWDES_TABLE_MASK[131] = -24;
		NEWDES_TABLE_MASK[132] = -106;
		NEWDES_TABLE_MASK[133] = -46;
		NEWDES_TABLE_MASK[134] = -127;
		NEWDES_TABLE_MASK[135] = 24;
		NEWDES_TABLE_MASK[136] = -75;
		NEWDES_TABLE_MASK[137] = 10;
		NEWDES_TABLE_MASK[138] = 121;
		NEWDES_TABLE_MASK[139] = -69;
		NEWDES_TABLE_MASK[140] = 48;
		NEWDES_TABLE_MASK[141] = -63;
		NEWDES_TABLE_MASK[142] = -117;
		NEWDES_TABLE_MASK[143] = -4;
		NEWDES_TABLE_MASK[144] = -37;
		NEWDES_TABLE_MASK[145] = 64;
		NEWDES_TABLE_MASK[146] = 88;
		NEWDES_TABLE_MASK[147] = -23;
		NEWDES_TABLE_MASK[148] = 96;
		NEWDES_TABLE_MASK[149] = -128;
		NEWDES_TABLE_MASK[150] = 80;
		NEWDES_TABLE_MASK[151] = 53;
		NEWDES_TABLE_MASK[152] = -65;
		NEWDES_TABLE_MASK[153] = -112;
		NEWDES_TABLE_MASK[154] = -38;
		NEWDES_TABLE_MASK[155] = 11;
		NEWDES_TABLE_MASK[156] = 106;
		NEWDES_TABLE_MASK[157] = -124;
		NEWDES_TABLE_MASK[158] = -101;
		NEWDES_TABLE_MASK[159] = 104;
		NEWDES_TABLE_MASK[160] = 91;
		NEWDES_TABLE_MASK[161] = -120;
		NEWDES_TABLE_MASK[162] = 31;
		NEWDES_TABLE_MASK[163] = 42;
		NEWDES_TABLE_MASK[164] = -13;
		NEWDES_TABLE_MASK[165] = 66;
		NEWDES_TABLE_MASK[166] = 126;
		NEWDES_TABLE_MASK[167] = -121;
		NEWDES_TABLE_MASK[168] = 30;
		NEWDES_TABLE_MASK[169] = 26;
		NEWDES_TABLE_MASK[170] = 87;
		NEWDES_TABLE_MASK[171] = -70;
		NEWDES_TABLE_MASK[172] = -74;
		NEWDES_TABLE_MASK[173] = -102;
		NEWDES_TABLE_MASK[174] = -14;
		NEWDES_TABLE_MASK[175] = 123;
		NEWDES_TABLE_MASK[176] = 82;
		NEWDES_TABLE_MASK[177] = -90;
		NEWDES_TABLE_MASK[178] = -48;
		NEWDES_TABLE_MASK[179] = 39;
		NEWDES_TABLE_MASK[180] = -104;
		NEWDES_TABLE_MASK[181] = -66;
		NEWDES_TABLE_MASK[182] = 113;
		NEWDES_TABLE_MASK[183] = -51;
		NEWDES_TABLE_MASK[184] = 114;
		NEWDES_TABLE_MASK[185] = 105;
		NEWDES_TABLE_MASK[186] = -31;
		NEWDES_TABLE_MASK[187] = 84;
		NEWDES_TABLE_MASK[188] = 73;
		NEWDES_TABLE_MASK[189] = -93;
		NEWDES_TABLE_MASK[190] = 99;
		NEWDES_TABLE_MASK[191] = 111;
		NEWDES_TABLE_MASK[192] = -52;
		NEWDES_TABLE_MASK[193] = 61;
		NEWDES_TABLE_MASK[194] = -56;
		NEWDES_TABLE_MASK[195] = -39;
		NEWDES_TABLE_MASK[196] = -86;
		NEWDES_TABLE_MASK[197] = 15;
		NEWDES_TABLE_MASK[198] = -58;
		NEWDES_TABLE_MASK[199] = 28;
		NEWDES_TABLE_MASK[200] = -64;
		NEWDES_TABLE_MASK[201] = -2;
		NEWDES_TABLE_MASK[202] = -122;
		NEWDES_TABLE_MASK[203] = -22;
		NEWDES_TABLE_MASK[204] = -34;
		NEWDES_TABLE_MASK[205] = 7;
		NEWDES_TABLE_MASK[206] = -20;
		NEWDES_TABLE_MASK[207] = -8;
		NEWDES_TABLE_MASK[208] = -55;
		NEWDES_TABLE_MASK[209] = 41;
		NEWDES_TABLE_MASK[210] = -79;
		NEWDES_TABLE_MASK[211] = -100;
		NEWDES_TABLE_MASK[212] = 92;
		NEWDES_TABLE_MASK[213] = -125;
		NEWDES_TABLE_MASK[214] = 67;
		NEWDES_TABLE_MASK[215] = -7;
		NEWDES_TABLE_MASK[216] = -11;
		NEWDES_TABLE_MASK[217] = -72;
		NEWDES_TABLE_MASK[218] = -53;
		NEWDES_TABLE_MASK[219] = 9;
		NEWDES_TABLE_MASK[220] = -15;
		NEWDES_TABLE_MASK[222] = 27;
		NEWDES_TABLE_MASK[223] = 46;
		NEWDES_TABLE_MASK[224] = -123;
		NEWDES_TABLE_MASK[225] = -82;
		NEWDES_TABLE_MASK[226] = 75;
		NEWDES_TABLE_MASK[227] = 18;
		NEWDES_TABLE_MASK[228] = 93;
		NEWDES_TABLE_MASK[229] = -47;
		NEWDES_TABLE_MASK[230] = 100;
		NEWDES_TABLE_MASK[231] = 120;
		NEWDES_TABLE_MASK[232] = 76;
		NEWDES_TABLE_MASK[233] = -43;
		NEWDES_TABLE_MASK[234] = 16;
		NEWDES_TABLE_MASK[235] = 83;
		NEWDES_TABLE_MASK[236] = 4;
		NEWDES_TABLE_MASK[237] = 107;
		NEWDES_TABLE_MASK[238] = -116;
		NEWDES_TABLE_MASK[239] = 52;
		NEWDES_TABLE_MASK[240] = 58;
		NEWDES_TABLE_MASK[241] = 55;
		NEWDES_TABLE_MASK[242] = 3;
		NEWDES_TABLE_MASK[243] = -12;
		NEWDES_TABLE_MASK[244] = 97;
		NEWDES_TABLE_MASK[245] = -59;
		NEWDES_TABLE_MASK[246] = -18;
		NEWDES_TABLE_MASK[247] = -29;
		NEWDES_TABLE_MASK[248] = 118;
		NEWDES_TABLE_MASK[249] = 49;
		NEWDES_TABLE_MASK[250] = 79;
		NEWDES_TABLE_MASK[251] = -26;
		NEWDES_TABLE_MASK[252] = -33;
		NEWDES_TABLE_MASK[253] = -91;
		NEWDES_TABLE_MASK[254] = -103;
		NEWDES_TABLE_MASK[255] = 59;
	}

	/**
	 * Encrypts specified data with NewDes algorithm.<br>
	 * Key size must be 15 bytes.<br>
	 * Source size must be 8 bytes.<br>
	 * 
	 * @param ah_key NewDes key to encrypt. Must be 15 bytes.
	 * @param ah_source data to encrypt (8 bytes).
	 * @return encrypted data (8 bytes).
	 * @throws IllegalArgumentException if ah_key.length != 15 or ah_source.length != 8.
	 */
	public static final byte[] NewDesEncrypt(final byte[] ah_key,
			final byte[] ah_source) throws IllegalArgumentException {
		// Gets a private copy of the 8-byte block, or null, so the rounds below modify only that
		// copy.
		byte[] lh_result = NewDESArgumentValidation(ah_key, ah_source);
		// A null key or null source gives a null result and no exception.
		if (lh_result != null) {
			// Cursor into the 15-byte key, advanced once per keyed step and wrapped back to 0.
			int ln = 0x00;
			// Each full round uses seven key bytes, four in this half and three in the second
			// half. Traced, the cursor wraps during rounds 3, 5 and 7 and reaches exactly 15 on
			// the fourth step of round 9, so there are eight full rounds plus a half round: 60 key
			// bytes, four whole passes over the key.
			do {
				// Bytes sign-extend to int before the XOR, so 0xff & keeps the table index in
				// 0..255; for example bytes -1 and 0 XOR to int -1, masked to 255.
				lh_result[4] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[0] ^ (int) ah_key[ln++])];
				// Wrap check after each of the first three steps; in the trace it fires in rounds
				// 3, 5 and 7.
				if (ln == 0xf)
					ln = 0x00;
				// Same keyed step for the next byte pair: right byte 5 is XORed with the table
				// entry of left byte 1 and the next key byte.
				lh_result[5] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[1] ^ (int) ah_key[ln++])];
				if (ln == 0xf)
					ln = 0x00;
				lh_result[6] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[2] ^ (int) ah_key[ln++])];
				if (ln == 0xf)
					ln = 0x00;
				lh_result[7] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[3] ^ (int) ah_key[ln++])];
				// After the fourth step, reaching 15 means all 60 key uses are done, so the loop
				// ends instead of wrapping and the last round stays a half round. The second half
				// never starts with the cursor above 11 (starts are 4, 11, 3, 10, 2, 9, 1, 8), so
				// its three increments never index past 14 and need no checks.
				if (ln == 0xf)
					break;
				// Second half: the right-hand bytes 4..7 just updated now feed back into the
				// left-hand bytes 0..3.
				lh_result[1] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[4] ^ (int) ah_key[ln++])];
				// Uses no key byte and mixes two right-hand bytes, which is why only three key
				// bytes are consumed in this half.
				lh_result[2] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[4] ^ (int) lh_result[5])];
				// Byte 3 takes the table entry of byte 6 and the next key byte; the cursor is at
				// most 13 here by the trace above.
				lh_result[3] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[6] ^ (int) ah_key[ln++])];
				// Last step of the round; byte 0 changes last, so the first half of the next round
				// reads its new value.
				lh_result[0] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[7] ^ (int) ah_key[ln++])];
			} while (true);
		} // if
		// Returns the transformed copy, or null when either argument was null.
		return lh_result;
	}

	/**
	 * Decrypts specified data with NewDes algorithm.<br>
	 * Key size must be 15 bytes.<br>
	 * Source size must be 8 bytes.<br>
	 * 
	 * @param ah_key NewDes key to decrypt. Must be 15 bytes.
	 * @param ah_source data to decrypt (8 bytes).
	 * @return decrypted data (8 bytes).
	 * @throws IllegalArgumentException if ah_key.length != 15 or ah_source.length != 8.
	 */
	public static final byte[] NewDesDecrypt(final byte[] ah_key,
			final byte[] ah_source) throws IllegalArgumentException {
		// Same validation and copy as encryption, so the caller's ciphertext array is never
		// changed.
		byte lh_result[] = NewDESArgumentValidation(ah_key, ah_source);
		if (lh_result != null) {
			// The cursor starts at the last key byte and moves backward, consuming key bytes in
			// exactly the reverse of the encryption order.
			int ln = 14;
			// Every step XORs one byte with a table value computed from bytes that step leaves
			// unchanged, so repeating the step undoes it. The loop replays the encryption steps in
			// reverse order with the reversed key sequence: encryption's final step, byte 7 with
			// key[14], is undone first here by the same step with key[14].
			do {
				lh_result[7] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[3] ^ (int) ah_key[ln--])];
				// Backward wrap from -1 to 14, the mirror of the forward wrap from 15 to 0.
				if (ln < 0)
					ln = 14;
				lh_result[6] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[2] ^ (int) ah_key[ln--])];
				if (ln < 0)
					ln = 14;
				lh_result[5] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[1] ^ (int) ah_key[ln--])];
				if (ln < 0)
					ln = 14;
				lh_result[4] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[0] ^ (int) ah_key[ln--])];
				// Stops after the same 60 key uses, the point that matches the start of
				// encryption.
				if (ln < 0)
					break;
				// Encryption's second half updates bytes 1, 2, 3 and 0 in that order, so here they
				// are undone as 0, 3, 2, 1.
				lh_result[0] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[7] ^ (int) ah_key[ln--])];
				lh_result[3] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[6] ^ (int) ah_key[ln--])];
				// Bytes 4 and 5 are not touched in this half, so the table index equals the one
				// used during encryption and the XOR cancels.
				lh_result[2] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[4] ^ (int) lh_result[5])];
				// Undoes encryption's first second-half step; the cursor then continues into the
				// next round's first half.
				lh_result[1] ^= NEWDES_TABLE_MASK[0xff
						& ((int) lh_result[4] ^ (int) ah_key[ln--])];
			} while (true);
		} // if
		// Returns the restored copy, or null for null input.
		return lh_result;
	}

	/**
	 * Validates specified data for encrypt/decrypt with NewDes algorithm.<br>
	 * Key size must be 15 bytes.<br>
	 * Source size must be 8 bytes.<br>
	 * 
	 * @param ah_key NewDes key to decrypt. Must be 15 bytes.
	 * @param ah_source data to decrypt (8 bytes).
	 * @return source data to encrypt/decrypt (8 bytes).
	 * @throws IllegalArgumentException if ah_key.length != 15 or ah_source.length != 8.
	 */
	private static final byte[] NewDESArgumentValidation(final byte[] ah_key,
			final byte[] ah_source) {
		// Stays null when either argument is null; no exception is raised in that case.
		byte[] lh_result = null;
		if (ah_key != null && ah_source != null) {
			// Lengths are checked only when both arrays are non-null and must be exactly 15 and 8
			// bytes.
			if (ah_key.length != 15)
				throw new IllegalArgumentException("Key length must be 15 bytes");
			if (ah_source.length != 8)
				throw new IllegalArgumentException("Source length must be 8 bytes");
			// A fresh array, so the caller's source is untouched and both cipher methods can
			// modify their block in place.
			lh_result = new byte[ah_source.length];
			System.arraycopy(ah_source, 0, lh_result, 0, ah_source.length);
		} // if

		return lh_result;
	}

	/**
	 * Fixed 8-byte IV sized to the triple-DES block, used for CBC whenever no IV is given.
	 */
	private static final AlgorithmParameterSpec TRIPLEDES_ALGORITHM_PARAMETER = new IvParameterSpec(
			new byte[8]);

	/**
	 * Encrypts specified data with 3DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] TripleDESEncrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// Whole-array entry; the chain adds CBC with PKCS5Padding and then a null IV.
		return TripleDESEncrypt(ah_key, ah_source, 0x00, ah_source.length);
	} // TripleDESEncrypt()

	/**
	 * Encrypts specified data with 3DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] TripleDESEncrypt(byte[] ah_key, byte[] ah_source,
			int an_start, int an_end) throws VBISecurityException,
			IllegalArgumentException {
		// Default mode and padding, the same pair as the AES and DES families.
		return TripleDESEncrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // TripleDESEncrypt()

	/**
	 * Encrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] TripleDESEncrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding.
		return TripleDESEncrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // TripleDESEncrypt()

	/**
	 * Encrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] TripleDESEncrypt(byte[] ah_key, byte[] ah_source,
			int an_start, int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// Null IV, so CBC uses TRIPLEDES_ALGORITHM_PARAMETER.
		return TripleDESEncrypt(ah_key, ah_source, an_start, an_end, ae_mode, ae_padding,
				null);
	} // TripleDESEncrypt()

	/**
	 * Encrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @param ah_initialization_vector initialization vector.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] TripleDESEncrypt(byte[] ah_key, byte[] ah_source,
			int an_start, int an_end, CIPHER_MODE ae_mode, PADDING ae_padding,
			byte[] ah_initialization_vector) throws VBISecurityException,
			IllegalArgumentException {
		// Number of bytes the caller selected from ah_source.
		int ln_length = an_end - an_start;
		// ln_length & 7 is the remainder modulo 8, and a non-zero remainder rounds up to the next
		// multiple of 8. Example: start 2 and end 15 give 13 bytes, remainder 5, so 13 + 8 - 5 =
		// 16; 16 stays 16 and 0 stays 0.
		ln_length = (ln_length & 7) == 0 ? ln_length : ln_length + 8 - (ln_length & 7);
		// Java zero-fills the new array, so bytes past the copied data are zero.
		byte[] lh_result = new byte[ln_length];
		// Copies exactly the selected bytes; the padded length is passed on only for NoPadding,
		// while other paddings get the unpadded count and the cipher pads it itself.
		System.arraycopy(ah_source, an_start, lh_result, 0, an_end - an_start);
		// the copied data starts at index 0 of lh_result; without padding it is zero-filled to a
		// multiple of 8
		return TripleDESInternal(Cipher.ENCRYPT_MODE, ah_key, lh_result, 0, ae_padding == PADDING.NoPadding ? ln_length : an_end - an_start,
				ae_mode, ae_padding, ah_initialization_vector);
	} // TripleDESEncrypt()

	/**
	 * Decrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] TripleDESDecrypt(byte[] ah_key, byte[] ah_source)
			throws VBISecurityException, IllegalArgumentException {
		// Whole-array decryption with the CBC and PKCS5Padding defaults reached through the next
		// overload.
		return TripleDESDecrypt(ah_key, ah_source, 0, ah_source.length);
	} // TripleDESDecrypt()

	/**
	 * Decrypts specified data with 3DES algorithm (CBC and PKCS5Padding).<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt.
	 * @param ah_source data to decrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] TripleDESDecrypt(byte[] ah_key, byte[] ah_source,
			int an_start, int an_end) throws VBISecurityException,
			IllegalArgumentException {
		// Default pair matching TripleDESEncrypt; data that was zero-filled for NoPadding comes
		// back with those zero bytes still attached.
		return TripleDESDecrypt(ah_key, ah_source, an_start, an_end, CIPHER_MODE.CBC,
				PADDING.PKCS5Padding);
	} // TripleDESDecrypt()

	/**
	 * Decrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to decrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] TripleDESDecrypt(byte[] ah_key, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException,
			IllegalArgumentException {
		// Whole-array variant with caller-chosen mode and padding.
		return TripleDESDecrypt(ah_key, ah_source, 0, ah_source.length, ae_mode, ae_padding);
	} // TripleDESDecrypt()

	/**
	 * Decrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to decrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return decrypted data.
	 * @throws VBISecurityException if key invalid or an internal error.
	 */
	public static final byte[] TripleDESDecrypt(byte[] ah_key, byte[] ah_source,
			int an_start, int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException, IllegalArgumentException {
		// No decrypt overload takes an IV, so CBC decryption here always uses the fixed default
		// IV.
		return TripleDESInternal(Cipher.DECRYPT_MODE, ah_key, ah_source, an_start, an_end,
				ae_mode, ae_padding, null);
	} // TripleDESDecrypt()

	/**
	 * Encrypts/Decrypts specified data with 3DES algorithm.<br>
	 * Key size must be 24 bytes.<br>
	 * 
	 * @param an_encrypt_decrypt cipher operation mode
	 * @param ah_key 3DES key to encrypt and decrypt. Must be 24 bytes.
	 * @param ah_source data to encrypt.
	 * @param an_start position where start encryption.
	 * @param an_end position where finish encryption.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted or decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	private static final byte[] TripleDESInternal(int an_encrypt_decrypt, byte[] ah_key,
			byte[] ah_source, int an_start, int an_end, CIPHER_MODE ae_mode,
			PADDING ae_padding, byte[] ah_initialization_vector)
			throws VBISecurityException, IllegalArgumentException {
		// Stays null only on failure, and then the catch throws.
		byte lh_result[] = null;
		try {
			// "DESede" selects triple DES, for example "DESede/CBC/PKCS5Padding".
			Cipher lo_3des = Cipher.getInstance(VBISecurity.ALGORITHM.DESede + "/" + ae_mode
					+ "/" + ae_padding);
			// Triple-DES keys are 24 bytes; a wrong key length or IV size fails at init and is
			// wrapped. ECB takes no IV.
			if (CIPHER_MODE.CBC == ae_mode)
				lo_3des.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.DESede.name()),
						ah_initialization_vector == null
								? TRIPLEDES_ALGORITHM_PARAMETER
								: new IvParameterSpec(ah_initialization_vector));
			else
				lo_3des.init(an_encrypt_decrypt, new SecretKeySpec(ah_key,
						VBISecurity.ALGORITHM.DESede.name()));
			// On the encrypt path the start is always 0 and the length is the padded or unpadded
			// count chosen by TripleDESEncrypt.
			lh_result = lo_3des.doFinal(ah_source, an_start, an_end - an_start);
		} catch (Exception e) {
			// Any failure in the try, including bad offsets, leaves as VBISecurityException.
			ExceptionThrow(e);
		} // catch()
		return lh_result;
	} // TripleDESInternal()

	/**
	 * A single MD5 instance for the whole class; MessageDigest keeps internal state between calls,
	 * so every user locks it.
	 */
	private static final MessageDigest MESSAGE_DIGEST_5;
	static {
		// Lookup failures are captured rather than thrown, so class loading succeeds and only the
		// MD5 methods report the problem.
		MessageDigest lo_mdg_md5 = null;
		Exception lo_exc_md5 = null;
		try {
			// Looks up the digest by the MESSAGE_DIGEST enum name.
			lo_mdg_md5 = MessageDigest.getInstance(VBISecurity.MESSAGE_DIGEST.MD5.name());
		} catch (Exception e) {
			lo_exc_md5 = e;
		} // catch()
		// Exactly one of the two fields ends non-null: the digest on success, the exception on
		// failure.
		MESSAGE_DIGEST_5 = lo_mdg_md5;
		// Assigning a final static field declared further down is allowed here because it is a
		// plain assignment, not a read.
		MESSAGE_DIGEST_5_EXCEPTION = lo_exc_md5;
	} // static{}

	/**
	 * Has no initializer on purpose: an initializer here would run after the static block above,
	 * in textual order, and overwrite the captured exception.
	 */
	private static final Exception MESSAGE_DIGEST_5_EXCEPTION;

	/**
	 * Calculates MD5 digest.
	 * 
	 * @param ah_source data to calculate the MD5.
	 * @return MD5 digest (byte array (16 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] MD5Compute(byte[] ah_source) throws VBISecurityException {
		// Fails every call with the load-time error when the lookup failed; otherwise returns
		// normally and MESSAGE_DIGEST_5 is non-null.
		ExceptionThrow(MESSAGE_DIGEST_5_EXCEPTION);
		byte[] lh_digest;
		// The lock serializes all MD5 callers, byte-array and stream versions alike.
		synchronized (MESSAGE_DIGEST_5) {
			// Clears anything left by an earlier call that stopped after partial updates, such as
			// the stream version throwing on a read error.
			MESSAGE_DIGEST_5.reset();
			// digest(byte[]) adds the input and finishes in one call, returning 16 bytes and
			// leaving the instance reset.
			lh_digest = MESSAGE_DIGEST_5.digest(ah_source);
		} // synchronized()
		// The array is a new result of digest, so later calls cannot change it.
		return lh_digest;
	} // MD5Compute()

	/**
	 * Calculates MD5 digest.
	 * 
	 * @param ao_ips_source data to calculate the MD5.
	 * @return MD5 digest (byte array (16 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] MD5Compute(InputStream ao_ips_source)
			throws VBISecurityException {
		ExceptionThrow(MESSAGE_DIGEST_5_EXCEPTION);
		// 32768-byte buffer created per call, before the lock is taken.
		byte[] lh_buffer = new byte[32768];
		byte[] lh_digest;
		// The lock is held for the whole stream read, so a slow stream blocks every other MD5
		// caller until it ends.
		synchronized (MESSAGE_DIGEST_5) {
			MESSAGE_DIGEST_5.reset();
			try {
				int ln_length;
				// read returns -1 at end of stream, so the loop stops there; the stream is not
				// closed here and stays owned by the caller.
				while ((ln_length = ao_ips_source.read(lh_buffer)) > 0x00)
					MESSAGE_DIGEST_5.update(lh_buffer, 0x00, ln_length);
			} catch (IOException e) {
				// Throwing from inside the synchronized block releases the lock; the partial state
				// left in the digest is cleared by the next reset.
				ExceptionThrow(e);
			} // catch()
			// Completes the digest over everything read and resets the instance.
			lh_digest = MESSAGE_DIGEST_5.digest();
		} // synchronized()
		return lh_digest;
	} // MD5Compute()

	/**
	 * Calculates MD5 digest.
	 * 
	 * @param as_filename filename of file.
	 * @return MD5 digest (byte array (16 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] MD5Compute(String as_filename) throws VBISecurityException {
		// Stays null only on failure, which always throws.
		byte[] lh_result = null;
		try {
			// A missing or unreadable file raises FileNotFoundException, an IOException, so it
			// reaches the catch below and is wrapped.
			FileInputStream lo_ips_file = new FileInputStream(as_filename);
			try {
				// The stream version does the hashing under its lock; this method only opens and
				// closes the file.
				lh_result = MD5Compute(lo_ips_file);
			} // try{}
			finally {
				// Closes the file even when hashing throws; a failure in close is an IOException
				// and is wrapped as well.
				lo_ips_file.close();
			} // finally()
		} // try()
		catch (IOException e) {
			// Wraps open, read or close failures; a VBISecurityException from hashing passes
			// straight through because it is not an IOException.
			ExceptionThrow(e);
		} // catch()
		return lh_result;
	} // MD5Compute()

	/**
	 * Shared SHA-1 instance, handled exactly like the MD5 one above, including locking.
	 */
	private static final MessageDigest MESSAGE_DIGEST_SHA1;
	static {
		// Same capture pattern as MD5: class loading never fails because SHA-1 is unavailable.
		MessageDigest lo_mdg_sha1 = null;
		Exception lo_exc_sha1 = null;
		try {
			// Uses the literal algorithm name "SHA-1" rather than a MESSAGE_DIGEST enum name.
			lo_mdg_sha1 = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			lo_exc_sha1 = e;
		} // catch()
		MESSAGE_DIGEST_SHA1 = lo_mdg_sha1;
		// Plain assignment to a field declared below, allowed for the same reason as the MD5
		// exception field.
		MESSAGE_DIGEST_SHA1_EXCEPTION = lo_exc_sha1;
	} // static{}

	/**
	 * No initializer, so the value captured by the block above is kept.
	 */
	private static final Exception MESSAGE_DIGEST_SHA1_EXCEPTION;

	/**
	 * Calculates SHA-1 digest.
	 * 
	 * @param ah_source data to calculate the SHA-1.
	 * @return SHA-1 digest (byte array (20 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] SHA1Compute(byte[] ah_source) throws VBISecurityException {
		// Fails every call with the stored load error, if there is one.
		ExceptionThrow(MESSAGE_DIGEST_SHA1_EXCEPTION);
		byte[] lh_digest;
		// Serializes SHA-1 callers on the shared instance.
		synchronized (MESSAGE_DIGEST_SHA1) {
			// Clears state left by any call that ended early.
			MESSAGE_DIGEST_SHA1.reset();
			// Returns 20 bytes and leaves the instance reset.
			lh_digest = MESSAGE_DIGEST_SHA1.digest(ah_source);
		} // synchronized()
		return lh_digest;
	} // SHA1Compute()

	/**
	 * Calculates SHA-1 digest.
	 * 
	 * @param ao_ips_source data to calculate the SHA-1.
	 * @return SHA-1 digest (byte array (20 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] SHA1Compute(InputStream ao_ips_source)
			throws VBISecurityException {
		ExceptionThrow(MESSAGE_DIGEST_SHA1_EXCEPTION);
		// Per-call 32768-byte buffer, created outside the lock.
		byte[] lh_buffer = new byte[32768];
		byte[] lh_digest;
		// Lock held for the entire stream read, as in the MD5 stream version.
		synchronized (MESSAGE_DIGEST_SHA1) {
			MESSAGE_DIGEST_SHA1.reset();
			try {
				int ln_length;
				// Reads until end of stream; the caller keeps ownership of the stream and closes
				// it.
				while ((ln_length = ao_ips_source.read(lh_buffer)) > 0x00)
					MESSAGE_DIGEST_SHA1.update(lh_buffer, 0x00, ln_length);
			} catch (IOException e) {
				// Lock is released as the exception leaves the block; the next call's reset
				// discards the partial digest.
				ExceptionThrow(e);
			} // catch()
			// Completes the digest and resets the instance.
			lh_digest = MESSAGE_DIGEST_SHA1.digest();
		} // synchronized()
		return lh_digest;
	} // SHA1Compute()

	/**
	 * Calculates SHA-1 digest.
	 * 
	 * @param as_filename filename of file.
	 * @return SHA-1 digest (byte array (20 bytes)).
	 * @throws VBISecurityException some kind of internal error.
	 */
	public static final byte[] SHA1Compute(String as_filename) throws VBISecurityException {
		byte[] lh_result = null;
		try {
			// Missing files surface as FileNotFoundException and are wrapped below.
			FileInputStream lo_ips_file = new FileInputStream(as_filename);
			try {
				// Hashing happens in the stream version; this method only manages the file.
				lh_result = SHA1Compute(lo_ips_file);
			} // try{}
			finally {
				// Always closes the file, even after a hashing failure.
				lo_ips_file.close();
			} // finally()
		} // try()
		catch (IOException e) {
			// Only IOExceptions are wrapped here; VBISecurityException from hashing propagates
			// unchanged.
			ExceptionThrow(e);
		} // catch()
		return lh_result;
	} // SHA1Compute()

	/**
	 * Holds the first problem found in the table below, or null. Its "= null" initializer runs
	 * before the validation block only because it appears earlier in the text; moving the block
	 * above it would let this initializer erase the result.
	 */
	private static VBISecurityException io_exc_hexa_x_byte = null;
	/**
	 * 32 rows of 16 symbols: the row is chosen by output position and the column by nibble value.
	 * The validation block requires every symbol to be A–Z or 0–9 and no symbol to repeat within a
	 * row or within a column.
	 */
	private static final char[][] HEXADECIMAL_X_ALPHANUMERIC = new char[][] {
			{ '1', 'K', '3', 'A', 'Y', 'E', 'J', 'B', 'T', '2', '5', 'X', 'F',
					'6', '8', 'G' },
			{ 'P', 'Q', 'R', 'T', 'Z', 'M', '7', 'E', 'L', 'J', 'S', 'O', 'X',
					'Y', 'C', 'B' },
			{ '4', '3', 'O', 'C', 'A', '7', 'K', 'S', 'B', '5', '2', 'F', 'E',
					'8', '6', 'H' },
			{ 'Y', 'W', 'X', 'I', 'R', 'P', 'V', 'Q', 'N', 'U', 'G', 'K', 'T',
					'M', 'E', 'J' },
			{ '3', 'X', '1', 'B', 'D', '0', '5', '2', 'A', 'C', 'F', 'L', '8',
					'9', 'T', 'I' },
			{ '5', '2', '6', 'E', '0', 'B', 'C', '4', '3', '7', 'L', '8', 'M',
					'N', 'W', '1' },
			{ 'D', 'E', '7', '6', 'X', 'G', '8', '9', 'K', '0', '1', 'T', 'Y',
					'W', 'P', 'O' },
			{ '6', 'G', 'D', 'U', '2', '8', 'A', 'H', '9', '3', '4', '1', '5',
					'P', 'Y', 'R' },
			{ '7', '8', 'E', 'F', 'G', 'Y', '4', 'J', '2', '1', 'V', '0', 'P',
					'Q', 'O', 'S' },
			{ '9', 'F', 'G', 'H', 'J', 'L', 'M', '3', '1', 'A', 'Y', 'Z', 'D',
					'0', '5', 'K' },
			{ 'T', 'V', '2', 'Y', 'L', 'W', 'U', 'X', 'Z', 'E', 'C', 'G', 'S',
					'F', 'K', 'D' },
			{ 'G', 'H', 'I', 'J', 'C', '9', '1', '8', 'R', 'S', '0', 'P', 'Q',
					'U', 'V', 'X' },
			{ '2', '5', 'B', '3', '4', 'C', 'D', '1', 'E', 'H', 'U', '7', 'J',
					'L', 'M', '9' },
			{ 'H', 'I', 'J', 'L', '1', 'R', 'P', '6', '0', 'Y', 'N', 'A', 'B',
					'C', '3', '4' },
			{ 'V', 'A', 'F', 'X', 'M', 'D', 'W', 'K', 'J', 'N', 'O', 'H', 'C',
					'G', 'R', 'T' },
			{ 'I', 'J', 'K', 'M', 'O', 'N', 'Q', '7', '8', '6', 'P', 'B', '2',
					'5', '9', '3' },
			{ 'C', 'D', '5', '4', 'E', 'F', '6', 'G', '7', 'Z', '3', 'M', 'L',
					'O', 'S', 'P' },
			{ 'J', 'L', 'Z', 'N', 'P', 'Q', '0', 'R', 'U', 'T', '7', '3', '4',
					'2', '1', '8' },
			{ 'K', 'U', 'C', '1', 'V', '3', 'O', '5', '6', 'G', 'H', 'I', '9',
					'7', 'L', 'M' },
			{ '8', '6', '9', '7', 'I', 'J', 'L', 'M', 'P', 'Q', 'R', 'S', 'U',
					'X', '4', 'V' },
			{ 'Z', 'M', 'N', 'O', 'Q', '1', 'R', 'V', 'X', 'W', 'D', 'Y', '3',
					'4', 'A', '7' },
			{ 'N', 'O', 'P', 'R', 'S', 'V', 'Z', 'L', 'M', 'D', 'Q', '5', '0',
					'K', 'U', 'Y' },
			{ 'F', '9', '8', 'G', 'H', '6', 'N', 'O', 'Q', 'P', 'X', 'W', 'V',
					'Z', 'I', 'L' },
			{ 'B', 'Z', 'A', '0', 'W', '2', '3', 'C', '5', '4', '9', '6', 'I',
					'V', '7', 'N' },
			{ 'O', 'P', 'Q', 'S', 'T', 'X', 'B', 'N', 'W', 'I', 'J', '4', '6',
					'D', '0', 'Z' },
			{ 'U', 'R', 'T', '2', '8', 'S', 'X', 'I', 'Y', 'V', 'K', 'D', 'Z',
					'E', 'N', 'A' },
			{ 'M', 'N', '0', 'Q', 'F', 'H', 'S', 'Y', 'V', 'B', '6', '2', '7',
					'3', 'X', 'W' },
			{ 'R', 'S', 'U', 'V', '9', 'T', 'I', 'W', 'F', 'K', 'A', 'E', '1',
					'H', 'B', '0' },
			{ '0', '1', '4', 'D', 'B', '5', '2', 'A', 'C', 'F', '8', '9', 'H',
					'I', 'J', '6' },
			{ 'S', 'T', 'V', '5', 'U', 'A', 'E', 'Z', 'H', 'O', 'W', 'Q', 'R',
					'B', 'D', 'C' },
			{ 'E', 'C', 'L', '9', 'N', 'K', 'H', 'F', 'G', 'M', 'T', 'J', 'W',
					'A', 'Z', 'U' },
			{ 'W', 'Y', 'S', 'Z', 'K', '4', 'G', 'T', 'I', 'L', 'E', 'U', 'O',
					'R', 'F', 'Q' } };

	static {
		// All loops stop at the first problem; the message names the clashing cells as row x
		// column pairs.
		for (int ln_1 = 0x00; ln_1 < HEXADECIMAL_X_ALPHANUMERIC.length
				&& io_exc_hexa_x_byte == null; ln_1++)
			for (int ln_2 = 0x00; ln_2 < HEXADECIMAL_X_ALPHANUMERIC[ln_1].length
					&& io_exc_hexa_x_byte == null; ln_2++)
				if ((HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] >= 'A' && HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] <= 'Z')
						|| (HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] >= '0' && HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] <= '9')) {
					// Compares a symbol with every later symbol in its row; uniqueness here is
					// what makes the reverse search in AlphanumericToHexadecimal map each
					// character to a single nibble.
					for (int ln_3 = ln_2 + 1; ln_3 < HEXADECIMAL_X_ALPHANUMERIC[ln_1].length
							&& io_exc_hexa_x_byte == null; ln_3++)
						if (HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] == HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_3])
							io_exc_hexa_x_byte = new VBISecurityException(
									"Hexadecimal x Alphanumeric table invalid ("
											+ ln_1 + "x" + ln_2 + "=" + ln_1 + "x"
											+ ln_3 + ")");
					// Compares a symbol with the same column in every later row, so a given nibble
					// never encodes to the same symbol in two rows.
					for (int ln_3 = ln_1 + 1; ln_3 < HEXADECIMAL_X_ALPHANUMERIC.length
							&& io_exc_hexa_x_byte == null; ln_3++)
						if (HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] == HEXADECIMAL_X_ALPHANUMERIC[ln_3][ln_2])
							io_exc_hexa_x_byte = new VBISecurityException(
									"Hexadecimal x Alphanumeric table invalid ("
											+ ln_1 + "x" + ln_2 + "=" + ln_3 + "x"
											+ ln_2 + ")");
				} else
					io_exc_hexa_x_byte = new VBISecurityException(
							"Hexadecimal x Alphanumeric table invalid (" + ln_1 + "x"
									+ ln_2 + "='"
									+ HEXADECIMAL_X_ALPHANUMERIC[ln_1][ln_2] + "')");
	} // static{}

	/**
	 * Converts hexadecimal to alphanumeric using the hexadecimal x alphanumeric table.<br>
	 * 
	 * @param ah_source data.
	 * @return converted data.
	 * @throws VBISecurityException if table of hexadecimal x alphanumeric invalid.
	 */
	public static final String HexadecimalToAlphanumeric(byte[] ah_source)
			throws VBISecurityException {
		// Start 0 means output character 0 uses row 0.
		return HexadecimalToAlphanumeric(ah_source, 0x00);
	} // HexadecimalToAlphanumeric()

	/**
	 * Converts hexadecimal to alphanumeric using the hexadecimal x alphanumeric table.<br>
	 * 
	 * @param ah_source data.
	 * @param an_start start position for algorithm (0..31).
	 * @return converted data.
	 * @throws VBISecurityException if table of hexadecimal x alphanumeric invalid.
	 */
	public static final String HexadecimalToAlphanumeric(byte[] ah_source, int an_start)
			throws VBISecurityException {
		// A table that failed validation makes every conversion fail.
		ExceptionThrow(io_exc_hexa_x_byte);
		// The result has exactly two characters per input byte; an empty array gives an empty
		// string.
		String ls_result = "";
		// Even i encodes the high nibble of byte i / 2 and odd i its low nibble.
		for (int ln_1 = 0x00; ln_1 < ah_source.length * 2; ln_1++) {
			// The row rotates by one for each output character and wraps modulo 32; a negative
			// an_start gives a negative index and an ArrayIndexOutOfBoundsException. Example: byte
			// 0x1F with start 0 uses row 0 column 1, then row 1 column 15; with start 31 it uses
			// row 31 column 1, then row 0 column 15.
			int ln_2 = (ln_1 + an_start) % HEXADECIMAL_X_ALPHANUMERIC.length;
			// >> binds tighter than &, so this is (b >> 4) & 0x0f; the mask removes sign
			// extension, so byte -1 gives 15 for both nibbles.
			ls_result += ln_1 % 2 == 0
					? HEXADECIMAL_X_ALPHANUMERIC[ln_2][ah_source[ln_1 / 2] >> 4 & 0x0f]
					: HEXADECIMAL_X_ALPHANUMERIC[ln_2][ah_source[ln_1 / 2] & 0x0f];
		} // for()
		// The string must be decoded with the same an_start to recover the bytes.
		return ls_result;
	} // HexadecimalToAlphanumeric()

	/**
	 * Converts alphanumeric to hexadecimal using the hexadecimal x alphanumeric table.<br>
	 * 
	 * @param as_source data.
	 * @return converted data.
	 * @throws VBISecurityException if table of hexadecimal x alphanumeric invalid.
	 */
	public static final byte[] AlphanumericToHexadecimal(String as_source)
			throws VBISecurityException {
		// Start 0, matching the encoder's default.
		return AlphanumericToHexadecimal(as_source, 0x00);
	} // AlphanumericToHexadecimal()

	/**
	 * Converts alphanumeric to hexadecimal using the hexadecimal x alphanumeric table.<br>
	 * 
	 * @param as_source data 'hexadecimal x alphanumeric table'.
	 * @param an_start start position for algorithm (0..31).
	 * @return converted data.
	 * @throws VBISecurityException if table of hexadecimal x alphanumeric invalid.
	 */
	public static final byte[] AlphanumericToHexadecimal(String as_source, int an_start)
			throws VBISecurityException {
		byte[] lh_result;
		int ln_hexa;
		ExceptionThrow(io_exc_hexa_x_byte);
		// Length is len / 2 rounded up; with an odd length the last byte gets only a high nibble
		// and its low nibble stays zero, so 3 characters give 2 bytes.
		lh_result = new byte[as_source.length() / 2 + as_source.length() % 2];
		// Reset again inside the loop, so this value is never read.
		ln_hexa = 0x00;
		for (int ln_1 = 0x00; ln_1 < as_source.length(); ln_1++) {
			ln_hexa = 0x00;
			// Same row rotation as the encoder, which is why encode and decode must use the same
			// start.
			int ln_2 = (ln_1 + an_start) % HEXADECIMAL_X_ALPHANUMERIC.length;
			// Linear, case-sensitive search of the row; a character absent from the row raises no
			// exception and leaves ln_hexa at 16.
			for (; ln_hexa < HEXADECIMAL_X_ALPHANUMERIC[ln_2].length
					&& as_source.charAt(ln_1) != HEXADECIMAL_X_ALPHANUMERIC[ln_2][ln_hexa]; ln_hexa++)
				;
			// An even position writes the high nibble and replaces the byte; the following odd
			// position ORs its low nibble into it, which works because the loop visits positions
			// in ascending order.
			lh_result[ln_1 / 2] = ln_1 % 2 == 0 ? (byte) (ln_hexa << 4)
					: (byte) (lh_result[ln_1 / 2] | ln_hexa);
		}
		return lh_result;
	}

	/**
	 * Encrypts specified data with RSA algorithm (Cipher Mode ECB and Padding PKCS1Padding).<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to encrypt.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSAEncrypt(KeyPair ao_keys, byte[] ah_source)
			throws VBISecurityException {
		// Default ECB with PKCS1Padding over the whole array.
		return RSAEncrypt(ao_keys, ah_source, CIPHER_MODE.ECB, PADDING.PKCS1Padding);
	} // RSAEncrypt()

	/**
	 * Encrypts specified data with RSA algorithm (Padding PKCS1Padding).<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to encrypt.
	 * @param ae_cipher_mode cipher mode.
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSAEncrypt(KeyPair ao_keys, byte[] ah_source,
			CIPHER_MODE ae_cipher_mode) throws VBISecurityException {
		// Caller picks the mode; padding stays PKCS1Padding.
		return RSAEncrypt(ao_keys, ah_source, ae_cipher_mode, PADDING.PKCS1Padding);
	} // RSAEncrypt()

	/**
	 * Encrypts specified data with RSA algorithm.<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to encrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding (PKCS1Padding, OAEPWithSHA-1AndMGF1Padding,
	 *            OAEPWithSHA-256AndMGF1Padding).
	 * @return encrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSAEncrypt(KeyPair ao_keys, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException {
		// Always encrypts the whole array; only decryption has a start/end overload.
		return RSAInternal(Cipher.ENCRYPT_MODE, ao_keys, ah_source, 0x00, ah_source.length,
				ae_mode, ae_padding);
	} // RSAEncrypt()

	/**
	 * Decrypts specified data with RSA algorithm (Cipher Mode ECB and Padding PKCS1Padding).<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to decrypt.
	 * @return decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSADecrypt(KeyPair ao_keys, byte[] ah_source)
			throws VBISecurityException {
		// Defaults mirror RSAEncrypt so default calls round-trip with the same KeyPair.
		return RSADecrypt(ao_keys, ah_source, CIPHER_MODE.ECB, PADDING.PKCS1Padding);
	} // RSADecrypt()

	/**
	 * Decrypts specified data with RSA algorithm (Padding PKCS1Padding).<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to decrypt.
	 * @param ae_cipher_mode cipher mode.
	 * @return decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSADecrypt(KeyPair ao_keys, byte[] ah_source,
			CIPHER_MODE ae_cipher_mode) throws VBISecurityException {
		// Caller picks the mode; padding stays PKCS1Padding.
		return RSADecrypt(ao_keys, ah_source, ae_cipher_mode, PADDING.PKCS1Padding);
	} // RSADecrypt()

	/**
	 * Decrypts specified data with RSA algorithm.<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to decrypt.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding (PKCS1Padding, OAEPWithSHA-1AndMGF1Padding,
	 *            OAEPWithSHA-256AndMGF1Padding).
	 * @return decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSADecrypt(KeyPair ao_keys, byte[] ah_source,
			CIPHER_MODE ae_mode, PADDING ae_padding) throws VBISecurityException {
		// Whole-array decryption; the padding must match the one used to encrypt.
		return RSAInternal(Cipher.DECRYPT_MODE, ao_keys, ah_source, 0x00, ah_source.length,
				ae_mode, ae_padding);
	} // RSADecrypt()

	/**
	 * Decrypts specified data with RSA algorithm.<br>
	 * 
	 * @param ao_keys RSA keys (public/private).
	 * @param ah_source data to decrypt.
	 * @param an_start start offset to decrypt data.
	 * @param an_end end offset to decrypt data.
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding (PKCS1Padding, OAEPWithSHA-1AndMGF1Padding,
	 *            OAEPWithSHA-256AndMGF1Padding).
	 * @return decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	public static final byte[] RSADecrypt(KeyPair ao_keys, byte[] ah_source, int an_start,
			int an_end, CIPHER_MODE ae_mode, PADDING ae_padding)
			throws VBISecurityException {
		// Decrypts only ah_source from an_start for an_end - an_start bytes, for ciphertext held
		// inside a larger buffer.
		return RSAInternal(Cipher.DECRYPT_MODE, ao_keys, ah_source, an_start, an_end, ae_mode,
				ae_padding);
	} // RSADecrypt()

	/**
	 * Encrypts/Decrypts specified data with RSA algorithm.<br>
	 * 
	 * @param ah_source data to encrypt/decrypt.
	 * @param ao_keys RSA keys (public/private).
	 * @param ae_mode cipher mode.
	 * @param ae_padding padding.
	 * @return encrypted or decrypted data.
	 * @throws VBISecurityException if data not valid or an internal error.
	 */
	private static final byte[] RSAInternal(int an_cipher, KeyPair ao_keys,
			byte[] ah_source, int an_start, int an_end, CIPHER_MODE ae_mode,
			PADDING ae_padding) throws VBISecurityException {
		// Starts as an empty array but is returned only on success, since the catch always throws.
		byte[] lh_result = new byte[0x00];
		try {
			// The transformation names the OAEP paddings with '-' (OAEPWithSHA-1AndMGF1Padding)
			Cipher lo_rsa = Cipher.getInstance(VBISecurity.ALGORITHM.RSA + "/" + ae_mode
					+ "/" + ae_padding.name().replace('_', '-'));
			// Encryption uses the public key and decryption the private key, so the KeyPair needs
			// the matching half; a null key fails at init and is wrapped.
			lo_rsa.init(an_cipher, an_cipher == Cipher.ENCRYPT_MODE
					? ao_keys.getPublic()
					: ao_keys.getPrivate());
			// RSA handles one block per call: input longer than the key and padding allow fails
			// here and is wrapped. With PKCS1Padding the limit is the key size in bytes minus 11,
			// for example 245 bytes for a 2048-bit key.
			lh_result = lo_rsa.doFinal(ah_source, an_start, an_end - an_start);
		} catch (Exception e) {
			// Every failure, including a wrong key or bad padding on decrypt, leaves as
			// VBISecurityException.
			ExceptionThrow(e);
		}
		return lh_result;
	} // RSAInternal()

	/**
	 * Generates RSA key pairs without specify key size.<br>
	 * 
	 * @return generated KeyPair.
	 * @throws NoSuchAlgorithmException RSA algorithm not found.
	 */
	public static final KeyPair RSAKeyPairGenerator() throws NoSuchAlgorithmException {
		// Key size and public exponent are left to the provider's defaults.
		return java.security.KeyPairGenerator.getInstance(VBISecurity.ALGORITHM.RSA.name())
				.generateKeyPair();
	} // RSAKeyPairGenerator()

	/**
	 * Generates RSA key pairs with specified key size.<br>
	 * 
	 * @param an_keysize key size.
	 * @return generated KeyPair.
	 * @throws InvalidAlgorithmParameterException size of key not found.
	 * @throws NoSuchAlgorithmException RSA algorithm not found.
	 */
	public static final KeyPair RSAKeyPairGenerator(int an_keysize)
			throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
		// Uses the standard public exponent F4, 65537.
		return RSAKeyPairGenerator(an_keysize, RSAKeyGenParameterSpec.F4.intValue());
	} // RSAKeyPairGenerator()

	/**
	 * Generates RSA key pairs with specified key size.<br>
	 * 
	 * @param an_keysize key size.
	 * @param an_exponent exponent
	 * @return generated KeyPair.
	 * @throws InvalidAlgorithmParameterException size of key not found.
	 * @throws NoSuchAlgorithmException RSA algorithm not found.
	 */
	public static final KeyPair RSAKeyPairGenerator(int an_keysize, int an_exponent)
			throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
		// RSAKeyGenParameterSpec takes a BigInteger exponent, so VeSInteger must be a BigInteger
		// type; an int limits the exponent to at most 2^31 - 1.
		RSAKeyGenParameterSpec lo_kps = new RSAKeyGenParameterSpec(an_keysize,
				new VeSInteger(an_exponent));
		// A new generator per call, so concurrent calls share no state.
		KeyPairGenerator lo_keypairgenerator = KeyPairGenerator
				.getInstance(VBISecurity.ALGORITHM.RSA.name());
		// Must precede generateKeyPair; a size or exponent the provider rejects throws
		// InvalidAlgorithmParameterException here, unwrapped.
		lo_keypairgenerator.initialize(lo_kps);
		return lo_keypairgenerator.generateKeyPair();
	} // RSAKeyPairGenerator()

	/**
	 * Cipher modes.
	 */
	public static enum CIPHER_MODE {
		/**
		 * The constant names are inserted verbatim into transformation strings, so renaming one
		 * changes what the provider is asked for.
		 */
		CBC, ECB
	};

	private enum MESSAGE_DIGEST {
		/**
		 * MD5.name() is passed to MessageDigest.getInstance, so the spelling must remain a valid
		 * algorithm name.
		 */
		MD5, SHA1
	};

	public static enum PADDING {
		/**
		 * Java names cannot contain '-', so the OAEP constants use '_', and only RSAInternal turns
		 * it back into '-'; the AES, DES and triple-DES paths use the names unchanged.
		 */
		NoPadding, PKCS1Padding, PKCS5Padding, OAEPWithSHA_1AndMGF1Padding, OAEPWithSHA_256AndMGF1Padding
	};

	/**
	 * Types of algorithm.
	 */
	private enum ALGORITHM {
		/**
		 * Names feed both Cipher.getInstance and SecretKeySpec; "DESede" is the JCA name for
		 * triple DES.
		 */
		AES, DES, DESede, RSA
	};

} // class VBISecurity
