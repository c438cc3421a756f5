package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.model.orderdetails.Comments;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the comments of the product being shown, from the product details screen to its comment
 * tab.
 */
public class CommentsManager extends DataManager {
    private static CommentsManager instance;

    private List<Comments> commentsList = new ArrayList<>();

    private CommentsManager() {
    }

    public static CommentsManager getInstance() {
        if (instance == null) {
            synchronized (CommentsManager.class) {
                if (instance == null) {
                    instance = new CommentsManager();
                }
            }
        }
        return instance;
    }

    public List<Comments> getCommentsList() {
        return commentsList;
    }

    /**
     * Keeps the given list itself. A list handed out earlier is not changed.
     */
    public void setCommentsList(List<Comments> commentsList) {
        this.commentsList = commentsList;
    }

    @Override
    public void clear() {
        commentsList = new ArrayList<>();
    }
}
