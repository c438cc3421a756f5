package com.torlebex.jiangwoo.base.model.orderdetails;

import java.util.List;

/**
 * One page of a product's reviews ("comments").
 */
public class CommentJsonBean {

    private List<Comments> comments;

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    /**
     * 
     * @return
     * The comments
     */
    public List<Comments> getComments() {
        return comments;
    }

}
