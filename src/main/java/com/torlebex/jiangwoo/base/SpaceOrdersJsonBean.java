/*
 * A plain holder for one page of bookings: a list under space_orders, each order holding an int id
 * and a nested project that carries a name and a display region. Every level starts as null or 0
 * until a setter fills it.
 */
package com.torlebex.jiangwoo.base;

import java.util.List;

/**
 * One page of the user's design bookings in one state ("space_orders").
 */
public class SpaceOrdersJsonBean {

    /**
     * Null until setSpace_orders runs, so callers that read it before then must check for null.
     */
    private List<SpaceOrdersBean> space_orders;

    public List<SpaceOrdersBean> getSpace_orders() {
        return space_orders;
    }

    public void setSpace_orders(List<SpaceOrdersBean> space_orders) {
        this.space_orders = space_orders;
    }

    public static class SpaceOrdersBean {

        private int id;
        /**
         * The only link from an order to its project's name and region; if it is unset,
         * getSpace_project returns null and reading the name through it throws.
         */
        private SpaceProjectBean space_project;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public SpaceProjectBean getSpace_project() {
            return space_project;
        }

        public void setSpace_project(SpaceProjectBean space_project) {
            this.space_project = space_project;
        }

        public static class SpaceProjectBean {

            private String name;
            /**
             * A ready-made text for display; this class stores it as given and builds nothing from
             * other fields.
             */
            private String display_region;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplay_region() {
                return display_region;
            }

            public void setDisplay_region(String display_region) {
                this.display_region = display_region;
            }
        }
    }
}
