package com.torlebex.jiangwoo.base.model.orderdetails;

/**
 * The "freeShipping" object of ImageLabels. Nothing reads it, so it only has to parse: every key
 * of the JSON object is skipped.
 */
public class FreeShipping {

}
