/*
 * Shows the space-size options of step two in a list. If DataManager.spaceSizes already holds
 * data, for example from the type step's prefetch, the list is filled at once. Otherwise a request
 * tagged with requestTag goes out, and onEventMainThread fills the list or shows the error text.
 * Back reopens CSOSelectSpaceTypeActivity and finishes this screen, and the right button asks
 * before quitting. EventBus registration and view binding last from onCreate to onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.CSOSpaceSizeAdapter;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CSOSelectSpaceSizeActivity extends BaseActivity {
    /**
     * Used as a switch case label, so it must remain final with a literal initializer.
     */
    private final String requestTag = "CSOSelectSpaceSizeActivity_TAG_GET_SPACE_SIZE";

    /**
     * Rows shown in the list; null until the cache or a successful reply provides them.
     */
    private List<CSOSpaceSizeJsonBean.SpaceSizesBean> sizes;
    DataManager dataManager;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.btnRight)
    Button btnRight;
    @Bind(R.id.listView)
    ListView listView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CSOSelectSpaceSizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cso_select_space_size);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        dataManager = DataManager.getInstance();
        // Only null triggers a request; a cached empty list simply shows no rows.
        if (dataManager.spaceSizes == null) {
            GetDataManager.getInstance().requestSpaceSizes(requestTag);
        } else {
            sizes = dataManager.spaceSizes;

            CSOSpaceSizeAdapter adapter = new CSOSpaceSizeAdapter(this, sizes);
            listView.setAdapter(adapter);
        }

        ivLeft.setBackgroundResource(R.drawable.cso_bt_back);
        ivLeft.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.cso_bt_delete);
        btnRight.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts only to this screen's tag and ignores the rest. The tag must be non-null, or the
     * string switch throws. Delivery happens on the posting thread, so the list update assumes the
     * reply is posted on the main thread.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case requestTag:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // The fetched sizes stay in this activity and are not stored in DataManager. A
                    // later visit without prefetched data requests them again.
                    sizes = ((CSOSpaceSizeJsonBean) event.getObject()).getSpace_sizes();

                    CSOSpaceSizeAdapter adapter = new CSOSpaceSizeAdapter(this, sizes);
                    listView.setAdapter(adapter);
                } else {
                    // On failure the event object carries the message and must be non-null.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "空间约设计第二步——选择空间面积";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the default back action with a return to the type step.
     */
    @Override
    public void onBackPressed() {
        CSOSelectSpaceTypeActivity.start(this);
        finish();
        overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
    }

    @OnClick({R.id.iv_left, R.id.btnRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                CSOSelectSpaceTypeActivity.start(this);
                finish();
                overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
                break;
            case R.id.btnRight:
                PhotoPickDialog quitDialog = new PhotoPickDialog();
                quitDialog.show(this, "确定放弃编辑吗", new SpaceSizeQuitConfirmListener(this));
                break;
        }
    }
}
