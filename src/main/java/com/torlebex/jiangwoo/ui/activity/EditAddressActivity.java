/*
 * Edits a saved delivery address by replacing it. The old entry comes in the intent, and province,
 * city and district are picked from a three-level picker filled from the bundled regions.xml
 * asset. Saving sends an add request, and once the add succeeds, a remove request for the old
 * entry's id. Replies come back as ResultEvent posts that onEventMainThread routes by tag, so the
 * EventBus registration in onCreate has to be in place before any request. The flags isAddOpOk,
 * isRemoveOpOk and opIsEdit carry state between those events, and the screen closes with RESULT_OK
 * once both halves succeed, or straight after a standalone delete.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Address;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.utils.XmlParserUtil;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_center) TextView tvCenter;
    @Bind(R.id.tv_right) TextView tvRight;
    @Bind(R.id.et_username) EditText etUsername;
    @Bind(R.id.et_phone_number) EditText etPhoneNumber;
    @Bind(R.id.tv_area) TextView tvArea;
    @Bind(R.id.et_detailed_area) EditText etDetailedArea;
    @Bind(R.id.checkbox) CheckBox checkBox;
    @Bind(R.id.btn_delete_address) Button btnDeleteAddress;

    /**
     * Extra key shared by openSelfForResult and initView. The address bean travels as a
     * Serializable and is cast back on arrival.
     */
    private static final String ADDRESS_BEAN = "ADDRESS_BEAN";

    /**
     * These tags can serve as case labels in onEventMainThread because they are final fields with
     * constant values. The two must stay distinct, or the add and remove replies cannot be told
     * apart.
     */
    private final String TAG_ADD_ADDRESS = "EditAddressActivity_TAG_ADD_ADDRESS";
    private final String TAG_REMOVE_ADDRESS = "EditAddressActivity_TAG_REMOVE_ADDRESS";

    /**
     * The entry being edited. bindDataToView and every removal call read it without a null check,
     * so the screen needs it in the intent.
     */
    private Address.AddressesBean mAddressBean;
    private LogUtil logUtil;
    private GetDataManager getDataManager;
    private HashMap<String, Object> addressMap;
    private OptionsPickerView pickerView;

    /**
     * These values go into the request. They start from the saved bean with an empty district, and
     * the picker overwrites all three.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;

    /**
     * Parallel lists sharing one index scheme: cities.get(p) holds the cities of province p, and
     * districts.get(p).get(c) holds the districts of city c in that province. If parsing fails,
     * they stay empty.
     */
    private ArrayList<String> provinces =  new ArrayList<String>();
    private ArrayList<ArrayList<String>> cities =  new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> districts =  new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Set once the add has succeeded and never cleared. A later save then skips the add and
     * resends only the removal, so the address is not added twice.
     */
    private boolean isAddOpOk = false;
    private boolean isRemoveOpOk = false;

    /**
     * Tells a removal reply apart. True means it belongs to a save and must wait for both flags;
     * false means it came from the delete button and the screen closes at once.
     */
    private boolean opIsEdit = false;


    /**
     * When nobody is logged in, the login screen opens instead, and the request code is not used,
     * so the caller gets no result for it.
     */
    public static void openSelfForResult(Activity activity, int requestCode, Address.AddressesBean addressesBean) {

        if (LoginUserManager.getInstance().isLogin()) {

            Intent intent = new Intent(activity, EditAddressActivity.class);
            intent.putExtra(ADDRESS_BEAN, addressesBean);
            activity.startActivityForResult(intent, requestCode);
        } else {

            WXEntryActivity.openSelf(activity);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logUtil = LogUtil.getLogger(EditAddressActivity.class);

        // The order matters: initView reads the bean and creates pickerView, and initData fills
        // the region lists, before bindDataToView uses all three.
        initView();
        initData();
        bindDataToView();
    }


    private void initView() {

        mAddressBean = (Address.AddressesBean) getIntent().getSerializableExtra(ADDRESS_BEAN);

        tvCenter.setText(getString(R.string.tv_edit_address));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setText(R.string.tv_save);

        pickerView = new OptionsPickerView(this);
    }


    private void initData() {

        getDataManager = GetDataManager.getInstance();

        addressMap = new HashMap<String, Object>();

        initProvinceData();
    }


    /**
     * Parses regions.xml with an XmlParserUtil SAX handler and takes its three lists only after
     * parsing completes. Any Throwable is logged and the lists keep their earlier contents.
     */
    protected void initProvinceData()
    {
        AssetManager asset = getAssets();

        try {

            InputStream input = asset.open("regions.xml");

            // 创建一个解析XML的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();

            // 创建SAX解析器
            SAXParser parser = spf.newSAXParser();

            XmlParserUtil xmlParserUtil = new XmlParserUtil();
            // 解析XML文件
            parser.parse(input, xmlParserUtil);

            input.close();

            provinces = xmlParserUtil.getProvinces();
            cities = xmlParserUtil.getCities();
            districts = xmlParserUtil.getDistricts();


        } catch (Throwable e) {

            logUtil.e(e.toString());
        }
    }


    //数据显示到View上
    private void bindDataToView() {

        // The three lists go to the picker's three columns.
        pickerView.setPicker(provinces, cities, districts, true);
        pickerView.setTitle(getString(R.string.tv_select_city));

        pickerView.setCancelable(true);

        // None of the three wheels wraps around, and all start on the first entry.
        pickerView.setCyclic(false, false, false);

        pickerView.setSelectOptions(0, 0, 0);

        // 设置选择的三级单位
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Indexes the parallel lists with the three wheel positions. For example, options
                // (2, 0, 1) gives provinces[2], cities[2][0] and districts[2][0][1], shown as "P C
                // D".
                selectedProvince = provinces.get(options1);
                selectedCity =  cities.get(options1).get(option2);
                selectedDistrict = districts.get(options1).get(option2).get(options3);
                String text = selectedProvince + " " + selectedCity + " " + selectedDistrict;
                tvArea.setText(text);
            }
        });


        etUsername.setText(mAddressBean.getName());
        etPhoneNumber.setText(mAddressBean.getPhone());
        etDetailedArea.setText(mAddressBean.getStreet());
        // The saved address shows only province and city. The district starts empty so that a save
        // without a new pick sends the saved city value unchanged, with nothing appended.
        String address = mAddressBean.getProvince() + " " + mAddressBean.getCity();
        tvArea.setText(address);
        checkBox.setChecked(mAddressBean.isDefaultX());

        selectedProvince = mAddressBean.getProvince();
        selectedCity = mAddressBean.getCity();
        selectedDistrict = "";
    }


    @Override
    protected void onDestroy() {

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEventMainThread(ResultEvent event) {

        // Events carrying any other tag match no case and are ignored.
        switch (event.getTag()) {

            case TAG_ADD_ADDRESS:

                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    // The old entry is removed only after the new one exists. opIsOk cannot close
                    // the screen here yet, because the removal it just sent has not answered.
                    isAddOpOk = true;
                    //移除旧的地址
                    getDataManager.removeAddress(LoginUserManager.getInstance().getAuthToken(),
                            "" + mAddressBean.getId(), TAG_REMOVE_ADDRESS);
                    opIsOk();
                } else {

                    // On failure, the event's object is shown as text and no flag changes, so
                    // tapping save again repeats the add.
                    T.show(event.getObject().toString());
                }
                break;

            case TAG_REMOVE_ADDRESS:

                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    if (!opIsEdit) {

                        setResult(RESULT_OK);
                        finish();

                    } else {

                        isRemoveOpOk = true;
                        opIsOk();
                    }
                } else {

                    // If this removal follows a successful add, isAddOpOk stays true, so the next
                    // save resends only the removal.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }


    /**
     * Called after each half of a save succeeds. It closes the screen only once both have.
     */
    private void opIsOk() {

        if (isAddOpOk && isRemoveOpOk) {

            T.show(getString(R.string.tv_operation_success));

            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void setPageName(){
        mPageName = "编辑收货地址界面";
    }


    /**
     * Reached through the binder's listeners. Each case is chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_area, R.id.btn_delete_address})
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {

            case R.id.tv_area:

                // The keyboard is hidden first so it does not cover the picker.
                DeviceUtils.hideKeyboard(EditAddressActivity.this, v);
                pickerView.show();
                break;

            case R.id.btn_delete_address:

                // Marks this as a standalone delete, so the removal reply closes the screen at
                // once.
                opIsEdit = false;
                getDataManager.removeAddress(LoginUserManager.getInstance().getAuthToken(),
                        "" + mAddressBean.getId(), TAG_REMOVE_ADDRESS);

                break;

            case R.id.iv_left:

                // The back icon returns RESULT_CANCELED with an empty intent.
                intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;

            case R.id.tv_right:

                editAddress();
                break;
        }
    }


    /**
     * Checks that all four fields are filled, then sends the new address, and the removal of the
     * old one once the add has succeeded.
     */
    private void editAddress() {

        String username = etUsername.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String address = tvArea.getText().toString().trim();
        String detailedAddress = etDetailedArea.getText().toString().trim();
        boolean isDefault = checkBox.isChecked();

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(detailedAddress)) {

            // After trimming, the phone number must be exactly 11 characters long; for example, 10
            // digits fails. Only the length is checked.
            if (phoneNumber.length() !=11) {

                T.show(getString((R.string.tv_phone_number_format_is_wrong)));
            } else {

                // Set before sending, so the removal reply is treated as the second half of a
                // save.
                opIsEdit = true;

                addressMap.put("name", username);
                addressMap.put("phone", phoneNumber);
                addressMap.put("province", selectedProvince);
                // City and district travel together in "city", e.g. city "X" and district "Y" are
                // sent as "X Y", and city "X" with no district as "X".
                addressMap.put("city", TextUtils.isEmpty(selectedDistrict) ? selectedCity : selectedCity + " " + selectedDistrict);
                addressMap.put("street", detailedAddress);
                addressMap.put("default", isDefault);
                addressMap.put("country", "中国");

                //添加地址
                if (!isAddOpOk) {
                    // On the first save, the add is sent. After the add has succeeded, this branch
                    // is skipped and only the removal of the old id goes out.
                    getDataManager.addAddress(LoginUserManager.getInstance().getAuthToken(), addressMap, TAG_ADD_ADDRESS);
                } else {
                    //移除旧的地址
                    getDataManager.removeAddress(LoginUserManager.getInstance().getAuthToken(),
                            "" + mAddressBean.getId(), TAG_REMOVE_ADDRESS);
                }
            }

        } else {

            // If any of the four fields is empty after trimming, a message is shown and nothing is
            // sent.
            T.show(getString(R.string.tv_content_is_empty));
        }
    }
}
