/*
 * Shows the logged-in user's liked spaces in a paged grid. onResume requests page 1. Scrolling to
 * the bottom requests the next page. Each ResultEvent tagged TAG_GET_FAV_SPACES then clears or
 * extends mFavSpacesList and pushes it to the adapter. The fields pageFavSpaces,
 * pageFavSpacesHasData and isLoadingFavSpaces are shared between the scroll listener and the event
 * handler, so only one request runs at a time. Tapping an item opens that space's details.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.FavSpacesJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.FavSpacesAdapter;
import com.torlebex.jiangwoo.utils.EmptyViewUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 喜欢的空间列表界面
 */
public class LikedSpacesActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;

    @Bind(R.id.grid_view)
    GridView gridView;

    private GetDataManager getDataManager;

    private FavSpacesAdapter mFavSpacesAdapter;
    /**
     * Holds every page loaded so far, in order. The same list instance is handed to the adapter
     * after each response.
     */
    private List<FavSpacesJsonBean.SpacesBean> mFavSpacesList;

    //tag
    private final String TAG_GET_FAV_SPACES = "SpaceManagerActivity_TAG_GET_FAV_SPACES";

    //当前页码
    private int pageFavSpaces = 1;

    //是否还有下一页
    private boolean pageFavSpacesHasData = true;

    //是否有请求正在进行
    private boolean isLoadingFavSpaces = false;

    /**
     * 打开自己的方法
     *
     * @param activity
     */
    public static void openSelf(Activity activity) {
        // Logged-out users are sent to the login screen instead, so this screen is only reached
        // with a login present.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, LikedSpacesActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liked_spaces);

        //绑定
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        // EventBus is registered before any request is sent, so a response cannot arrive while no
        // subscriber exists.
        initView();
    }

    private void initView() {
        getDataManager = GetDataManager.getInstance();
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(getString(R.string.tv_text_liked_space));

        mFavSpacesList = new ArrayList<>();

        //设置grid view滑动监听
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last item is on screen, for example firstVisibleItem 19 plus 6
                // visible equals 25 total. The zero check keeps an empty grid from triggering a
                // load.
                if ((0 != totalItemCount) && (firstVisibleItem + visibleItemCount) == totalItemCount) {
                    String authToken = LoginUserManager.getInstance().getAuthToken();

                    // onScroll fires many times while the end stays visible; this guard lets
                    // through one request until its result arrives, and none once the last page
                    // was short.
                    if (pageFavSpacesHasData && !isLoadingFavSpaces) {
                        // The page is advanced before the request is sent; a failed response steps
                        // it back in the event handler.
                        pageFavSpaces++;
                        isLoadingFavSpaces = true;
                        getDataManager.getFavSpaces(authToken, pageFavSpaces + "", TAG_GET_FAV_SPACES);
                    }
                }
            }
        });

        //设置每个item的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is passed as a string, along with the thumbnail and the adapter's
                // higher-resolution URL for the same position.
                SpaceDetailsActivity.openSelf(LikedSpacesActivity.this, mFavSpacesAdapter.getItem(position).getId() + "",
                        mFavSpacesAdapter.getItem(position).getThumb(), mFavSpacesAdapter.getHigherUrl(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    private void initData() {
        String authToken = LoginUserManager.getInstance().getAuthToken();
        // Every resume restarts from page 1, and the handler then clears the accumulated list when
        // that page arrives.
        pageFavSpaces = 1;
        isLoadingFavSpaces = true;
        getDataManager.getFavSpaces(authToken, pageFavSpaces + "", TAG_GET_FAV_SPACES);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unregistering here pairs with the register call in onCreate, so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_FAV_SPACES:
                // The loading flag is cleared on both success and failure, which reopens the
                // scroll trigger.
                isLoadingFavSpaces = false;
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    FavSpacesJsonBean favSpacesJsonBean = (FavSpacesJsonBean) event.getObject();
                    if (favSpacesJsonBean != null && favSpacesJsonBean.getSpaces() != null) {
                        // Exactly 25 items counts as a full page, so more may follow; a short page
                        // such as 12 items stops further scroll requests.
                        if (favSpacesJsonBean.getSpaces().size() == 25) {
                            pageFavSpacesHasData = true;
                        } else {
                            pageFavSpacesHasData = false;
                        }

                        // Page 1 replaces the list rather than appending to it, so a reload on
                        // resume does not duplicate items.
                        if (pageFavSpaces == 1) {
                            mFavSpacesList.clear();
                        }

                        mFavSpacesList.addAll(favSpacesJsonBean.getSpaces());

                        // The adapter and empty view are set up once, on the first successful
                        // response; later responses only refresh the data.
                        if (mFavSpacesAdapter == null) {
                            mFavSpacesAdapter = new FavSpacesAdapter(LikedSpacesActivity.this);

                            EmptyViewUtil.setEmptyView(LikedSpacesActivity.this, gridView,
                                    getString(R.string.tv_you_have_no_fav_space));

                            gridView.setAdapter(mFavSpacesAdapter);
                        }

                        mFavSpacesAdapter.setData(mFavSpacesList);
                    }
                } else {
                    // This undoes the increment made before a failed next-page request, so the
                    // same page is requested again on the next scroll; page 1 is never
                    // decremented.
                    if (pageFavSpaces > 1) {
                        pageFavSpaces--;
                    }
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "喜欢的空间列表界面";
    }

    /**
     * Only iv_left has a case here; it closes the screen.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
