package com.torlebex.jiangwoo.utils.code.utils;

import java.util.Base64;

/**
 * Base64 text for the RSA demo in Test (a plain JVM main, so the JDK codec is used). The decoder
 * accepts line breaks as found in PEM text.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        return Base64.getMimeDecoder().decode(str);
    }
}
