package com.torlebex.jiangwoo.base.db.entity;

/**
 * A space of the space tab. Gson fills it from an item of "spaces"; SpaceDao stores it with id as
 * the row key, and the list is read back ordered by position.
 */
public class SpaceEntity {

    private Long id;
    private String name;
    private String thumb;
    private int favs_count;
    private int position;

    public SpaceEntity() {
    }

    public SpaceEntity(Long id, String name, String thumb, int favs_count, int position) {
        this.id = id;
        this.name = name;
        this.thumb = thumb;
        this.favs_count = favs_count;
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
