/*
 * Gson builds a product's detail page from the "product" key. ProductBean holds the texts, price
 * and media shown on the page, three photo groups with their detail texts, the label flags, where
 * the product is sold, and its specs. The four photo classes share one image field but stay
 * separate types, one per JSON list. Every class reachable from ProductBean implements
 * Serializable, so a field of a new type that is not Serializable would make saving the bean fail
 * with NotSerializableException.
 */
package com.torlebex.jiangwoo.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product's detail page ("product"). ProductBean and everything in it are Serializable because
 * the detail fragments keep the bean in their arguments and saved state.
 */
public class ProductDetails {

    /**
     * Null when the answer has no "product" key, so callers must check it before use.
     */
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * The whole product. The fragments receive and save it as one object, so a change made to it
     * in one place is seen by every holder of the same instance.
     */
    public static class ProductBean implements Serializable {

        /**
         * The product id, 0 if absent.
         */
        private int id;
        /**
         * The designer (seller) whose page the brand row opens.
         */
        private int seller_id;
        /**
         * The title and brand texts; the brand labels the row that opens the seller's page.
         */
        private String title;
        private String brand;
        /**
         * Text, shown after "¥".
         */
        private String price;
        /**
         * The short introduction text, null if absent.
         */
        private String intro;
        /**
         * A non-empty video is played in place of the first photo.
         */
        private String video;
        /**
         * The picture shown for the video before it plays.
         */
        private String video_thumb;
        /**
         * The main photo list. When video is non-empty, the video takes the first photo's place.
         */
        private List<PhotosBean> photos;
        /**
         * Null when the key is absent, in which case none of the labels apply.
         */
        private ImageLabelsBean image_labels;
        /**
         * The detail texts of the design and craft parts, each paired with its photo list below.
         */
        private String design_detail;
        private String craft_detail;
        /**
         * The three photo groups are null, not empty, when their keys are missing.
         */
        private List<DesignPhotosBean> design_photos;
        private List<CraftPhotosBean> craft_photos;
        private List<LifePhotosBean> life_photos;
        /**
         * "jiangwoo" for the shop's own goods (bought here); anything else opens the outside shop.
         */
        private String source;
        /**
         * The item id in the outside shop; any JSON value, used through toString().
         */
        private Object external_code;
        /**
         * The specs the buyer chooses between. Each spec's id, title, price, thumb, status and
         * stock are what a cart row keeps.
         */
        private List<ProductItemsBean> product_items;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_thumb() {
            return video_thumb;
        }

        public void setVideo_thumb(String video_thumb) {
            this.video_thumb = video_thumb;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        public ImageLabelsBean getImage_labels() {
            return image_labels;
        }

        public void setImage_labels(ImageLabelsBean image_labels) {
            this.image_labels = image_labels;
        }

        public String getDesign_detail() {
            return design_detail;
        }

        public void setDesign_detail(String design_detail) {
            this.design_detail = design_detail;
        }

        public String getCraft_detail() {
            return craft_detail;
        }

        public void setCraft_detail(String craft_detail) {
            this.craft_detail = craft_detail;
        }

        public List<DesignPhotosBean> getDesign_photos() {
            return design_photos;
        }

        public void setDesign_photos(List<DesignPhotosBean> design_photos) {
            this.design_photos = design_photos;
        }

        public List<CraftPhotosBean> getCraft_photos() {
            return craft_photos;
        }

        public void setCraft_photos(List<CraftPhotosBean> craft_photos) {
            this.craft_photos = craft_photos;
        }

        public List<LifePhotosBean> getLife_photos() {
            return life_photos;
        }

        public void setLife_photos(List<LifePhotosBean> life_photos) {
            this.life_photos = life_photos;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Object getExternal_code() {
            return external_code;
        }

        public void setExternal_code(Object external_code) {
            this.external_code = external_code;
        }

        public List<ProductItemsBean> getProduct_items() {
            return product_items;
        }

        public void setProduct_items(List<ProductItemsBean> product_items) {
            this.product_items = product_items;
        }

        /**
         * One main photo, given by its image address.
         */
        public static class PhotosBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Each label is shown when its key is present and not null; its value is not read.
         */
        public static class ImageLabelsBean implements Serializable {

            /**
             * Object, so any JSON value fills it. For example, "designer": false still gives a
             * non-null Boolean and shows the label, while "designer": null or a missing key leaves
             * the field null and hides it.
             */
            private Object designer;
            private Object postage;
            /**
             * The field name equals the JSON key "days15".
             */
            private Object days15;

            public Object getDesigner() {
                return designer;
            }

            public void setDesigner(Object designer) {
                this.designer = designer;
            }

            public Object getPostage() {
                return postage;
            }

            public void setPostage(Object postage) {
                this.postage = postage;
            }

            public Object getDays15() {
                return days15;
            }

            public void setDays15(Object days15) {
                this.days15 = days15;
            }
        }

        /**
         * These photo classes have the same shape as PhotosBean, and each one binds its own list
         * key.
         */
        public static class DesignPhotosBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class CraftPhotosBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class LifePhotosBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One spec of the product, the unit that is put in the cart and ordered.
         */
        public static class ProductItemsBean implements Serializable {

            /**
             * The spec id, the same value as an order line's product_item_id and a cart row's
             * itemId.
             */
            private int id;
            private String title;
            /**
             * Numeric text, e.g. "19.90"; read with Float.valueOf.
             */
            private String price;
            private String thumb;
            /**
             * The spec's availability as given by the answer, null if absent.
             */
            private String status;
            /**
             * Units in stock, 0 when the key is missing.
             */
            private int stock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
