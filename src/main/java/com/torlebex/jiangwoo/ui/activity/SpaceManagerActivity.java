/*
 * Shows the logged-in user's space orders under two tabs, to be processed and completed, above a
 * grid of favorite spaces, each loaded in pages of 25. initData asks for page 1 of all three
 * sources, and the replies come back as ResultEvents that onEventMainThread tells apart by tag.
 * Order pages are stored in the shared SpaceOrderManager under the tab index, while favorite pages
 * are appended to a list held here. Scrolling to the end of the list or grid asks for the next
 * page, guarded by a page counter, a has-more flag and an in-flight flag for each source.
 * Selecting a tab sends no request; it only re-reads the cached orders for that state. Leaving by
 * the back arrow or the back key clears the manager.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.FavSpacesJsonBean;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.SpaceOrderManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.FavSpacesAdapter;
import com.torlebex.jiangwoo.ui.adapter.SpaceOrdersAdapter;
import com.torlebex.jiangwoo.ui.widget.MyGridView;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.EmptyViewUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpaceManagerActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Orders currently given to mAdapter; each update replaces it with the manager's list for the
     * visible tab rather than adding to it.
     */
    private SpaceOrdersAdapter mAdapter;
    private List<SpaceOrdersJsonBean.SpaceOrdersBean> mList;
    private GetDataManager getDataManager;
    private SpaceOrderManager spaceOrderManager;
    /**
     * Each source has its own tag, so a reply in onEventMainThread can be matched to the request
     * that caused it.
     */
    private final String TAG_GET_SPACE_ORDER_INITIALIZED = "SpaceManagerActivity_TAG_GET_SPACE_ORDER_INITIALIZED";
    private final String TAG_GET_SPACE_ORDERS_FINALIZED = "SpaceManagerActivity_TAG_GET_SPACE_ORDERS_FINALIZED";
    private final String TAG_GET_FAV_SPACES = "SpaceManagerActivity_TAG_GET_FAV_SPACES";

    /**
     * Tab positions, also used as the state key given to SpaceOrderManager when storing and
     * reading orders.
     */
    private final int INDEX_INITIALIZED = 0;
    private final int INDEX_FINISHED = 1;
    /**
     * Index of the selected tab; scroll paging and the view updates in reply handling act only on
     * this tab's orders.
     */
    private int curIndex = 0;

    /**
     * Paging state for each order tab: the last page asked for, whether the last reply was a full
     * page, and whether a request is still pending.
     */
    private int pageOne = 1;
    private int pageTwo = 1;
    private boolean pageOneHasData = true;
    private boolean pageTwoHasData = true;
    private boolean loadingOne = false;
    private boolean loadingTwo = false;

    /**
     * Favorites build up here across pages, unlike orders, which are kept in SpaceOrderManager.
     */
    private List<FavSpacesJsonBean.SpacesBean> mFavSpacesList;
    private FavSpacesAdapter mFavSpacesAdapter;
    private int pageFavSpaces = 1;
    private boolean pageFavSpacesHasData = true;
    private boolean loadingFavSpaces = false;

    /**
     * Opens this screen only for a logged-in user; otherwise it starts WXEntryActivity and this
     * screen is not opened.
     */
    public static void openSelf(Activity from) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(from, SpaceManagerActivity.class);
            from.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(from);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manager);
        // Binding must come before initView, which uses the bound fields, and registering before
        // initData, so that replies to its requests reach onEventMainThread.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        getDataManager = GetDataManager.getInstance();
        spaceOrderManager = SpaceOrderManager.getInstance();

        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(getString(R.string.tv_space_manager));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int color_select = getResources().getColor(R.color.black);
        int color_unSelect = getResources().getColor(R.color.text_color_tab_top_right);
        String[] titles = new String[]{getString(R.string.tv_to_be_processed), getString(R.string.tv_completed)};
        tabLayout.setTabTextColors(color_unSelect, color_select);
        // Tabs are added at positions equal to INDEX_INITIALIZED and INDEX_FINISHED, so
        // tab.getPosition() can be compared with those constants.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), INDEX_INITIALIZED);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), INDEX_FINISHED);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving from tab 0 to tab 1 loads the finished orders already cached in
                // spaceOrderManager without any request, so the tab shows whatever earlier replies
                // have stored, or the empty message.
                if (curIndex != tab.getPosition()) {
                    curIndex = tab.getPosition();
                    switch (curIndex) {
                        case INDEX_INITIALIZED:
                            mList = spaceOrderManager.getSpaceOrdersByState(INDEX_INITIALIZED);
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_to_be_processed));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            break;
                        case INDEX_FINISHED:
                            mList = spaceOrderManager.getSpaceOrdersByState(INDEX_FINISHED);
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_finished));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The list starts empty with the to-be-processed message showing, which matches curIndex
        // 0, until the first reply arrives.
        mAdapter = new SpaceOrdersAdapter(this);
        mList = new ArrayList<>();
        tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_to_be_processed));
        tvEmptyView.setVisibility(View.VISIBLE);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the last item becomes visible
                if (totalItemCount != 0) {
                    // onScroll keeps firing while the last item stays visible; the loading flag
                    // allows one request at a time, and the has-data flag stops paging after a
                    // short page.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        String authToken = LoginUserManager.getInstance().getAuthToken();
                        // Only the visible tab pages, as chosen by curIndex.
                        switch (curIndex) {
                            case INDEX_INITIALIZED:
                                if (pageOneHasData && !loadingOne) {
                                    loadingOne = true;
                                    // Counters start at 1, the page initData fetches, so the first
                                    // scroll to the end asks for page 2. The counter advances
                                    // before the request and is set back if the request fails.
                                    ++pageOne;
                                    getDataManager.getSpaceOrders(authToken, "initialized", pageOne + "", TAG_GET_SPACE_ORDER_INITIALIZED);
                                }
                                break;
                            case INDEX_FINISHED:
                                if (pageTwoHasData && !loadingTwo) {
                                    loadingTwo = true;
                                    ++pageTwo;
                                    getDataManager.getSpaceOrders(authToken, "finalized", pageTwo + "", TAG_GET_SPACE_ORDERS_FINALIZED);
                                }
                                break;
                        }
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details of the tapped order and passes its id as a string.
                SpaceOrderDetailsActivity.openSelf(SpaceManagerActivity.this, mAdapter.getItem(position).getId() + "");
            }
        });

        mFavSpacesList = new ArrayList<>();
        mFavSpacesAdapter = new FavSpacesAdapter(this);
        EmptyViewUtil.setEmptyView(this, gridView, getString(R.string.tv_you_have_no_fav_space));
        gridView.setAdapter(mFavSpacesAdapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount != 0) {
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        String authToken = LoginUserManager.getInstance().getAuthToken();
                        // Same paging scheme as the order list, with one counter because favorites
                        // have no tabs.
                        if (pageFavSpacesHasData && !loadingFavSpaces) {
                            loadingFavSpaces = true;
                            ++pageFavSpaces;
                            getDataManager.getFavSpaces(authToken, pageFavSpaces + "", TAG_GET_FAV_SPACES);
                        }
                    }
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped space's id as a string, its thumb, and the URL the adapter
                // returns from getHigherUrl for that position.
                SpaceDetailsActivity.openSelf(SpaceManagerActivity.this, mFavSpacesAdapter.getItem(position).getId() + "", mFavSpacesAdapter.getItem(position).getThumb(), mFavSpacesAdapter.getHigherUrl(position));
            }
        });
    }

    private void initData() {
        // Requests page 1 of both order states and of favorites together; the replies may arrive
        // in any order and are told apart by tag.
        String authToken = LoginUserManager.getInstance().getAuthToken();
        getDataManager.getSpaceOrders(authToken, "initialized", pageOne + "", TAG_GET_SPACE_ORDER_INITIALIZED);
        getDataManager.getSpaceOrders(authToken, "finalized", pageTwo + "", TAG_GET_SPACE_ORDERS_FINALIZED);
        getDataManager.getFavSpaces(authToken, pageFavSpaces + "", TAG_GET_FAV_SPACES);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // After unregistering, replies that arrive once the screen is gone no longer reach the
        // handler that updates the views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.getTag()) {
            case TAG_GET_SPACE_ORDER_INITIALIZED:
                // The pending flag is cleared first, on success and on failure alike, so a failed
                // page does not block later scrolling.
                loadingOne = false;
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrdersJsonBean spaceOrdersJsonBean = (SpaceOrdersJsonBean) resultEvent.getObject();
                    // A null reply or a null order list leaves the page counter and the has-data
                    // flag as they were.
                    if (spaceOrdersJsonBean != null && spaceOrdersJsonBean.getSpace_orders() != null) {
                        // a full page of 25 means more pages may follow
                        if (spaceOrdersJsonBean.getSpace_orders().size() == 25) {
                            pageOneHasData = true;
                        } else {
                            // For example, a third page holding 10 orders sets the flag to false,
                            // and onScroll then sends no more requests for this tab.
                            pageOneHasData = false;
                        }
                        // The page goes into the shared manager and the shown list is read back
                        // from it, so mList holds whatever the manager keeps for this state, not
                        // just this reply.
                        spaceOrderManager.putSpaceOrders(INDEX_INITIALIZED, spaceOrdersJsonBean.getSpace_orders());
                        mList = spaceOrderManager.getSpaceOrdersByState(INDEX_INITIALIZED);
                        // If the other tab is visible, the page only waits in the manager until
                        // this tab is selected.
                        if (curIndex == INDEX_INITIALIZED) {
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_to_be_processed));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            // Taking focus away from the list and scrolling the outer ScrollView
                            // to 0,0 keeps the screen at its top after the list content changes.
                            listView.setFocusable(false);
                            listView.clearFocus();
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }
                } else {
                    // Undoes the increment made before the request, so the next scroll asks for
                    // the same page again; after a failed page 1 the counter stays at 1.
                    if (pageOne > 1) {
                        pageOne--;
                    }
                    // The failure's object is shown as text through its toString().
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_GET_SPACE_ORDERS_FINALIZED:
                // Same handling as the to-be-processed case, for the finished state, but without
                // the focus and scroll reset.
                loadingTwo = false;
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrdersJsonBean spaceOrdersJsonBean = (SpaceOrdersJsonBean) resultEvent.getObject();
                    if (spaceOrdersJsonBean != null && spaceOrdersJsonBean.getSpace_orders() != null) {
                        if (spaceOrdersJsonBean.getSpace_orders().size() == 25) {
                            pageTwoHasData = true;
                        } else {
                            pageTwoHasData = false;
                        }
                        spaceOrderManager.putSpaceOrders(INDEX_FINISHED, spaceOrdersJsonBean.getSpace_orders());
                        mList = spaceOrderManager.getSpaceOrdersByState(INDEX_FINISHED);
                        if (curIndex == INDEX_FINISHED) {
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_finished));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                        }
                    }
                } else {
                    if (pageTwo > 1) {
                        pageTwo--;
                    }
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_GET_FAV_SPACES:
                loadingFavSpaces = false;
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    FavSpacesJsonBean favSpacesJsonBean = (FavSpacesJsonBean) resultEvent.getObject();
                    if (favSpacesJsonBean != null && favSpacesJsonBean.getSpaces() != null) {
                        if (favSpacesJsonBean.getSpaces().size() == 25) {
                            pageFavSpacesHasData = true;
                        } else {
                            pageFavSpacesHasData = false;
                        }
                        // Each favorites page is appended to the list kept here, and the whole
                        // list is handed to the adapter again.
                        mFavSpacesList.addAll(favSpacesJsonBean.getSpaces());
                        mFavSpacesAdapter.setData(mFavSpacesList);
                    }
                } else {
                    // As with the orders, a failure undoes the increment but never takes the
                    // counter below 1.
                    if (pageFavSpaces > 1) {
                        pageFavSpaces--;
                    }
                    T.show(resultEvent.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        // Sets the page name field inherited from BaseActivity to a fixed label for this screen.
        mPageName = "空间订单管理界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Clearing the shared manager before finishing means the next opening starts with
                // no orders cached from this visit.
                spaceOrderManager.clear();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key clears the cache too, after the base class has started to finish the
        // activity.
        spaceOrderManager.clear();
    }
}
