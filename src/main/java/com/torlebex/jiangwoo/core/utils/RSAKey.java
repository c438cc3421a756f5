/*
 * Holds RSA key strings as interface constants for the app's encryption code.
 */
package com.torlebex.jiangwoo.core.utils;

/**
 * rsa加密的key
 */
public interface RSAKey {
    String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    /**
     * The key text is built from several string pieces that are joined with newline characters.
     */
    String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmYME/5/SC9Q4bdhyGUKc7jITw\n" +
            "79UfwqyhkG5x8FbmtDpa8jqrv7vm75vdO1YENzdE9xSUd0yMmJ1wxR+KjhcCydXG\n" +
            "PuqBk5OOUMiFPZKVBWp32kOeIXTMfdgvH5LSeQA1/mBKQDLeJzbsFbBsVLldunRz\n" +
            "grtLMaTDCqgUBwzmuwIDAQAB";
}
