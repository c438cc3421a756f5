package com.torlebex.jiangwoo.base.model.orderdetails;

/**
 * An element of Product's "life_photos" list. The order screens read nothing from it, so it only
 * has to parse: every key of the JSON object is skipped.
 */
public class LifePhotos {

}
