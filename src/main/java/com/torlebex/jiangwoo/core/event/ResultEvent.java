/*
 * Wraps a result object with the tag of the request it answers, whether it succeeded, and whether
 * it came from the network or the database. DBInterface posts these on EventBus marked SUCCESS and
 * DB, and subscribers match them by tag.
 */
package com.torlebex.jiangwoo.core.event;

public class ResultEvent {

    public enum ResultType{
        SUCCESS,FAILURE
    }
    public enum FromType{
        INTERNET,DB
    }

    private Object object;
    private String tag;
    private ResultType resultType;
    private FromType fromType;

    public ResultEvent(Object object, String tag, ResultType resultType, FromType fromType) {
        this.object = object;
        this.tag = tag;
        this.resultType = resultType;
        this.fromType = fromType;
    }

    public String getTag() {
        return tag;
    }

    public Object getObject() {
        return object;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }
}
