/*
 * Wraps the style list in one field so the answer's top-level object maps onto it; each
 * SpaceStylesBean pairs a numeric id with a name to show, in the order of the answer's array.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The design styles offered when booking a design ("space_styles").
 */
public class SpaceStyleJsonBean {

    /**
     * Null, not empty, when the answer has no such key.
     */
    private List<SpaceStylesBean> space_styles;

    public List<SpaceStylesBean> getSpace_styles() {
        return space_styles;
    }

    public void setSpace_styles(List<SpaceStylesBean> space_styles) {
        this.space_styles = space_styles;
    }

    public static class SpaceStylesBean {

        private int id;
        private String name;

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
    }
}
