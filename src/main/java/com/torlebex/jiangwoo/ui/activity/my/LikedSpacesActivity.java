/*
 * Shows the user's favorited spaces in a paged grid. onCreate binds views, registers on EventBus
 * and creates the list. Each onResume asks DataManager2 for page 1 under categoryTag, so returning
 * to the screen reloads from the start. onEventMainThread picks out that tag and sets hasMore from
 * whether the page was full. It then replaces or extends spaces, and on the first success builds
 * the adapter and an empty-state view. @OnClick routes clicks on the back icon and the right-hand
 * view to onClick.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.FavSpacesJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.FavSpacesAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我喜欢的空间
 */
public class LikedSpacesActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.gv)
    GridView gridView;

    /**
     * Sent with every request and used as the case label that selects this screen's results.
     */
    private final String categoryTag = "SpaceManagerActivity_TAG_GET_FAV_SPACES";
    DataManager2 dataManager;
    int page = 1;
    /**
     * True when the last page received held exactly 25 items.
     */
    boolean hasMore = true;
    private List<FavSpacesJsonBean.SpacesBean> spaces;
    FavSpacesAdapter adapter;


    public LikedSpacesActivity() {

    }

    /**
     * In the else branch this screen is not started at all.
     */
    public static void start(Activity context) {
        if (UserManager.getInstance().isLogin) {
            context.startActivity(new Intent(context, LikedSpacesActivity.class));
        } else {
            WXEntryActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968619);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dataManager = DataManager2.getInstance();

        ivLeft.setBackgroundResource(2130903050);
        tvCenter.setText(getString(2131165779));

        // Created here, before any request: the first request is sent in onResume, which runs
        // after onCreate.
        spaces = new ArrayList<>();

        gridView.setOnScrollListener(new LikedSpacesScrollListener(this));
        gridView.setOnItemClickListener(new LikedSpacesItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Coming back from another screen refetches page 1, and the handler
        // then replaces the list, dropping any later pages loaded before.
        String uid = UserManager.getInstance().getUserId();
        page = 1;
        dataManager.getFavoriteSpaces(uid, page + "", categoryTag);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.tag) {
            case categoryTag:
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    FavSpacesJsonBean favSpacesBean = (FavSpacesJsonBean) resultEvent.data;
                    if (favSpacesBean == null || favSpacesBean.getSpaces() == null) {
                        return;
                    }
                    // Example: a page of 25 sets hasMore to true, and a page of 12 or 0 sets it
                    // false. A final page of exactly 25 items still reports more.
                    if (favSpacesBean.getSpaces().size() == 25) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // Page 1 replaces the list; any other page appends.
                    if (page == 1) {
                        spaces.clear();
                    }
                    spaces.addAll(favSpacesBean.getSpaces());
                    // Built once, on the first success. The empty-state view is added to the
                    // grid's parent, starts GONE, and setEmptyView then lets the grid toggle
                    // between itself and that view by item count.
                    if (adapter == null) {
                        adapter = new FavSpacesAdapter(this);
                        // 给GridView添加一个空数据时显示的提示View
                        String emptyText = this.getString(2131165840);
                        // With a null root the layout params of the inflated view are dropped, so
                        // addView gives it the parent's default params.
                        View emptyView = LayoutInflater.from(this).inflate(2130968722, null);
                        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(emptyText);
                        emptyView.setVisibility(View.GONE);
                        ((ViewGroup) gridView.getParent()).addView(emptyView);
                        gridView.setEmptyView(emptyView);
                        gridView.setAdapter(adapter);
                    }
                    // The same spaces list is assigned every time, so the grid redraws only
                    // because of notifyDataSetChanged.
                    adapter.data=spaces;
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure, page, hasMore and the list are left as they were.
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
        }
    }

    @Override
     public final void initPageName() {
        pageName = "喜欢的空间列表界面";
    }

    /**
     * Both ids are routed here, but only iv_left has a case; clicks on tv_right do nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:/**返回*/
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the inherited back behavior.
        super.onBackPressed();
    }
}
