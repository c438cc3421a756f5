/*
 * Shows a paged list of spaces with pull-to-refresh, a bar with a left text link and a right scan
 * button, and an optional header banner. Requests go out through GetDataManager with a page, a
 * page size and a tag. Results come back as ResultEvent objects on EventBus and are matched by
 * that tag in onEventMainThread. The page field is shared by the first load, onRefresh,
 * loadMoreData and the result handler, which rolls it back on failure. EventBus registration and
 * ButterKnife binding happen in addView and are undone in onDestroyView.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;
import com.torlebex.jiangwoo.base.model.SpaceJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.SaveDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderFirstActivity;
import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.adapter.SpaceListAdapter;
import com.torlebex.jiangwoo.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpaceFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;

    private GetDataManager getDataManager;

    private List<SpaceEntity> mList;
    private SpaceListAdapter mAdapter;
    private View headView;
    private View ivCloud;
    private ObjectAnimator animator;

    /**
     * A constant string, so it can serve as a case label in onEventMainThread; every request sends
     * it so that its results can be matched.
     */
    private final String TAG_GET_SPACES = "SpaceFragment_/api/v2/products";
    /**
     * page is 1-based and perPage is 10, so after page n the list holds n*10 items when more may
     * exist.
     */
    private int page = 1;
    private int perPage = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addView(LayoutInflater inflater, ViewGroup ll_container) {
        // Attaching to ll_container adds the content to the base layout; bind must follow so that
        // swipeRefreshLayout and listView are set before initView uses them.
        View v = inflater.inflate(R.layout.fragment_space, ll_container, true);
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setCenterText(getString(R.string.tab_space));
        setTvLeftText(getString(R.string.tv_date_design));
        setRightBtnBackground(R.mipmap.btn_scan);
        setTvLeftTextOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateSpaceOrderFirstActivity.openSelf(getActivity());
            }
        });
        setRightBtnOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanCodeActivity.openSelf(getActivity());
            }
        });
        initSwipeRefreshLayout();

        // The header banner is shown only while the stored count is below 3; e.g. a stored 2 shows
        // it, and a click then saves 3, so the next view skips it.
        final int viewCount = SharedPreferenceUtils.getIntDate(getActivity(), SharedPreferenceValues.SPACE_BANNER_VIEW_COUNT, 0);
        headView = null;
        if (viewCount < 3) {
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_space, null);
            // The header is added here, before initData sets the adapter, because older ListView
            // versions reject addHeaderView after setAdapter.
            listView.addHeaderView(headView);
            ivCloud = headView.findViewById(R.id.view_cloud);
            ivCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the count read at setup plus one, so several clicks on the same view
                    // still store only viewCount + 1.
                    SharedPreferenceUtils.saveIntDate(getActivity(), SharedPreferenceValues.SPACE_BANNER_VIEW_COUNT, viewCount + 1);
                    WebViewActivity.openSelf(getActivity(), "http://www.spacesite.example/space_intro.html", getString(R.string.tv_space_introduction));
                }
            });
            anim();
        }

    }


    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected void initData() {
        getDataManager = GetDataManager.getInstance();
        mList = new ArrayList<>();
        mAdapter = new SpaceListAdapter(getActivity(), mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the header view occupies position 0 when present
                if (headView != null) {
                    if (position > 0) {
                        // With the header, list position 3 maps to adapter item 2, and a tap on
                        // the header at position 0 does nothing.
                        SpaceDetailsActivity.openSelf(getActivity(), "" + mAdapter.getItem(position - 1).getId(), mAdapter.getItem(position - 1).getThumb(), mAdapter.getHigherUrl(position - 1));

                    }
                } else {
                    SpaceDetailsActivity.openSelf(getActivity(), "" + mAdapter.getItem(position).getId(), mAdapter.getItem(position).getThumb(), mAdapter.getHigherUrl(position));
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True whenever the last row is on screen, so loadMoreData is called on many
                // scroll callbacks; totalItemCount also counts the header row.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMoreData();
                }

            }
        });

        getDataManager.getSpaceList(page, perPage, TAG_GET_SPACES);
    }

    private void loadMoreData() {
        // only request the next page once the current one is full
        if (mList.size() == page * perPage) {
            // E.g. with page 1 and 10 items, page becomes 2 and page 2 is requested; the list must
            // then reach 20 before page 3 is asked for, so later scroll callbacks do not request
            // again.
            page++;
            getDataManager.getSpaceList(page, perPage, TAG_GET_SPACES);
        }
    }

    @Override
    public void setPageName() {
        // The base class assigns this after initData, and onResume and onPause read it for
        // MobclickAgent.
        mPageName = "空间";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator repeats without end on ivCloud, so it is cancelled when the view goes away.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // unbind sets swipeRefreshLayout and listView back to null, and unregistering stops
        // further ResultEvent delivery to this fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_SPACES:
                // Any result with this tag ends the pull-to-refresh spinner, whether it succeeded
                // or not.
                swipeRefreshLayout.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceJsonBean jsonBean = (SpaceJsonBean) event.getObject();
                    if (event.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                        // Network results are not shown directly; they go to SaveDataManager under
                        // the same tag, together with the item count page*perPage.
                        SaveDataManager.getInstance().saveSpaceToDB(jsonBean.getSpaces(), page * perPage, TAG_GET_SPACES);
                    } else {
                        // Results from any other source replace the whole list rather than being
                        // appended, then go to the adapter.
                        mList.clear();
                        mList.addAll(jsonBean.getSpaces());
                        mAdapter.setData(mList);
                    }
                } else {
                    if (page > 1) {
                        // Rolls back the page that loadMoreData advanced, so the same page can be
                        // requested again; page never drops below 1.
                        page--;
                    }
                    T.show(event.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    public void anim() {
        // One sway takes 10000 ms and runs 0, 20, 0, -20, 0 pixels. INFINITE repeats keep it
        // running for as long as the view lives.
        animator = ObjectAnimator.ofFloat(ivCloud, "translationX", 0f, 20f, 0f, -20f, 0f);
        animator.setDuration(10000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page; the reply turns off the spinner in
        // onEventMainThread.
        page = 1;
        getDataManager.getSpaceList(page, perPage, TAG_GET_SPACES);
    }
}
