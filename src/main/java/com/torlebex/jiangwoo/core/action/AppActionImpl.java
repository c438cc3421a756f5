/*
 * Turns each app-level request into one HTTP call to the backend and reports the outcome on the
 * default EventBus instead of returning a value. Every public method first checks its required
 * arguments. If a required one is missing, it posts a ParamEvent PARAM_NULL carrying the caller's
 * tag and sends nothing. Otherwise it builds the URL, plus a form map or a hand-assembled JSON
 * body where needed, and picks a Gson TypeToken naming the class the response is parsed into. It
 * hands these to OkHttpClientManager together with a MyApiResultCallBack bound to the same tag,
 * which later turns success or failure into a ResultEvent. The tag is therefore the only link a
 * subscriber has between a request and its result.
 */
package com.torlebex.jiangwoo.core.action;

import android.net.Uri;
import android.text.TextUtils;

import com.torlebex.jiangwoo.api.ApiResultCallback;
import com.torlebex.jiangwoo.api.net.OkHttpClientManager;
import com.torlebex.jiangwoo.base.AddNewLeaveMessage;
import com.torlebex.jiangwoo.base.FavSpacesJsonBean;
import com.torlebex.jiangwoo.base.LeaveMessagesJsonBean;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;
import com.torlebex.jiangwoo.base.UploadPhoto;
import com.torlebex.jiangwoo.base.model.Address;
import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceTypeJsonBean;
import com.torlebex.jiangwoo.base.model.Category;
import com.torlebex.jiangwoo.base.model.CheckFavJsonBean;
import com.torlebex.jiangwoo.base.model.CouponsJsonBean;
import com.torlebex.jiangwoo.base.model.DesignerHomeJsonBean;
import com.torlebex.jiangwoo.base.model.HeadLines;
import com.torlebex.jiangwoo.base.model.Messages;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.base.model.OrdersCount;
import com.torlebex.jiangwoo.base.model.OrdersJsonBean;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.base.model.QNTokenJsonBean;
import com.torlebex.jiangwoo.base.model.ShippingInfoJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceDetailsJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceOrderDetailsJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceStyleJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceTypeJsonBean;
import com.torlebex.jiangwoo.base.model.SuccessJsonBean;
import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.base.model.UserUpload;
import com.torlebex.jiangwoo.base.model.VersionUpdateInfo;
import com.torlebex.jiangwoo.base.model.WeChatEntity;
import com.torlebex.jiangwoo.base.model.orderdetails.CommentJsonBean;
import com.torlebex.jiangwoo.base.model.orderdetails.OrderDetailsJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.event.ParamEvent;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Apart from its three collaborators it keeps no state between calls. Each request gets its own
 * callback object carrying its tag, so results of overlapping requests stay apart as long as
 * callers use distinct tags.
 */
public class AppActionImpl implements AppAction {
    /**
     * Default EventBus instance. Every ParamEvent and ResultEvent from this class is posted here,
     * so subscribers must register on EventBus.getDefault() to see them.
     */
    private EventBus eventBus;
    /**
     * Network layer used by every request. Each method picks one entry point: asyHttp,
     * asyHttpObject, asyHttpPostByJson, asyHttpPatchByJson or asyHttpPostFile.
     */
    private OkHttpClientManager okHttpClientManager;
    /**
     * Logger used for failure messages in the callback and for the JSON bodies built in
     * updateUserInfo, createOrders and createSpaceOrder.
     */
    private LogUtil logUtil;

    /**
     * Only fetches the collaborators. No request is made until one of the methods below is called.
     */
    public AppActionImpl() {
        eventBus = EventBus.getDefault();
        okHttpClientManager = OkHttpClientManager.getInstance();
        logUtil = LogUtil.getLogger(AppActionImpl.class);
    }

    /**
     * Only page is checked: an empty page posts PARAM_NULL and makes no request, while tag is not
     * part of the check. The response is parsed into HeadLines and posted under tag.
     */
    @Override
    public void getHeadLines(String page, String tag) {
        if (TextUtils.isEmpty(page)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            // page is appended as given, so page 2 yields a query of page=2.
            String url = "http://api.homedecor.example/api/v1/headlines?page=" + page;
            Type type = new TypeToken<HeadLines>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }

    }

    /**
     * All three arguments are required. The paged list is selected by source, so source x and page
     * 1 produce the query page=1&source=x, and the response is parsed into ProductJsonBean.
     */
    @Override
    public void getProductList(String source, String page, String tag) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(page) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/products?page=" + page + "&source=" + source;
            Type type = new TypeToken<ProductJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }

    }

    /**
     * Needs only a tag. It fetches the fixed category listing and parses it into Category.
     */
    @Override
    public void getCategory(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/categories";
            Type type = new TypeToken<Category>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Gives the same ProductJsonBean result as getProductList, but the list is selected by
     * category instead of source, e.g. page=1&category=c.
     */
    @Override
    public void getProductListByCategory(String page, String category, String tag) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(page) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/products?page=" + page + "&category=" + category;
            Type type = new TypeToken<ProductJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Fetches one product whose id is appended as a path segment. The response is parsed into
     * ProductDetails.
     */
    @Override
    public void getProductDetailsById(String id, String tag) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/products/" + id;
            Type type = new TypeToken<ProductDetails>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Sends the credentials as a four-field form map with device always set to Android. The parsed
     * User is posted on success. tag is not part of the argument check here.
     */
    @Override
    public void login(String email, String password, String version, String tag) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(version) || TextUtils.isEmpty(version)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("email", email);
            map.put("password", password);
            map.put("device", "Android");
            map.put("version", version);
            String url = "http://api.homedecor.example/api/v1/users/login";
            Type type = new TypeToken<User>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }

    }

    /**
     * The body is JSON built by string concatenation rather than a form map. version and
     * valid_code go in as quoted string values, and map becomes the nested user object through
     * simpleMapToJsonStr. map must be non-null.
     */
    @Override
    public void signUp(String referral, String version, String valid_code, HashMap<String, Object> map, String tag) {
        if (TextUtils.isEmpty(valid_code) || (TextUtils.isEmpty(tag)) || TextUtils.isEmpty(version) || (map == null)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/users/signup";
            // With version 1.0, code 1234 and map {phone=5}, the body becomes
            // {"device":"Android","version":"1.0","valid_code":"1234","user":{"phone":5}}.
            String json = "{\"device\":\"Android\",\"version\":\"" + version + "\",\"valid_code\":\"" + valid_code + "\",\"user\":" + simpleMapToJsonStr(map) + "}";
            Type type = new TypeToken<User>() {
            }.getType();
            okHttpClientManager.asyHttpPostByJson(url, json, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Posts email, valid_code and the new password as form fields. The response is parsed with the
     * ProductDetails type token.
     */
    @Override
    public void resetPassword(String email, String valid_code, String password, String tag) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(valid_code) || TextUtils.isEmpty(password) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("email", email);
            map.put("valid_code", valid_code);
            map.put("password", password);
            String url = "http://api.homedecor.example/api/v1/users/reset_password";
            Type type = new TypeToken<ProductDetails>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Posts phone and country as the whole form to the send_valid_code endpoint. The response is
     * parsed with the same ProductDetails token as resetPassword.
     */
    @Override
    public void getVerificationCode(String phone, String country, String tag) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(country) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("country", country);
            String url = "http://api.homedecor.example/api/v1/users/send_valid_code";
            Type type = new TypeToken<ProductDetails>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Calls an external OAuth token endpoint directly rather than the app backend. appId, secret
     * and code go in the query string, grant_type is fixed to authorization_code, and the response
     * is parsed into WeChatEntity.
     */
    @Override
    public void getAccessToken(String appId, String secret, String code, String tag) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(code) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
            Type type = new TypeToken<WeChatEntity>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * accessToken, openId, version and tag are required. referral and unionId go into the form as
     * given, without a check. device is fixed to Android, and the parsed User is posted on
     * success.
     */
    @Override
    public void loginWeChat(String accessToken, String openId, String referral, String version, String unionId, String tag) {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(version) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("access_token", accessToken);
            map.put("openid", openId);
            map.put("referral", referral);
            map.put("device", "Android");
            map.put("version", version);
            map.put("unionid", unionId);
            String url = "http://api.homedecor.example/api/v1/users/login_weixin ";
            Type type = new TypeToken<User>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * auth_token and default are both sent in the query string. defaultX is not checked and is
     * appended in its string form. The response is parsed into Address.
     */
    @Override
    public void getAddress(String authToken, String defaultX, String tag) {
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/users/addresses?auth_token=" + authToken + "&default=" + defaultX;
            Type type = new TypeToken<Address>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }

    }

    /**
     * Returns the paged coupon list for the holder of authToken, parsed into CouponsJsonBean.
     */
    @Override
    public void getCoupons(String authToken, String page, String tag) {
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(page) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/coupons?auth_token=" + authToken + "&page=" + page;
            Type type = new TypeToken<CouponsJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * map must not be null, because isEmpty is called on it directly. An empty map posts
     * PARAM_NULL. map becomes the nested address object: token T and map {city=X} give
     * {"auth_token":"T","address":{"city":"X"}}. The reply is parsed into Address.AddressesBean.
     */
    @Override
    public void addAddress(String authToken, HashMap<String, Object> map, String tag) {
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(tag) || map.isEmpty()) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/users/add_address";
            String param = "{\"auth_token\":\"" + authToken + "\",\"address\":" + simpleMapToJsonStr(map) + "}";
            Type type = new TypeToken<Address.AddressesBean>() {
            }.getType();
            okHttpClientManager.asyHttpPostByJson(url, param, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * page and perPage are ints and are not range-checked; only tag is validated. For example,
     * page 2 and perPage 20 give ?page=2&per_page=20.
     */
    @Override
    public void getSpaceList(int page, int perPage, String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/spaces?page=" + page + "&per_page=" + perPage;
            Type type = new TypeToken<SpaceJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * status is only checked for null. An empty status is accepted and sent as status= with no
     * value. page is an int and is appended as given.
     */
    @Override
    public void getOrderList(String auth_token, int page, String status, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || status == null) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/orders?auth_token=" + auth_token + "&page=" + page + "&status=" + status;
            Type type = new TypeToken<OrderJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * The order id is a path segment and the token is in the query. The response is parsed into
     * OrderDetailsJsonBean.
     */
    @Override
    public void getOrderDetails(String auth_token, String orderId, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(orderId)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/orders/" + orderId + "?auth_token=" + auth_token;
            Type type = new TypeToken<OrderDetailsJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * id appears twice, as the path segment and again as an id query parameter, both taken from
     * the same argument. The response is parsed into OrdersCount.
     */
    @Override
    public void getOrdersCount(String auth_token, String id, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(id)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/users/" + id + "/orders_count" + "?auth_token=" + auth_token + "&id=" + id;
            Type type = new TypeToken<OrdersCount>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * All four arguments are required. vendorCode is sent under the query name code, next to
     * vendor and auth_token. The response is parsed into ShippingInfoJsonBean.
     */
    @Override
    public void getShippingInfo(String auth_token, String vendor, String vendorCode, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(vendor) || TextUtils.isEmpty(vendorCode)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/orders/shipping_info?auth_token=" + auth_token + "&vendor=" + vendor + "&code=" + vendorCode;
            Type type = new TypeToken<ShippingInfoJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * orderId is used both in the path and as the id form field, and the token is sent in the
     * form. The reply is parsed into SuccessJsonBean.
     */
    @Override
    public void confirmTheGoods(String auth_token, String orderId, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(orderId)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("id", orderId);
            String url = "http://api.homedecor.example/api/v1/orders/" + orderId + "/accept";
            Type type = new TypeToken<SuccessJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Favourite products are parsed into the same ProductJsonBean type as the ordinary and
     * category product lists, so subscribers tell them apart only by tag.
     */
    @Override
    public void getFavoriteGoods(String auth_token, String page, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(page)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/products/favs?auth_token=" + auth_token + "&page=" + page;
            Type type = new TypeToken<ProductJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Only auth_token, order_item_id, content and tag are required. The three rating strings are
     * put into the form as given, even when null or empty. The reply is parsed into
     * SuccessJsonBean.
     */
    @Override
    public void submitOrdersComment(String auth_token, String order_item_id, String material_rating, String craft_rating, String packing_rating, String content, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(order_item_id) || TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("order_item_id", order_item_id);
            map.put("material_rating", material_rating);
            map.put("craft_rating", craft_rating);
            map.put("packing_rating", packing_rating);
            map.put("content", content);
            String url = "http://api.homedecor.example/api/v1/orders/comment";
            Type type = new TypeToken<SuccessJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * page is not validated and is appended as given. Reviews are parsed into CommentJsonBean, the
     * same type getProductComments uses.
     */
    @Override
    public void productReviews(String target_id, String target_type, String page, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/product_reviews?target_id=" + target_id + "&target_type=" + target_type + "&page=" + page;
            Type type = new TypeToken<CommentJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * productId is used as the path segment and repeated as id in the query, and page is required.
     * The result is parsed into CommentJsonBean.
     */
    @Override
    public void getProductComments(String productId, String page, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(page)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/products/" + productId + "/comments?id=" + productId + "&page=" + page;
            Type type = new TypeToken<CommentJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * spaceId is used both as the path segment and as the id query parameter. The result is parsed
     * into SpaceDetailsJsonBean.
     */
    @Override
    public void getSpaceDetails(String spaceId, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(spaceId)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v1/spaces/" + spaceId + "?id=" + spaceId;
            Type type = new TypeToken<SpaceDetailsJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Identical to getSpaceDetails except for the v2 path. Both parse into SpaceDetailsJsonBean,
     * so their results can only be told apart by tag.
     */
    @Override
    public void getSpaceDetailsV2(String spaceId, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(spaceId)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/spaces/" + spaceId + "?id=" + spaceId;
            Type type = new TypeToken<SpaceDetailsJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * All four arguments are required and are sent as query parameters. The reply is parsed into
     * CheckFavJsonBean.
     */
    @Override
    public void checkFav(String auth_token, String target_id, String target_type, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/favs/check_fav?auth_token=" + auth_token + "&target_id=" + target_id + "&target_type=" + target_type;
            Type type = new TypeToken<CheckFavJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * The parameters travel in the URL query and the map argument is null, whereas cancelFav sends
     * them in a form map and uses asyHttp mode 3 instead of 1. No result type is given, so no Gson
     * target is named for the reply.
     */
    @Override
    public void fav(String auth_token, String target_id, String target_type, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/favs?auth_token=" + auth_token + "&target_id=" + target_id + "&target_type=" + target_type;
            Type type = null;
            okHttpClientManager.asyHttp(url, 1, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Sends auth_token, target_id and target_type in a form map with asyHttp mode 3. No result
     * type is named.
     */
    @Override
    public void cancelFav(String auth_token, String target_id, String target_type, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("target_id", target_id);
            map.put("target_type", target_type);
            String url = "http://api.homedecor.example/api/v2/favs/unfav";
            Type type = null;
            okHttpClientManager.asyHttp(url, 3, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * All four arguments are required, including page. The paged messages for the target are
     * parsed into LeaveMessagesJsonBean.
     */
    @Override
    public void getLeavingMessages(String target_id, String target_type, String page, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(page) || TextUtils.isEmpty(target_type)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/comments?target_id=" + target_id + "&target_type=" + target_type + "&page=" + page;
            Type type = new TypeToken<LeaveMessagesJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Posts token, target and content as form fields. The created message is parsed into
     * AddNewLeaveMessage.
     */
    @Override
    public void addLeavingMessages(String auth_token, String target_id, String target_type, String content, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type) || TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("target_id", target_id);
            map.put("target_type", target_type);
            map.put("content", content);
            String url = "http://api.homedecor.example/api/v2/comments";
            Type type = new TypeToken<AddNewLeaveMessage>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * auth_token and id are plain form fields in params, while image goes in the separate paths
     * map under the field name image for asyHttpPostFile. id is also used as the URL path segment,
     * and the reply is parsed into UserUpload.
     */
    @Override
    public void uploadUserPortrait(String auth_token, String id, String image, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(image) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("auth_token", auth_token);
            params.put("id", id);
            HashMap<String, String> paths = new HashMap<>();
            paths.put("image", image);
            String url = "http://api.homedecor.example/api/v1/users/" + id + "/upload";
            Type type = new TypeToken<UserUpload>() {
            }.getType();
            okHttpClientManager.asyHttpPostFile(url, params, paths, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * photo_ids must not be null, because size() is called on it. The body is nested JSON with the
     * feedback fields under a feedback object, and no result type is given.
     */
    @Override
    public void createFeedback(String auth_token, String comment, List<Integer> photo_ids, String tag) {

        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(comment) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {

            // ids is a JSON array literal built by hand: no ids give [], [7] gives [7], and [7, 9]
            // gives [7,9]. With token T, comment hi and ids [7], the body becomes
            // {"auth_token":"T","feedback":{"comment":"hi","photo_ids":[7]}}.
            String ids = "[]";
            switch (photo_ids.size()) {
                case 0:
                    ids = "[]";
                    break;
                case 1:
                    ids = "[" + String.valueOf(photo_ids.get(0)) + "]";
                    break;
                case 2:
                    ids = "[" + String.valueOf(photo_ids.get(0)) + "," + String.valueOf(photo_ids.get(1)) + "]";
                    break;
            }
            // the comment is user text and must be escaped as a JSON string
            String params = "{\"auth_token\":\"" + auth_token + "\",\"feedback\":{\"comment\":" + JSONObject.quote(comment) + ",\"photo_ids\":" + ids + "}}";

            String url = "http://api.homedecor.example/api/v1/feedbacks";
            Type type = null;
            okHttpClientManager.asyHttpPostByJson(url, params, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Uploads one image with auth_token as the only form field. image travels in the paths map
     * under the field name image, as in uploadUserPortrait. The reply is parsed into UploadPhoto.
     */
    @Override
    public void createFeedbackImage(String auth_token, String image, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(image) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("auth_token", auth_token);

            HashMap<String, String> paths = new HashMap<>();
            paths.put("image", image);
            String url = "http://api.homedecor.example/api/v1/feedbacks/upload_photo";
            Type type = new TypeToken<UploadPhoto>() {
            }.getType();
            okHttpClientManager.asyHttpPostFile(url, params, paths, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * id is inserted without quotes, so numeric text lands as a JSON number. username is escaped
     * by JSONObject.quote, so id 5 and name a"b give ..."id":5,"user":{"username":"a\"b"}}. The
     * body is sent through asyHttpPatchByJson with no result type.
     */
    @Override
    public void updateUserInfo(String auth_token, String id, String username, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String params = "{\"auth_token\":\"" + auth_token + "\",\"id\":" + id + ",\"user\":{\"username\":" + JSONObject.quote(username) + "}}";
            // String.replace swaps every occurrence of the token text for ***, so the logged copy
            // keeps the body's shape without the token.
            logUtil.d(params.replace(auth_token, "***"));
            String url = "http://api.homedecor.example/api/v1/users/" + id;
            Type type = null;
            okHttpClientManager.asyHttpPatchByJson(url, params, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * list must be non-null and non-empty, and each map becomes one element of the items array.
     * address_id is quoted as a JSON string. The reply is parsed into OrdersJsonBean.
     */
    @Override
    public void createOrders(String auth_token, String address_id, List<Map<String, Object>> list, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(address_id) || list == null || list.size() == 0 || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String arrayValue = mapsToJsonArray(list);

            String params = "{\"auth_token\":\"" + auth_token + "\",\"address_id\":\"" + address_id + "\",\"items\":" + arrayValue + "}";
            // The token is masked with *** before logging, the same way as in updateUserInfo.
            logUtil.d(params.replace(auth_token, "***"));
            String url = "http://api.homedecor.example/api/v1/orders/create_batch";
            Type type = new TypeToken<OrdersJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttpPostByJson(url, params, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Joins the JSONObject rendering of each map with commas and closes the bracket after the last
     * one. Two maps {id=1} and {id=2} give [{"id":1},{"id":2}].
     */
    private String mapsToJsonArray(List<Map<String, Object>> list) {

        String json__array = "[";
        // The empty case must return early. The closing ] is only appended inside the loop, so
        // without this branch an empty list would return just [.
        if (list == null || list.size() == 0) {
            return "[]";
        } else {
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);

                json__array += new JSONObject(map).toString();
                // Only the last element is followed by ], and every earlier element by a comma, so
                // no trailing comma appears.
                if (i == list.size() - 1)
                    json__array += "]";
                else
                    json__array += ",";
            }
            return json__array;
        }
    }

    /**
     * coupon is optional. It is added to the form only when non-empty, so an empty or null coupon
     * omits the key entirely rather than sending a blank value. No result type is named.
     */
    @Override
    public void purchase(String auth_token, String channel, String target_ids, String coupon, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(channel) || TextUtils.isEmpty(target_ids) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("channel", channel);
            map.put("target_ids", target_ids);
            if (!TextUtils.isEmpty(coupon)) {
                map.put("coupon", coupon);
            }
            String url = "http://api.homedecor.example/api/v1/orders/purchase";
            Type type = null;
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Needs no token. It posts target_id and target_type as a form with no result type.
     */
    @Override
    public void shares(String target_id, String target_type, String tag) {
        if (TextUtils.isEmpty(target_id) || TextUtils.isEmpty(target_type) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("target_id", target_id);
            map.put("target_type", target_type);
            String url = "http://api.homedecor.example/api/v2/shares";
            Type type = null;
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Posts address_id and auth_token as form fields. No result type is named.
     */
    @Override
    public void removeAddress(String authToken, String address_id, String tag) {
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(address_id) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("address_id", address_id);
            map.put("auth_token", authToken);
            String url = "http://api.homedecor.example/api/v1/users/remove_address";
            Type type = null;
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Uses the same endpoint as requestSpaceTypes but parses into SpaceTypeJsonBean. The two
     * differ only in the Gson target, and so in what their subscribers receive.
     */
    @Override
    public void getSpaceTypes(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_types";
            Type type = new TypeToken<SpaceTypeJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Needs only a tag. The style list is parsed into SpaceStyleJsonBean.
     */
    @Override
    public void getSpaceStyles(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_styles";
            Type type = new TypeToken<SpaceStyleJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * auth_token is passed in the map rather than in the URL, with asyHttp mode 0. The reply is
     * parsed into QNTokenJsonBean.
     */
    @Override
    public void getQNToken(String auth_token, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(auth_token)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url="http://api.homedecor.example/api/v1/spaces/upload_token";
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token",auth_token);
            Type type=new TypeToken<QNTokenJsonBean>(){}.getType();
            okHttpClientManager.asyHttp(url,0,map,type,new MyApiResultCallBack(tag));
        }
    }

    /**
     * The caller supplies the complete JSON body. Only emptiness is checked, and the body is
     * logged and sent as given, with no result type.
     */
    @Override
    public void createSpaceOrder(String json, String tag) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            logUtil.d(json);
            String url = "http://api.homedecor.example/api/v2/space_orders";
            Type type = null;
            okHttpClientManager.asyHttpPostByJson(url, json, type, new MyApiResultCallBack(tag));

        }
    }

    /**
     * state and page are sent as query parameters next to auth_token. The paged result is parsed
     * into SpaceOrdersJsonBean.
     */
    @Override
    public void getSpaceOrders(String auth_token, String state, String page, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(state) || TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(page)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_orders?auth_token=" + auth_token + "&state=" + state + "&page=" + page;
            Type type = new TypeToken<SpaceOrdersJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Returns the paged favourite spaces for the token holder, parsed into FavSpacesJsonBean.
     */
    @Override
    public void getFavSpaces(String auth_token, String page, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(tag) || TextUtils.isEmpty(page)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/spaces/favs" + "?auth_token=" + auth_token + "&page=" + page;
            Type type = new TypeToken<FavSpacesJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * id appears both as the path segment and as the id query parameter. The result is parsed into
     * SpaceOrderDetailsJsonBean.
     */
    @Override
    public void getSpaceOrderDetails(String auth_token, String id, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_orders/" + id + "?auth_token=" + auth_token + "&id=" + id;
            Type type = new TypeToken<SpaceOrderDetailsJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Needs only a tag. The query always carries device_type=android, and the result is parsed
     * into VersionUpdateInfo.
     */
    @Override
    public void getVersionUpdateInfo(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url="http://api.homedecor.example/api/v2/version_update_infos/latest"+"?device_type=android";
            Type type=new TypeToken<VersionUpdateInfo>(){}.getType();
            okHttpClientManager.asyHttp(url,0,null,type,new MyApiResultCallBack(tag));
        }
    }

    /**
     * page and auth_token are both query parameters. The result is parsed into Messages.
     */
    @Override
    public void getMessages(String auth_token, String page, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(page) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url="http://api.homedecor.example/api/v1/messages"+"?page="+page+"&auth_token="+auth_token;
            Type type=new TypeToken<Messages>(){}.getType();
            okHttpClientManager.asyHttp(url,0,null,type,new MyApiResultCallBack(tag));
        }
    }

    /**
     * Uses a HashMap<String, Object> and asyHttpObject because space_id is an int. space_id is not
     * validated, so 0 or a negative value is sent as is.
     */
    @Override
    public void checkIn(String auth_token, int space_id, String code, String tag) {
        if (TextUtils.isEmpty(auth_token) || TextUtils.isEmpty(code) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("auth_token", auth_token);
            map.put("space_id", space_id);
            map.put("code", code);
            String url="http://api.homedecor.example/api/v2/users/checkin";
            Type type=null;
            okHttpClientManager.asyHttpObject(url,1,map,type,new MyApiResultCallBack(tag));
        }
    }

    /**
     * Only tag is checked. id is appended into the path as given, and the result is parsed into
     * DesignerHomeJsonBean.
     */
    @Override
    public void productDesignerHome(String id, String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url="http://api.homedecor.example/api/v2/users/"+id+"/designer_home";
            Type type=new TypeToken<DesignerHomeJsonBean>(){}.getType();
            okHttpClientManager.asyHttp(url,0,null,type,new MyApiResultCallBack(tag));
        }
    }

    /**
     * keyword is passed through Uri.encode, so spaces, an ampersand or non-ASCII text cannot split
     * the query; a&b becomes a%26b. categoryId is appended as given.
     */
    @Override
    public void searchProducts(String categoryId, String keyword, String tag) {
        if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/products/search?keyword=" + Uri.encode(keyword) + "&category_id=" + categoryId;
            Type type = new TypeToken<ProductJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Posts auth_token, valid_code and phone as form fields. The updated User is parsed from the
     * response.
     */
    @Override
    public void updatePhoneForWeChat(String authToken, String code, String phone, String tag) {
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("auth_token", authToken);
            map.put("valid_code", code);
            map.put("phone", phone);
            String url = "http://api.homedecor.example/api/v1/users/update_phone";
            Type type = new TypeToken<User>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 1, map, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Same endpoint as getSpaceTypes, but parsed into CSOSpaceTypeJsonBean.
     */
    @Override
    public void requestSpaceTypes(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_types";
            Type type = new TypeToken<CSOSpaceTypeJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Needs only a tag. The size list is parsed into CSOSpaceSizeJsonBean.
     */
    @Override
    public void requestSpaceSizes(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_sizes";
            Type type = new TypeToken<CSOSpaceSizeJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * Needs only a tag. The fee list is parsed into CSOSpaceDesignFeesJsonBean.
     */
    @Override
    public void requestSpaceDesignFees(String tag) {
        if (TextUtils.isEmpty(tag)) {
            eventBus.post(new ParamEvent(ParamEvent.Event.PARAM_NULL, tag));
        } else {
            String url = "http://api.homedecor.example/api/v2/space_design_fees";
            Type type = new TypeToken<CSOSpaceDesignFeesJsonBean>() {
            }.getType();
            okHttpClientManager.asyHttp(url, 0, null, type, new MyApiResultCallBack(tag));
        }
    }

    /**
     * org.json renders the map as compact JSON and escapes string values. Key order follows
     * iteration of the map passed in, so for a HashMap it is not fixed.
     */
    private String simpleMapToJsonStr(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }


    /**
     * 请求成功触发的事件
     *
     * @param data
     * @param tag
     */
    private void triggerSuccessEvent(Object data, String tag) {
        // The event bundles the parsed data with the tag, SUCCESS and the INTERNET source.
        // EventBus delivers it according to each subscriber's thread mode, whatever thread the
        // callback ran on.
        ResultEvent event = new ResultEvent(data, tag, ResultEvent.ResultType.SUCCESS, ResultEvent.FromType.INTERNET);
        eventBus.post(event);
    }

    /**
     * 请求失败触发的事件
     *
     * @param errorMessage 错误信息
     * @param tag
     */
    private void triggerErrorEvent(String errorMessage, String tag) {
        // Only the message reaches subscribers. errorCode is written to the log in onFailure and
        // is not part of the event.
        ResultEvent event = new ResultEvent(errorMessage, tag, ResultEvent.ResultType.FAILURE, ResultEvent.FromType.INTERNET);
        eventBus.post(event);
    }

    /**
     * One instance is made per request and holds the tag it was created with, so each result is
     * reported under the tag of the request that produced it.
     */
    private class MyApiResultCallBack implements ApiResultCallback {
        private String tag;

        public MyApiResultCallBack(String tag) {
            this.tag = tag;
        }

        /**
         * Forwards the parsed object unchanged. For calls made with a null type, no Gson target
         * was named for data.
         */
        @Override
        public void onSuccess(Object data) {
            triggerSuccessEvent(data, tag);
        }

        /**
         * Logs code and message together, then posts a FAILURE event that carries only the
         * message.
         */
        @Override
        public void onFailure(String errorCode, String message) {
            logUtil.e(errorCode + " " + message);
            triggerErrorEvent(message, tag);
        }
    }


}
