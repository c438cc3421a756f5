package com.torlebex.jiangwoo.base.db.entity;

/**
 * A banner of the product tab. Gson fills it from an item of "headlines", and HeadlineDao stores
 * it with id as the row key, so a headline fetched again replaces its old row.
 */
public class HeadlineEntity {

    private Long id;
    private String title;
    private String thumb;
    private String url;
    /**
     * The product or space the banner opens; null when the banner only opens url.
     */
    private Integer target_id;
    /**
     * "Product", "SPACE" or anything else (then url is opened). Must not be null.
     */
    private String target_type;

    public HeadlineEntity() {
    }

    public HeadlineEntity(Long id, String title, String thumb, String url, Integer target_id, String target_type) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.url = url;
        this.target_id = target_id;
        this.target_type = target_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getTarget_id() {
        return target_id;
    }

    public void setTarget_id(Integer target_id) {
        this.target_id = target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
