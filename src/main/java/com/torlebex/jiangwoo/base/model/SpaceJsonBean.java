package com.torlebex.jiangwoo.base.model;

import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;

import java.util.List;

/**
 * Binds the "spaces" key of a space list page. The same wrapper carries the list read back from
 * the database.
 */
public class SpaceJsonBean {

    private List<SpaceEntity> spaces;

    public List<SpaceEntity> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<SpaceEntity> spaces) {
        this.spaces = spaces;
    }
}
