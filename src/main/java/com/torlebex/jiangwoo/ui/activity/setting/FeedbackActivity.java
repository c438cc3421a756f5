/*
 * Collects written feedback with up to two optional images and sends it to the server. Tapping a
 * slot records it in index and opens a picker dialog. The album or camera result comes back
 * through onActivityResult, which compresses the image, shows it and starts an upload whose
 * ResultEvent carries the slot in its tag. onEventMainThread records each uploaded image's id in
 * list and marks the slot done. Submit is refused while the text is empty or a started upload has
 * not succeeded; otherwise it sends the text with list.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.UploadPhoto;
import com.torlebex.jiangwoo.config.SysConstant;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.torlebex.jiangwoo.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.iv_add_one)
    ImageView ivAddOne;
    @Bind(R.id.iv_add_two)
    ImageView ivAddTwo;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_content)
    EditText etContent;
    @Bind(R.id.progress_bar_one)
    ProgressBar progressBarOne;
    @Bind(R.id.progress_bar_two)
    ProgressBar progressBarTwo;

    /**
     * The request codes of camera() and album(), by which onActivityResult tells the two sources
     * apart.
     */
    public static final int PHOTO_CAMERA = 0x0001;
    public static final int PHOTO_ALBUM = 0x0002;

    /**
     * The upload tags share one prefix plus a slot suffix; onEventMainThread maps _ONE to slot 1
     * and the other accepted upload tag to slot 2.
     */
    private final String TAG_UPLOAD_PIC = "FeedbackActivity_TAG_UPLOAD_PIC";
    private final String TAG_UPLOAD_PIC_ONE = TAG_UPLOAD_PIC + "_ONE";
    private final String TAG_UPLOAD_PIC_TWO = TAG_UPLOAD_PIC + "_TWO";

    /**
     * Tag of the submit request; a successful result closes the screen.
     */
    private final String TAG_CREATE_FEEDBACK = "FeedbackActivity_TAG_CREATE_FEEDBACK";

    /**
     * Set once an image has been chosen for the slot and never cleared. After any pick, the slot
     * blocks submit until an upload for it succeeds.
     */
    private boolean oneUpLoadPic = false;
    private boolean twoUpLoadPic = false;


    /**
     * Set true by a successful upload and reset to false when a new image is picked for the slot,
     * so a replaced image must upload again.
     */
    private boolean oneUpLoadPicOK = false;
    private boolean twoUpLoadPicOK = false;
    /**
     * The id the server returned for the slot's current image, or null. It is kept so a
     * replacement can remove the old id from list.
     */
    private Integer oneUpLoadPicId = null;
    private Integer twoUpLoadPicId = null;
    /**
     * The slot last tapped: 1 or 2, or 0 before any tap. Picked images go to whichever slot this
     * holds when they arrive; each upload result carries its own slot in its tag.
     */
    private int index = 0;

    /**
     * Ids of uploaded images sent with the feedback. Example: slot 1 uploads id 7; a new pick for
     * slot 1 removes 7, and its upload then adds, say, 9, leaving [9].
     */
    private List<Integer> list = new ArrayList<>();

    public static void openSelf(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void setPageName() {
        mPageName = "用户反馈界面";
    }

    private void initView() {
        tvCenter.setText(R.string.tv_feedback);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setText(R.string.tv_commit);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_UPLOAD_PIC_ONE:
            case TAG_UPLOAD_PIC_TWO:
                // Example: the user picks for slot 1, then taps slot 2 before that upload ends.
                // index is now 2, but this result still updates slot 1.
                int slot = TAG_UPLOAD_PIC_ONE.equals(event.getTag()) ? 1 : 2;
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    UploadPhoto uploadPhoto = (UploadPhoto) event.getObject();
                    list.add(uploadPhoto.getId());
                    switch (slot) {
                        case 1:
                            progressBarOne.setVisibility(View.INVISIBLE);
                            oneUpLoadPicId = uploadPhoto.getId();
                            oneUpLoadPicOK = true;
                            break;
                        case 2:
                            progressBarTwo.setVisibility(View.INVISIBLE);
                            twoUpLoadPicId = uploadPhoto.getId();
                            twoUpLoadPicOK = true;
                            break;
                    }
                } else {
                    switch (slot) {
                        case 1:
                            progressBarOne.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            progressBarTwo.setVisibility(View.INVISIBLE);
                            break;
                    }
                    // The slot's OK flag stays false on failure, so submit keeps refusing until a
                    // new pick for that slot uploads successfully.
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_CREATE_FEEDBACK:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    T.show(getString(R.string.tv_operation_success));
                    finish();
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }


    @OnClick({R.id.iv_add_one, R.id.iv_add_two, R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_add_one:
                index = 1;
                showImgDialog();
                break;
            case R.id.iv_add_two:
                index = 2;
                showImgDialog();
                break;
            case R.id.tv_right:
                // The checks run in order: empty text first, then slot 1, then slot 2. A slot that
                // was never picked does not block submit.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    T.show(getString(R.string.tv_content_is_empty));
                } else if (oneUpLoadPic && !oneUpLoadPicOK) {
                    T.show(getString(R.string.tv_pic_is_upload));
                } else if (twoUpLoadPic && !twoUpLoadPicOK) {
                    T.show(getString(R.string.tv_pic_is_upload));
                } else {
                    // list holds only ids from successful uploads, so it is empty when no image
                    // was added.
                    GetDataManager.getInstance().createFeedback(LoginUserManager.getInstance().getAuthToken(),
                            etContent.getText().toString(), list, TAG_CREATE_FEEDBACK);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or camera does nothing here.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            String path = "";
            // Album images are resolved to a file path, passed through compressImageFromFile with
            // 400 and 400, and saved again; the saved path, not the original, is what gets
            // uploaded.
            if (requestCode == PHOTO_ALBUM) {
                Uri uri = data.getData();
                String tempPhotoPath = ImageUtil.getRealPathFromURI(uri, this);
                bitmap = ImageUtil.compressImageFromFile(tempPhotoPath, 400, 400);
                path = ImageUtil.saveBitmapToFile(bitmap);
            } else if (requestCode == PHOTO_CAMERA) {
                String tempPhotoPath = SysConstant.FILE_DIRECT_CACHE + "/temp.jpg";
                File filec = new File(tempPhotoPath);
                if (filec.isFile()) {
                    bitmap = ImageUtil.compressImageFromFile(tempPhotoPath, 400, 400);
                    path = ImageUtil.saveBitmapToFile(bitmap);
                }
            }
            // A null bitmap shows a failure message and starts no upload. It comes either from a
            // missing camera file or from compressImageFromFile returning nothing.
            if (bitmap == null) {
                T.show(getString(R.string.tv_operation_fail));
            } else {
                switch (index) {
                    case 1:
                        oneUpLoadPic = true;
                        oneUpLoadPicOK = false;
                        // The argument is an Integer, so List.remove(Object) runs and removes that
                        // id value rather than the element at that position.
                        list.remove(oneUpLoadPicId);
                        oneUpLoadPicId = null;
                        ivAddOne.setImageBitmap(bitmap);
                        // Slot 2 is made visible once slot 1 has an image.
                        ivAddTwo.setVisibility(View.VISIBLE);
                        progressBarOne.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        twoUpLoadPic = true;
                        twoUpLoadPicOK = false;
                        list.remove(twoUpLoadPicId);
                        twoUpLoadPicId = null;
                        ivAddTwo.setImageBitmap(bitmap);
                        progressBarTwo.setVisibility(View.VISIBLE);
                        break;
                }
                GetDataManager.getInstance().createFeedbackImage(LoginUserManager.getInstance().getAuthToken(), path,
                        index == 1 ? TAG_UPLOAD_PIC_ONE : TAG_UPLOAD_PIC_TWO);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showImgDialog() {
        PhotoPickDialog diyDialog = new PhotoPickDialog();
        // The dialog's confirm button opens the album and its cancel button opens the camera.
        diyDialog.showPhotoPicker(FeedbackActivity.this, "上传照片", "添加图片", new PhotoPickDialog.OnDialogButtonClickedListener() {
            @Override
            public void onConfirmClicked() {
                // If no app handles the pick intent, the exception text is shown as a message
                // instead.
                try {
                    album();
                } catch (ActivityNotFoundException ex) {
                    try {
                        T.show(ex.toString());
                    } catch (ActivityNotFoundException exc) {
                        T.show(exc.toString());
                    }
                }
            }

            @Override
            public void onCancelClicked() {
                camera();
            }
        });
    }


    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uri.fromFile points the camera at a file in SysConstant.FILE_DIRECT_CACHE. The camera
        // writes the full image there instead of returning it in data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(SysConstant.FILE_DIRECT_CACHE,
                        "temp.jpg")));
        // The output path must match the one read back in onActivityResult.
        startActivityForResult(intent, PHOTO_CAMERA);
    }
}
