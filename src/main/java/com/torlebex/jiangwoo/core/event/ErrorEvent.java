package com.torlebex.jiangwoo.core.event;

/**
 * String codes naming why a parameter was rejected. They match the names in ParamEvent.Event.
 */
public class ErrorEvent {

    /**
     * a parameter cannot be null.
     */
    public static final String PARAM_NULL = "PARAM_NULL";
    /**
     * a parameter fails to meet the requirement, such as an email without "@"
     */
    public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";

}
