/*
 * Shows the logged-in user's saved delivery addresses in a pull-to-refresh list, either for
 * browsing and editing or for picking one to return to the caller. Loading is asynchronous: each
 * refresh asks GetDataManager for addresses under a fixed tag, and the answer comes back as a
 * ResultEvent through EventBus. onEventMainThread matches that tag before refilling the shared
 * list and adapter. The mode chosen at launch decides whether a row tap opens the editor or
 * finishes with the address id.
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
import com.torlebex.jiangwoo.base.model.Address;
import com.torlebex.jiangwoo.core.datamanager.AddressManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.AddressListAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * This tag is sent with every request and matched in onEventMainThread; it must stay a
     * compile-time constant to be usable as a switch case label.
     */
    private final String TAG_GET_ADDRESS = "AddressListActivity_/api/v1/users/addresses";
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
    private List<Address.AddressesBean> mList;
    private AddressListAdapter mAdapter;
    private GetDataManager getDataManager;
    /**
     * This has the same value as requestCodeToEditAddress, so the check in onActivityResult
     * matches RESULT_OK results from both the add and the edit screens.
     */
    private int requestCodeToAddNewAddress = 1;
    private int requestCodeToEditAddress = 1;

    public final static int TYPE_LOOK_OVER = 1;
    public final static int TYPE_SELECT = 2;
    private final static String TYPE = "TYPE";
    private int type;
    public static final String ADDRESS_ID = "ADDRESS_ID";

    /**
     * Any type other than the two mode constants is rejected with a RuntimeException. A user who
     * is not logged in is sent to WXEntryActivity instead of this screen.
     */
    public static void openSelfForResult(Activity activity, int requestCode, int type) {
        if (type != TYPE_SELECT && type != TYPE_LOOK_OVER) {
            throw new RuntimeException("参数错误");
        }
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            intent.putExtra(TYPE, type);
            activity.startActivityForResult(intent, requestCode);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_address);
        ButterKnife.bind(this);
        // Registration happens before initData issues its first request, so the response event
        // cannot arrive while nothing is subscribed.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        String title = "";
        // A missing extra falls back to browse mode, so a launch that bypasses openSelfForResult
        // shows the management title and opens the editor on tap.
        type = getIntent().getIntExtra(TYPE, TYPE_LOOK_OVER);
        switch (type) {
            case TYPE_SELECT:
                title = getString(R.string.tv_select_address);
                break;
            case TYPE_LOOK_OVER:
                title = getString(R.string.tv_address_manager);
                break;
        }
        tvCenter.setText(title);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setBackgroundResource(R.mipmap.btn_add_address);
        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);
        mList = new ArrayList<>();
        // While the adapter is null or empty, the list hides and the second refresh layout shows
        // in its place, so the user can still pull to reload an empty list.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case TYPE_LOOK_OVER:
                        // 跳到编辑界面
                        EditAddressActivity.openSelfForResult(AddressListActivity.this, requestCodeToEditAddress, mAdapter.getItem(position));
                        break;
                    case TYPE_SELECT:
                        // 返回
                        Intent intent = new Intent();
                        // Only the id is returned, not the whole address, under ADDRESS_ID with
                        // RESULT_OK.
                        intent.putExtra(ADDRESS_ID, mAdapter.getItem(position).getId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }

            }
        });
    }

    private void initData() {
        getDataManager = GetDataManager.getInstance();
        // The first load spins only the main layout; onEventMainThread stops it when the response
        // arrives.
        swipeRefreshLayout.setRefreshing(true);
        getDataManager.getAddress(LoginUserManager.getInstance().getAuthToken(), "", TAG_GET_ADDRESS);
    }

    private void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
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
        // The list is refetched each time the screen returns to the foreground, which also picks
        // up changes made in the editor. On first launch this follows the request already sent by
        // initData.
        getDataManager.getAddress(LoginUserManager.getInstance().getAuthToken(), "", TAG_GET_ADDRESS);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Switching on a String throws NullPointerException if the tag is null. Events with any
        // other tag match no case and are ignored.
        switch (event.getTag()) {
            case TAG_GET_ADDRESS:
                // Both spinners are stopped because a pull can start from either layout, whichever
                // one is visible.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    Address jsonBean = (Address) event.getObject();
                    AddressManager.getInstance().setAddress(jsonBean);
                    // mList is cleared and refilled in place, so the adapter built on the first
                    // success keeps the same list object; later successes only hand it over again
                    // through setData.
                    mList.clear();
                    mList.addAll(jsonBean.getAddresses());
                    if (mAdapter == null) {
                        mAdapter = new AddressListAdapter(this, mList);
                        listView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(mList);
                    }
                } else {
                    // On failure, the event object's toString is shown to the user through T.show,
                    // and the list keeps its previous contents.
                    T.show(event.getObject().toString());
                }
                break;
        }


    }

    @Override
    public void setPageName() {
        mPageName = "收货地址列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                // The back icon finishes with RESULT_CANCELED and no extras, so a caller in select
                // mode gets no address id.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.tv_right:
                //做添加新地址的工作
                AddAddressActivity.openSelfForResult(this, requestCodeToAddNewAddress, AddAddressActivity.Type.TYPE_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add triggers an immediate refetch here, and onResume sends another when
        // this screen comes back to the front.
        if (requestCode == requestCodeToAddNewAddress && resultCode == RESULT_OK) {
            //添加完新的地址后执行
            getDataManager.getAddress(LoginUserManager.getInstance().getAuthToken(), "", TAG_GET_ADDRESS);
        }
    }

    @Override
    public void onRefresh() {
        // Only the main layout's spinner is set, even when the pull came from the empty-view
        // layout; the response handler stops both.
        swipeRefreshLayout.setRefreshing(true);
        getDataManager.getAddress(LoginUserManager.getInstance().getAuthToken(), "", TAG_GET_ADDRESS);
    }
}
