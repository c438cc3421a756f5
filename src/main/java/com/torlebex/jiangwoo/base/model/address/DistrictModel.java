/*
 * A district entry whose constructor stores its name and code through the inherited Area setters;
 * toString prints both.
 */
package com.torlebex.jiangwoo.base.model.address;

public class DistrictModel extends Area {

    public DistrictModel() {
    }

    public DistrictModel(String name, String code) {
        this.setName(name);
        this.setCode(code);
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + getName() + ", code=" + getCode() + "]";
    }
}
