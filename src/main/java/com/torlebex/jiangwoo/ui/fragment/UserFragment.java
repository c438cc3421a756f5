/*
 * Builds the user tab inside the container the base fragment supplies, wires every entry to this
 * fragment's onClick, and listens on EventBus for results. Each onResume calls refresh. While
 * logged in, refresh shows the user's name and avatar and requests the order counts, which come
 * back later as a ResultEvent tagged TAG_GET_ORDERS_COUNT and are written into the three count
 * labels. While logged out, it shows the login prompt and zeros. The EventBus registration made in
 * addView is undone in onDestroyView, so the two must stay paired.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrdersCount;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.AddressListActivity;
import com.torlebex.jiangwoo.ui.activity.CouponListActivity;
import com.torlebex.jiangwoo.ui.activity.FavoriteGoodsActivity;
import com.torlebex.jiangwoo.ui.activity.LikedSpacesActivity;
import com.torlebex.jiangwoo.ui.activity.MessageListActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceManagerActivity;
import com.torlebex.jiangwoo.ui.activity.order.AllOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.setting.PersonSettingActivity;
import com.torlebex.jiangwoo.ui.activity.setting.SettingActivity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.T;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user tab: the logged-in user's avatar and nickname (or the way to the login screen), the
 * order counts by state, and the entries to the user's own screens. It is redrawn on every
 * resume, since the login state may change on other screens.
 */
public class UserFragment extends BaseV4Fragment implements View.OnClickListener {

    /**
     * Sent with the counts request so onEventMainThread can pick its own result out of all
     * ResultEvents. As a final field with a constant value, it is allowed as a switch case label.
     */
    private final String TAG_GET_ORDERS_COUNT = "UserFragment_TAG_GET_ORDERS_COUNT";

    private SimpleDraweeView sdvAvatar;
    private TextView tvNickname;
    private TextView tvWaitingPayingCount;
    private TextView tvWaitingForGoodsCount;
    private TextView tvFinalizedCount;

    /**
     * Request code handed to AddressListActivity so that the result coming back can be told apart
     * from others.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;

    @Override
    protected void addView(LayoutInflater inflater, ViewGroup ll_container) {
        // With attachToRoot true, inflate returns ll_container rather than the new layout, so the
        // lookups below search the whole container and the ids must be unique within it.
        View v = inflater.inflate(R.layout.fragment_user, ll_container, true);
        sdvAvatar = (SimpleDraweeView) v.findViewById(R.id.sdv_avatar);
        tvNickname = (TextView) v.findViewById(R.id.tv_nickname);
        tvWaitingPayingCount = (TextView) v.findViewById(R.id.tv_waiting_paying_count);
        tvWaitingForGoodsCount = (TextView) v.findViewById(R.id.tv_waiting_for_goods_count);
        tvFinalizedCount = (TextView) v.findViewById(R.id.tv_finalized_count);
        int[] clickIds = {R.id.ll_user_info, R.id.ll_all_orders, R.id.ll_waiting_paying,
                R.id.ll_waiting_for_goods, R.id.ll_finalized, R.id.tv_space_orders,
                R.id.tv_liked_spaces, R.id.tv_favorite_goods, R.id.tv_coupons, R.id.tv_addresses,
                R.id.tv_messages, R.id.tv_setting};
        // Each id must exist in the inflated layout: findViewById returns null for a missing one,
        // and setOnClickListener would then throw.
        for (int id : clickIds) {
            v.findViewById(id).setOnClickListener(this);
        }
        // Unregistered in onDestroyView, like the other tabs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setCenterText(getString(R.string.tab_user));
    }

    /**
     * Nothing is loaded up front; the screen is filled by refresh on each resume.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void setPageName() {
        mPageName = "我的";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume on every return to the tab, so a login or logout made on
        // another screen shows up here.
        refresh();
    }

    /**
     * Shows the user (or the login prompt) and asks for the order counts while logged in.
     */
    private void refresh() {
        LoginUserManager loginUserManager = LoginUserManager.getInstance();
        if (loginUserManager.isLogin()) {
            tvNickname.setText(loginUserManager.getUserName());
            FrescoUtil.loadCircleImg(sdvAvatar, loginUserManager.getUserPortrait(), 2);
            // The counts arrive asynchronously; until the event comes, the labels keep whatever
            // they showed before.
            GetDataManager.getInstance().getOrdersCount(loginUserManager.getAuthToken(),
                    loginUserManager.getUserId(), TAG_GET_ORDERS_COUNT);
        } else {
            tvNickname.setText("登录 / 注册");
            FrescoUtil.loadCircleImg(sdvAvatar, null, 2);
            // Logged out, the counts are reset to 0 so a previous user's numbers do not remain on
            // screen.
            setOrdersCount(0, 0, 0);
        }
    }

    private void setOrdersCount(int waitingPaying, int waitingForGoods, int finalized) {
        tvWaitingPayingCount.setText(String.valueOf(waitingPaying));
        tvWaitingForGoodsCount.setText(String.valueOf(waitingForGoods));
        tvFinalizedCount.setText(String.valueOf(finalized));
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_ORDERS_COUNT:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    OrdersCount ordersCount = (OrdersCount) event.getObject();
                    // On success a null OrdersCount leaves the labels as they are. For example, 1
                    // initialized, 2 paid, 3 delivered and 4 finalized orders show as 1, 5 and 4.
                    if (ordersCount != null) {
                        // The screens behind the counts list "initialized", "paid,delivered" and
                        // "finalized" orders.
                        setOrdersCount(ordersCount.getInitialized_orders_count(),
                                ordersCount.getPaid_orders_count() + ordersCount.getDelivered_orders_count(),
                                ordersCount.getFinalized_orders_count());
                    }
                } else {
                    // Every result type other than SUCCESS ends here, so getObject must not be
                    // null then, or toString would throw.
                    T.show(event.getObject().toString());
                }
                break;
            // Results carrying other tags belong to other requests and are ignored.
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The starters themselves open the login screen instead while logged out (all but
        // settings, which works without a login).
        switch (view.getId()) {
            case R.id.ll_user_info:
                PersonSettingActivity.openSelf(getActivity());
                break;
            case R.id.ll_all_orders:
                AllOrdersActivity.openSelf(getActivity());
                break;
            case R.id.ll_waiting_paying:
                WaitingPayingOrdersActivity.openSelf(getActivity());
                break;
            case R.id.ll_waiting_for_goods:
                WaitingForTheGoodsOrdersActivity.openSelf(getActivity());
                break;
            case R.id.ll_finalized:
                FinalizedOrdersActivity.openSelf(getActivity());
                break;
            case R.id.tv_space_orders:
                SpaceManagerActivity.openSelf(getActivity());
                break;
            case R.id.tv_liked_spaces:
                LikedSpacesActivity.openSelf(getActivity());
                break;
            case R.id.tv_favorite_goods:
                FavoriteGoodsActivity.openSelf(getActivity());
                break;
            case R.id.tv_coupons:
                CouponListActivity.openSelfForResult(getActivity(), 0, 0,
                        CouponListActivity.Type.TYPE_LOOK_OVER);
                break;
            case R.id.tv_addresses:
                AddressListActivity.openSelfForResult(getActivity(), REQUEST_CODE_ADDRESS,
                        AddressListActivity.TYPE_LOOK_OVER);
                break;
            case R.id.tv_messages:
                MessageListActivity.openSelf(getActivity());
                break;
            case R.id.tv_setting:
                SettingActivity.openSelf(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the registration to the view's lifetime: EventBus throws when a subscriber that is
        // still registered is registered again, so a later addView call depends on this.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
