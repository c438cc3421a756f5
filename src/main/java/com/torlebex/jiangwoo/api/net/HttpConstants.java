package com.torlebex.jiangwoo.api.net;

import java.io.File;

/**
 * Constants
 */
public interface HttpConstants {
    /**
     * 10 * 1024 * 1024 bytes, i.e. 10 MiB of response cache.
     */
    long cacheSize = 10485760;

    /**
     * Api cache directory
     */
    File cacheDirectory = new File(System.getProperty("java.io.tmpdir"), "cache");

    /**
     * Http connection max timeout seconds
     */
    long connectionTime = 5;

    /**
     * Http read max timeout seconds
     */
    long readTime = 5;
}
