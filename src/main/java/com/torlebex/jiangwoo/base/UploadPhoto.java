package com.torlebex.jiangwoo.base;

/**
 * The answer to a feedback photo upload: the id the feedback then refers to the photo by.
 */
public class UploadPhoto {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
