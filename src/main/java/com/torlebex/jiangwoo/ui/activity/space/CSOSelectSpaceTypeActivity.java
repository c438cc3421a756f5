/*
 * Runs the first step, where the user chooses a space type from eight tap areas. Each area maps to
 * an index into the types list, and the chosen type's id is written to DataManager before moving
 * to CSOSelectSpaceSizeActivity. onCreate loads types from the cache or requests them. It also
 * requests sizes and design fees when they are not cached, and onEventMainThread stores those
 * replies in DataManager for the next two steps. All three requests use tags unique to this
 * screen, so each reply is routed to its own case.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceTypeJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CSOSelectSpaceTypeActivity extends BaseActivity {
    private LogUtil logger;
    /**
     * Space types in tap-area order; null while the request is pending or after it fails, which
     * makes taps do nothing.
     */
    private List<CSOSpaceTypeJsonBean.SpaceTypesBean> types;
    /**
     * Shared store holding the cached lists and the chosen space_type_id.
     */
    DataManager dataManager;

    @Bind(R.id.btnRight)
    Button btnRight;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CSOSelectSpaceTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cso_select_space_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        logger = LogUtil.getLogger(CSOSelectSpaceTypeActivity.class);
        GetDataManager dataManager2 = GetDataManager.getInstance();
        dataManager = DataManager.getInstance();

        // Fetched types are kept only in the types field and are not written back to
        // DataManager.spaceTypes, so every visit without a cache sends this request again.
        if (dataManager.spaceTypes == null) {
            dataManager2.requestSpaceTypes("CSOSelectSpaceTypeActivity_TAG_GET_SPACE_TYPES");
        }else {
            types = dataManager.spaceTypes;
        }
        // Prefetch the data of the following steps
        if (dataManager.spaceSizes == null) {
            dataManager2.requestSpaceSizes("CSOSelectSpaceTypeActivity_TAG_GET_SPACE_SIZES");
        }
        // These replies reach DataManager only through onEventMainThread while this activity is
        // registered. A reply arriving after onDestroy unregisters it is dropped, and the later
        // step then requests the data itself.
        if (dataManager.spaceDesignFees == null) {
            dataManager2.requestSpaceDesignFees("CSOSelectSpaceTypeActivity_TAG_GET_SPACE_DESIGN_FEES");
        }

        btnRight.setBackgroundResource(R.drawable.pic_maliang);
        btnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initPageName() {
        pageName = "空间约设计第一步——选择空间类型";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnRight, R.id.llBedroom, R.id.llLiving, R.id.llDining, R.id.llStudy, R.id.llBalcony, R.id.llKitchen, R.id.llWC, R.id.llBarroom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                PhotoPickDialog quitDialog = new PhotoPickDialog();
                quitDialog.show(this, "确定放弃编辑吗", new SpaceTypeQuitConfirmListener(this));
                break;
            case R.id.llBedroom:
                selectSpaceType(0);
                break;
            case R.id.llLiving:
                selectSpaceType(1);
                break;
            case R.id.llDining:
                selectSpaceType(2);
                break;
            case R.id.llStudy:
                selectSpaceType(3);
                break;
            case R.id.llBalcony:
                selectSpaceType(4);
                break;
            case R.id.llKitchen:
                selectSpaceType(5);
                break;
            case R.id.llWC:
                selectSpaceType(6);
                break;
            case R.id.llBarroom:
                selectSpaceType(7);
                break;
        }
    }

    /**
     * position indexes the fetched list directly. For example, tapping llStudy passes 3, so
     * types.get(3).getId() is stored under space_type_id. A list with fewer than position+1
     * entries throws here. When types is null the tap is ignored, with no message to the user.
     */
    private void selectSpaceType(int position) {
        if (types != null) {
            dataManager.putData("space_type_id", types.get(position).getId());

            CSOSelectSpaceSizeActivity.start(CSOSelectSpaceTypeActivity.this);
            finish();
            overridePendingTransition(R.anim.activity_cso_forward_enter_anim, R.anim.activity_cso_forward_exit_anim);
        }
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case "CSOSelectSpaceTypeActivity_TAG_GET_SPACE_TYPES":
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    logger.d("EventBus-TAG_GET_SPACE_TYPES: Success");
                    types = ((CSOSpaceTypeJsonBean) event.getObject()).getSpace_types();
                } else {
                    logger.d("EventBus-TAG_GET_SPACE_TYPES: Fail, " + event.getObject().toString());
                    // Only a type-list failure is shown to the user; the two prefetch failures
                    // below are just logged.
                    T.show(event.getObject().toString());
                }
                break;
            case "CSOSelectSpaceTypeActivity_TAG_GET_SPACE_SIZES":
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    logger.d("EventBus-TAG_GET_SPACE_SIZES: Success");
                    // Fills the shared cache, so CSOSelectSpaceSizeActivity can show its list
                    // without a request of its own.
                    dataManager.spaceSizes = ((CSOSpaceSizeJsonBean) event.getObject()).getSpace_sizes();
                } else {
                    logger.d("EventBus-TAG_GET_SPACE_SIZES: Fail, " + event.getObject().toString());
                }
                break;
            case "CSOSelectSpaceTypeActivity_TAG_GET_SPACE_DESIGN_FEES":
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    logger.d("EventBus-TAG_GET_SPACE_DESIGN_FEES: Success");
                    // Same for the fees: a filled cache lets the fee step skip its request.
                    dataManager.spaceDesignFees = ((CSOSpaceDesignFeesJsonBean) event.getObject()).getSpace_design_fees();
                } else {
                    logger.d("EventBus-TAG_GET_SPACE_DESIGN_FEES: Fail, " + event.getObject().toString());
                }
                break;
        }
    }
}
