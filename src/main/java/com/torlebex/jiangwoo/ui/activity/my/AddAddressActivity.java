/*
 * Screen for entering a new delivery address: name, phone, a region picked from lists loaded from
 * the regions.xml asset, street detail and a default flag. onCreate binds the views, registers
 * with EventBus and loads the region lists; onClick checks the form and sends it through
 * DataManager2.addAddress under requestTag. The reply arrives as a ResultEvent in
 * onEventMainThread, which on success returns the new address with RESULT_OK and finishes, and
 * otherwise shows the message in a toast. The EventBus registration from onCreate is removed in
 * onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.my;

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

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Address;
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

public class AddAddressActivity extends BaseActivity {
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
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    private LogUtil logger;
    private com.bigkoo.pickerview.a_2<String> pickerView;
    private DataManager2 dataManager;
    /**
     * Reused request body; each save overwrites the same seven keys before sending.
     */
    private HashMap<String, Object> addressParams;
    /**
     * Pairs a save request with its ResultEvent; onEventMainThread ignores events with any other
     * tag.
     */
    private final String requestTag = "EditAddressActivity_/api/v1/users/addresses";
    /**
     * Region lists filled from regions.xml in onCreate; if reading or parsing fails they stay
     * these empty lists.
     */
    ArrayList<String> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Region parts sent on save: province under its own key, city and district joined into the
     * city value.
     */
    String province;
    String city;
    String district;

    /**
     * 跳转到此Activity
     *
     * @param activity    act
     * @param requestCode startActivityForResult 的请求码
     */
    public static void launch(Activity activity, int requestCode) {
        // Only logged-in users reach the form; TYPE 1 makes onCreate show the add-address title.
        if (UserManager.getInstance().loggedIn) {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            intent.putExtra("TYPE", 1);
            activity.startActivityForResult(intent,
                    requestCode);
        } else
            // 未登录时转到微信登录
            WXEntryActivity.launch(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(AddAddressActivity.class);
        String subTitle = "";
        // TYPE picks the title: 1 for adding, 2 for the confirm-order address; any other value,
        // including the default 0 when the extra is missing, leaves the title empty.
        switch (getIntent().getIntExtra("TYPE", 0)) {
            case 1:
                subTitle = getString(R.string.title_items_add_address);
                break;
            case 2:
                subTitle = getString(R.string.tv_confirm_order_address);
                break;
        }
        tvCenter.setText(subTitle);
        ivLeft.setBackgroundResource(R.drawable.state_selector_back);
        tvRight.setText(R.string.text_save);
        pickerView = new com.bigkoo.pickerview.a_2<>(this);
        dataManager = DataManager2.getInstance();
        addressParams = new HashMap<>();
        //初始化省市县
        AssetManager assetManager = this.getAssets();
        // Any failure while opening or parsing the asset is only logged, and the screen continues
        // with empty region lists.
        try {
            InputStream inputStream = assetManager.open("regions.xml");
            //1.创建一个解析工厂
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // * 2.从工厂中创建解析器
            SAXParser parser = factory.newSAXParser();
            // * 3.把一个输入流交给解析器去解析
            RegionXmlHandler regionXmlHandler = new RegionXmlHandler();
            parser.parse(inputStream, regionXmlHandler);
            inputStream.close();
            // The lists are taken only after parse returns, so a file that fails partway never
            // replaces the empty defaults.
            provinces = regionXmlHandler.getProvinces();
            cities = regionXmlHandler.getCities();
            districts = regionXmlHandler.getDistricts();
        } catch (Throwable e) {
            logger.e(e.toString());
        }
        pickerView.a(getString(R.string.choose_area));
        pickerView.a(provinces, cities, districts);
        pickerView.b();
        pickerView.e();
        pickerView.a();
        pickerView.b = new AddAddressRegionListener(this);
    }

    @Override
    protected void onDestroy() {
        // Views are released and the EventBus registration removed, so a ResultEvent arriving
        // after destruction is not delivered here.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // A String switch compares with equals; requestTag can be a case label because it is a
        // final field set to a constant. A null tag would throw NullPointerException.
        switch (event.tag) {
            case requestTag:
                // On success the payload is cast to AddressesBean and returned in the ADDRESS_NEW
                // extra; AddressListActivity only checks RESULT_OK and then reloads its list.
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    Address.AddressesBean addressesBean = (Address.AddressesBean) event.data;
                    Intent data = new Intent();
                    data.putExtra("ADDRESS_NEW", addressesBean);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    // On failure the payload's text is shown, so data must be non-null here.
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "添加地址界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back returns RESULT_CANCELED, so the calling list does not reload.
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_area:
                // The keyboard is hidden before the picker is shown.
                DeviceUtils.hideKeyboard(this, view);
                pickerView.c();
                break;
            case R.id.tv_right:
                String username = etUsername.getText().toString().trim();
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String detailedArea = etDetailedArea.getText().toString().trim();
                boolean isDefault = checkBox.isChecked();
                // All four text fields must be non-blank after trimming; the default box is
                // optional.
                if (TextUtils.isEmpty(username) ||
                        TextUtils.isEmpty(phoneNumber) ||
                        TextUtils.isEmpty(area) ||
                        TextUtils.isEmpty(detailedArea)) {
                    ToastUtils.show(getString(R.string.address_not_complete));
                } else {
                    // Only length is checked: a 10-digit entry is rejected, while any 11-character
                    // text passes, for example 12345678901.
                    if (phoneNumber.length() != 11) {
                        ToastUtils.show(getString(R.string.error_phone));
                    } else {
                        addressParams.put("name", username);
                        addressParams.put("phone", phoneNumber);
                        addressParams.put("province", province);
                        // City and district share one value separated by a space, so city A and
                        // district B give "A B"; a part that was never set appears as the text
                        // null.
                        addressParams.put("city", city + " " + district);
                        addressParams.put("street", detailedArea);
                        addressParams.put("default", isDefault);
                        addressParams.put("country","中国");
                        // The request goes out under requestTag, and its outcome comes back
                        // through onEventMainThread, not here.
                        dataManager.addAddress(UserManager.getInstance().userInfo
                                .getUser().getAuth_token(), addressParams, requestTag);
                    }
                }
                break;
        }
    }
}
