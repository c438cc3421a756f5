package com.torlebex.jiangwoo.base.model.address;

/**
 * A region of the address picker: its name and its region code.
 */
public class Area {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
