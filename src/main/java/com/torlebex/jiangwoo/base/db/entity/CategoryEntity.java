package com.torlebex.jiangwoo.base.db.entity;

/**
 * A category of the product tab. Gson fills it from an item of "categories", and CategoryDao
 * stores it in a table without a key column, so all three fields must be set before insert.
 */
public class CategoryEntity {

    private String title;
    private String image;
    private String image_black;

    public CategoryEntity() {
    }

    public CategoryEntity(String title, String image, String image_black) {
        this.title = title;
        this.image = image;
        this.image_black = image_black;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_black() {
        return image_black;
    }

    public void setImage_black(String image_black) {
        this.image_black = image_black;
    }
}
