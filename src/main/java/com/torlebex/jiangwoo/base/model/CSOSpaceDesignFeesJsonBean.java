/*
 * Holds the design fee ranges that Gson builds from the "space_design_fees" key, with one
 * SpaceDesignFeesBean per selectable range. Field names match the JSON keys as they stand, so
 * renaming a field silently breaks its binding and leaves it at its default.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The design fee ranges of the design booking flow ("space_design_fees"), shown as "low-high".
 */
public class CSOSpaceDesignFeesJsonBean {

    /**
     * Null, not an empty list, when the key is absent, because Gson leaves a field whose key it
     * does not find at its default.
     */
    private List<SpaceDesignFeesBean> space_design_fees;

    public List<SpaceDesignFeesBean> getSpace_design_fees() {
        return space_design_fees;
    }

    public void setSpace_design_fees(List<SpaceDesignFeesBean> space_design_fees) {
        this.space_design_fees = space_design_fees;
    }

    /**
     * One fee range: id names the choice sent back, and the two bounds make its label, e.g. 3000
     * and 5000 give "3000-5000".
     */
    public static class SpaceDesignFeesBean {

        private int id;
        private int range_low;
        private int range_high;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRange_low() {
            return range_low;
        }

        public void setRange_low(int range_low) {
            this.range_low = range_low;
        }

        public int getRange_high() {
            return range_high;
        }

        public void setRange_high(int range_high) {
            this.range_high = range_high;
        }
    }
}
