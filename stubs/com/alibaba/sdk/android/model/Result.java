// Stand-in for the Alibaba (TAE) SDK's call result (com.alibaba.sdk.android.model.Result): whether
// the call got an answer, the answer's code and text, and its data.
package com.alibaba.sdk.android.model;

public class Result<T> {
    private final boolean success;
    public int code;
    public String message;
    public T data;

    public Result(boolean success, int code, String message, T data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }
}
