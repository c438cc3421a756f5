/*
 * First step of creating a space order: it collects the project name, contact name, contact phone,
 * a province/city/district region and a detailed address. Each value is stored under a string key
 * in the CreateOrderSpaceManager instance, and initView reads those keys back to refill the form
 * when the screen opens. The region picker takes its three nested lists from regions.xml, parsed
 * with SAX. Choosing a region stores the three codes and the address label. back saves whatever
 * fields are non-empty, while next checks every field in turn before opening the second step.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.utils.XmlParserUtil;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CreateSpaceOrderFirstActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.et_project_name)
    EditText etProjectName;
    @Bind(R.id.et_project_person_name)
    EditText etProjectPersonName;
    @Bind(R.id.et_project_person_phone)
    EditText etProjectPersonPhone;
    @Bind(R.id.tv_project_address)
    TextView tvProjectAddress;
    @Bind(R.id.et_detailed_address)
    EditText etDetailedAddress;

    /**
     * Assigned in onCreate before initView, because initPickerViewData logs parse failures through
     * it.
     */
    private LogUtil logUtil;
    private OptionsPickerView pickerView;
    /**
     * These start empty and are replaced by the parser's lists. If parsing fails they stay empty,
     * and the picker has no choices.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    private XmlParserUtil xmlParserUtil;
    private String selectedProvinceName;
    private String selectedCityName;
    private String selectedDistrictName;

    private CreateOrderSpaceManager manager;

    /**
     * Without a login, the login screen opens instead of this activity.
     */
    public static void openSelf(Context context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, CreateSpaceOrderFirstActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_space_order_first);
        ButterKnife.bind(this);
        logUtil = LogUtil.getLogger(CreateSpaceOrderFirstActivity.class);
        initView();
    }

    private void initView() {
        manager = CreateOrderSpaceManager.getInstance();

        tvCenter.setText(getString(R.string.tv_fill_in_the_information));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setText(getString(R.string.tv_customer_service));

        // Values saved earlier through put are shown again, so the form keeps what was typed when
        // it is reopened with the same manager.
        etProjectName.setText(manager.getV("name"));
        etProjectPersonName.setText(manager.getV("client_name"));
        etProjectPersonPhone.setText(manager.getV("client_phone"));
        etDetailedAddress.setText(manager.getV("address"));
        // The region label comes from the joined names saved by setAddress in the picker listener,
        // not from the stored codes.
        String address = manager.getAddress();
        tvProjectAddress.setText(address);

        // The data must load first. The parse replaces the list fields, and setPicker takes
        // whichever lists are held when it runs, so reversing these calls would give the picker
        // the empty defaults.
        initPickerViewData();
        initPickerView();
    }

    protected void initPickerViewData() {
        AssetManager assetManager = getAssets();

        // Any Throwable, such as a missing asset or malformed XML, is only logged. The list fields
        // are assigned after a successful parse only, so on failure they keep their previous
        // values.
        try {
            InputStream inputStream = assetManager.open("regions.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            xmlParserUtil = new XmlParserUtil();
            parser.parse(inputStream, xmlParserUtil);
            inputStream.close();

            provinces = xmlParserUtil.getProvinces();
            cities = xmlParserUtil.getCities();
            districts = xmlParserUtil.getDistricts();
        } catch (Throwable e) {
            logUtil.e(e.toString());
        }
    }

    private void initPickerView() {
        pickerView = new OptionsPickerView(this);

        pickerView.setPicker(provinces, cities, districts, true);
        // None of the three columns wraps around. The picker first shows the first entry of each
        // column.
        pickerView.setCyclic(false, false, false);
        pickerView.setCancelable(true);
        pickerView.setSelectOptions(0, 0, 0);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The indices walk the nested lists. For example, choosing 2, 0, 1 gives
                // provinces.get(2), cities.get(2).get(0) and districts.get(2).get(0).get(1).
                selectedProvinceName = provinces.get(options1);
                selectedCityName = cities.get(options1).get(options2);
                selectedDistrictName = districts.get(options1).get(options2).get(options3);
                String cities = selectedProvinceName + " " + selectedCityName + " " + selectedDistrictName;
                tvProjectAddress.setText(cities);

                // Each code is looked up by position in the key set of the parser's map. This
                // depends on each map iterating its keys in the same order as the matching name
                // list.
                String provinceId = new ArrayList<>(xmlParserUtil.getProvinceMap().keySet()).get(options1);
                String cityId = new ArrayList<>(xmlParserUtil.getCityMap().get(options1).keySet()).get(options2);
                String districtId = new ArrayList<>(xmlParserUtil.getDistrictMap().get(options1).get(options2).keySet()).get(options3);

                manager.put("province_code", provinceId);
                manager.put("city_code", cityId);
                manager.put("district_code", districtId);
                // The names are joined with spaces, the same text as the label, so initView can
                // show it again through getAddress.
                manager.setAddress(selectedProvinceName + " " + selectedCityName + " " + selectedDistrictName);

                logUtil.d(provinceId + " " + cityId + " " + districtId);
            }
        });
    }

    @Override
    public void setPageName() {
        mPageName = getString(R.string.ui_create_space_order_first_step);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_project_address, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                back();
                break;
            case R.id.tv_right:
                Intent intent = new MQIntentBuilder(this).build();
                startActivity(intent);
                break;
            case R.id.tv_project_address:
                // Focus is taken off every field and the keyboard is hidden before the picker
                // appears, so the keyboard does not stay open over it.
                clearFocus();
                DeviceUtils.hideKeyboard(this, view);

                pickerView.show();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    /**
     * Only non-empty fields are stored. A field left blank therefore keeps any value saved earlier
     * rather than erasing it.
     */
    private void back() {
        if (!TextUtils.isEmpty(etProjectName.getText().toString())) {
            manager.put("name", etProjectName.getText().toString());
        }

        if (!TextUtils.isEmpty(etProjectPersonName.getText().toString())) {
            manager.put("client_name", etProjectPersonName.getText().toString());
        }

        if (!TextUtils.isEmpty(etProjectPersonPhone.getText().toString())) {
            manager.put("client_phone", etProjectPersonPhone.getText().toString());
        }

        if (!TextUtils.isEmpty(etDetailedAddress.getText().toString())) {
            manager.put("address", etDetailedAddress.getText().toString());
        }

        finish();
    }

    /**
     * Fields are checked in order: name, contact name, phone, detailed address, then region label.
     * Each valid value is saved before the next check, so stopping at an empty phone still keeps
     * the name and contact name. Every failure shows the same message, and only a full pass opens
     * the second step and closes this screen.
     */
    private void next() {
        if (TextUtils.isEmpty(etProjectName.getText().toString())) {
            T.show(getString(R.string.tv_content_is_empty));
        } else {
            manager.put("name", etProjectName.getText().toString());

            if (TextUtils.isEmpty(etProjectPersonName.getText().toString())) {
                T.show(getString(R.string.tv_content_is_empty));
            } else {
                manager.put("client_name", etProjectPersonName.getText().toString());

                if (TextUtils.isEmpty(etProjectPersonPhone.getText().toString())) {
                    T.show(getString(R.string.tv_content_is_empty));
                } else {
                    manager.put("client_phone", etProjectPersonPhone.getText().toString());

                    if (TextUtils.isEmpty(etDetailedAddress.getText().toString())) {
                        T.show(getString(R.string.tv_content_is_empty));
                    } else {
                        manager.put("address", etDetailedAddress.getText().toString());

                        // The region is checked through its label text, which initView may already
                        // have filled from an earlier choice.
                        if (TextUtils.isEmpty(tvProjectAddress.getText().toString())) {
                            T.show(getString(R.string.tv_content_is_empty));
                        } else {
                            CreateSpaceOrderSecondActivity.openSelf(this);
                            finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Checks all four edit fields, because the focus could be in any of them when the region label
     * is tapped.
     */
    private void clearFocus() {
        if (etProjectName.hasFocus()) {
            etProjectName.clearFocus();
        }
        if (etProjectPersonName.hasFocus()) {
            etProjectPersonName.clearFocus();
        }
        if (etDetailedAddress.hasFocus()) {
            etDetailedAddress.clearFocus();
        }
        if (etProjectPersonPhone.hasFocus()) {
            etProjectPersonPhone.clearFocus();
        }
    }
}
