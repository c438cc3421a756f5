package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The space types of the design booking flow ("space_types"). The order received is the order of
 * the eight type buttons.
 */
public class CSOSpaceTypeJsonBean {

    private List<SpaceTypesBean> space_types;

    public List<SpaceTypesBean> getSpace_types() {
        return space_types;
    }

    public void setSpace_types(List<SpaceTypesBean> space_types) {
        this.space_types = space_types;
    }

    public static class SpaceTypesBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
