package com.torlebex.jiangwoo.base.model;

import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;

import java.util.List;

/**
 * Binds the "categories" key. The same wrapper carries the list read back from the database.
 */
public class Category {

    private List<CategoryEntity> categories;

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }
}
