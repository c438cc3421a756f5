/*
 * Edits one saved address. The form is filled from the AddressesBean passed in, the picker's
 * region lists come from the regions.xml asset, and saving validates the form first. A save adds
 * the edited address as a new entry and, once that succeeds, removes the old id; the delete button
 * sends only the removal. Both replies return through onEventMainThread, where the addDone,
 * removeDone and isSaving flags decide when to set RESULT_OK and finish.
 */
package com.torlebex.jiangwoo.ui.activity.my;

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

import com.bigkoo.pickerview.a_2;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Address.AddressesBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.RegionXmlHandler;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class EditAddressActivity extends BaseActivity {

    private DataManager2 dataManager;
    private HashMap<String, Object> params;
    private LogUtil logger;
    /**
     * Both tags are final fields set from literals, so they are compile-time constants usable as
     * case labels, and they tell the add reply apart from the remove reply.
     */
    private final String addTag = "EditAddressActivity_TAG_ADD_ADDRESS";
    private final String removeTag = "EditAddressActivity_TAG_REMOVE_ADDRESS";
    private AddressesBean address;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.et_detailed_area)
    EditText etDetailedArea;
    @Bind(R.id.check_box)
    CheckBox checkBox;
    @Bind(R.id.btn_delete_address)
    Button btnDeleteAddress;

    private a_2 pickerView;

    ArrayList<String> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    String province;
    String city;
    String district;
    /**
     * addDone and removeDone record which step of a save has succeeded. isSaving tells a removal
     * that ends a save apart from a plain delete.
     */
    private boolean addDone = false;
    private boolean removeDone = false;
    private boolean isSaving = false;

    /**
     * The bean must be non-null, because onCreate reads its fields with no null check. When the
     * user is logged out, the login screen opens and no result comes back for requestCode.
     */
    public static void start(Activity activity, int requestCode, AddressesBean addressesBean) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent = new Intent(activity, EditAddressActivity.class);
            intent.putExtra("ADDRESS_BEAN", addressesBean);
            activity.startActivityForResult(intent, requestCode);
        } else {
            WXEntryActivity.startLogin(activity);
        }
    }

    @Override
    public final void initPageName() {
        pageName = "编辑收货地址界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(EditAddressActivity.class);
        address = (AddressesBean) getIntent().getSerializableExtra("ADDRESS_BEAN");
        tvCenter.setText(getString(R.string.title_activity_edit_address));
        ivLeft.setBackgroundResource(R.drawable.back);
        tvRight.setText(R.string.save);
        pickerView = new a_2<>(this);
        dataManager = DataManager2.getInstance();
        params = new HashMap<>();
        AssetManager assetManager = getAssets();
        try {
            // If opening or parsing the asset fails, the error is only logged and the three lists
            // keep the empty values they were declared with, so the picker is set up with no
            // regions.
            InputStream inputStream = assetManager.open("regions.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            RegionXmlHandler provinceXmlHandler = new RegionXmlHandler();
            parser.parse(inputStream, provinceXmlHandler);
            inputStream.close();
            provinces = provinceXmlHandler.getProvinces();
            cities = provinceXmlHandler.getCities();
            districts = provinceXmlHandler.getDistricts();
        } catch (Throwable throwable) {
            logger.e(throwable.toString());
        }
        //设置省市区选择器
        pickerView.a(provinces, cities, districts);
        pickerView.a(getString(R.string.pick_city));
        pickerView.e();
        pickerView.b();
        pickerView.a();
        pickerView.b = new PickerSelectListener(this);
        etUsername.setText(address.getName());
        etPhoneNumber.setText(address.getPhone());
        etDetailedArea.setText(address.getStreet());
        // The area label joins province and city with one space, e.g. province P and city C give
        // "P C". No district is shown.
        String strTvArea = address.getProvince() + " " + address.getCity();
        tvArea.setText(strTvArea);
        checkBox.setChecked(address.isDefaultX());
        // province and city start from the bean and are the values sent on save; the tvArea text
        // is only checked for emptiness.
        province = address.getProvince();
        city = address.getCity();
        // With an empty district, the city param is the city alone.
        district = "";
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 修改地址
     * @param resultEvent event bus
     */
    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.tag) {
            case addTag:
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {//ok
                    // The removal is sent only after the add succeeds, so the old address is kept
                    // until the new one exists. finishIfDone returns here without finishing,
                    // because removeDone is still false.
                    addDone = true;
                    dataManager.removeAddress(UserManager.getInstance().getToken(), address.getId() + "", removeTag);
                    finishIfDone();
                } else {
                    // A failed add sends no removal, so the old address stays and the screen
                    // remains open.
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            case removeTag:
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {//ok
                    // A plain delete has set isSaving to false, so its success finishes at once
                    // without the save toast. During a save, the same success completes the pair
                    // instead.
                    if (!isSaving) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        removeDone = true;
                        finishIfDone();
                    }
                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
        }
    }

    /**
     * Called from both responses; the remove is sent only after the add succeeds. It finishes
     * once both are done.
     */
    private void finishIfDone() {
        if (addDone && removeDone) {
            ToastUtils.show(getString(R.string.save_address_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_area, R.id.btn_delete_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_right: {
                String username = etUsername.getText().toString().trim();
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String detailedArea = etDetailedArea.getText().toString().trim();
                boolean isSelected = checkBox.isChecked();
                // All four values were trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(area)
                        || TextUtils.isEmpty(detailedArea)) {
                    ToastUtils.show(getString(R.string.me_address_hint));
                } else if (phoneNumber.length() != 11) {
                    // Reached when the trimmed number is any length other than 11, e.g. 10 or 12;
                    // its characters are not checked.
                    ToastUtils.show(getString(R.string.phone_number_error));
                } else {
                    // Set before the request so that the later remove reply is treated as the end
                    // of a save.
                    isSaving = true;
                    params.put("name", username);
                    params.put("phone", phoneNumber);
                    params.put("province", province);
                    // With a district picked, the city param joins both parts, e.g. city C and
                    // district D give "C D".
                    params.put("city", TextUtils.isEmpty(district) ? city : city + " " + district);
                    params.put("street", detailedArea);
                    params.put("default", isSelected);
                    params.put("country", "中国");
                    // The removal of the old id is sent only once the add has succeeded.
                    dataManager.addAddress(UserManager.getInstance().getToken(), params, addTag);
                }
            }
                break;
            case R.id.tv_area:
                DeviceUtils.hideKeyboard(this, view);
                pickerView.c();
                break;
            case R.id.btn_delete_address:
                // Clearing isSaving makes the remove reply finish directly instead of waiting on
                // addDone.
                isSaving = false;
                dataManager.removeAddress(UserManager.getInstance().getToken(), address.getId() + "", removeTag);
                break;
        }
    }

}
