package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * A space's detail page ("space"): its counters, its text-and-picture items and, on the partner
 * page, the products placed in it.
 */
public class SpaceDetailsJsonBean {

    private SpaceBean space;

    public SpaceBean getSpace() {
        return space;
    }

    public void setSpace(SpaceBean space) {
        this.space = space;
    }

    public static class SpaceBean {

        private int id;
        private String name;
        private String thumb;
        /**
         * The counters are ints: the screen later adds to and subtracts from the shown numbers.
         */
        private int favs_count;
        private int comments_count;
        private int shares_count;
        /**
         * The partner's introduction on the partner page.
         */
        private String affiliate_intro;
        private List<SpaceItemsBean> space_items;
        private List<Product> products;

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

        public int getFavs_count() {
            return favs_count;
        }

        public void setFavs_count(int favs_count) {
            this.favs_count = favs_count;
        }

        public int getComments_count() {
            return comments_count;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
        }

        public int getShares_count() {
            return shares_count;
        }

        public void setShares_count(int shares_count) {
            this.shares_count = shares_count;
        }

        public String getAffiliate_intro() {
            return affiliate_intro;
        }

        public void setAffiliate_intro(String affiliate_intro) {
            this.affiliate_intro = affiliate_intro;
        }

        public List<SpaceItemsBean> getSpace_items() {
            return space_items;
        }

        public void setSpace_items(List<SpaceItemsBean> space_items) {
            this.space_items = space_items;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        /**
         * One block of the space story: a paragraph and the picture after it.
         */
        public static class SpaceItemsBean {

            private String text;
            private String image;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /** A product card of the space, the same card as a designer's products. */
        public static class Product extends DesignerHomeJsonBean.ProductsBean {
        }
    }
}
