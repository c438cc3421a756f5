package com.torlebex.jiangwoo.api;

/**
 * Api result interface
 */
public interface ApiResultCallback<T> {
    /**
     * 请求成功回调
     *
     * @param data data
     * @param <T>  泛型Bean
     */
    <T> void onSuccess(T data);

    /**
     * 请求失败回调
     */
    void onFailure(String code, String msg);
}
