/*
 * Holds the space size ranges that Gson builds from the "space_sizes" key, with one SpaceSizesBean
 * per selectable range. It has the same shape as the fee ranges but is a separate type bound to
 * its own key.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The space size ranges of the design booking flow ("space_sizes"), shown as "low-high".
 */
public class CSOSpaceSizeJsonBean {

    /**
     * Null when the key is absent, since Gson only sets fields it finds keys for.
     */
    private List<SpaceSizesBean> space_sizes;

    public List<SpaceSizesBean> getSpace_sizes() {
        return space_sizes;
    }

    public void setSpace_sizes(List<SpaceSizesBean> space_sizes) {
        this.space_sizes = space_sizes;
    }

    /**
     * One size range: id identifies the choice, and the bounds form its label, e.g. 50 and 80 give
     * "50-80".
     */
    public static class SpaceSizesBean {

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
