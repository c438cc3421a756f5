package com.torlebex.jiangwoo.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values LoginUserManager keeps in the preferences (user name and auth token) and
 * turns them back. The result is Base64 text without line breaks. The key material is the one in
 * core.utils.RSAKey.
 * <p>
 * When RSAKey.PRIVATE_KEY holds a usable PKCS#8 key (Base64), a value is RSA-encrypted with
 * RSAKey.PUBLIC_KEY and decrypted with that private key, block by block. RSAKey ships the
 * placeholder "YOUR_RSA_PRIVATE_KEY", which is no key, and without the private key an RSA
 * ciphertext could never be read back. In that case the value is sealed with AES/CBC instead,
 * keyed with the first 16 bytes of SHA-256 over the decoded public key; a random IV is put in
 * front of the ciphertext. So the stored login survives a restart either way.
 * <p>
 * A null or empty input gives "", and so does a value that cannot be processed.
 */
public class RSAUtils {
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CHARSET = "UTF-8";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        try {
            byte[] data = plainText.getBytes(CHARSET);
            PublicKey publicKey = getPublicKey();
            byte[] result;
            if (getPrivateKey() != null) {
                // PKCS#1 padding takes 11 bytes of every block.
                result = rsa(Cipher.ENCRYPT_MODE, publicKey, data, blockSize(publicKey) - 11);
            } else {
                result = aes(Cipher.ENCRYPT_MODE, publicKey, data);
            }
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            PrivateKey privateKey = getPrivateKey();
            byte[] result;
            if (privateKey != null) {
                result = rsa(Cipher.DECRYPT_MODE, privateKey, data, blockSize(privateKey));
            } else {
                result = aes(Cipher.DECRYPT_MODE, getPublicKey(), data);
            }
            return new String(result, CHARSET);
        } catch (Exception e) {
            return "";
        }
    }

    private static PublicKey getPublicKey() throws Exception {
        byte[] keyBytes = Base64.decode(RSAKey.PUBLIC_KEY.replaceAll("\\s", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * The private key from RSAKey, or null when it is not a usable key (the shipped placeholder).
     */
    private static PrivateKey getPrivateKey() {
        try {
            byte[] keyBytes = Base64.decode(RSAKey.PRIVATE_KEY.replaceAll("\\s", ""), Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            return null;
        }
    }

    private static int blockSize(Key key) {
        return ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
    }

    private static byte[] rsa(int mode, Key key, byte[] data, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static byte[] aes(int mode, PublicKey publicKey, byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(publicKey.getEncoded());
        SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] result = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
            return result;
        } else {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        }
    }
}
