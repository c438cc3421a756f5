/*
 * Holds the string keys under which the user's name, id and picture, the auth token, login state
 * and several app usage counters and flags are stored in shared preferences. The fields are not
 * final, so reassigning one changes the key that every later read and write uses.
 */
package com.torlebex.jiangwoo.core.storge.sp;

public class SharedPreferenceValues {
    //用户
    public static String USER_NAME = "USER_NAME";
    /**
     * Each _ENCRYPT key sits beside a plain key with the same stem.
     */
    public static String USER_NAME_ENCRYPT = "USER_NAME_ENCRYPT";

    public static String USER_ID = "USER_ID";
    public static String USER_THUMB = "USER_THUMB";

    //AppToken和是否登录
    public static String AUTH_TOKEN = "AUTH_TOKEN";
    public static String AUTH_TOKEN_ENCRYPT = "AUTH_TOKEN_ENCRYPT";
    public static String IS_LOGIN = "IS_LOGIN";
    public static String IS_LOGIN_ENCRYPT = "IS_LOGIN_ENCRYPT";


    public static String HAVE_SHOWED_GUIDE_ACTIVITY = "HAVE_SHOWED_GUIDE_ACTIVITY";
    public static String OPEN_APP_AGAIN = "OPEN_APP_AGAIN";
    public static String BROWSE_PRODUCT_NUM_WITH_NOT_LOGIN = "BROWSE_PRODUCT_NUM_WITH_NOT_LOGIN";
    public static String BROWSE_PRODUCT_IDS_WITH_NOT_LOGIN = "BROWSE_PRODUCT_IDS_WITH_NOT_LOGIN";
    public static String SPACE_BANNER_VIEW_COUNT = "SPACE_BANNER_VIEW_COUNT";
    public static String SPACE_BANNER_HAS_BEEN_CLICKED = "SPACE_BANNER_HAS_BEEN_CLICKED";
}
