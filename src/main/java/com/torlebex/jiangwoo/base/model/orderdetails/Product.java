/*
 * Maps one product record from JSON through Gson, including its descriptive text, counters, media
 * links, price and several nested lists. @SerializedName binds each snake_case key to a camelCase
 * field, and fields without it bind to keys spelled like the field. Every member stores or returns
 * its field as is, with no copying, so lists handed out by getters are the product's own. Absent
 * ints read as 0, absent booleans as false, and absent strings, lists and objects as null.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Product {

    /**
     * id and sellerId are plain ints, and a missing key yields 0, so a 0 cannot be told apart from
     * an absent id.
     */
    private int id;
    @SerializedName("seller_id")
    private int sellerId;
    private String title;
    private String category;
    private String brand;
    private String size;
    private String intro;
    private String location;
    private String material;
    /**
     * designDetail, craftDetail and lifeDetail are free text paired with the designPhotos,
     * craftPhotos and lifePhotos lists by name only; no code here links a text to its photos.
     */
    @SerializedName("design_detail")
    private String designDetail;
    @SerializedName("craft_detail")
    private String craftDetail;
    @SerializedName("life_detail")
    private String lifeDetail;
    /**
     * favsCount and viewCount are counts stored as received; nothing here increments them, so they
     * reflect the data as it was when parsed.
     */
    @SerializedName("favs_count")
    private int favsCount;
    /**
     * As with every int field here, Gson reads it as an int, so a fractional number such as 2.5 in
     * the JSON makes parsing fail rather than truncate.
     */
    @SerializedName("lead_time")
    private int leadTime;
    /**
     * Its getter is named getFeatured, not isFeatured; Gson reads the field directly, so that
     * naming has no effect on parsing.
     */
    private boolean featured;
    /**
     * source and the external_* fields are free text stored side by side; nothing here checks that
     * externalUrl is well formed or that these fields agree with each other.
     */
    private String source;
    @SerializedName("external_url")
    private String externalUrl;
    @SerializedName("external_vendor")
    private String externalVendor;
    @SerializedName("external_code")
    private String externalCode;
    /**
     * Free text with no check against known values, so comparisons must use the exact spelling the
     * data uses.
     */
    private String status;
    /**
     * Parsed by Gson's date handling under whatever format its builder set; an unparseable string
     * fails the whole product's parse.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    /**
     * Tags arrive as a JSON array of strings; a missing key leaves null, while an empty array
     * gives an empty list.
     */
    @SerializedName("tag_list")
    private List<String> tagList;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * thumb, videoThumb and video are strings stored as received; none is validated or resolved
     * here.
     */
    private String thumb;
    @SerializedName("video_thumb")
    private String videoThumb;
    private String video;
    /**
     * A float, unlike the String price in OrderItems, so it needs no parsing but carries float
     * rounding: 19.99 is held as about 19.98999977.
     */
    private float price;
    private List<Comments> comments;
    /**
     * labels and imageLabels are two different nested shapes: Labels holds strings, while
     * ImageLabels holds Days and FreeShipping objects.
     */
    private Labels labels;
    @SerializedName("image_labels")
    private ImageLabels imageLabels;
    /**
     * photos, craftPhotos and lifePhotos are typed lists, but designPhotos is List<Object>, so its
     * elements arrive from Gson as generic values such as maps, strings or Doubles rather than as
     * a photo class.
     */
    private List<Photos> photos;
    @SerializedName("design_photos")
    private List<Object> designPhotos;
    @SerializedName("craft_photos")
    private List<CraftPhotos> craftPhotos;
    @SerializedName("life_photos")
    private List<LifePhotos> lifePhotos;
    /**
     * A typed list of the product's items, which OrderItems references by productItemId; no lookup
     * or index between them is kept here.
     */
    @SerializedName("product_items")
    private List<ProductItems> productItems;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 
     * @return
     * The sellerId
     */
    public int getSellerId() {
        return sellerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 
     * @return
     * The category
     */
    public String getCategory() {
        return category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * 
     * @return
     * The brand
     */
    public String getBrand() {
        return brand;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * 
     * @return
     * The size
     */
    public String getSize() {
        return size;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * 
     * @return
     * The intro
     */
    public String getIntro() {
        return intro;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 
     * @return
     * The location
     */
    public String getLocation() {
        return location;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * 
     * @return
     * The material
     */
    public String getMaterial() {
        return material;
    }

    public void setDesignDetail(String designDetail) {
        this.designDetail = designDetail;
    }

    /**
     * 
     * @return
     * The designDetail
     */
    public String getDesignDetail() {
        return designDetail;
    }

    public void setCraftDetail(String craftDetail) {
        this.craftDetail = craftDetail;
    }

    /**
     * 
     * @return
     * The craftDetail
     */
    public String getCraftDetail() {
        return craftDetail;
    }

    public void setLifeDetail(String lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    /**
     * 
     * @return
     * The lifeDetail
     */
    public String getLifeDetail() {
        return lifeDetail;
    }

    public void setFavsCount(int favsCount) {
        this.favsCount = favsCount;
    }

    /**
     * 
     * @return
     * The favsCount
     */
    public int getFavsCount() {
        return favsCount;
    }

    public void setLeadTime(int leadTime) {
        this.leadTime = leadTime;
    }

    /**
     * 
     * @return
     * The leadTime
     */
    public int getLeadTime() {
        return leadTime;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * 
     * @return
     * The featured
     */
    public boolean getFeatured() {
        return featured;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 
     * @return
     * The source
     */
    public String getSource() {
        return source;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * 
     * @return
     * The externalUrl
     */
    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalVendor(String externalVendor) {
        this.externalVendor = externalVendor;
    }

    /**
     * 
     * @return
     * The externalVendor
     */
    public String getExternalVendor() {
        return externalVendor;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    /**
     * 
     * @return
     * The externalCode
     */
    public String getExternalCode() {
        return externalCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     * The createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     * The updatedAt
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * 
     * @return
     * The tagList
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * 
     * @return
     * The viewCount
     */
    public int getViewCount() {
        return viewCount;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * 
     * @return
     * The thumb
     */
    public String getThumb() {
        return thumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    /**
     * 
     * @return
     * The videoThumb
     */
    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * 
     * @return
     * The video
     */
    public String getVideo() {
        return video;
    }

    /**
     * Stores the float as given with no range check, so a negative price is kept as is.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * 
     * @return
     * The price
     */
    public float getPrice() {
        return price;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    /**
     * 
     * @return
     * The comments
     */
    public List<Comments> getComments() {
        return comments;
    }

    public void setProductItems(List<ProductItems> productItems) {
        this.productItems = productItems;
    }

    /**
     * 
     * @return
     * The productItems
     */
    public List<ProductItems> getProductItems() {
        return productItems;
    }

    public void setLabels(Labels labels) {
        this.labels = labels;
    }

    /**
     * 
     * @return
     * The labels
     */
    public Labels getLabels() {
        return labels;
    }

    public void setImageLabels(ImageLabels imageLabels) {
        this.imageLabels = imageLabels;
    }

    /**
     * 
     * @return
     * The imageLabels
     */
    public ImageLabels getImageLabels() {
        return imageLabels;
    }

    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }

    /**
     * 
     * @return
     * The photos
     */
    public List<Photos> getPhotos() {
        return photos;
    }

    public void setDesignPhotos(List<Object> designPhotos) {
        this.designPhotos = designPhotos;
    }

    /**
     * 
     * @return
     * The designPhotos
     */
    public List<Object> getDesignPhotos() {
        return designPhotos;
    }

    public void setCraftPhotos(List<CraftPhotos> craftPhotos) {
        this.craftPhotos = craftPhotos;
    }

    /**
     * 
     * @return
     * The craftPhotos
     */
    public List<CraftPhotos> getCraftPhotos() {
        return craftPhotos;
    }

    public void setLifePhotos(List<LifePhotos> lifePhotos) {
        this.lifePhotos = lifePhotos;
    }

    /**
     * 
     * @return
     * The lifePhotos
     */
    public List<LifePhotos> getLifePhotos() {
        return lifePhotos;
    }

}
