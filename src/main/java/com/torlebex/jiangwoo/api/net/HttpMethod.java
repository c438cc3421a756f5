/*
 * Integer codes naming HTTP methods; OkHttpClientManager's request builder acts only on GET, POST,
 * DELETE and PATCH.
 */
package com.torlebex.jiangwoo.api.net;

/**
 * Http method
 */
public interface HttpMethod {

    int GET     = 0;
    int POST    = 1;
    int PUT     = 2;
    int DELETE  = 3;
    int HEAD    = 4;
    int OPTIONS = 5;
    int TRACE   = 6;
    int PATCH   = 7;
}
