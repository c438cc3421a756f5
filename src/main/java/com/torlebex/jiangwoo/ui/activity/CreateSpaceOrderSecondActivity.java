/*
 * Second step of a three-step space-order form. It restores start date, duration, area, custom
 * style and design type from the CreateOrderSpaceManager singleton, which carries form values
 * between the step activities. onCreate requests space types and styles; the answers arrive as
 * tagged ResultEvents on EventBus and become id-to-name maps, each feeding an options picker whose
 * selection writes back into the manager. back() saves the filled fields and returns to step one,
 * while next() saves and checks every field and the chosen space type before opening step three.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.SpaceStyleJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceTypeJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateSpaceOrderSecondActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.et_time_period)
    EditText etTimePeriod;
    @Bind(R.id.tv_design_type)
    TextView tvDesignType;
    @Bind(R.id.et_design_area)
    EditText etDesignArea;
    @Bind(R.id.et_design_style)
    EditText etDesignStyle;
    @Bind(R.id.btn_design_type)
    Button btnDesignType;
    @Bind(R.id.btn_design_style)
    Button btnDesignStyle;

    /**
     * Built once in onCreate, so it is never null when tv_start_time is tapped.
     */
    private TimePickerView timePickerView;

    /**
     * Stays null until the space-type response arrives; onClick checks for that, so taps before
     * then do nothing.
     */
    private OptionsPickerView designTypePickerView;

    /**
     * Space type id to name, rebuilt on each successful response. Picker rows come from values(),
     * and the selection handler reads values() and keySet() by the same index; both views of one
     * unchanged HashMap iterate in the same order, so the positions line up.
     */
    private HashMap<Integer, String> spaceTypeMap;

    /**
     * Both tags are compile-time constants, so they can be case labels in onEventMainThread; they
     * let this screen pick its own responses out of the ResultEvents on the bus.
     */
    private final String TAG_GET_SPACE_TYPE = "CreateSpaceOrderSecondActivity_TAG_GET_SPACE_TYPE";

    private final String TAG_GET_SPACE_STYLE = "CreateSpaceOrderSecondActivity_TAG_GET_SPACE_STYLE";
    /**
     * Tell the shared MyOnOptionsSelectListener which picker it serves.
     */
    private final int TYPE_DESIGN_TYPE = 1;
    private final int TYPE_DESIGN_STYLE = 2;


    /**
     * Singleton that keeps answers across the order steps; assigned in initView, so initView must
     * run before anything that calls put.
     */
    private CreateOrderSpaceManager manager;

    private OptionsPickerView designStylePickerView;

    /**
     * Same scheme as spaceTypeMap but for styles; only the chosen style name is stored, never its
     * id.
     */
    private HashMap<Integer, String> spaceStyleMap;

    /**
     * A logged-out user is sent to WXEntryActivity instead, so this method starts the screen only
     * for a logged-in user.
     */
    public static void openSelf(Context context) {

        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, CreateSpaceOrderSecondActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void setPageName() {
        mPageName = getString(R.string.ui_create_space_order_second_step);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_space_order_second);

        ButterKnife.bind(this);

        // Registering before getDataFromNet means the type and style responses already have a
        // subscriber when they are posted.
        EventBus.getDefault().register(this);

        initView();

        initTimePickerView();

        getDataFromNet();
    }

    private void initView() {

        manager = CreateOrderSpaceManager.getInstance();

        tvCenter.setText(getString(R.string.tv_fill_in_the_information));

        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        tvRight.setText(getString(R.string.tv_customer_service));

        String start_date = manager.getV("start_date");

        // With no saved start date, the label defaults to DateUtil.getNextDate() formatted without
        // the hour, the same date the time picker opens on.
        if (TextUtils.isEmpty(start_date)) {
            start_date = DateUtil.getTimeWithNoHour(DateUtil.getNextDate());
        }

        tvStartTime.setText(start_date);

        etTimePeriod.setText(manager.getV("duration"));

        etDesignArea.setText(manager.getV("area_size"));

        etDesignStyle.setText(manager.getV("custom_style"));

        // The type name is kept separately through setDesignType because space_type_id in the
        // manager holds only the id.
        tvDesignType.setText(manager.getDesignType());

    }


    private void initTimePickerView() {
        //时间选择器
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置是否循环滚动
        timePickerView.setCyclic(false);
        //设置是否可以取消
        timePickerView.setCancelable(true);
        //设置默认的时间
        timePickerView.setTime(DateUtil.getNextDate());
        //设置时间被选中后的回调事件
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                String timeWithNoHour = DateUtil.getTimeWithNoHour(date);

                manager.put("start_date", timeWithNoHour);

                tvStartTime.setText(timeWithNoHour);

            }
        });
    }


    private void getDataFromNet() {
        // The two requests are independent; each picker is built when its own response arrives, in
        // whichever order they come.
        GetDataManager.getInstance().getSpaceTypes(TAG_GET_SPACE_TYPE);

        GetDataManager.getInstance().getSpaceStyles(TAG_GET_SPACE_STYLE);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {

        switch (resultEvent.getTag()) {
            case TAG_GET_SPACE_TYPE:

                // On failure, the event's object is shown as a toast through toString.
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    SpaceTypeJsonBean data = (SpaceTypeJsonBean) resultEvent.getObject();

                    if (data != null && data.getSpace_types() != null) {

                        // A fresh map replaces the old one, and a duplicate id keeps the last
                        // name. Example: types [{3,Office},{7,Shop}] give {3=Office,7=Shop}; the
                        // picker lists names in the map's iteration order, not necessarily the
                        // server's.
                        spaceTypeMap = new HashMap<>();

                        for (SpaceTypeJsonBean.SpaceTypesBean spaceTypesBean : data.getSpace_types()) {
                            spaceTypeMap.put(spaceTypesBean.getId(), spaceTypesBean.getName());
                        }

                        // Each successful response builds a new picker, replacing any earlier
                        // instance.
                        initDesignTypePickerView(new ArrayList<>(spaceTypeMap.values()));

                    }

                } else {
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_GET_SPACE_STYLE:

                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    SpaceStyleJsonBean data = (SpaceStyleJsonBean) resultEvent.getObject();

                    if (data != null && data.getSpace_styles() != null) {

                        spaceStyleMap = new HashMap<>();

                        for (SpaceStyleJsonBean.SpaceStylesBean styleesBean : data.getSpace_styles()) {
                            spaceStyleMap.put(styleesBean.getId(), styleesBean.getName());
                        }

                        initDesignStylePickerView(new ArrayList<>(spaceStyleMap.values()));
                    }
                } else {
                    T.show(resultEvent.getObject().toString());
                }


                break;
            default:
                break;
        }
    }

    private void initDesignTypePickerView(ArrayList<String> data) {
        designTypePickerView = new OptionsPickerView(this);
        designTypePickerView.setPicker(data);
        designTypePickerView.setCyclic(false);
        designTypePickerView.setCancelable(true);
        // Opens on the first row.
        designTypePickerView.setSelectOptions(0);
        designTypePickerView.setOnoptionsSelectListener(new MyOnOptionsSelectListener(TYPE_DESIGN_TYPE));
        // Puts back the arrow that onClick turned upward when it showed the picker.
        designTypePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                btnDesignType.setBackgroundResource(R.mipmap.btn_arrow_down);
            }
        });
    }

    private void initDesignStylePickerView(ArrayList<String> data) {
        designStylePickerView = new OptionsPickerView(this);
        designStylePickerView.setPicker(data);
        designStylePickerView.setCyclic(false);
        designStylePickerView.setCancelable(true);
        designStylePickerView.setSelectOptions(0);
        designStylePickerView.setOnoptionsSelectListener(new MyOnOptionsSelectListener(TYPE_DESIGN_STYLE));
        designStylePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                btnDesignStyle.setBackgroundResource(R.mipmap.btn_arrow_down);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_start_time, R.id.rl_design_type, R.id.rl_design_style, R.id.tv_design_type,R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:

                back();

                break;
            case R.id.tv_right:
                //客服
                Intent intent = new MQIntentBuilder(this).build();
                startActivity(intent);

                break;
            case R.id.tv_start_time:

                // Drops edit-text focus and closes the keyboard before the date picker opens.
                clearFocus();
                DeviceUtils.hideKeyboard(this, view);
                timePickerView.show();
                break;
            // Both the type text and its row open the same picker.
            case R.id.tv_design_type:
            case R.id.rl_design_type:


                if (designTypePickerView != null) {
                    DeviceUtils.hideKeyboard(this, view);
                    designTypePickerView.show();
                    btnDesignType.setBackgroundResource(R.mipmap.btn_arrow_up);
                    clearFocus();
                }
                break;
            case R.id.rl_design_style:

                if (designStylePickerView != null) {
                    DeviceUtils.hideKeyboard(this, view);
                    btnDesignStyle.setBackgroundResource(R.mipmap.btn_arrow_up);
                    designStylePickerView.show();
                    clearFocus();
                }
                break;
            case R.id.btn_next:

                next();

                break;
            default:
                break;
        }
    }


    private void back() {

        // Only non-empty values are written, so a field the user cleared leaves the previously
        // stored value in the manager.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
            manager.put("start_date", tvStartTime.getText().toString());
        }

        if (!TextUtils.isEmpty(etTimePeriod.getText().toString())) {
            manager.put("duration", etTimePeriod.getText().toString());
        }

        if (!TextUtils.isEmpty(etDesignArea.getText().toString())) {
            manager.put("area_size", etDesignArea.getText().toString());
        }

        if (!TextUtils.isEmpty(etDesignStyle.getText().toString())) {
            manager.put("custom_style", etDesignStyle.getText().toString());
        }


        // Starts the first step as a new activity, then finishes this one, rather than only
        // popping back to it.
        CreateSpaceOrderFirstActivity.openSelf(CreateSpaceOrderSecondActivity.this);

        CreateSpaceOrderSecondActivity.this.finish();
    }

    private void next() {
        // Checks run in screen order and stop at the first empty value, with the same toast for
        // each. Values that passed are already saved: with start date and duration filled but area
        // empty, those two are stored and the toast is shown.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
            manager.put("start_date", tvStartTime.getText().toString());

            if (!TextUtils.isEmpty(etTimePeriod.getText().toString())) {

                manager.put("duration", etTimePeriod.getText().toString());


                if (!TextUtils.isEmpty(etDesignArea.getText().toString())) {


                    manager.put("area_size", etDesignArea.getText().toString());

                    if (!TextUtils.isEmpty(etDesignStyle.getText().toString())) {

                        manager.put("custom_style", etDesignStyle.getText().toString());

                        // On this screen space_type_id is set only by the type picker, so the step
                        // cannot be passed until a type has been picked in this or an earlier
                        // visit.
                        if (!TextUtils.isEmpty(manager.getV("space_type_id"))) {

                            CreateSpaceOrderThirdActivity.openSelf(this);

                            CreateSpaceOrderSecondActivity.this.finish();


                        } else {
                            T.show(getString(R.string.tv_content_is_empty));
                        }


                    } else {
                        T.show(getString(R.string.tv_content_is_empty));
                    }

                } else {
                    T.show(getString(R.string.tv_content_is_empty));
                }

            } else {
                T.show(getString(R.string.tv_content_is_empty));
            }

        } else {
            T.show(getString(R.string.tv_content_is_empty));

        }
    }


    /**
     * One listener class serves both pickers and switches on type; only options1 is used because
     * the pickers are given a single list.
     */
    private class MyOnOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {

        private int type;

        public MyOnOptionsSelectListener(int type) {
            this.type = type;
        }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {

            switch (type) {

                case TYPE_DESIGN_STYLE:

                    // Indexes a fresh list of the current map values, matching the list the picker
                    // was built from, since a new map always comes with a new picker.
                    String designStyle = new ArrayList<>(spaceStyleMap.values()).get(options1);

                    // A picked style overwrites whatever was typed in etDesignStyle under the same
                    // custom_style key.
                    manager.put("custom_style", designStyle);

                    etDesignStyle.setText(designStyle);

                    break;
                case TYPE_DESIGN_TYPE:
                    String designType = new ArrayList<>(spaceTypeMap.values()).get(options1);

                    // The same index into keySet gives the id for that name. With
                    // {3=Office,7=Shop}, row 1 yields Shop and 7.
                    int spaceTypeId = new ArrayList<>(spaceTypeMap.keySet()).get(options1);

                    manager.put("space_type_id", spaceTypeId);

                    tvDesignType.setText(designType);

                    manager.setDesignType(designType);
                    break;

            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later responses from reaching a destroyed screen whose fields unbind
        // has just nulled.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes focus from all three edit texts so none keeps the cursor while a picker is open.
     */
    private void clearFocus(){
        etDesignArea.clearFocus();
        etDesignStyle.clearFocus();
        etTimePeriod.clearFocus();
    }

    /**
     * System back goes through back() too, saving fields and reopening the first step instead of
     * only finishing.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
