/*
 * Runs an RSA round trip as a console program. jia loads a public key from a PEM file, encrypts
 * the text's bytes and returns Base64. jie loads a PKCS#8 private key, Base64-decodes its input
 * and decrypts it. Both catch every exception, print its trace and return an empty string, so a
 * missing key file shows up only as empty output.
 */
package com.torlebex.jiangwoo.utils.code.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

public class Test {

	private static String PUCLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCfRTdcPIH10gT9f31rQuIInLwe\r"
			+ "7fl2dtEJ93gTmjE9c2H+kLVENWgECiJVQ5sonQNfwToMKdO0b3Olf4pgBKeLThra\r"
			+ "z/L3nYJYlbqjHC3jTjUnZc0luumpXGsox62+PuSGBlfb8zJO6hix4GV/vhyQVCpG\r"
			+ "9aYqgE7zyTRZYX9byQIDAQAB\r";


	private static String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";


	/**
	 * 使用公钥对明文进行加密数据返回base64加密后的密文
	 */
	private static String jia(String publicText){
		String result = "";
		try {
			// 从文件中得到公钥
			InputStream inPublic = new FileInputStream("C:\\Users\\user\\Desktop\\rsa_public_key.pem");
			PublicKey publicKey = RSAUtils.loadPublicKey(inPublic);

			// 加密
			byte[] encryptByte = RSAUtils.encryptData(publicText.getBytes(), publicKey);
			result = Base64Utils.encode(encryptByte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用私钥对密文进行解密数据返回解密后的真实明文数据
	 */
	private static String jie(String privateText){
		String result = "";
		try {
			// 从文件中得到私钥
			InputStream inPrivate = new FileInputStream("C:\\Users\\user\\Desktop\\pkcs8_rsa_private_key.pem");
			PrivateKey privateKey = RSAUtils.loadPrivateKey(inPrivate);

			// 解密 得到明文
			byte[] decryptByte = RSAUtils.decryptData(Base64Utils.decode(privateText), privateKey);
			result = new String(decryptByte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void main(String[] args) {

		String publicText = "hello world!";
		// Decryption in main works on this stored ciphertext; if this call fails, jie receives an
		// empty string.
		String privateText = jia(publicText);

		System.out.println("---------------------加密前的明文是：" + publicText);
		System.out.println("---------------------加密后的秘文是：" + jia(publicText));
		System.out.println("---------------------解密后的明文是：" + jie(privateText));
	}

}
