/*
 * Shows the signed-in user's profile settings and lets them change avatar, nickname and password,
 * or log out; start sends users who are not logged in to WXEntryActivity instead. onCreate fills
 * the labels from UserManager and registers with EventBus. An avatar change runs from the click to
 * PhotoPickDialog, then the system image chooser, onActivityResult, a square crop and
 * DataManager2.uploadAvatar tagged with uploadTag. The matching ResultEvent then stores the new
 * thumbnail in the saved user, and onDestroy undoes the registration and bindings.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.base.model.UserUpload;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.soundcloud.android.crop.Crop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

public class PersonSettingActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;


    @Bind(R.id.tv_portrait_info)
    TextView tvPortraitInfo;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    LogUtil logger;
    /**
     * Passed to uploadAvatar and matched in onEventMainThread, so this screen reacts only to its
     * own upload results. As a final field initialised with a literal it is a constant, which is
     * what lets it serve as a switch case label.
     */
    private final String uploadTag = "PersonSettingActivity_TAG_UPLOAD_PIC";

    /**
     * When not logged in, opens WXEntryActivity and returns before the settings intent is built.
     */
    public static void start(Context context) {
        if (!UserManager.getInstance().isLoggedIn) {
            WXEntryActivity.start(context);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, PersonSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        ButterKnife.bind(this);
        // Must be registered before any upload can finish, and is unregistered in onDestroy so
        // EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(PersonSettingActivity.class);

        tvCenter.setText(getString(R.string.title_personal_settings));
        ivLeft.setBackgroundResource(R.mipmap.btn_back_click);
		
        tvUsername.setText(UserManager.getInstance().getUsername());
        // Both labels default to not-available and change only when a token exists. With a token
        // the phone is turned into text with + "". If that text equals the default_phone_number
        // string it is shown as not available too, so the placeholder number never appears.
        String statusInfo = getString(R.string.not_available);
        String phoneNum = getString(R.string.not_available);
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            statusInfo = getString(R.string.already_set);
            phoneNum = UserManager.getInstance().currentUser.getUser().getPhone() + "";
            if (phoneNum.equals(getString(R.string.default_phone_number))) {
                phoneNum = getString(R.string.not_available);
            }
        }

        tvPortraitInfo.setText(statusInfo);
        tvPhoneNumber.setText(phoneNum);
    }

    @Override
    public void initPageName() {
        pageName = "个人设置页面";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the name on every return, so a change made in EditNickNameActivity shows as
        // soon as that screen closes.
        tvUsername.setText(UserManager.getInstance().getUsername());
		
    }

    /**
     * Receives ResultEvents posted under any tag and acts only on uploadTag. On success it shows a
     * toast, copies the returned thumbnail into the stored user, saves it and marks the portrait
     * as set; on failure it toasts the event's data text.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case uploadTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    UserUpload userUpload = (UserUpload) event.data;
					
                    ToastUtils.show(getString(R.string.upload_success));
					
                    // Only the thumb is taken from the upload reply; every other field of the
                    // stored user is kept as it was.
                    User user = UserManager.getInstance().currentUser;
                    user.getUser().setThumb(userUpload.getUser().getThumb());
                    UserManager.getInstance().saveUser(user);
					
                    tvPortraitInfo.setText(getString(R.string.already_set));
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * One handler for all six bound clicks, chosen by view id. The phone_number row has no action.
     */
    @OnClick({R.id.iv_left, R.id.user_portrait, R.id.nick_name, R.id.password, R.id.phone_number, R.id.log_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.user_portrait:
                // The dialog callback ignores its string and opens the system chooser for any
                // image type. Request code 9162 is what onActivityResult matches to start cropping
                // the pick.
                PhotoPickDialog photoPickDialog = new PhotoPickDialog();
                photoPickDialog.show(this, "更换头像", "添加图片", new PhotoPickDialog.Result() {
                    @Override
                    public void onResult(String str) {
                        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT)
                                                                        .setType("image/*"), "Select Picture"), 9162);
                    }
                });
                break;
            case R.id.nick_name:
                EditNickNameActivity.start(this);
                break;
            case R.id.password:
                // The phone is read as text. Any length of 11 or more passes, and a longer value
                // keeps only its last 11 characters, e.g. "0012345678901" (13 chars) becomes
                // "12345678901". Ten characters or fewer shows the invalid-number toast.
                String phoneNumber = UserManager.getInstance().currentUser.getUser().getPhone() + "";
                if (phoneNumber.length() > 10) {
                    ResetPasswordActivity.start(this, (phoneNumber.length() > 11) ? phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length()) : phoneNumber);
                } else {
                    ToastUtils.show(getString(R.string.invalid_phone_number));
                }
                break;
            case R.id.phone_number:
                break;
            case R.id.log_out:
                // Logs out through UserManager, then closes only this screen.
                UserManager.getInstance().logout();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and view bindings from onCreate before the superclass
        // teardown.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    Uri imageUri;

    /**
     * A 9162 pick hands its content URI to cropImage. A crop that returns RESULT_OK uploads the
     * cropped file's path with the user id and session id under uploadTag, so the outcome arrives
     * later in onEventMainThread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks are handled only on RESULT_OK; a crop also reports its error. A cancelled pick or crop does nothing.
        if (resultCode == RESULT_OK || requestCode == Crop.REQUEST_CROP) {
            if (requestCode == 9162) {
                Uri uri = data.getData();
                cropImage(uri);
            } else if (requestCode == 4) {
                cropImage(imageUri);
            }
            else if (requestCode == Crop.REQUEST_CROP) {
                if (resultCode == RESULT_OK) {
                    // The crop output is the cache file chosen in cropImage, so getPath gives a
                    // local file path for the upload.
                    String filePath = Crop.getOutput(data).getPath();
                    DataManager2.getInstance().uploadAvatar(UserManager.getInstance().getUserId(), UserManager.getInstance().getSessionId(), filePath, uploadTag);
                } else if (resultCode == Crop.RESULT_ERROR) {
                    ToastUtils.show(Crop.getError(data).getMessage());
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Crops to a fixed 1:1 aspect. Every crop targets the same file, "cropped" in the app's cache
     * dir, and its result comes back to onActivityResult with Crop.REQUEST_CROP.
     */
    private void cropImage(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(1, 1).start(this);
    }
}
