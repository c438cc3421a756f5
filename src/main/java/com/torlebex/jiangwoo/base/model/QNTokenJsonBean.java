package com.torlebex.jiangwoo.base.model;

/**
 * An upload permit for one image: the token the upload is sent with and the key the uploaded file
 * is stored under (the key is then referenced in the space order).
 */
public class QNTokenJsonBean {

    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
