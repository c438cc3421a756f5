/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and lets them add new
 * ones. Every load calls DataManager2.getAddresses with requestTag; onCreate, onResume, onRefresh
 * and a RESULT_OK return from AddAddressActivity each start one. onEventMainThread handles each
 * reply: it stops both refresh spinners, stores the Address in AddressCache and refills the shared
 * addresses list. Two SwipeRefreshLayouts exist because the empty view replaces the list when
 * there are no addresses, so either one can be pulled.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Address;
import com.torlebex.jiangwoo.core.datamanager.AddressCache;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.AddressListAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    //收货地址列表
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Created on the first successful load and reused after that.
     */
    AddressListAdapter adapter;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipeRefreshLayoutEmptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    /**
     * 1 or 2, read from TYPE; here it only picks the title.
     */
    int listType;
    private final String requestTag = "AddressListActivity_/api/v1/users/addresses";
    private DataManager2 dataManager;
    /**
     * Request code for AddAddressActivity; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private int requestCode = 1;
    /**
     * 用于集中存放收货地址列表请求得到的数据
     */
    private List<Address.AddressesBean> addresses;
    int page = 1;

    /**
     * 跳转到此Activity
     *
     * @param activity    act
     * @param requestCode startActivityForResult 的请求码
     */
    public static void launch(Activity activity, int requestCode, int list) {
        // Any list value other than 1 or 2 throws before anything else, even when the user is not
        // logged in.
        if (list != 1
                && list != 2)
            throw new RuntimeException("参数错误");
        if (UserManager.getInstance().loggedIn) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            intent.putExtra("TYPE", list);
            activity.startActivityForResult(intent,
                    requestCode);
        } else
            // 未登录时转到微信登录
            WXEntryActivity.launch(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        String subTitle = "";
        // A missing TYPE defaults to 1; launch only passes 1 or 2, so one of the two titles is
        // always set when started through launch.
        listType = getIntent().getIntExtra("TYPE", 1);
        switch (listType) {
            case 1:
                subTitle = getString(R.string.title_items_address);
                break;
            case 2:
                subTitle = getString(R.string.shipping_address);
                break;
        }
        tvCenter.setText(subTitle);
        ivLeft.setBackgroundResource(R.drawable.state_selector_back);
        tvRight.setBackgroundResource(R.drawable
                .state_selector_address);
        // Both layouts get this activity as listener, so pulling either one calls onRefresh.
        setupRefresh(swipeRefreshLayout);
        setupRefresh(swipeRefreshLayoutEmptyView);
        addresses = new ArrayList<>();
        // With an empty adapter the ListView is hidden and this layout is shown instead, which is
        // why it needs refresh too.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnItemClickListener(new AddressItemClickListener
                (this));
        dataManager = DataManager2.getInstance();
        // The spinner is turned on before the first request; onEventMainThread turns it off
        // whether the request succeeds or fails.
        swipeRefreshLayout.setRefreshing(true);
        dataManager.getAddresses(UserManager.getInstance().getAuthToken(), "",
                requestTag);
    }

    /**
     * 设置swipe
     *
     * @param swipeRefreshLayout swipeRefreshLayout
     */
    private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color
                        .holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color
                        .holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the first showing sends two
        // requests with the same tag; each reply refills the list.
        dataManager.getAddresses(UserManager.getInstance().getAuthToken(), "",
                requestTag);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case requestTag:
                // Both spinners stop on any reply, since either may have been pulled.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    Address address = (Address) event.data;
                    // The whole Address is kept in the shared AddressCache singleton.
                    AddressCache.getInstance().address = address;
                    addresses.clear();
                    addresses.addAll(address.getAddresses());
                    // The first success creates and attaches the adapter; later ones reuse it.
                    if (adapter == null) {
                        adapter = new AddressListAdapter(this,
                                addresses);
                        listView.setAdapter(adapter);
                    } else {
                        // adapter.addresses gets the same list it already holds, and
                        // notifyDataSetChanged redraws from it.
                        adapter.addresses = addresses;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the payload's text is shown, so data must be non-null.
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "收货地址列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_right:
                // A saved address comes back as RESULT_OK in onActivityResult, which reloads the
                // list.
                AddAddressActivity.launch(this, requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ADDRESS_NEW extra is not read; the list is fetched from the server again instead.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            //获取网络上的收货地址列表
            dataManager.getAddresses(UserManager.getInstance().getAuthToken(), "",
                    requestTag);
        }
    }

    @Override
    public void onRefresh() {
        // The main spinner is set even when the pull came from the empty view; the reply stops
        // both.
        swipeRefreshLayout.setRefreshing(true);
        dataManager.getAddresses(UserManager.getInstance().getAuthToken(), "",
                requestTag);
    }
}
