/*
 * Collects a delivery address from the user and submits it to the server, then returns the created
 * address to the caller. onCreate binds the views and registers for bus events. It then loads a
 * three-level province/city/district list from a bundled XML asset into a cascading picker; the
 * choice fills the area label and the selected fields. Tapping save checks the inputs, builds a
 * key/value map and calls addAddress with a tag. The result comes back as a ResultEvent: a success
 * sets RESULT_OK with the new address and finishes, and a failure shows a toast.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class AddAddressActivity extends BaseActivity {

    /**
     * Tag passed to addAddress and matched in onEventMainThread. This screen ignores events that
     * carry any other tag.
     */
    private final String TAG_ADD_ADDRESS = "EditAddressActivity_/api/v1/users/addresses";

    /**
     * Extra key under which the created address goes back to the caller in the result intent.
     */
    public static final String ADDRESS_NEW = "ADDRESS_NEW";

    /**
     * Extra key that carries the Type in the launch intent; initView reads it back.
     */
    private static final String TYPE = "TYPE";

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.et_detailed_area)
    EditText etDetailedArea;
    @Bind(R.id.checkbox)
    CheckBox checkBox;

    public enum Type {
        TYPE_ADD, TYPE_EDIT
    }

    private Type type;

    private LogUtil logUtil;

    private GetDataManager getDataManager;

    /**
     * Request body reused across saves; each save overwrites the same seven keys.
     */
    private HashMap<String, Object> addressMap;


    private OptionsPickerView pickerView;
    /**
     * Only the picker's confirm callback sets these, so they stay null until the user picks an
     * area.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;

    /**
     * Parallel nested lists: cities.get(p) holds the cities of provinces.get(p), and
     * districts.get(p).get(c) holds the districts of that city. They stay empty if parsing fails.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * When no user is logged in, this opens WXEntryActivity instead, and the flow returns no
     * result for the request code.
     */
    public static void openSelfForResult(Activity activity, int requestCodeAddAddress, Type typeAdd) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            intent.putExtra(TYPE, typeAdd);
            activity.startActivityForResult(intent, requestCodeAddAddress);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_address);

        // Binding must come before initView, which writes to the bound views. The registration
        // pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        logUtil = LogUtil.getLogger(AddAddressActivity.class);

        // Order matters here, because initData fills the region lists that bindDataToView hands to
        // the picker.
        initView();
        initData();
        bindDataToView();
    }

    private void initView() {
        type = (Type) getIntent().getSerializableExtra(TYPE);
        String title = "";
        // TYPE_ADD and TYPE_EDIT only change the title; the save path is the same for both.
        switch (type) {
            case TYPE_ADD:
                title = getString(R.string.tv_add_address);
                break;
            case TYPE_EDIT:
                title = getString(R.string.tv_edit_address);
                break;
            default:
                break;
        }
        tvCenter.setText(title);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setText(R.string.tv_save);

        pickerView = new OptionsPickerView(this);


    }

    private void initData() {
        getDataManager = GetDataManager.getInstance();
        addressMap = new HashMap<>();

        initProvinceData();
    }

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceData() {

        // Any exception while opening or parsing, including a missing asset, is logged and
        // swallowed. The region lists then keep their previous contents, which are empty on the
        // first load.
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("regions.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();

            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserUtil xmlParserUtil = new XmlParserUtil();
            // XmlParserUtil acts as the SAX handler and collects the three region levels as the
            // document streams through it.
            parser.parse(input, xmlParserUtil);
            input.close();

            // The parser's lists replace the empty initial ones before bindDataToView passes them
            // to the picker.
            provinces = xmlParserUtil.getProvinces();
            cities = xmlParserUtil.getCities();
            districts = xmlParserUtil.getDistricts();

        } catch (Throwable e) {
            logUtil.e(e.toString());
        }

    }

    private void bindDataToView() {
        pickerView.setTitle(getString(R.string.tv_select_city));
        pickerView.setPicker(provinces, cities, districts, true);
        // 设置不循环滚动
        pickerView.setCyclic(false, false, false);
        // 设置是否能dismis
        pickerView.setCancelable(true);
        // 设置默认选中的三级项目
        pickerView.setSelectOptions(0, 0, 0);
        //  监听确定选择按钮
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indices address the nested lists directly. For example, (2, 0, 1)
                // gives provinces[2], cities[2][0] and districts[2][0][1], and the label joins
                // them with single spaces.
                selectedProvince = provinces.get(options1);
                selectedCity = cities.get(options1).get(option2);
                selectedDistrict = districts.get(options1).get(option2).get(options3);

                String tx = selectedProvince + " " + selectedCity + " " + selectedDistrict;
                tvArea.setText(tx);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unbinding clears the view fields, and unregistering stops bus callbacks once the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.getTag()) {
            case TAG_ADD_ADDRESS:
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // On success the event object is cast to the created address and put in the
                    // result intent, so the caller receives it directly.
                    Address.AddressesBean addressesBean = (Address.AddressesBean) resultEvent.getObject();

                    Intent intent = new Intent();
                    intent.putExtra(ADDRESS_NEW, addressesBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // On failure the event object's toString text is shown to the user.
                    T.show(resultEvent.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPageName() {
        // Sets mPageName, a field inherited from BaseActivity.
        mPageName = "添加地址界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_area, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent0 = new Intent();
                // Back returns RESULT_CANCELED with an empty intent, so the caller finds no
                // ADDRESS_NEW extra.
                setResult(Activity.RESULT_CANCELED, intent0);
                finish();
                break;
            case R.id.tv_area:
                // The keyboard is hidden first so it does not cover the picker.
                DeviceUtils.hideKeyboard(this, view);
                pickerView.show();
                break;
            case R.id.tv_right:
                String username = etUsername.getText().toString().trim();
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String detailedArea = etDetailedArea.getText().toString().trim();
                boolean checked = checkBox.isChecked();
                // All four text values must be non-empty after trimming. The area is checked
                // through its label text, which the picker callback sets.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(area) || TextUtils.isEmpty(detailedArea)) {
                    T.show(getString(R.string.tv_content_is_empty));
                    return;
                }

                // Only the length is checked, and it must be exactly 11 characters after trimming.
                // For example, "12345678901" passes and a 10-character value is rejected; the
                // characters are not checked to be digits.
                if (phoneNumber.length() != 11) {
                    T.show(getString(R.string.tv_phone_number_format_is_wrong));
                    return;
                }

                addressMap.put("name", username);
                addressMap.put("phone", phoneNumber);
                addressMap.put("province", selectedProvince);
                // The city entry carries the city and the district joined by a space, for example
                // "CityA DistrictB". The province, city and district come from the picker's last
                // choice, not from the label text.
                addressMap.put("city", selectedCity + " " + selectedDistrict);
                addressMap.put("street", detailedArea);

                // default is sent as the checkbox's boolean, and country is always the fixed
                // string.
                addressMap.put("default", checked);
                addressMap.put("country", "中国");

                // The result arrives later as a ResultEvent tagged TAG_ADD_ADDRESS, and the screen
                // stays open until onEventMainThread handles it.
                getDataManager.addAddress(LoginUserManager.getInstance().getUser().getUser().getAuth_token(), addressMap, TAG_ADD_ADDRESS);

                break;
            default:
                break;
        }
    }
}
