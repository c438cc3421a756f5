package com.torlebex.jiangwoo.base.model;

/**
 * The body of a non-2xx answer. error_message is preferred over error as the text shown to the
 * user; error_code is only logged.
 */
public class HttpErrorJsonBean {

    /**
     * Text, so that a numeric code (401) and a word code both parse.
     */
    private String error_code;
    private String error_message;
    private String error;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
