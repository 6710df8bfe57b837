/*
 * Encrypts and decrypts text with AES in GCM mode and converts between bytes and hex strings. Both
 * directions derive the same 128-bit key from keySeed on every call through PBKDF2 with HMAC-SHA1,
 * using the seed as both password and salt over 10000 rounds. encrypt lays out a random 12-byte
 * IV, the ciphertext and the 16-byte tag, then hex-encodes them; decrypt reads the same layout
 * back. Failures print a stack trace and yield "" from encrypt and null from decrypt.
 */
package com.ralmenix.vdoortr.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	private final static String	charset		= "utf-8";
	private final static String	hexChars	= "0123456789ABCDEF";
	private final static String	keySeed		= "YOUR_KEY_SEED";

	public static String decrypt(String hex) {
		try {
			byte[] seed = keySeed.getBytes(charset);

			byte[] keys = generateKey(seed);

			byte[] hexArray = hexToBytes(hex);

			hexArray = decryptBytes(keys, hexArray);

			return new String(hexArray, charset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 前12字节为加密时的随机IV
	private static byte[] decryptBytes(byte[] key, byte[] data) throws Exception {
		// The data must hold at least the 12 IV bytes; doFinal's tag check throws if key or data
		// do not match, and decrypt turns that into null.
		SecretKey secretKey = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, data, 0, 12));
		// The ciphertext begins right after the IV and runs to the end, tag included.
		return cipher.doFinal(data, 12, data.length - 12);
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}

		StringBuffer buffer = new StringBuffer(bytes.length * 2);

		for (int i = 0; i < bytes.length; i++) {
			appendHexByte(buffer, bytes[i]);
		}

		return buffer.toString();
	}

	private static void appendHexByte(StringBuffer buffer, byte value) {
		// Masking after the shift undoes sign extension: byte -1 shifts to -1, and & 0xf gives 15,
		// so 0xFF prints as FF in upper case.
		buffer.append(hexChars.charAt((value >> 4) & 0xf));
		buffer.append(hexChars.charAt(value & 0xf));
	}

	/**
	 * 从16进制字符串转换成普通字符串
	 * @param hex 待转换的字符
	 */
	public static String hexToText(String hex) {
		// Decodes with the platform default charset, whereas decrypt uses UTF-8.
		return new String(hexToBytes(hex));
	}

	public static byte[] hexToBytes(String hex) {
		// Two hex digits per byte; an odd trailing digit is dropped, so "4A1" gives the single
		// byte 0x4A, and the pair FF parses to 255 and narrows to -1.
		byte[] bytes = new byte[hex.length() / 2];

		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
		}

		return bytes;
	}

	public static String stringToHex(String text) {
		// Encodes with the platform default charset.
		return bytesToHex(text.getBytes());
	}

	/**
	 * 将字符串进行AES加密
	 * @param text 待加密的字符串
	 * @return AES加密后的字符串
	 */
	public static String encrypt(String text) {
		try {
			byte[] seed = keySeed.getBytes(charset);

			byte[] keys = generateKey(seed);

			byte[] result = encryptBytes(keys, text.getBytes(charset));

			return bytesToHex(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	// 由种子派生固定的128位密钥（种子同时作盐）
	private static byte[] generateKey(byte[] seed) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		PBEKeySpec spec = new PBEKeySpec(new String(seed, charset).toCharArray(), seed, 10000, 128);
		SecretKey secretKey = factory.generateSecret(spec);
		return secretKey.getEncoded();
	}

	// 结果为随机IV（12字节）加上密文及校验标签
	private static byte[] encryptBytes(byte[] key, byte[] data) throws Exception {
		SecretKey secretKey = new SecretKeySpec(key, "AES");
		// 12 IV bytes, the plaintext length and 16 tag bytes: 5 bytes of text give 33 bytes and 66
		// hex digits. The random fill supplies the IV, and doFinal overwrites everything after it.
		byte[] result = new byte[12 + data.length + 16];
		new SecureRandom().nextBytes(result);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, result, 0, 12));
		// Output is written straight into the array at offset 12, after the IV.
		cipher.doFinal(data, 0, data.length, result, 12);
		return result;
	}
}
