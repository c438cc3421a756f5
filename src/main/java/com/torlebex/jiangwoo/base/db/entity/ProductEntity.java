package com.torlebex.jiangwoo.base.db.entity;

/**
 * A product of a list page. Gson fills it from an item of "products"; ProductDao stores it with id
 * as the row key. source ("jiangwoo" or "external") and location_for_order (set by the client from
 * the page number) are the columns the home lists are read back by.
 */
public class ProductEntity {

    private Long id;
    private String title;
    private String thumb;
    private int favs_count;
    private int view_count;
    private String source;
    private int location_for_order;

    public ProductEntity() {
    }

    public ProductEntity(Long id, String title, String thumb, int favs_count, int view_count, String source, int location_for_order) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.favs_count = favs_count;
        this.view_count = view_count;
        this.source = source;
        this.location_for_order = location_for_order;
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

    public int getFavs_count() {
        return favs_count;
    }

    public void setFavs_count(int favs_count) {
        this.favs_count = favs_count;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getLocation_for_order() {
        return location_for_order;
    }

    public void setLocation_for_order(int location_for_order) {
        this.location_for_order = location_for_order;
    }
}
