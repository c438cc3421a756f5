package com.torlebex.jiangwoo.base.model.orderdetails;

import com.torlebex.jiangwoo.base.LeaveMessagesJsonBean;

/**
 * One row of the space detail list: a paragraph (type 0, content is the text), a picture (type 1,
 * content is the image address) or a left message (type 2, comments holds it).
 */
public class CommentAndStringEntity {

    private LeaveMessagesJsonBean.CommentsBean comments;
    private String content;
    private int type;

    public CommentAndStringEntity(LeaveMessagesJsonBean.CommentsBean comments, String content, int type) {
        this.comments = comments;
        this.content = content;
        this.type = type;
    }

    public LeaveMessagesJsonBean.CommentsBean getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * Rows are equal when they have the same type, the same content and the same message object,
     * so the rows built again from the same space details count as already listed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommentAndStringEntity that = (CommentAndStringEntity) o;
        if (type != that.type) {
            return false;
        }
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) {
            return false;
        }
        return content != null ? content.equals(that.content) : that.content == null;
    }

    @Override
    public int hashCode() {
        int result = comments != null ? comments.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
