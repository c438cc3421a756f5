/*
 * A plain holder for one page of liked spaces: a list under spaces, each item holding an int id, a
 * name and a thumb string. The setter stores the list it is given, and the getter returns null
 * until something sets it.
 */
package com.torlebex.jiangwoo.base;

import java.util.List;

/**
 * One page of the spaces the user liked ("spaces").
 */
public class FavSpacesJsonBean {

    private List<SpacesBean> spaces;

    public List<SpacesBean> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<SpacesBean> spaces) {
        this.spaces = spaces;
    }

    public static class SpacesBean {

        /**
         * A primitive int, so an item that never gets an id reads 0 rather than null.
         */
        private int id;
        private String name;
        private String thumb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
