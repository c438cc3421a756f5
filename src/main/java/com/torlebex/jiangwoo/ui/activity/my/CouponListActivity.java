/*
 * Shows the logged-in user's coupons in a pull-to-refresh list and, in select mode, returns the
 * tapped coupon to the caller. start passes the order total and the mode as extras. onCreate reads
 * them, registers with EventBus and asks DataManager2 for page 1 under requestTag. The reply comes
 * back through onEventMainThread, which builds the adapter on the first success and swaps its list
 * on later ones. onRefresh, shared by both refresh layouts, asks for the next page only when the
 * loaded count fills whole pages.
 */
package com.torlebex.jiangwoo.ui.activity.my;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.adapter.CouponListAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Type type;

    public enum Type {
        /**
         * 查看优惠券详情
         */
        TYPE_LOOK_OVER,
        /**
         * 选择优惠券
         */
        TYPE_SELECT
    }

    /**
     * When the user is not logged in, the login screen opens instead and this screen never starts,
     * so the caller gets no result for requestCode from here.
     */
    public static void start(Activity activity, int requestCode, float totalAmount, Type type) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent = new Intent(activity, CouponListActivity.class);
            intent.putExtra("TOTAL_AMOUNT", totalAmount);
            // Enum constants are Serializable, so onCreate reads this back with
            // getSerializableExtra.
            intent.putExtra("TYPE", type);
            activity.startActivityForResult(intent, requestCode);
        } else {
            WXEntryActivity.startLogin(activity);
        }
    }

    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipeRefreshLayout_empty_view)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    private List<CouponsJsonBean.CouponsBean> coupons;
    CouponListAdapter adapter;
    private DataManager2 dataManager;
    /**
     * This must stay a final field set from a literal. That makes it a compile-time constant,
     * which the switch in onEventMainThread needs as a case label. It also matches replies to this
     * screen's own requests.
     */
    private final String requestTag = "CouponListActivity_/api/v1/coupons";
    /**
     * Page number starting at 1, sent as a string with each request, e.g. "1" on the first load.
     */
    private int page = 1;

    @Override
    public final void initPageName() {
        pageName = "优惠券列表界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        // Registered before the first request is sent, so its reply cannot arrive unheard;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        type = (Type) getIntent().getSerializableExtra("TYPE");
        tvCenter.setText(getString(R.string.title_activity_coupon_list));
        tvRight.setText(getString(R.string.rule_illustration_title));
        ivLeft.setBackgroundResource(R.drawable.back);
        setupRefreshLayout(swipeRefreshLayout);
        // The empty view is a second SwipeRefreshLayout, so pull-to-refresh still works when the
        // list has no rows.
        setupRefreshLayout(swipeRefreshLayoutEmptyView);
        if (type == Type.TYPE_SELECT) {
            // Without a TYPE extra, type is null and taps do nothing. In select mode only rows
            // whose status is 2 react, and the null check covers taps before the first reply has
            // built the adapter.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //选中优惠券
                    if (adapter != null && adapter.getItem(i).getStatus() == 2) {
                        // setSelectItem(i) runs first, so the id and code read below come from the
                        // adapter's state after that call.
                        adapter.setSelectItem(i);
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK, new Intent().putExtra("COUPON_ID", adapter.getCouponId())
                                .putExtra("COUPON_CODE", adapter.getCouponCode()));
                        finish();
                    }
                }
            });
        }
        coupons = new ArrayList<>();
        dataManager = DataManager2.getInstance();
        // The spinner is turned on by hand because setRefreshing(true) does not invoke onRefresh.
        swipeRefreshLayout.setRefreshing(true);
        dataManager.getCoupons(UserManager.getInstance().getToken(), page + "", requestTag);
    }

    private void setupRefreshLayout(SwipeRefreshLayout swipeRefreshLayout1) {
        //设置刷新监听
        swipeRefreshLayout1.setOnRefreshListener(this);
        swipeRefreshLayout1.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取优惠券相关内容
     *
     * @param resultEvent event bus
     */
    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.tag) {
            case requestTag:
                // Both spinners stop on every reply, success or failure, since either layout may
                // be the visible one.
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    CouponsJsonBean couponsJsonBean = (CouponsJsonBean) resultEvent.data;
                    if (adapter == null) {
                        // The total defaults to 0 when no TOTAL_AMOUNT extra was passed, and the
                        // adapter receives it together with the list.
                        float orderTotalPrice = getIntent().getFloatExtra("TOTAL_AMOUNT", 0);
                        coupons = couponsJsonBean.getCoupons();
                        adapter = new CouponListAdapter(this, coupons, orderTotalPrice);
                        tvEmptyView.setText(getString(R.string.hint_label_no_coupon));
                        // The empty view is attached before the adapter, so an empty first page
                        // shows the no-coupon hint straight away.
                        listView.setEmptyView(swipeRefreshLayoutEmptyView);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.couponList = couponsJsonBean.getCoupons();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the event's data is shown as a toast through toString.
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back returns RESULT_CANCELED with an empty Intent, so the caller's result
                // carries no coupon extras.
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_right:
                WebViewActivity.startWebView(this, "https://www.shop.example/coupon_terms.html",
                        getString(R.string.coupon_terms_title));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Integer division makes this a full-page check at 25 per page. With 25 coupons on page 1,
        // 25/25 = 1, so page 2 is requested. With 24 the result is 0, and with 50 it is 2; neither
        // equals 1, so the spinners just stop.
        if (coupons != null && coupons.size() / 25 == page) {
            ++page;
            swipeRefreshLayout.setRefreshing(true);
            dataManager.getCoupons(UserManager.getInstance().getToken(), page + "", requestTag);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayoutEmptyView.setRefreshing(false);
        }
    }
}
