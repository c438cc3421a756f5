package com.torlebex.jiangwoo.base.model;

/**
 * The answer of an action that only succeeds or fails (confirm receipt, review). Nothing in it is
 * read; the body just has to be a JSON object.
 */
public class SuccessJsonBean {
}
