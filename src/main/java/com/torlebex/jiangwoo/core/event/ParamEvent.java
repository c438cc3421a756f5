/*
 * Carries one of two parameter-error kinds plus a tag, both fixed when the event is built.
 */
package com.torlebex.jiangwoo.core.event;

public class ParamEvent {

    public enum Event {
        PARAM_NULL, PARAM_ILLEGAL
    }

    private Event event;
    private String tag;

    private ParamEvent() {
        super();
    }
    public ParamEvent(Event e, String tag) {
        this();
        event = e;
        this.tag = tag;
    }
}
