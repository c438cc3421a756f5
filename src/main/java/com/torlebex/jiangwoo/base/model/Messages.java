/*
 * Gson builds one page of the user's messages from the "messages" key. Each MessagesBean holds
 * only a text and the time it was created.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.Date;
import java.util.List;

/**
 * One page of the user's messages ("messages").
 */
public class Messages {

    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public static class MessagesBean {

        private String content;
        /**
         * Gson turns the JSON value into a Date, so the value must be in a form the Gson instance
         * can parse.
         */
        private Date created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Date getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Date created_at) {
            this.created_at = created_at;
        }
    }
}
