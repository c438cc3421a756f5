/*
 * Collects the third step of a space order (a budget range, a description and photos) and submits
 * the order assembled in the shared CreateOrderSpaceManager. Fields are filled from the manager on
 * create and written back to it when going back or while validating on submit. Each picked or
 * captured photo is shown in the gallery, saved to a file and queued in filePathList, and then a
 * token is requested. The matching ResultEvent uploads that file and records the returned key.
 * Submission waits until every queued path has a token, and a successful create clears the manager
 * and opens the success screen.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.QNTokenJsonBean;
import com.torlebex.jiangwoo.config.SysConstant;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.GalleryAdapter;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.utils.UploadImgUtil;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreateSpaceOrderThirdActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_budget_range_start)
    EditText etBudgetRangeStart;
    @Bind(R.id.et_budget_range_end)
    EditText etBudgetRangeEnd;
    @Bind(R.id.et_detailed_description_content)
    EditText etDetailedDescriptionContent;
    @Bind(R.id.gallery)
    Gallery gallery;
    private GalleryAdapter mAdapter;
    /**
     * Bitmaps shown by the gallery adapter. Its indices line up with filePathList because both
     * grow together on a new photo and shrink at the same index on a failed token.
     */
    private List<Bitmap> mList;
    private CreateOrderSpaceManager manager;
    /**
     * The tags route ResultEvents to the right case. As final fields set from literals they are
     * constant expressions, which lets onEventMainThread use them as switch case labels.
     */
    private final String TAG_UPLOAD_PIC = "CreateSpaceOrderThirdActivity_TAG_UPLOAD_PIC";
    private final String TAG_CREATE_SPACE_ORDER = "CreateSpaceOrderThirdActivity_TAG_CREATE_SPACE_ORDER";
    /**
     * Saved image paths in pick order. A path waits here until a token arrives for it.
     */
    private List<String> filePathList;
    /**
     * One {"file": key} object per image that got a token. It is sent as
     * space_project_images_attributes.
     */
    private JSONArray jsonArray;
    /**
     * Tokens received so far. Its size is the index of the next path to upload, and next()
     * compares it with filePathList's size.
     */
    private List<QNTokenJsonBean> qnTokenJsonBeanList;

    /**
     * Opens this step only for a logged-in user. Otherwise it opens WXEntryActivity instead of
     * this page.
     */
    public static void openSelf(Context context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, CreateSpaceOrderThirdActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_space_order_third);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy. Token and create-order
        // results arrive through it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void setPageName() {
        mPageName = getString(R.string.ui_create_space_order_third_step);
    }

    private void initView() {
        filePathList = new ArrayList<>();
        qnTokenJsonBeanList = new ArrayList<>();
        jsonArray = new JSONArray();
        // The manager is a shared instance that holds the earlier steps' answers, so values from
        // this step survive moving between steps.
        manager = CreateOrderSpaceManager.getInstance();
        tvCenter.setText(getString(R.string.tv_fill_in_the_information));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvRight.setText(getString(R.string.tv_customer_service));
        etBudgetRangeEnd.setText(manager.getV("budget_max"));
        etDetailedDescriptionContent.setText(manager.getV("details_description"));
        etBudgetRangeStart.setText(manager.getV("budget_min"));
        mList = new ArrayList<>();
        mAdapter = new GalleryAdapter(this, mList);
        gallery.setAdapter(mAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mAdapter.getCount() - 1) {//判断点击的是否是最后一个添加照片，是则启动相应方法
                    showImgDialog();
                }

            }
        });
    }

    @OnClick({R.id.btn_submit_requirement, R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        // Submit validates and sends, the back arrow saves and returns to step two, and the
        // right-hand text starts the intent built by MQIntentBuilder.
        switch (view.getId()) {
            case R.id.btn_submit_requirement:
                next();
                break;
            case R.id.iv_left:
                back();
                break;
            case R.id.tv_right:
                Intent intent = new MQIntentBuilder(this).build();
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only non-empty fields are written, so clearing a field and going back keeps the manager's
     * earlier value for that key. Values are stored as text here, while next() stores the budgets
     * as floats under the same keys.
     */
    private void back() {
        if (!TextUtils.isEmpty(etBudgetRangeStart.getText().toString())) {
            manager.put("budget_min", etBudgetRangeStart.getText().toString());
        }

        if (!TextUtils.isEmpty(etBudgetRangeEnd.getText().toString())) {
            manager.put("budget_max", etBudgetRangeEnd.getText().toString());
        }

        if (!TextUtils.isEmpty(etDetailedDescriptionContent.getText().toString())) {
            manager.put("details_description", etDetailedDescriptionContent.getText().toString());
        }
        CreateSpaceOrderSecondActivity.openSelf(this);
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: min filled and
     * numeric, max filled and numeric, description filled, max above min, and every queued image
     * has a token. Each value is stored as soon as it passes, so a later failure still leaves the
     * earlier ones in the manager. Example: min 500 and max 300 store both values and the
     * description, then 300 <= 500 shows the budget error and nothing is sent.
     */
    private void next() {
        if (TextUtils.isEmpty(etBudgetRangeStart.getText().toString())) {
            T.show(getString(R.string.tv_content_is_empty));
        } else {
            float minBudget;
            try {
                // trim() lets " 500 " parse. A field holding only spaces passes the isEmpty check
                // and then fails here with the budget error.
                minBudget = Float.valueOf(etBudgetRangeStart.getText().toString().trim());
            } catch (NumberFormatException e) {
                T.show(getString(R.string.tv_budget_is_wrong));
                return;
            }
            manager.put("budget_min", minBudget);
            if (TextUtils.isEmpty(etBudgetRangeEnd.getText().toString())) {
                T.show(getString(R.string.tv_content_is_empty));
            } else {
                float maxBudget;
                try {
                    maxBudget = Float.valueOf(etBudgetRangeEnd.getText().toString().trim());
                } catch (NumberFormatException e) {
                    T.show(getString(R.string.tv_budget_is_wrong));
                    return;
                }
                manager.put("budget_max", maxBudget);

                if (TextUtils.isEmpty(etDetailedDescriptionContent.getText().toString())) {
                    T.show(getString(R.string.tv_content_is_empty));
                } else {
                    manager.put("details_description", etDetailedDescriptionContent.getText().toString());
                    if (maxBudget <= minBudget) {
                        T.show(getString(R.string.tv_budget_is_wrong));
                    }
                    else if (filePathList.size() != qnTokenJsonBeanList.size()) {
                        T.show(getString(R.string.tv_image_is_upload));
                    }
                     else {
                        createSpaceOrder();
                        }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does what the back arrow does.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so system back always goes through back(), which
        // opens step two and finishes this screen.
        back();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventMainThread(ResultEvent event) {
        // One subscriber handles both tags. Events with any other tag match no case and are
        // ignored.
        switch (event.getTag()) {
            case TAG_UPLOAD_PIC:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // The path uploaded is the one whose index equals the number of tokens already
                    // received, so tokens must come back in the order they were requested.
                    // Example: with paths [a, b] and no tokens, the first success uploads a and
                    // the count becomes 1, and the second uploads b.
                    QNTokenJsonBean qnTokenJsonBean = (QNTokenJsonBean) event.getObject();
                    int size = qnTokenJsonBeanList.size();
                    String filePath = filePathList.get(size);
                    UploadImgUtil.upLoadByQN(qnTokenJsonBean.getToken(), filePath, qnTokenJsonBean.getKey());
                    qnTokenJsonBeanList.add(qnTokenJsonBean);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("file", qnTokenJsonBean.getKey());
                    JSONObject json = new JSONObject(map);
                    jsonArray.put(json);
                } else {
                    int size = qnTokenJsonBeanList.size();
                    // A failed token drops its waiting path and its shown image, so paths and beans
                    // stay the same length and next() can submit.
                    filePathList.remove(size);
                    mList.remove(size);
                    mAdapter.setData(mList);
                    T.show(event.getObject().toString());
                }

                break;
            case TAG_CREATE_SPACE_ORDER:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // The shared manager is cleared only on success. On failure its data stays, so
                    // the user can submit again.
                    manager.clear();
                    CreateSpaceOrderSuccessActivity.openSelf(this);
                    finish();
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    private void showImgDialog() {
        // Confirm opens the album picker and cancel opens the camera. If no app can handle the
        // pick intent, the ActivityNotFoundException is shown as a toast.
        new PhotoPickDialog().showPhotoPicker(this, "上传照片", "添加图片", new PhotoPickDialog.OnDialogButtonClickedListener() {
            @Override
            public void onConfirmClicked() {
                try {
                    album();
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

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell album
     * returns from camera returns.
     */
    public static final int PHOTO_ALBUM = 0x02;//表示选择相册返回
    public static final int PHOTO_CAMERA = 0x01;//表示选择照相返回

    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed temp.jpg in the cache directory, and onActivityResult reads
        // that same path, so each capture replaces the previous file. The path that is kept is the
        // one saveBitmapToFile returns.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(SysConstant.FILE_DIRECT_CACHE, "temp.jpg")));
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and the super call is skipped for
        // them too.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_ALBUM) {
                //从相册获取图片后，获取图片Uri
                Uri uri = data.getData();
                //通过一个uri返回图片的真实路径
                String tempPhotoPath = ImageUtil.getRealPathFromURI(uri, this);
                //根据图片的真实路径加载图片
                Bitmap bitmap = ImageUtil.compressImageFromFile(tempPhotoPath, 400, 400);
                // The shown image, the saved path and the token request are added together, so
                // mList, filePathList and the later token count stay in step.
                mList.add(bitmap);
                mAdapter.setData(mList);
                // With one image there is nothing to scroll to. From two images on, the gallery
                // moves to the newest.
                if(mList.size()>=2){
                    gallery.setSelection(mList.size() - 1);//显示在最后一个
                }
                String filePath = ImageUtil.saveBitmapToFile(bitmap);
                filePathList.add(filePath);
                // Only a token is requested here. The upload itself starts when the TAG_UPLOAD_PIC
                // event returns.
                GetDataManager.getInstance().getQNToken(LoginUserManager.getInstance().getAuthToken(), TAG_UPLOAD_PIC);
            } else if (requestCode == PHOTO_CAMERA) {
                String tempPhotoPath = SysConstant.FILE_DIRECT_CACHE + "/temp.jpg";
                File file = new File(tempPhotoPath);
                // If the camera produced no file, nothing is added and no token is requested.
                if (file.isFile()) {
                    Bitmap bitmap = ImageUtil.compressImageFromFile(tempPhotoPath, 400, 400);
                    mList.add(bitmap);
                    mAdapter.setData(mList);
                    if(mList.size()>=2){
                        gallery.setSelection(mList.size() - 1);//显示在最后一个
                    }
                    String filePath = ImageUtil.saveBitmapToFile(bitmap);
                    filePathList.add(filePath);
                    GetDataManager.getInstance().getQNToken(LoginUserManager.getInstance().getAuthToken(), TAG_UPLOAD_PIC);
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void createSpaceOrder() {
        // The images key is set only when at least one image has a key, so an order without photos
        // leaves it out.
        if (jsonArray.length() > 0) {
            manager.put("space_project_images_attributes", jsonArray);
        }
        String auth_token = LoginUserManager.getInstance().getAuthToken();
        JSONObject object = new JSONObject(manager.getMap());
        // The request body wraps the token and the manager's map as JSON text:
        // {"auth_token":"…","space_project":{…}}.
        String json = "{" +
                "\"auth_token\":\"" + auth_token + "\"," +
                "\"space_project\":" + object +
                "}";
        for (int i = 0; i < jsonArray.length(); i++) {
            json.replace("\"[", "[");
            json.replace("]\"", "]");
        }
        // The outcome returns as a TAG_CREATE_SPACE_ORDER event, which onEventMainThread handles.
        GetDataManager.getInstance().createSpaceOrder(json, TAG_CREATE_SPACE_ORDER);
    }
}
