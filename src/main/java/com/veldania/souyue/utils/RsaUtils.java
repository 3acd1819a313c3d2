/*
 * Encrypts a string in chunks with an RSA private key given as Base64 PKCS#8, and returns the
 * joined ciphertext as Base64.
 */
package com.veldania.souyue.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {

	private static String algorithm = "RSA";

	public static String encryptByPrivateKey(String data, String privateKey)
			throws Exception {
		// 取得私钥
		PrivateKey priKey = parsePrivateKey(privateKey);
		// 对数据加密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, priKey);

		// Uses the platform default charset, and a null data string throws here.
		byte[] resultData = data.getBytes();

		// PKCS#1 v1.5 padding takes 11 bytes per block, so 53 plaintext bytes fill a 64-byte
		// (512-bit) key. Larger keys also accept chunks of this size.
		int bufSize = 53;
		byte[] buf = resultData;

		int total = buf.length;// 加密的总长度
		int now = 0;// 当前加密处
		int i = 0;// 当前加密次数
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		while ((total - now) > 0) {
			byte[] cache = null;
			if ((total - now) > bufSize) {// 剩余长度大于，采用大的bufSize加密
				cache = cipher.doFinal(buf, now, bufSize);
			} else {// 采用适应大小加密
				cache = cipher.doFinal(buf, now, total - now);
			}
			outStream.write(cache, 0, cache.length);

			i++;
			// The next offset is i times 53, so 120 bytes give the chunks 0-52, 53-105 and
			// 106-119, which yield three cipher blocks.
			now = i * bufSize;// 更改当前加密处
		}
		buf = outStream.toByteArray();
		outStream.close();
		return Base64Utils.encode(buf);
	}

	/**
	 * Decodes the Base64 key and rewraps algorithm, key spec and null errors as plain Exceptions
	 * that carry a message.
	 */
	private static PrivateKey parsePrivateKey(String sPKCS8) throws Exception {
		try {
			byte[] keybyte = Base64Utils.decode(sPKCS8);

			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(keybyte);
			KeyFactory keyf = KeyFactory.getInstance(algorithm);
			return keyf.generatePrivate(priPKCS8);
		} catch (NoSuchAlgorithmException e) {
			throw new Exception("无此算法");
		} catch (InvalidKeySpecException e) {
			throw new Exception("私钥非法");
		} catch (NullPointerException e) {
			throw new Exception("私钥数据为空");
		}
	}
}
