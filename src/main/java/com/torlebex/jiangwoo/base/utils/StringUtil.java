package com.torlebex.jiangwoo.base.utils;

public class StringUtil {

    /**
     * Null-safe text for setText: a null string becomes "".
     */
    public static String getSelf(String str) {
        return str == null ? "" : str;
    }
}
