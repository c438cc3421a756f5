/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh. onCreate binds the
 * views, registers for event-bus results and requests page 1. The answer comes back to
 * onEventMainThread under TAG_GET_MESSAGES, which fills mList, creates the adapter on the first
 * success and stops both spinners. Pulling either refresh layout calls onRefresh, which asks for
 * page 1 again when the list is empty, or for the next page when every loaded page was full.
 * Tapping a row opens its detail screen with the content and the formatted date.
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
import com.torlebex.jiangwoo.base.model.Messages;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.adapter.MessagesAdapter;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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

    /**
     * Holds every loaded page in order: a page-1 answer replaces its contents, and later pages are
     * appended.
     */
    private List<Messages.MessagesBean> mList;
    private MessagesAdapter mAdapter;

    /**
     * The page last requested. onRefresh raises it before asking and a failed answer lowers it
     * again, so it follows the highest page actually loaded.
     */
    private int curPage = 1;
    private GetDataManager getDataManager;

    /**
     * Attached to each message request and matched in onEventMainThread, so results on the shared
     * bus that carry other tags are ignored here.
     */
    private final String TAG_GET_MESSAGES = "MessageListActivity_TAG_GET_MESSAGES";

    /**
     * Only a signed-in user reaches this screen; anyone else is sent to WXEntryActivity instead.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, MessageListActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_common);
        ButterKnife.bind(this);
        // Registering before initData means a result posted for the first request already has a
        // subscriber to reach.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(getString(R.string.tv_my_messages));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has no header, so the click position indexes the adapter directly;
                // mAdapter exists once the first answer has produced rows.
                String messageContent = mAdapter.getItem(position).getContent();
                String date = DateUtil.getTimeFromDate(mAdapter.getItem(position).getCreated_at());

                MessageDetailsActivity.openSelf(MessageListActivity.this, messageContent, date);
            }
        });
    }

    /**
     * Both refresh layouts share this activity as listener, so a pull on the empty-state view and
     * a pull on the list run the same onRefresh.
     */
    private void initSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    private void initData() {
        // The list's spinner shows while page 1 loads; onEventMainThread turns it off when the
        // answer arrives.
        swipeRefreshLayout.setRefreshing(true);
        mList = new ArrayList<>();

        getDataManager = GetDataManager.getInstance();
        // The page number is sent as a string, "1" on this first load.
        getDataManager.getMessage(LoginUserManager.getInstance().getAuthToken(), "" + curPage, TAG_GET_MESSAGES);
    }

    /**
     * Runs only on the first successful answer, so the empty view is attached only after data, or
     * an empty result, has come back.
     */
    private void initAdapter() {
        mAdapter = new MessagesAdapter(this, mList);

        tvEmptyView.setText(getString(R.string.tv_no_message));
        // From here on, the ListView hides itself and shows the empty-state refresh layout
        // whenever the adapter has no rows, so pull-to-refresh still works on an empty list.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unregistering here stops results from arriving after the views have been unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_MESSAGES:
                // Both spinners stop, because either layout may be the one on screen that started
                // the refresh.
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    Messages jsonBean = (Messages) event.getObject();
                    // A page-1 answer replaces the list, so reloading from empty never duplicates
                    // rows; any other page appends.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(jsonBean.getMessages());
                    if (mAdapter == null) {
                        initAdapter();
                    }
                    mAdapter.setData(mList);
                } else {
                    // Undoes the increment made in onRefresh, so the next pull asks for the same
                    // page again; the event object's text goes to T.show.
                    curPage--;
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "我的消息列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                // Returns RESULT_CANCELED with an empty intent to any caller that started this
                // screen for a result.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.tv_right:
                String ruleUrl = "http://www.app.example/coupon_terms.html";
                String ruleTitle = getString(R.string.tv_coupon_use_rule);
                // Opens the terms page in the in-app web view, titled with the coupon rule string.
                WebViewActivity.openSelf(this, ruleUrl, ruleTitle);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // With nothing shown yet, page 1 is asked for again. Otherwise:
        // The next page loads only if every loaded page was full at 25 items. For example, 25
        // items on page 1 gives 25 / 25 = 1, so page 2 is requested. With 24 items the result is
        // 0, and the spinner just stops.
        if (mList != null && mList.isEmpty()) {
            curPage = 1;
            getDataManager.getMessage(LoginUserManager.getInstance().getAuthToken(), "" + curPage, TAG_GET_MESSAGES);
        } else if (mList != null && mList.size() / 25 == curPage) {
            curPage++;
            getDataManager.getMessage(LoginUserManager.getInstance().getAuthToken(), "" + curPage, TAG_GET_MESSAGES);
        } else {
            // There is nothing new to load, so both spinners stop and the pull gesture ends.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayoutEmptyView.setRefreshing(false);
        }
    }
}
