/*
 * Routes the app's data requests to two places: the network layer held in appAction and the local
 * DBInterface store. Each public method first checks DeviceUtils.isNetWorkStatusOk on the
 * inherited applicationContext, and if that passes it forwards its arguments unchanged to the
 * AppAction method of the same purpose. Offline, most methods show mNoNetTip through T.show, while
 * a few drop the request without a tip. Headline, product list, category and space list requests
 * also read from DBInterface, the paged ones only for the first page, so a first page can come
 * from local storage whether or not the device is online. Nothing is returned, and the caller's
 * tag is handed on with every request.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.action.AppAction;
import com.torlebex.jiangwoo.core.action.AppActionImpl;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;
import com.torlebex.jiangwoo.core.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state apart from its two collaborators, so each call is independent and the
 * methods can be called in any order.
 */
public class GetDataManager extends DataManager {
    /**
     * The field is volatile so that a thread reading instance outside the lock in getInstance sees
     * a fully built object, which double-checked locking needs.
     */
    private static volatile GetDataManager instance;
    /**
     * This one shared message is what T.show displays whenever a request is skipped for lack of
     * network.
     */
    private String mNoNetTip = "无网络, 请联网再试试:)";
    /**
     * The network side is created once in the constructor, and every public method calls through
     * it.
     */
    private AppAction appAction;
    /**
     * The local storage side is read only by getHeadLines, getProductList, getCategory and
     * getSpaceList.
     */
    private DBInterface dbInterface;

    private GetDataManager() {
        appAction = new AppActionImpl();
        dbInterface = DBInterface.getInstance();
    }

    /**
     * The first null check avoids taking the class lock once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from each building a manager.
     */
    public static GetDataManager getInstance() {
        if (instance == null) {
            synchronized (GetDataManager.class) {
                if (instance == null) {
                    instance = new GetDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取首页滚动标题
     *
     * @param page
     * @param tag
     */
    public void getHeadLines(String page, String tag) {
        // There is no else branch, so no offline tip is shown here. When the network is down the
        // method goes straight on to the local read below and says nothing.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getHeadLines(page, tag);
        }
        // This step runs after the network request, whether or not that request was sent, so page
        // "1" always also triggers a local read and later pages use the network only. For example,
        // page "2" while offline does nothing at all. equals is called on page, so page must not
        // be null.
        if (page.equals("1")) {
            dbInterface.getHeadLines(tag);
        }

    }

    /**
     * 获取产品列表
     *
     * @param source
     * @param page
     * @param tag
     */
    public void getProductList(String source, String page, String tag) {
        // This follows the same shape as getHeadLines: the network request goes out when the
        // network is available, and no tip is shown when it is not.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getProductList(source, page, tag);
        }
        // The local read happens only for the first page and is keyed by tag and source. Online,
        // getProductList(s, "1", t) issues both a network request and a local read, while page "3"
        // issues only the network request.
        if (page.equals("1")) {
            dbInterface.getProductEntitiesByType(tag, source);
        }
    }

    /**
     * 获取商品分类
     *
     * @param tag
     */
    public void getCategory(String tag) {
        // The local category read runs on every call, online or offline, because there is no page
        // parameter to restrict it.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getCategory(tag);
        }
        dbInterface.getCategory(tag);

    }

    /**
     * 获取商品分类列表
     */
    public void getProductListByCategory(String page, String category, String tag) {
        // From here on the usual pattern is network or tip, with no local fallback. An offline
        // call only shows mNoNetTip and touches no data source.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getProductListByCategory(page, category, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取商品详情
     *
     * @param id
     * @param tag
     */
    public void getProductDetailsById(String id, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getProductDetailsById(id, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 登录
     */
    public void login(String email, String password, String version, String tag) {
        // The email, password and version are passed straight through, and nothing is checked or
        // kept in this class.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.login(email, password, version, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String phone, String type, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getVerificationCode(phone, type, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 注册
     */
    public void signUp(String referral, String version, String valid_code, HashMap<String, Object> map, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            // The referral, code and extra field map go to the network layer exactly as received.
            appAction.signUp(referral, version, valid_code, map, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取微信accessToken
     */
    public void getAccessToken(String appId, String secret, String code, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getAccessToken(appId, secret, code, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 微信登录
     */
    public void loginWeChat(String accessToken, String openId, String referral, String version, String unionId, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.loginWeChat(accessToken, openId, referral, version, unionId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取地址
     */
    public void getAddress(String authToken, String defaultX, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getAddress(authToken, defaultX, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取优惠券
     */
    public void getCoupons(String authToken, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getCoupons(authToken, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 添加地址
     */
    public void addAddress(String authToken, HashMap<String, Object> map, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.addAddress(authToken, map, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 空间列表
     */
    public void getSpaceList(int page, int perPage, String tag) {
        // Offline, this method shows the tip and then still goes on to the local read below.
        // getHeadLines and getProductList, by contrast, stay silent when offline.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceList(page, perPage, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }

        // page is an int here, so the first-page test is a plain number comparison. perPage is
        // passed to the local read as well as to the network request.
        if (page == 1) {
            dbInterface.getSpaceEntities(tag, perPage);
        }
    }

    /**
     * 获取已有的订单列表
     */
    public void getOrderList(String auth_token, int page, String status, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getOrderList(auth_token, page, status, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails(String auth_token, String orderId, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getOrderDetails(auth_token, orderId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取订单各个状态的数量
     */
    public void getOrdersCount(String auth_token, String userId, String tag) {
        // There is no else branch, so an offline call is dropped silently, with no tip and no
        // local read.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getOrdersCount(auth_token, userId, tag);
        }
    }

    /**
     * 获取物流信息
     */
    public void getShippingInfo(String auth_token, String vendor, String vendorCode, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getShippingInfo(auth_token, vendor, vendorCode, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 确认收货
     */
    public void confirmTheGoods(String auth_token, String orderId, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.confirmTheGoods(auth_token, orderId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取商品收藏
     */
    public void getFavoriteGoods(String auth_token, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getFavoriteGoods(auth_token, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 提交评论
     */
    public void submitOrdersComment(String auth_token, String order_item_id, String material_rating, String craft_rating, String packing_rating, String content, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.submitOrdersComment(auth_token, order_item_id, material_rating, craft_rating, packing_rating, content, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取评论
     */
    public void productReviews(String target_id, String target_type, String page, String type) {
        // This sends the target, type and page with no auth token. The fourth argument is named
        // type, not tag, and is forwarded in the last position.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.productReviews(target_id, target_type, page, type);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取评论
     */
    public void getProductComments(String productId, String page, String type) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getProductComments(productId, page, type);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 忘记密码
     */
    public void resetPassword(String email, String valid_code, String password, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.resetPassword(email, valid_code, password, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取预约空间详情
     */
    public void getSpaceDetails(String spaceId, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceDetails(spaceId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * v2 获取预约空间详情
     */
    public void getSpaceDetailsV2(String spaceId, String tag) {
        // This matches getSpaceDetails except that it calls the V2 method of AppAction. Neither
        // method falls back to the other.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceDetailsV2(spaceId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 查看收藏状态
     */
    public void checkFav(String auth_token, String target_id, String target_type, String tag) {
        // Offline, the check is skipped silently, unlike fav and cancelFav below, which show the
        // tip.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.checkFav(auth_token, target_id, target_type, tag);
        }
    }

    /**
     * 收藏
     */
    public void fav(String auth_token, String target_id, String target_type, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.fav(auth_token, target_id, target_type, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 取消收藏
     */
    public void cancelFav(String auth_token, String target_id, String target_type, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.cancelFav(auth_token, target_id, target_type, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取留言
     */
    public void getLeavingMessages(String target_id, String target_type, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getLeavingMessages(target_id, target_type, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 添加留言
     */
    public void addLeavingMessages(String auth_token, String target_id, String target_type, String content, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.addLeavingMessages(auth_token, target_id, target_type, content, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 修改头像
     */
    public void uploadUserPortrait(String auth_token, String id, String image, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.uploadUserPortrait(auth_token, id, image, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 修改用户名
     */
    public void updateUserInfo(String auth_token, String id, String username, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.updateUserInfo(auth_token, id, username, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 反馈问题图片
     */
    public void createFeedbackImage(String auth_token, String image, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.createFeedbackImage(auth_token, image, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 反馈问题
     */
    public void createFeedback(String auth_token, String comment, List<Integer> photoIds, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.createFeedback(auth_token, comment, photoIds, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 生成订单
     */
    public void createOrders(String auth_token, String addressId, List<Map<String, Object>> list, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            // The address id and the list of maps are forwarded without inspection. An empty list
            // is still sent.
            appAction.createOrders(auth_token, addressId, list, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取交易号
     */
    public void purchase(String auth_token, String channel, String target_ids, String coupon, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.purchase(auth_token, channel, target_ids, coupon, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 记录分享次数
     */
    public void shares(String target_id, String target_type, String tag) {
        // When offline, nothing is recorded and no tip is shown.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.shares(target_id, target_type, tag);
        }
    }

    /**
     * 删除地址
     */
    public void removeAddress(String authToken, String addressId, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.removeAddress(authToken, addressId, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * getSpaceTypes and requestSpaceTypes, further down, call different AppAction methods, and
     * neither delegates to the other.
     */
    public void getSpaceTypes(String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceTypes(tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    public void getSpaceStyles(String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceStyles(tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取七牛token
     */
    public void getQNToken(String authToken, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getQNToken(authToken, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 提交订单
     */
    public void createSpaceOrder(String json, String tag) {
        // This takes a single string named json and no separate auth token, unlike createOrders,
        // which takes a token, an address id and a list of maps.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.createSpaceOrder(json, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取已提交的订单列表
     */
    public void getSpaceOrders(String auth_token, String state, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceOrders(auth_token, state, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 收藏的空间列表
     */
    public void getFavSpaces(String auth_token, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getFavSpaces(auth_token, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 获取空间订单详情
     */
    public void getSpaceOrderDetails(String auth_token, String id, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getSpaceOrderDetails(auth_token, id, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 版本升级
     */
    public void getVersionUpdateInfo(String tag) {
        // The update check is skipped silently when offline.
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.getVersionUpdateInfo(tag);
        }
    }

    /**
     * 获取消息
     */
    public void getMessage(String auth_token, String page, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            // The public method is named getMessage, but it forwards to AppAction.getMessages.
            appAction.getMessages(auth_token, page, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 活动签到
     */
    public void checkIn(String auth_token, int spaceId, String code, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            // spaceId stays an int all the way through. When offline, the call is dropped without
            // a tip.
            appAction.checkIn(auth_token, spaceId, code, tag);
        }
    }

    /**
     * 获取设计师商品详情
     *
     * @param id
     * @param tag
     */
    public void productDesignerHome(String id, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.productDesignerHome(id, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 搜索商品
     */
    public void searchProducts(String categoryId, String keyword, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.searchProducts(categoryId, keyword, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 微信登录用户绑定手机号
     */
    public void updatePhoneForWeChat(String authToken, String code, String phone, String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.updatePhoneForWeChat(authToken, code, phone, tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 空间类型
     */
    public void requestSpaceTypes(String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.requestSpaceTypes(tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 空间面积
     */
    public void requestSpaceSizes(String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.requestSpaceSizes(tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * 设计费用
     */
    public void requestSpaceDesignFees(String tag) {
        if (DeviceUtils.isNetWorkStatusOk(applicationContext)) {
            appAction.requestSpaceDesignFees(tag);
        } else {
            T.show(applicationContext, mNoNetTip);
        }
    }

    /**
     * There is nothing to release here. The singleton, appAction and dbInterface all stay in
     * place, so later calls keep working after clear.
     */
    @Override
    public void clear() {
    }
}
