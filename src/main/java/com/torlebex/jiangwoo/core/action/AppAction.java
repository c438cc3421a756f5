/*
 * Declares the app's backend calls for the catalogue, accounts and WeChat login, addresses,
 * coupons, product orders and payment, favourites, comments and messages, uploads and the space
 * design-booking flow. Every method returns void and ends with a String tag parameter, so a caller
 * tells its own results apart only by the tag it passed. Calls on the user's data take the auth
 * token as an explicit argument. Most paging arguments are Strings; only getSpaceList and
 * getOrderList take an int page.
 */
package com.torlebex.jiangwoo.core.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests to the backend. Every method returns at once; its result is posted on EventBus as a
 * ResultEvent carrying the caller's tag, or as a ParamEvent when a required argument is empty.
 */
public interface AppAction {

    void getHeadLines(String page, String tag);

    void getProductList(String source, String page, String tag);

    void getCategory(String tag);

    void getProductListByCategory(String page, String category, String tag);

    void getProductDetailsById(String id, String tag);

    void login(String email, String password, String version, String tag);

    /**
     * The sign-up fields other than referral, version and the verification code travel in the map.
     */
    void signUp(String referral, String version, String valid_code, HashMap<String, Object> map, String tag);

    void resetPassword(String email, String valid_code, String password, String tag);

    void getVerificationCode(String phone, String country, String tag);

    void getAccessToken(String appId, String secret, String code, String tag);

    void loginWeChat(String accessToken, String openId, String referral, String version, String unionId, String tag);

    void getAddress(String authToken, String defaultX, String tag);

    void getCoupons(String authToken, String page, String tag);

    void addAddress(String authToken, HashMap<String, Object> map, String tag);

    /**
     * Paged by an int page and an int page size, unlike the String page of the product lists.
     */
    void getSpaceList(int page, int perPage, String tag);

    void getOrderList(String auth_token, int page, String status, String tag);

    void getOrderDetails(String auth_token, String orderId, String tag);

    void getOrdersCount(String auth_token, String id, String tag);

    void getShippingInfo(String auth_token, String vendor, String vendorCode, String tag);

    void confirmTheGoods(String auth_token, String orderId, String tag);

    void getFavoriteGoods(String auth_token, String page, String tag);

    void submitOrdersComment(String auth_token, String order_item_id, String material_rating, String craft_rating, String packing_rating, String content, String tag);

    void productReviews(String target_id, String target_type, String page, String tag);

    void getProductComments(String productId, String page, String tag);

    void getSpaceDetails(String spaceId, String tag);

    void getSpaceDetailsV2(String spaceId, String tag);

    /**
     * checkFav, fav and cancelFav identify their target by target_id together with target_type, so
     * both are needed to name it.
     */
    void checkFav(String auth_token, String target_id, String target_type, String tag);

    void fav(String auth_token, String target_id, String target_type, String tag);

    void cancelFav(String auth_token, String target_id, String target_type, String tag);

    void getLeavingMessages(String target_id, String target_type, String page, String tag);

    void addLeavingMessages(String auth_token, String target_id, String target_type, String content, String tag);

    void uploadUserPortrait(String auth_token, String id, String image, String tag);

    /**
     * photo_ids are integers, while createFeedbackImage takes its image as a String.
     */
    void createFeedback(String auth_token, String comment, List<Integer> photo_ids, String tag);

    void createFeedbackImage(String auth_token, String image, String tag);

    void updateUserInfo(String auth_token, String id, String username, String tag);

    /**
     * The items are passed as a list of maps, and the address only by its id.
     */
    void createOrders(String auth_token, String address_id, List<Map<String, Object>> list, String tag);

    /**
     * target_ids is a single String, not a list.
     */
    void purchase(String auth_token, String channel, String target_ids, String coupon, String tag);

    void shares(String target_id, String target_type, String tag);

    void removeAddress(String authToken, String address_id, String tag);

    void getSpaceTypes(String tag);

    void getSpaceStyles(String tag);

    void getQNToken(String auth_token, String tag);

    /**
     * Takes the whole order as one prebuilt JSON string and, unlike the other order calls here,
     * has no auth token parameter.
     */
    void createSpaceOrder(String json, String tag);

    void getSpaceOrders(String auth_token, String state, String page, String tag);

    void getFavSpaces(String auth_token, String page, String tag);

    void getSpaceOrderDetails(String auth_token, String id, String tag);

    void getVersionUpdateInfo(String tag);

    void getMessages(String auth_token, String page, String tag);

    /**
     * space_id is an int here, while getSpaceDetails takes the space id as a String.
     */
    void checkIn(String auth_token, int space_id, String code, String tag);

    void productDesignerHome(String id, String tag);

    void searchProducts(String categoryId, String keyword, String tag);

    void updatePhoneForWeChat(String authToken, String code, String phone, String tag);

    void requestSpaceTypes(String tag);

    void requestSpaceSizes(String tag);

    void requestSpaceDesignFees(String tag);
}
