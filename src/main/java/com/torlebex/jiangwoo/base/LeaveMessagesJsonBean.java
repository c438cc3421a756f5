package com.torlebex.jiangwoo.base;

import java.util.Date;
import java.util.List;

/**
 * One page of the messages left on a space ("comments").
 */
public class LeaveMessagesJsonBean {

    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CommentsBean {

        private String username;
        private String user_thumb;
        private String content;
        private Date created_at;
        /**
         * A client-side flag marking a comment already shown. The server does not send it, so it
         * is false after parsing.
         */
        private boolean show;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_thumb() {
            return user_thumb;
        }

        public void setUser_thumb(String user_thumb) {
            this.user_thumb = user_thumb;
        }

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

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
