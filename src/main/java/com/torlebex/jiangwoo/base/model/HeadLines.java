/*
 * Wraps one list of HeadlineEntity under headlines; the getter returns the very list reference the
 * setter stored, and it is null until set.
 */
package com.torlebex.jiangwoo.base.model;

import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;

import java.util.List;

public class HeadLines {

    private List<HeadlineEntity> headlines;

    public List<HeadlineEntity> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<HeadlineEntity> headlines) {
        this.headlines = headlines;
    }
}
