package com.torlebex.jiangwoo.base.model;

/**
 * The answer to an avatar upload: the user with the new avatar address ("user"."thumb").
 */
public class UserUpload {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
