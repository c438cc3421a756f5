/*
 * Lists the signed-in user's messages page by page in a ListView. onCreate binds the views,
 * registers with EventBus and requests page 1 from DataManager2. The answer arrives as a
 * ResultEvent carrying requestTag, and onEventMainThread merges it into the shared messages list
 * and refreshes the adapter. onRefresh is fired by either swipe layout; it uses the list size and
 * the page counter to decide whether to send another request or just stop the spinners.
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
import com.torlebex.jiangwoo.base.model.Messages;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.adapter.MessagesAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the signed-in user's messages. Pulling either refresh layout appends the next page of 25
 * rather than reloading page 1, unless the list is still empty.
 */
public class MessageListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh_layout_empty_view)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    MessagesAdapter adapter;

    private final String requestTag = "MessageListActivity_TAG_GET_MESSAGES";
    private DataManager2 dataManager;
    private List<Messages.MessagesBean> messages;
    /**
     * Last page requested, starting at 1. It steps back after a failed request and returns to 1
     * when an empty list is refreshed.
     */
    private int page = 1;

    /**
     * Users who are not logged in are sent to the login screen instead, so an activity opened this
     * way has a user whose token UserManager can supply.
     */
    public static void start(Activity activity) {
        if (UserManager.getInstance().loggedIn) {
            Intent starter = new Intent(activity, MessageListActivity.class);
            activity.startActivity(starter);
        } else {
            WXEntryActivity.startLogin(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Views must be bound before the lines below use them. Registration must come before the
        // request, so the result event cannot arrive before the activity is subscribed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCenter.setText(getString(R.string.message_list));
        ivLeft.setBackgroundResource(R.mipmap.fanhui);
        setupSwipeRefresh(swipeRefreshLayout);
        setupSwipeRefresh(swipeRefreshLayoutEmptyView);
        listView.setOnItemClickListener(new MessageItemClickListener(this));

        // The first load has no pull gesture, so the spinner is started here; the result handler
        // stops it.
        swipeRefreshLayout.setRefreshing(true);
        messages = new ArrayList<>();
        dataManager = DataManager2.getInstance();
        dataManager.getMessages(UserManager.getInstance().getToken(), "" + page, requestTag);
    }

    /**
     * 配置SwipeRefresh
     */
    private void setupSwipeRefresh(SwipeRefreshLayout view) {
        view.setOnRefreshListener(this);
        view.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // A String switch works here because requestTag is a final field initialised with a
        // literal, which makes it a constant allowed as a case label. Events with any other tag
        // fall to default and are ignored.
        switch (event.tag) {
            case requestTag:
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    Messages result = (Messages) event.data;

                    // A result for page 1 replaces the list, and a result for any later page is
                    // appended to it.
                    if (page == 1) {
                        messages.clear();
                    }

                    messages.addAll(result.getMessages());

                    // The adapter is created only on the first success. The empty view is attached
                    // at the same moment, so the refresh layout holding the no-data text takes the
                    // list's place whenever the list has no items.
                    if (adapter == null) {
                        adapter = new MessagesAdapter(this, messages);
                        tvEmptyView.setText(getString(R.string.no_data));
                        listView.setEmptyView(swipeRefreshLayoutEmptyView);
                        listView.setAdapter(adapter);
                    }
                    adapter.messages = messages;
                    adapter.notifyDataSetChanged();
                } else {
                    // Stepping back lets the next pull ask for the failed page again. For example,
                    // a failed page 2 leaves page at 1 with 25 items, so onRefresh requests page 2
                    // once more.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(event.data.toString());
                }
            default:
                break;
        }
    }

    @Override
    public final void initPageName() {
        this.pageName = "我的消息列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_right:
                WebViewActivity.startWebView(this, "https://www.shop.example/coupon_terms.html", getString(R.string.coupon_deal));
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (messages != null && messages.isEmpty()) {
            page = 1;
            dataManager.getMessages(UserManager.getInstance().getToken(), "" + page, requestTag);
        } else if (messages != null && messages.size() / 25 == page) {
            page++;
            dataManager.getMessages(UserManager.getInstance().getToken(), "" + page, requestTag);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayoutEmptyView.setRefreshing(false);
        }
    }

}
