/*
 * Holds one leave-message comment, a CommentsBean, read and replaced through its getter and
 * setter.
 */
package com.torlebex.jiangwoo.base;

public class AddNewLeaveMessage {

    private LeaveMessagesJsonBean.CommentsBean comment;

    public LeaveMessagesJsonBean.CommentsBean getComment() {
        return comment;
    }

    public void setComment(LeaveMessagesJsonBean.CommentsBean comment) {
        this.comment = comment;
    }
}
