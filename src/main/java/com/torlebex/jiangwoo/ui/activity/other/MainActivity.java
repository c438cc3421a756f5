/*
 * Hosts the three-tab home screen. onCreate configures the tab buttons, collects three fragments
 * already placed in the layout, shows the first tab and requests version info tagged with
 * versionInfoTag. The reply arrives as a ResultEvent over EventBus, and onEventMainThread either
 * forces a logout or shows an update dialog. selectTab keeps tabButtons and fragments in step by a
 * shared index, so onCreate must fill both arrays before it is first called. Pressing back writes
 * the cart to the database, empties several singleton caches and finishes the activity.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.VersionUpdateInfo;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.database.session.DaoSessionHolder;
import com.torlebex.jiangwoo.core.datamanager.AddressCache;
import com.torlebex.jiangwoo.core.datamanager.CommentCache;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsCache;
import com.torlebex.jiangwoo.core.datamanager.ProductRepository;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseFragmentActivity;
import com.torlebex.jiangwoo.ui.fragment.FragmentListener;
import com.torlebex.jiangwoo.ui.fragment.OnFragmentInteractionListener;
import com.torlebex.jiangwoo.ui.widget.TabButton;
import com.torlebex.jiangwoo.utils.DialogKeyListener;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.utils.UpdateClickListener;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, FragmentListener, OnFragmentInteractionListener {
    /**
     * Slots 0 to 2 follow the same order as fragments; selectTab relies on the two arrays lining
     * up.
     */
    private TabButton[] tabButtons;
    private Fragment[] fragments;
    private LogUtil logger;
    @Bind(R.id.tabProduct)
    TabButton tabProduct;
    @Bind(R.id.tabSpace)
    TabButton tabSpace;
    @Bind(R.id.tabUser)
    TabButton tabUser;
    @Bind(R.id.layoutNoNetwork)
    LinearLayout layoutNoNetwork;//无网络提示
    @Bind(R.id.frameLayoutTopMain)
    FrameLayout frameLayoutTopMain;
    /**
     * Marks this activity's version request so the event handler can pick its reply out of every
     * ResultEvent posted on the bus; as a final field with a literal value it is a constant and
     * can serve as a switch case label.
     */
    private final String versionInfoTag = "MainActivity_TAG_GET_VERSION_INFO";

    /**
     * Starts the activity with no extras or flags.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, MainActivity.class);
        context.startActivity(starter);
    }

    //========生命周期==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registering here, before the version request at the end of onCreate, means this
        // subscriber is already listening when that reply is posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        logger = LogUtil.getLogger(MainActivity.class);
        // Each tab gets an index matching its slot in tabButtons and fragments below, plus its
        // title and the images for its selected and unselected states.
        tabProduct.setIndex(0);
        tabProduct.setTitle(getString(R.string.tab_text_product));
        tabProduct.setSelectedImage(R.drawable.tab_product_home_selected);
        tabProduct.setUnselectedImage(R.drawable.tab_product_home_unselected);

        tabSpace.setIndex(1);
        tabSpace.setTitle(getString(R.string.tab_text_space));
        tabSpace.setSelectedImage(R.drawable.tab_space_nearby_selected);
        tabSpace.setUnselectedImage(R.drawable.tab_space_nearby_unselected);

        tabUser.setIndex(2);
        tabUser.setTitle(getString(R.string.tab_text_user));
        tabUser.setSelectedImage(R.drawable.tab_user_selected);
        tabUser.setUnselectedImage(R.drawable.tab_user_unselected);

        tabButtons = new TabButton[3];
        tabButtons[0] = tabProduct;
        tabButtons[1] = tabSpace;
        tabButtons[2] = tabUser;

        fragments = new Fragment[3];
        // The fragments are taken from the inflated layout, not created here, so each of these ids
        // must exist in activity_main or the array gets a null entry that selectTab then passes to
        // hide and show.
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragmentProduct);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragmentSpace);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragmentUser);

        // Shows the first tab so exactly one fragment is visible at start.
        selectTab(0);

        //获取版本更新
        DataManager2.getInstance().getVersionInfo(versionInfoTag);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Hides all three fragments and shows the one at index in a single transaction, then clears
     * every tab's selected state and marks the chosen one. index must be 0, 1 or 2; any other
     * value throws ArrayIndexOutOfBoundsException while the transaction is being built, before
     * commit. For example, selectTab(2) shows fragmentUser and highlights tabUser.
     */
    public final void selectTab(int index) {
        getSupportFragmentManager()
                .beginTransaction()
                .hide(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .show(fragments[index])
                .commit();

        tabButtons[0].setSelectedButton(false);
        tabButtons[1].setSelectedButton(false);
        tabButtons[2].setSelectedButton(false);

        tabButtons[index].setSelectedButton(true);
    }

    //========事件监听==========

    @OnClick({R.id.layoutNoNetwork, R.id.frameLayoutTopMain})
    @Override
    public void onClick(View v) {
        // Tapping either view only hides that view; nothing else reacts.
        switch (v.getId()) {
            case R.id.layoutNoNetwork:
                layoutNoNetwork.setVisibility(View.GONE);
                break;
            case R.id.frameLayoutTopMain:
                frameLayoutTopMain.setVisibility(View.GONE);
                break;
        }
    }

    //========接收回调==========
    @Override
    protected void onNewIntent(Intent intent) {
        // Logs both intents before setIntent replaces the old one.
        logger.d("MainActivity: onNewIntent===>old intent: " + getIntent().toString() + "  new intent: " + intent.toString());
        super.onNewIntent(intent);
        setIntent(intent);
        // fragments is only filled in onCreate, so the reset to the first tab runs only after that
        // has happened.
        if (fragments != null) {
            selectTab(0);
        }
    }

    @Override
    public void onBackPressed() {
        //保存购物车数据
        ShoppingCartManager shoppingCartManager = ShoppingCartManager.getInstance();
        // The in-memory cart list is written with insert-or-replace in one transaction, so rows
        // already stored are overwritten by key rather than duplicated.
        DaoSessionHolder daoSessionHolder = shoppingCartManager.daoSessionHolder;
        List<ShoppingCartProductEntity> cartProducts = shoppingCartManager.getCartProducts();
        daoSessionHolder.getDaoSession().getShoppingCartProductDao().insertOrReplaceInTx(cartProducts);
        //释放各缓存
        CommentCache.getInstance();
        CommentCache.clear();
        AddressCache.getInstance().addresses.clear();
        AddressCache.instance = null;
        OrdersManager ordersManager = OrdersManager.getInstance();
        ordersManager.orders.clear();
        ordersManager.orderDetails.clear();
        ordersManager.orders = null;
        ordersManager.orderDetails = null;
        ordersManager.currentOrder = null;
        OrdersManager.instance = null;
        // UserManager is released through its own method rather than by clearing its fields here.
        UserManager.getInstance().release();
        DataManager2.getInstance();
        ProductDetailsCache productDetailsCache = ProductDetailsCache.getInstance();
        productDetailsCache.details.clear();
        productDetailsCache.details = null;
        ProductDetailsCache.instance = null;
        ProductRepository.getInstance().products = null;
        ProductRepository.instance = null;
        // finish is called directly in place of super.onBackPressed.
        finish(); //直接finish掉
    }

    /**
     * 版本信息接口回调
     */
    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        // Only replies carrying versionInfoTag are handled; events with any other tag pass through
        // the switch untouched.
        switch (result.tag) {

            case versionInfoTag: {
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    VersionUpdateInfo info = (VersionUpdateInfo) result.data;
                    if (info != null && info.getVersion_update_info() != null) {
                        VersionUpdateInfo.VersionUpdateInfoBean bean = info.getVersion_update_info();
                        // A forced logout takes priority: it toasts, logs out, starts
                        // WXEntryActivity and breaks before any version check. Otherwise an update
                        // is offered only when the server's version code is strictly greater than
                        // the installed one, e.g. 12 against 11; equal codes show nothing.
                        if (bean.isForce_logout()) {
                            ToastUtils.show(getString(R.string.force_logout));
                            UserManager.getInstance().forceLogout();
                            WXEntryActivity.start(this);
                            break;
                        } else if (bean.getAndroid_version_code() > DeviceUtils.getVersionCode(this)) {
                            //---有新版本-----
                            String us = bean.getUpdate_desc();
                            // This variable holds the download URL and is passed on to
                            // UpdateDialog.
                            String version_name_android = bean.getDownload_url();
                            boolean version_update_info_show_flag = bean.isUpdate_info_show_flag();//是否显示更新信息
                            boolean must_update = bean.isMust_flag();//是否强制更新
                            // When the show flag is false no dialog appears at all, even if
                            // must_update is set.
                            if (version_update_info_show_flag) {
                                UpdateDialog updateDialog = new UpdateDialog(this, must_update, version_name_android);
                                View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
                                // Outside taps cannot close this dialog, key presses go to
                                // DialogKeyListener, and the text and both buttons are looked up
                                // on the inflated view directly.
                                final Dialog dialog = new Dialog(this, R.style.dialog);
                                dialog.setCanceledOnTouchOutside(false);//防止点击界面外部关闭
                                dialog.show();
                                dialog.getWindow().setContentView(view);
                                dialog.setOnKeyListener(new DialogKeyListener());//处理按键事件
                                TextView content = (TextView) view.findViewById(R.id.updata_content);
                                content.setText(us);
                                // One listener serves both buttons and receives the update dialog,
                                // the visible dialog and must_update.
                                UpdateClickListener listener = new UpdateClickListener(updateDialog, dialog, must_update);
                                view.findViewById(R.id.btn_update_yes).setOnClickListener(listener);
                                view.findViewById(R.id.btn_update_no).setOnClickListener(listener);
                            }
                        }
                    }
                } else {
                    // On failure the text of result.data is toasted, so a failed reply must carry
                    // non-null data.
                    ToastUtils.show(result.data.toString());
                }
            }
            break;
        }

    }

}
