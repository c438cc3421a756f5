/*
 * Shows the logged-in user's nickname, portrait state and phone, and sends each row tap to
 * nickname editing, password reset, avatar change or logout. An avatar change runs as a chain: a
 * picker dialog starts either a gallery pick or a camera capture, onActivityResult passes both to
 * the crop screen, and a successful crop is uploaded under TAG_UPLOAD_PIC. The upload result comes
 * back as a ResultEvent on the EventBus, which is registered in onCreate and unregistered in
 * onDestroy. On success the cached user's thumb is replaced.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.torlebex.jiangwoo.config.SysConstant;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonSettingActivity extends BaseActivity {
	public static final int CUT_PICTURE = 4;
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

	private LogUtil logUtil;
	/**
	 * Holds the camera output location and is saved in onSaveInstanceState, because the
	 * CUT_PICTURE branch crops from this field rather than from the result intent.
	 */
	private Uri imageUri;
	/**
	 * Matches upload results to this screen in onEventMainThread; ResultEvents carrying other tags
	 * match no case and are ignored.
	 */
	private final String  TAG_UPLOAD_PIC = "PersonSettingActivity_TAG_UPLOAD_PIC";

	/**
	 * Users who are not logged in go to the login entry screen instead, so the rest of this class
	 * can read LoginUserManager's user directly.
	 */
	public static void openSelf(Context cxt) {
		if(LoginUserManager.getInstance().isLogin()){
			Intent intent = new Intent(cxt, PersonSettingActivity.class);
			cxt.startActivity(intent);
		}else{
			WXEntryActivity.openSelf(cxt);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_setting);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		logUtil = LogUtil.getLogger(PersonSettingActivity.class);
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}

		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	public void setPageName() {
		mPageName = "个人设置页面";
	}

	private void initView() {
		tvCenter.setText(getString(R.string.tv_person_setting));
		ivLeft.setBackgroundResource(R.mipmap.btn_back);
		tvUsername.setText(LoginUserManager.getInstance().getUserName());
		//未设置
		String portrait = getString(R.string.tv_not_setting);
		if(!TextUtils.isEmpty(LoginUserManager.getInstance().getThumb())){
			portrait = getString(R.string.tv_change);
		}
		// The phone value becomes text by concatenation and is compared with the tv_zero resource
		// string, which this screen treats as no phone set.
		String phoneNum = LoginUserManager.getInstance().getUser().getUser().getPhone()+ "";
		if(phoneNum.equals(getString(R.string.tv_zero))){
			phoneNum = getString(R.string.tv_not_setting);
		}

		tvPortraitInfo.setText(portrait);
		tvPhoneNumber.setText(phoneNum);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Refreshes the nickname each time the screen returns, so a change made in
		// EditNickNameActivity shows without rebuilding the view.
		tvUsername.setText(LoginUserManager.getInstance().getUserName());
	}

	@Subscribe
	public void onEventMainThread(ResultEvent resultEvent) {
		switch (resultEvent.getTag()) {
			case TAG_UPLOAD_PIC:
				if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
					UserUpload userUpload = (UserUpload) resultEvent.getObject();
					T.show(getString(R.string.tv_operation_success));
					//上传头像成功后，更新登录用户的头像
					User user = LoginUserManager.getInstance().getUser();
					// Only the thumb is copied from the upload response, and the user is stored
					// back through setUser so the manager holds the updated value.
					user.getUser().setThumb(userUpload.getUser().getThumb());
					LoginUserManager.getInstance().setUser(user);
					tvPortraitInfo.setText(getString(R.string.tv_change));
				} else {
					T.show(resultEvent.getObject().toString());
				}
				break;
		}
	}

	@OnClick({R.id.iv_left, R.id.ll_portrait, R.id.ll_username, R.id.ll_password, R.id.ll_phone_num, R.id.ll_exit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				this.finish();
				break;
			case R.id.ll_portrait:
				showImgDialog();
				break;
			case R.id.ll_username:
				EditNickNameActivity.openSelfForResult(this);
				break;
			case R.id.ll_password:
				// A phone of 10 characters or fewer counts as unset. A longer value keeps only its
				// last 11 characters, e.g. 8613812345678 becomes 13812345678 before it is passed
				// on.
				String phoneNumber = LoginUserManager.getInstance().getUser().getUser().getPhone() + "";
				if (phoneNumber.length() <= 10) {
					T.show(getString(R.string.tv_not_set_phone_number));
				} else {
					if (phoneNumber.length()>11){
						phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
					}
					ResetPasswordActivity.openSelf(this, phoneNumber);
				}
				break;
			case R.id.ll_exit:
				// Logout clears the login state before the screen closes; execution then reaches
				// the default case, which only breaks.
				LoginUserManager.getInstance().logout();
				finish();
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	private void showImgDialog() {
		PhotoPickDialog ggDialog = new PhotoPickDialog();
		// In this dialog the confirm button starts a gallery pick through Crop and the cancel
		// button starts the camera.
		ggDialog.showPhotoPicker(this, "更换头像", "添加图片", new PhotoPickDialog.OnDialogButtonClickedListener() {
			@Override
			public void onConfirmClicked() {
				try {
					Crop.pickImage(PersonSettingActivity.this);
				} catch (ActivityNotFoundException e) {
					try {
						T.show(e.toString());
					} catch (ActivityNotFoundException e2) {
						T.show(e2.toString());
					}
				}
			}

			@Override
			public void onCancelClicked() {
				camera();
			}
		});
	}

	public void camera() {
		File outputImage = new File(SysConstant.FILE_DIRECT_CACHE,
				"temp.png");
		try {
			// Deleting and recreating the file gives the camera an empty target at a fixed cache
			// path. An IOException is only logged, and the capture still starts.
			if (outputImage.exists()) {
				outputImage.delete();
			}
			outputImage.createNewFile();
		} catch (IOException e) {
			logUtil.e(e.toString());
		}
		imageUri = Uri.fromFile(outputImage);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //指定图片输出地址
		startActivityForResult(intent, CUT_PICTURE); //启动照相
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {

		// Crop results pass this check even when not OK, so handleCrop can report RESULT_ERROR,
		// while canceled picks and captures are dropped. Pick results take the image from the
		// intent data, and camera results take it from imageUri.
		if (resultCode == Activity.RESULT_OK || requestCode == Crop.REQUEST_CROP) {
			if (requestCode == Crop.REQUEST_PICK) {
				beginCrop(result.getData());
			} else if (requestCode == CUT_PICTURE) {
				beginCrop(imageUri);
			} else if (requestCode == Crop.REQUEST_CROP) {
				handleCrop(resultCode, result);
			}
			super.onActivityResult(requestCode, resultCode, result);
		}
	}

	private void beginCrop(Uri source) {
		// The crop always writes to the same cache file, so each crop replaces the last one before
		// it is uploaded.
		Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
		Crop.of(source, destination).asSquare().start(this);
	}

	private void handleCrop(int resultCode, Intent result) {
		// The upload runs asynchronously, and its outcome arrives in onEventMainThread under
		// TAG_UPLOAD_PIC.
		if (resultCode == Activity.RESULT_OK) {
			//上传头像

			GetDataManager.getInstance().uploadUserPortrait(LoginUserManager.getInstance().getAuthToken(),
					LoginUserManager.getInstance().getUserId(),Crop.getOutput(result).getPath(),TAG_UPLOAD_PIC);
		} else if (resultCode == Crop.RESULT_ERROR) {
			T.show(Crop.getError(result).getMessage());
		}
	}
}
