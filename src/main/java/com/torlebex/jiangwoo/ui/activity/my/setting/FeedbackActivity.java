/*
 * Collects a feedback message with up to two photos and submits it. An add button stores its slot
 * in currentImageSlot and opens a photo picker, and onActivityResult decodes the picked or
 * captured image, shows it in that slot and uploads it under the slot's tag. Upload results arrive
 * on the EventBus, mark the slot uploaded and collect its server id in uploadedPicIds. Submit
 * sends the text and those ids only when the text is non-empty and no shown photo is still waiting
 * on its upload; the submit result closes the screen or shows the error.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.config.AppPaths;
import com.torlebex.jiangwoo.base.UploadPhoto;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.BitmapUtil;
import com.torlebex.jiangwoo.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.et_feedback)
    EditText etContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_add_one)
    ImageView ivAddOne;
    @Bind(R.id.iv_add_two)
    ImageView ivAddTwo;
    @Bind(R.id.pb_feedback_one)
    ProgressBar progressBarOne;
    @Bind(R.id.pb_feedback_two)
    ProgressBar progressBarTwo;


    /**
     * Constant tags usable as case labels; the two upload tags tell which slot a result belongs
     * to, and the third marks the submit.
     */
    private final String uploadPicTag = "FeedbackActivity_TAG_UPLOAD_PIC";
    private final String uploadPicTagTwo = "FeedbackActivity_TAG_UPLOAD_PIC_TWO";
    private final String createFeedbackTag = "FeedbackActivity_TAG_CREATE_FEEDBACK";

    /**
     * Set once a photo is shown in the slot and never cleared, so a slot once filled always has to
     * finish an upload before submit.
     */
    private boolean hasImageOne = false;
    private boolean hasImageTwo = false;
    /**
     * Cleared when a new photo is picked for the slot and set again only by that upload's success
     * event.
     */
    private boolean imageOneUploaded = false;
    private boolean imageTwoUploaded = false;
    /**
     * 0 means no slot, and 1 or 2 is set by the add button tapped. The pick result goes to
     * whichever slot is current when it arrives, and the upload result to the slot of its tag.
     */
    private int currentImageSlot = 0;
    /**
     * Ids are appended on upload and removed when the slot's photo is replaced.
     */
    private final List<Integer> uploadedPicIds = new ArrayList<Integer>();
    /**
     * Server id of the slot's current upload, kept so it can be taken out of uploadedPicIds when
     * the photo is replaced; null until an upload succeeds.
     */
    private Integer imageOneId = null;
    private Integer imageTwoId = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        tvCenter.setText(R.string.feedback_edit);
        ivLeft.setBackgroundResource(R.mipmap.ic_back_black);
        tvRight.setText(R.string.commit);
    }

    @Override
    public final void initPageName() {
        pageName = "用户反馈界面";
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case uploadPicTag:
            case uploadPicTagTwo:
                // Any tag other than uploadPicTagTwo, which here can only be uploadPicTag, maps to
                // slot one.
                int slot = uploadPicTagTwo.equals(event.tag) ? 2 : 1;
                if(event.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    UploadPhoto photo = (UploadPhoto) event.data;
                    // Ids are appended in arrival order, so if slot two finishes first the list
                    // reads slot two's id, then slot one's.
                    uploadedPicIds.add(photo.getId());
                    switch (slot){
                        case 1:
                            progressBarOne.setVisibility(View.INVISIBLE);
                            imageOneUploaded = true;
                            imageOneId = photo.getId();
                            break;
                        case 2:
                            progressBarTwo.setVisibility(View.INVISIBLE);
                            imageTwoUploaded = true;
                            imageTwoId = photo.getId();
                            break;

                    }
                }else {
                    // A failed upload only hides the bar; the slot's uploaded flag stays false, so
                    // submit stays blocked until a new photo for that slot uploads.
                    switch (slot){
                        case 1:
                            progressBarOne.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            progressBarTwo.setVisibility(View.INVISIBLE);
                            break;
                    }

                    ToastUtils.show(event.data.toString());
                }

                break;
            case createFeedbackTag:
                if(event.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    ToastUtils.show(getString(R.string.submit_successfully));
                    finish();
                }else {
                    ToastUtils.show(event.data.toString());
                }
                break;
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_add_one, R.id.iv_add_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_add_one:
                currentImageSlot = 1;
                showPhotoDialog();
                break;
            case R.id.iv_add_two:
                currentImageSlot = 2;
                showPhotoDialog();
                break;
            case R.id.tv_right:

                // Checks run in order: empty text first, then each slot that holds a photo not yet
                // uploaded. For example, slot one still uploading with slot two unused gives the
                // upload_photo toast, since only slot one's flags block.
                if(TextUtils.isEmpty(etContent.getText().toString())){
                    ToastUtils.show(getString(R.string.input_empty));
                    return;
                }
                if(hasImageOne && !imageOneUploaded){
                    ToastUtils.show(getString(R.string.upload_photo));
                    return;
                }
                if(hasImageTwo && !imageTwoUploaded){
                    ToastUtils.show(getString(R.string.upload_photo));
                    return;
                }
                // The id list holds only successful uploads of the photos now shown, and is empty
                // when no photo was added.
                DataManager2.getInstance().createFeedback(UserManager.getInstance().getUserId(),etContent.getText().toString(),uploadedPicIds,createFeedbackTag);
                break;
            default:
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

        String photoBase64 = null;

        // A result other than RESULT_OK, such as a cancelled pick, returns without changing any
        // slot.
        if (resultCode == RESULT_OK) {
            Bitmap photo = null;
            // Any request code other than 1 or 2 leaves photo null and ends in the upload-failed
            // toast.
            if (requestCode == 2) {
                //相册选择单张照片
                Uri uri = data.getData();

                String realPath = BitmapUtil.getRealPath(uri, this);
                photo = BitmapUtil.getBitmap(realPath);

                photoBase64 = BitmapUtil.bitmapToBase64(photo);

            } else if (requestCode == 1) {
                //读取相机拍摄的临时文件
                String photoPath = AppPaths.IMAGE_DIR + "/temp.jpg";
                File file = new File(photoPath);
                // If the camera file is absent, photo stays null and the failure toast is shown.
                if (file.isFile()) {
                    photo = BitmapUtil.getBitmap(photoPath);
                    photoBase64 = BitmapUtil.bitmapToBase64(photo);
                }
            }

            if (photo == null) {
                ToastUtils.show(getString(R.string.upload_failed));
            } else {
                // The slot comes from the last add button tapped, which was stored before the
                // picker opened.
                switch (currentImageSlot){

                    case 1:
                        hasImageOne =true;
                        imageOneUploaded = false;
                        if (imageOneId != null) {
                            // imageOneId is an Integer, so remove(Object) drops the id by value
                            // rather than treating it as a list index.
                            uploadedPicIds.remove(imageOneId);
                            imageOneId = null;
                        }
                        ivAddOne.setImageBitmap(photo);
                        // Filling slot one sets the second slot's view visible, offering room for
                        // the next photo.
                        ivAddTwo.setVisibility(View.VISIBLE);
                        progressBarOne.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        hasImageTwo =true;
                        imageTwoUploaded = false;
                        if (imageTwoId != null) {
                            uploadedPicIds.remove(imageTwoId);
                            imageTwoId = null;
                        }
                        ivAddTwo.setImageBitmap(photo);
                        progressBarTwo.setVisibility(View.VISIBLE);
                        break;

                }
                // The bitmap is sent as a base64 string. The result comes back through
                // the slot's upload tag.
                DataManager2.getInstance().uploadPic(UserManager.getInstance().getUserId(), photoBase64, currentImageSlot == 2 ? uploadPicTagTwo : uploadPicTag);

                // The superclass handler is called only on this path, after a photo was decoded
                // and its upload sent.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showPhotoDialog() {
        // A new dialog is built on each tap; the caller has already stored the slot in
        // currentImageSlot.
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.show(this, "上传照片", "添加图片", new FeedbackPhotoPickListener(this));
    }
}
