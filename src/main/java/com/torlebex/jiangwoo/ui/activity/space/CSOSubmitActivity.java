/*
 * Runs the final step of a space-design order: it collects the client's name, phone, description
 * and photos, then submits them together with an SMS verification code. Text is copied into the
 * shared DataManager form. Each photo goes into a gallery bitmap list and a saved file path, and
 * triggers an upload-token request. Network replies come back as ResultEvents on the EventBus and
 * are told apart by the three tag strings. Submission requires a name, an 11-character phone and a
 * token for every picked image before a code is requested and the code dialog opens. Leaving by
 * back or the left arrow saves the typed text into the form and opens address selection.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.config.AppPaths;
import com.torlebex.jiangwoo.base.model.QNTokenJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderSuccessActivity;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.GalleryAdapter;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.torlebex.jiangwoo.utils.ButtonClickListener;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.utils.UploadImgUtil;
import com.torlebex.jiangwoo.utils.VerifyClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class CSOSubmitActivity extends BaseActivity {
    /************ Binder Data ************/
    @Bind(R.id.left)
    ImageView ivLeft;
    @Bind(R.id.right)
    Button btnRight;
    @Bind(R.id.client_name)
    EditText etNickname;
    @Bind(R.id.phone_no)
    EditText etPhone;
    @Bind(R.id.requirement_description)
    EditText etDesc;
    @Bind(R.id.gallery)
    Gallery gallery;

    /************ Data ************/
    private List<Bitmap> bitmaps;
    /**
     * imagePaths and uploadedTokens are index-aligned: the n-th token reply is paired with
     * imagePaths[n], so replies must arrive in the order the images were added. Submit compares
     * the two sizes to tell whether any upload is still pending.
     */
    private List<String> imagePaths;
    private List<QNTokenJsonBean> uploadedTokens;

    /************ Manager/Adapter ************/
    private GalleryAdapter galleryAdapter;
    GetDataManager requestManager;
    DataManager orderForm;

    /************ Other ************/
    JSONArray imageAttributes;

    /************ Tags ************/
    private final String uploadPicTag="CSOSubmitActivity_TAG_UPLOAD_PIC";
    /**
     * These tags are compile-time constants (final, with literal initializers), which lets
     * onEventMainThread use them as switch case labels. Making them non-final or computed would
     * stop that switch from compiling.
     */
    private final String createOrderTag="CSOSubmitActivity_TAG_CREATE_SPACE_ORDER";
    private final String verificationCodeTag="CSOSubmitActivity_TAG_GET_VERIFICATION_CODE";

    // Sends the order together with the SMS verification code entered in the dialog
    void submitOrder(String smsCode){
        // Image entries are added only when at least one upload produced a key, so the form never
        // gets an empty image array.
        if(imageAttributes.length()>0){
            orderForm.put("space_project_images_attributes",imageAttributes);
        }
        // The SMS code is escaped and quoted by JSONObject.quote. The shared form's params map is
        // serialized as the nested space_project object.
        String body="{\"auth_token\":\"\",\"sms_code\":"+JSONObject.quote(smsCode)+",\"space_project\":"+new JSONObject(orderForm.params)
                +"}";
        for(int index=0;index<imageAttributes.length();index++){
            body.replace("\"[","[");
            body.replace("]\"","]");
        }
        // The reply comes back under createOrderTag and is handled in onEventMainThread.
        GetDataManager.getInstance().createSpaceOrder(body,createOrderTag);
    }

    /**
     * Uses an explicit intent with no extras, because the activity reads none; its order data
     * comes from the DataManager singleton.
     */
    public static void launch(Context context){
        Intent intent=new Intent();
        intent.setClass(context, CSOSubmitActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_activity_cso_submit);
        ButterKnife.bind(this);
        // This is paired with the unregister call in onDestroy, so upload, order and code replies
        // reach onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
        requestManager= GetDataManager.getInstance();
        imagePaths=new ArrayList<>();
        uploadedTokens=new ArrayList<>();
        imageAttributes=new JSONArray();
        // orderForm is a singleton, so values put into it outlive this activity until it is
        // cleared after a successful order.
        orderForm=DataManager.getInstance();
        ivLeft.setBackgroundResource(R.drawable.btn_arrow_selector);
        ivLeft.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.a_trash_btn_selector);
        btnRight.setVisibility(View.VISIBLE);
        bitmaps=new ArrayList<>();
        galleryAdapter=new GalleryAdapter(this,bitmaps);
        gallery.setAdapter(galleryAdapter);
        //auto set phoneNO
        LoginUserManager userManager=LoginUserManager.getInstance();
        if(userManager.isLogin()){
            // Appending an empty string turns a null phone into the text "null". Its length of 4
            // fails the 11-character check, so the field is left empty.
            String phoneNO=userManager.getUser().getUser().getPhone()+"";
            if(!TextUtils.isEmpty(phoneNO)&&phoneNO.length()==11){
                etPhone.setText(phoneNO);
                etPhone.setClickable(false);
            }
        }
    }
    @Override
    public final void initPageName(){
        pageName="空间约设计第四步——提交订单";
    }

    /**
     * Only non-empty fields are written, so an empty box leaves any earlier value for that key in
     * the shared form unchanged.
     */
    private void goToSelectAddress(){
        if(!TextUtils.isEmpty(etNickname.getText().toString()))orderForm.put("client_name",etNickname.getText().toString());
        if(!TextUtils.isEmpty(etPhone.getText().toString()))orderForm.put("client_phone",etPhone.getText().toString());
        if(!TextUtils.isEmpty(etDesc.getText().toString()))orderForm.put("details_description",etDesc.getText().toString());
        CSOSelectAddressActivity.start(this);
        finish();
        // The transition is overridden right after the start and finish calls, so it replaces the
        // default animation for this screen switch.
        overridePendingTransition(R.anim.activity_enter_to_right,R.anim.activity_exit_on_right);

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed(){
        // Back is redirected so that the typed text is kept in the form and address selection
        // opens, instead of the screen simply closing.
        goToSelectAddress();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result){
        switch(result.getTag()){
            case uploadPicTag:
                if(result.getResultType().equals(ResultEvent.ResultType.SUCCESS)){
                    QNTokenJsonBean jsonBean=(QNTokenJsonBean)result.getObject();
                    // The count of tokens already received is the index of the next image waiting
                    // for one. For example, with paths [a, b] and one token stored, this reply
                    // belongs to b at index 1.
                    int uploadedPicCount=uploadedTokens.size();
                    String filePath=imagePaths.get(uploadedPicCount);
                    // Starts the actual file upload with the reply's token and key. The same key
                    // is later referenced in the order's image attributes.
                    UploadImgUtil.upLoadByQN(jsonBean.getToken(),filePath,jsonBean.getKey());
                    uploadedTokens.add(jsonBean);
                    HashMap<String,String> tempMap=new HashMap<>();
                    tempMap.put("file",jsonBean.getKey());
                    JSONObject tempObject=new JSONObject(tempMap);
                    imageAttributes.put(tempObject);
                }else{
                    int uploadedPicCount=uploadedTokens.size();
                    // On failure, the path waiting at that index is dropped, so the path and token
                    // counts match again and submission is not held back.
                    imagePaths.remove(uploadedPicCount);
                    T.show(result.getObject().toString());
                }
                break;
            case createOrderTag:
                if(result.getResultType().equals(ResultEvent.ResultType.SUCCESS)){
                    // The form is cleared only on success, so a failed submit keeps the entered
                    // data for another attempt.
                    orderForm.clear();
                    T.show(getString(R.string.string_cso_toast_post_success));
                    CreateSpaceOrderSuccessActivity.openSelf(this);
                    finish();
                }else{
                    T.show(getString(R.string.string_cso_toast_post_failed));
                }
                break;
            case verificationCodeTag:
                if(result.getResultType().equals(ResultEvent.ResultType.SUCCESS)){
                    T.show(getString(R.string.string_cso_toast_verification_code_sent));
                }else{
                    T.show(result.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if(resultCode==RESULT_OK){
            // Request code 2 returns a content URI, which is resolved to a file path before
            // loading. The bitmap is then re-saved, and the saved path is the one that gets
            // uploaded.
            if(requestCode==2){//选择图片
                Uri uri=data.getData();
                String real=ImageUtil.getRealPathFromURI(uri,this);
                Bitmap bitmap=ImageUtil.loadBitmap(real);
                bitmaps.add(bitmap);
                galleryAdapter.setData(bitmaps);
                String path=ImageUtil.saveBitmapToFile(bitmap);
                imagePaths.add(path);
                // Each added image requests its own token; the reply arrives under uploadPicTag
                // and is matched to the image by position.
                GetDataManager.getInstance().getQNToken(LoginUserManager.getInstance().getAuthToken(),uploadPicTag);
            }else if(requestCode==1){
                // Request code 1 reads a fixed temp.jpg under the app image directory and does
                // nothing if that file is absent.
                String path=AppPaths.imageDir+"/temp.jpg";
                if(new File(path).isFile()){
                    Bitmap bitmap=ImageUtil.loadBitmap(path);
                    bitmaps.add(bitmap);
                    galleryAdapter.setData(bitmaps);
                    String filePath=ImageUtil.saveBitmapToFile(bitmap);
                    imagePaths.add(filePath);
                    GetDataManager.getInstance().getQNToken(LoginUserManager.getInstance().getAuthToken(),uploadPicTag);
                }
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @OnClick({R.id.left,R.id.right,R.id.btn_pickUp_photos,R.id.btn_submit})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.left: //回退
                goToSelectAddress();
                break;
            case R.id.right: //删除
                PhotoPickDialog photoPickDialog=new PhotoPickDialog();
                // The confirm choice is handled by the listener, which receives this activity; the
                // form is not touched here.
                photoPickDialog.showConfirm(this,"确定放弃编辑吗",new DiscardClickListener(this));
                break;
            case R.id.btn_pickUp_photos: //添加图片
                PhotoPickDialog getAlbumDialog=new PhotoPickDialog();
                getAlbumDialog.showPhotoPicker(this,"上传照片","添加图片",new PickPhotoListener(this));
                break;
            case R.id.btn_submit: //提交
                // Checks run in this order: name present, phone present, phone exactly 11
                // characters, then all uploads finished. The first check that fails shows its
                // message and stops. Name and phone are written to the form as soon as each one
                // passes.
                if(!TextUtils.isEmpty(etNickname.getText().toString())){
                    orderForm.put("client_name",etNickname.getText().toString());
                    if(TextUtils.isEmpty(etPhone.getText().toString())){
                        T.show(getString(R.string.toast_input_username));
                    }else{
                        if(etPhone.getText().toString().length()!=11){
                            T.show(getString(R.string.toast_null_phone_number));
                        }else{
                            orderForm.put("client_phone",etPhone.getText().toString());
                            if(!TextUtils.isEmpty(etDesc.getText().toString())){
                                orderForm.put("details_description",etDesc.getText().toString());
                            }
                            // With three images added and two tokens back, the sizes 3 and 2
                            // differ, so submission waits. The break leaves the switch without
                            // requesting a code.
                            if(imagePaths.size()!=uploadedTokens.size()){
                                T.show(getString(R.string.string_c_toast_wait_upload_image));
                                break;
                            }
                            // The code request and the dialog happen together. The request's
                            // outcome is reported later under verificationCodeTag and is not
                            // awaited here.
                            requestManager.getVerificationCode(etPhone.getText().toString(),"CN",verificationCodeTag);
                            final VerifyCodeDialogListener dialogListener=new VerifyCodeDialogListener(this);
                            Dialog verifyCodeDialog=new Dialog(this,R.style.Dialog_Fullscreen);
                            Window window=verifyCodeDialog.getWindow();
                            window.setContentView(R.layout.dialog_get_verification_code);
                            // Outside touches are ignored, so the dialog is left through its
                            // buttons; the cancel listener is handed the dialog itself.
                            verifyCodeDialog.setCanceledOnTouchOutside(false);
                            final EditText etCode=(EditText)window.findViewById(R.id.etCode);
                            final Button btnCancel=(Button)window.findViewById(R.id.button_dismiss);
                            final Button btnGetCode=(Button)window.findViewById(R.id.button_getCode);
                            btnCancel.setOnClickListener(new ButtonClickListener(dialogListener, verifyCodeDialog));
                            // The get-code listener receives the code field, this activity and the
                            // shared dialog listener, so the entered code is handled outside this
                            // method.
                            btnGetCode.setOnClickListener(new VerifyClickListener(etCode,this,dialogListener));
                            verifyCodeDialog.show();
                        }
                    }
                }else{
                    T.show(getString(R.string.toast_input_username));
                }
                break;
            default:
                break;
        }
    }
}
