/*
 * Shows the user's coupons in a paged list with pull-to-refresh, and in select mode returns the
 * tapped coupon to the caller. onCreate binds the views, registers with EventBus and requests page
 * 1 through GetDataManager. The subscriber picks replies out by the tag sent with the request,
 * builds the adapter on the first reply and appends later pages. onRefresh asks for another page
 * only when the last one came back full, and the failure branch steps curPage back so that page is
 * retried. Both SwipeRefreshLayouts share one listener, so pulling on the list or on the empty
 * view behaves the same.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CouponsJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.adapter.CouponListAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * COUPON_ID and COUPON_AMOUNT are the keys of the result Intent read by the caller.
     * TOTAL_AMOUNT and TYPE are the keys of the extras passed in by openSelfForResult.
     */
    public static final String COUPON_ID = "COUPON_ID";
    public static final String COUPON_AMOUNT = "COUPON_AMOUNT";
    private static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    private static final String TYPE = "TYPE";

    /**
     * Only TYPE_SELECT changes behaviour: it makes list items clickable so they return a coupon.
     * Any other value, or a missing extra, leaves the list for viewing only.
     */
    public enum Type {
        TYPE_LOOK_OVER,
        TYPE_SELECT
    }

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipeRefreshLayout_emptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    private CouponListAdapter mAdapter;
    private List<CouponsJsonBean.CouponsBean> mList;
    /**
     * This is a final String with a literal value, so it is a compile-time constant and can serve
     * as a case label in onEventMainThread.
     */
    private final String TAG_GET_COUPONS = "CouponListActivity_/api/v1/coupons";
    private GetDataManager getDataManager;
    /**
     * A 1-based page number, sent as text. onRefresh raises it by one, and a failed reply lowers
     * it again, but never below 1.
     */
    private int curPage = 1;
    private Type mType;

    /**
     * open我自己吧
     */
    public static void openSelfForResult(Activity activity, int requestCode, float totalAmount,
                                         CouponListActivity.Type type) {
        // Without a login the login screen opens and startActivityForResult is never called, so
        // the caller gets no result for requestCode.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, CouponListActivity.class);
            intent.putExtra(TOTAL_AMOUNT, totalAmount);
            intent.putExtra(TYPE, type);
            activity.startActivityForResult(intent, requestCode);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_common);
        ButterKnife.bind(this);
        // Registration comes before initData sends the first request, so the reply event has a
        // subscriber when it is posted.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        // getSerializableExtra returns null when no TYPE was passed, and then the item-click
        // listener below is not installed.
        mType = (Type) getIntent().getSerializableExtra(TYPE);
        tvCenter.setText(getString(R.string.tv_coupons));
        tvRight.setText(getString(R.string.tv_using_rule));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);

        if (mType == Type.TYPE_SELECT) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // canUse decides per position. A tapped coupon with id 42 returns COUPON_ID
                    // "42" along with its savings amount as a float, ends with RESULT_OK and
                    // closes the screen.
                    if (mAdapter.canUse(position)) {
                        String couponId = "" + mAdapter.getItem(position).getId();
                        float savingMoney = mAdapter.getItem(position).getSavings_amount_native();
                        intent.putExtra(COUPON_ID, couponId);
                        intent.putExtra(COUPON_AMOUNT, savingMoney);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        T.show(getString(R.string.tv_can_not_be_used));
                    }
                }
            });
        }
    }

    /**
     * Both layouts call the same onRefresh, so a pull on the empty view fetches pages just like a
     * pull on the list.
     */
    private void initSwipeRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    private void initData() {
        mList = new ArrayList<>();

        getDataManager = GetDataManager.getInstance();
        // The spinner shows while the first request runs. The event handler turns it off on both
        // layouts whether the request succeeds or fails.
        swipeRefreshLayout.setRefreshing(true);
        getDataManager.getCoupons(LoginUserManager.getInstance().getAuthToken(), "" + curPage,
                TAG_GET_COUPONS);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields through the binder, and unregistering stops later coupon
        // events from reaching this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.getTag()) {
            case TAG_GET_COUPONS:
                // Both layouts are reset because the refresh may have started from either one.
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    CouponsJsonBean data = (CouponsJsonBean) resultEvent.getObject();

                    // The first response builds the adapter and wires up the empty view. Later
                    // pages are added to the list, which goes through setData.
                    if (mAdapter == null) {
                        if (data != null && data.getCoupons() != null) {
                            mList.addAll(data.getCoupons());
                        }
                        // If the caller passed no total, 0.0f goes to the adapter.
                        final float totalAmount = getIntent().getFloatExtra(TOTAL_AMOUNT, 0.0f);
                        mAdapter = new CouponListAdapter(this, mList, totalAmount);
                        tvEmptyView.setText(getString(R.string.tv_no_coupon));
                        // The second SwipeRefreshLayout serves as the empty view, so an empty list
                        // can still be pulled to refresh. The "no coupon" text is set only here,
                        // on the first reply.
                        listView.setEmptyView(swipeRefreshLayoutEmptyView);
                        listView.setAdapter(mAdapter);
                    } else if (data != null && data.getCoupons() != null) {
                        mList.addAll(data.getCoupons());
                        mAdapter.setData(mList);
                    }

                } else {
                    // This undoes the increment made in onRefresh. For example, if page 2 fails,
                    // curPage returns to 1, and with 25 items the next pull gives 25/25 = 1 and
                    // asks for page 2 again.
                    if (curPage > 1) {
                        curPage--;
                    }
                    T.show(resultEvent.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "优惠券列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        // The back image ends the screen with RESULT_CANCELED and an empty Intent. The right-hand
        // text opens the coupon terms page in WebViewActivity.
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.tv_right:
                WebViewActivity.openSelf(this, "http://www.appvendor.example/coupon_terms.html",
                        getString(R.string.tv_coupon_use_rule));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Another page is requested only when the list size divided by 25 equals the current page.
        // For example, 25 items on page 1 gives 25/25 = 1, so page 2 is fetched. With 24 items it
        // gives 0, and refreshing just stops. Until a first page has loaded, the current page is
        // requested again.
        if (mAdapter == null && getDataManager != null) {
            swipeRefreshLayout.setRefreshing(true);
            getDataManager.getCoupons(LoginUserManager.getInstance().getAuthToken(), "" + curPage,
                    TAG_GET_COUPONS);
            return;
        }
        // A null list means initData has not run. A size that is not a full multiple for the
        // current page means the last page was short, so there is nothing more to load.
        if (mList == null || mList.size() / 25 != curPage) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayoutEmptyView.setRefreshing(false);
            return;
        }
        // curPage is raised before the request, so the reply handler treats this as the newest
        // page. A failure steps it back.
        curPage++;
        swipeRefreshLayout.setRefreshing(true);
        getDataManager.getCoupons(LoginUserManager.getInstance().getAuthToken(), "" + curPage,
                TAG_GET_COUPONS);
    }
}
