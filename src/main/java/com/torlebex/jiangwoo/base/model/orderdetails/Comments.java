/*
 * Holds one review as parsed from the server: two strings and three whole-number ratings. Gson's
 * @SerializedName ties each rating to its snake_case key, so those three keep their keys whatever
 * the Java field is called, while username and content carry no annotation.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

import com.google.gson.annotations.SerializedName;

/**
 * A buyer's review of a product: the text and three ratings (material, craft, packing).
 */
public class Comments {

    /**
     * The reviewer's name as sent, or null when the key is absent.
     */
    private String username;
    private String content;
    /**
     * A rating missing from the answer stays 0, and nothing here limits the range, so a display
     * must cope with any int.
     */
    @SerializedName("material_rating")
    private int materialRating;
    @SerializedName("craft_rating")
    private int craftRating;
    @SerializedName("packing_rating")
    private int packingRating;

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @return
     * The username
     */
    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 
     * @return
     * The content
     */
    public String getContent() {
        return content;
    }

    public void setMaterialRating(int materialRating) {
        this.materialRating = materialRating;
    }

    /**
     * 
     * @return
     * The materialRating
     */
    public int getMaterialRating() {
        return materialRating;
    }

    public void setCraftRating(int craftRating) {
        this.craftRating = craftRating;
    }

    /**
     * 
     * @return
     * The craftRating
     */
    public int getCraftRating() {
        return craftRating;
    }

    public void setPackingRating(int packingRating) {
        this.packingRating = packingRating;
    }

    /**
     * 
     * @return
     * The packingRating
     */
    public int getPackingRating() {
        return packingRating;
    }

}
