/*
 * Hosts the app's three bottom tabs (space, product, user) over three fragments declared in the
 * layout. Only one fragment is visible at a time. onCreate binds views, fills the parallel
 * mTabButtons and mFragments arrays, shows index 0, and requests version info. The response
 * arrives as a ResultEvent and can force a logout or show an update dialog. Back clears the data
 * managers and finishes the activity.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.activity.base.BaseFragmentActivity;
import com.torlebex.jiangwoo.base.model.VersionUpdateInfo;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.AddressManager;
import com.torlebex.jiangwoo.core.datamanager.CommentsManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsManager;
import com.torlebex.jiangwoo.core.datamanager.SaveDataManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.fragment.UserFragment;
import com.torlebex.jiangwoo.ui.fragment.product.ProductFragment;
import com.torlebex.jiangwoo.ui.widget.TabButton;
import com.torlebex.jiangwoo.utils.DialogUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
        ProductFragment.OnFragmentInteractionListener, UserFragment.OnFragmentInteractionListener {

    @Bind(R.id.tab_product)
    TabButton tabProduct;
    @Bind(R.id.tab_space)
    TabButton tabSpace;
    @Bind(R.id.tab_user)
    TabButton tabUser;

    @Bind(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;

    @Bind(R.id.frame_layout_top_main)
    FrameLayout frameLayoutTopMain;

    /**
     * The two arrays are indexed in parallel: 0 is space, 1 is product, 2 is user, so an index
     * picks a tab and its fragment together.
     */
    private TabButton[] mTabButtons;
    private Fragment[] mFragments;

    //日志
    private LogUtil logUtil;

    //tag
    private final String TAG_GET_VERSION_INFO = "MainActivity_TAG_GET_VERSION_INFO";

    public static void openSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //绑定
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        logUtil = LogUtil.getLogger(MainActivity.class);

        //初始化底部导航Tab
        initTab();

        //初始化Fragment
        initFragment();

        // This needs both arrays filled, which is why it runs after initTab and initFragment.
        setFragmentIndicator(0);

        //请求版本更新信息
        GetDataManager.getInstance().getVersionUpdateInfo(TAG_GET_VERSION_INFO);
    }

    private void initTab() {
        // Space takes index 0 even though the product tab is bound first, so the screen opens on
        // the space tab.
        tabSpace.setIndex(0);
        tabSpace.setTitle(getString(R.string.tab_space));
        tabSpace.setSelectedImage(R.mipmap.tab_space_selected);
        tabSpace.setUnselectedImage(R.mipmap.tab_space_unselected);

        tabProduct.setIndex(1);
        tabProduct.setTitle(getString(R.string.tab_product));
        tabProduct.setSelectedImage(R.mipmap.tab_product_selected);
        tabProduct.setUnselectedImage(R.mipmap.tab_product_unselected);

        tabUser.setIndex(2);
        tabUser.setTitle(getString(R.string.tab_user));
        tabUser.setSelectedImage(R.mipmap.tab_user_selected);
        tabUser.setUnselectedImage(R.mipmap.tab_user_unselected);

        mTabButtons = new TabButton[3];
        mTabButtons[0] = tabSpace;
        mTabButtons[1] = tabProduct;
        mTabButtons[2] = tabUser;
    }

    private void initFragment() {
        mFragments = new Fragment[3];
        // The fragments are declared in the layout and looked up here rather than created, so they
        // exist once setContentView has run.
        mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_space);
        mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_product);
        mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_user);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 根据点击的Tab切换不同的Fragment
     *
     * @param whichSelected 点击的Tab序号
     */
    public void setFragmentIndicator(int whichSelected) {
        // All three are hidden and the chosen one shown in a single transaction, so exactly one
        // fragment is visible afterwards. An index outside 0 to 2 throws on the array access.
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .show(mFragments[whichSelected])
                .commit();

        // All buttons are cleared before one is selected, so the selection matches the shown
        // fragment.
        mTabButtons[0].setSelectedButton(false);
        mTabButtons[1].setSelectedButton(false);
        mTabButtons[2].setSelectedButton(false);

        mTabButtons[whichSelected].setSelectedButton(true);
    }

    @OnClick({R.id.layout_no_network, R.id.frame_layout_top_main})
    @Override
    public void onClick(View view) {
        // Tapping either the no-network banner or the top overlay just hides it.
        switch (view.getId()) {
            case R.id.layout_no_network:
                layoutNoNetwork.setVisibility(View.GONE);
                break;

            case R.id.frame_layout_top_main:
                frameLayoutTopMain.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logUtil.d("MainActivity: onNewIntent===>old intent: " + getIntent().toString() + "  " +
                "new intent: " + intent.toString());
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        this.setIntent(intent);
        // The guard skips the tab reset if the fragments have not yet been set up.
        if (mFragments != null) {
            setFragmentIndicator(0);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onBackPressed() {
        // Back clears the cached data in each manager singleton and finishes without calling
        // super.
        ShoppingCartProductManager.getInstance().clear();//清除各个Manager的数据
        SaveDataManager.getInstance().clear();
        ProductDetailsManager.getInstance().clear();
        OrdersManager.getInstance().clear();
        LoginUserManager.getInstance().clear();
        GetDataManager.getInstance().clear();
        CommentsManager.getInstance().clear();
        AddressManager.getInstance().clear();
        finish();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_VERSION_INFO:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    VersionUpdateInfo versionUpdateInfo = (VersionUpdateInfo) event.getObject();
                    // The check is skipped when the response or its inner update info is null.
                    if (versionUpdateInfo != null && versionUpdateInfo.getVersion_update_info() != null) {
                        //检测是否需要更新
                        checkUpdate(versionUpdateInfo.getVersion_update_info());
                    }
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    private void checkUpdate(VersionUpdateInfo.VersionUpdateInfoBean versionUpdateInfoBean) {
        // A forced logout ends the session and opens login, and the version comparison is skipped.
        if (versionUpdateInfoBean.isForce_logout()) {          //强制退出登录，用户必须重新登录
            T.show(getString(R.string.tv_login_info_is_out));
            LoginUserManager.getInstance().logout();
            WXEntryActivity.openSelf(MainActivity.this);
        } else {
            int latestVersionCode = versionUpdateInfoBean.getAndroid_version_code();
            // An update is offered only when the server code is higher, for example 12 against an
            // installed 10; an equal or lower code does nothing.
            if (latestVersionCode > DeviceUtils.getVersionCode(this)) {
                final String updateDesc = versionUpdateInfoBean.getUpdate_desc();
                final String downUrl = versionUpdateInfoBean.getDownload_url();
                boolean show = versionUpdateInfoBean.isUpdate_info_show_flag();
                final boolean mustUpdate = versionUpdateInfoBean.isMust_flag();
                // With the show flag off, a newer version is found but no dialog appears.
                if (show) {
                    DialogUtil.versionUpdateInfo(MainActivity.this, updateDesc, mustUpdate, new DialogUtil
                            .DialogListener() {
                        @Override
                        public void onClickOne(String dialogContent) {
                            // The first button only closes the app when the update is mandatory;
                            // otherwise it just dismisses.
                            if (mustUpdate) {
                                MainActivity.this.finish(); //退出应用
                            }
                        }

                        @Override
                        public void onClickTwo(String dialogContent) {
                            //去更新, 跳转到相应的页面。
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The download URL is opened with ACTION_VIEW, so whichever installed
                            // app handles that URL takes over.
                            intent.setData(Uri.parse(downUrl));
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
}
