package com.torlebex.jiangwoo.config;

public class AppPaths {
    /**
     * Directory of the camera's temp.jpg on the space-order form: the same cache directory as
     * SysConstant.FILE_DIRECT_CACHE, set with it.
     */
    public static String imageDir;
}
