/*
 * Holds one boolean flag, fav, which reads false until set.
 */
package com.torlebex.jiangwoo.base.model;

public class CheckFavJsonBean {

    private boolean fav;

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
