/*
 * Wraps the type list in one field so the answer's top-level object maps onto it; each
 * SpaceTypesBean pairs a numeric id with a name to show, in the order of the answer's array.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The space types offered when booking a design ("space_types").
 */
public class SpaceTypeJsonBean {

    /**
     * Null rather than an empty list when the answer lacks this key.
     */
    private List<SpaceTypesBean> space_types;

    public List<SpaceTypesBean> getSpace_types() {
        return space_types;
    }

    public void setSpace_types(List<SpaceTypesBean> space_types) {
        this.space_types = space_types;
    }

    public static class SpaceTypesBean {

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
