/*
 * Holds the parsed answer for a single design booking in three nested levels: space_order holds a
 * SpaceOrderBean, whose space_project holds the booking's fields, its chosen space type and its
 * pictures. Reading a value goes down that chain, as in
 * getSpace_order().getSpace_project().getName(), and any link is null when its key was absent, so
 * a caller checks each level first. Every class here is a plain holder with paired getters and
 * setters and no checks or conversions of its own; a getter hands back the very object its setter
 * stored.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.Date;
import java.util.List;

/**
 * One of the user's design bookings ("space_order") with the project it describes.
 */
public class SpaceOrderDetailsJsonBean {

    private SpaceOrderBean space_order;

    public SpaceOrderBean getSpace_order() {
        return space_order;
    }

    public void setSpace_order(SpaceOrderBean space_order) {
        this.space_order = space_order;
    }

    /**
     * The booking level carries only its project; any other key of the booking object has no field
     * here, so it is dropped.
     */
    public static class SpaceOrderBean {

        private SpaceProjectBean space_project;

        public SpaceProjectBean getSpace_project() {
            return space_project;
        }

        public void setSpace_project(SpaceProjectBean space_project) {
            this.space_project = space_project;
        }

        /**
         * The project as the client filled it in; a key the answer leaves out leaves a String or
         * list null and an int 0, so 0 cannot be told apart from a missing value.
         */
        public static class SpaceProjectBean {

            private String name;
            private String client_name;
            private String client_phone;
            /**
             * Province, city and district names, worked out by the server from the region codes.
             */
            private String display_region;
            private String address;
            /**
             * Kept as a Date object, so showing it needs a format chosen where it is displayed.
             */
            private Date start_date;
            /**
             * The numbers below are shown as text.
             */
            private int duration;
            private int area_size;
            private String custom_style;
            /**
             * budget_min and budget_max form a range; the setters take any pair, so nothing here
             * keeps budget_min at or below budget_max.
             */
            private int budget_min;
            private int budget_max;
            private String details_description;
            /**
             * A nested object rather than a plain name, so the type's name is read through
             * getSpace_type().getName() after checking space_type for null.
             */
            private SpaceTypeBean space_type;
            /**
             * Null when the answer has no pictures key, but an empty list when the key holds an
             * empty array.
             */
            private List<SpaceProjectImagesBean> space_project_images;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getClient_name() {
                return client_name;
            }

            public void setClient_name(String client_name) {
                this.client_name = client_name;
            }

            public String getClient_phone() {
                return client_phone;
            }

            public void setClient_phone(String client_phone) {
                this.client_phone = client_phone;
            }

            public String getDisplay_region() {
                return display_region;
            }

            public void setDisplay_region(String display_region) {
                this.display_region = display_region;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Date getStart_date() {
                return start_date;
            }

            public void setStart_date(Date start_date) {
                this.start_date = start_date;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getArea_size() {
                return area_size;
            }

            public void setArea_size(int area_size) {
                this.area_size = area_size;
            }

            public String getCustom_style() {
                return custom_style;
            }

            public void setCustom_style(String custom_style) {
                this.custom_style = custom_style;
            }

            public int getBudget_min() {
                return budget_min;
            }

            public void setBudget_min(int budget_min) {
                this.budget_min = budget_min;
            }

            public int getBudget_max() {
                return budget_max;
            }

            public void setBudget_max(int budget_max) {
                this.budget_max = budget_max;
            }

            public String getDetails_description() {
                return details_description;
            }

            public void setDetails_description(String details_description) {
                this.details_description = details_description;
            }

            public SpaceTypeBean getSpace_type() {
                return space_type;
            }

            public void setSpace_type(SpaceTypeBean space_type) {
                this.space_type = space_type;
            }

            public List<SpaceProjectImagesBean> getSpace_project_images() {
                return space_project_images;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show through the
             * getter.
             */
            public void setSpace_project_images(List<SpaceProjectImagesBean> space_project_images) {
                this.space_project_images = space_project_images;
            }

            /**
             * Holds only the chosen type's name, unlike SpaceTypeJsonBean.SpaceTypesBean, which
             * also carries an id.
             */
            public static class SpaceTypeBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * A picture the client added to the booking; file is the picture's address.
             */
            public static class SpaceProjectImagesBean {

                private String file;

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }
            }
        }
    }
}
