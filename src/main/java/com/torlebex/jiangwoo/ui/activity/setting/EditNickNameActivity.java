/*
 * Lets a logged-in user change their nickname. The field starts with the stored name, save sends
 * the new name to the server through GetDataManager, and the answer comes back as a ResultEvent on
 * EventBus. The activity registers with EventBus in onCreate and unregisters in onDestroy, and it
 * handles only events tagged TAG_EDIT_NICKNAME. On success the stored name in LoginUserManager is
 * replaced and the screen closes; on failure the event's object is shown as a message.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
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

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditNickNameActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_nickname)
    EditText tvNickname;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private LoginUserManager loginUserManager;
    private GetDataManager getDataManager;
    /**
     * Holds the name last loaded or sent; onEventMainThread writes it back to LoginUserManager on
     * success.
     */
    private String mUserName;
    /**
     * Passed with the update request and matched against each incoming ResultEvent, so results
     * tagged for other screens are ignored.
     */
    private final String TAG_EDIT_NICKNAME ="EditNickNameActivity_TAG_EDIT_NICKNAME";

    /**
     * Users who are not logged in go to WXEntryActivity instead. Both paths use startActivity, so
     * no result returns to the caller.
     */
    public static void openSelfForResult(Context context){
        if(LoginUserManager.getInstance().isLogin()){
            Intent intent=new Intent(context, EditNickNameActivity.class);
            context.startActivity(intent);
        }else{
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, so results are received only
        // while the screen exists.
        EventBus.getDefault().register(this);
        initView();
        // initData runs after initView, so initView reads LoginUserManager.getInstance() itself;
        // the loginUserManager field is still null at that point.
        initData();
    }

    @Override
    public void setPageName() {
        mPageName="修改昵称界面";
    }

    private void initView(){
        mUserName = LoginUserManager.getInstance().getUserName();
        //如果已经有了昵称，把昵称迭加为已经有的
        if(!TextUtils.isEmpty(mUserName)){
            tvNickname.setText(mUserName);
        }
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(R.string.tv_nick_name);
        tvRight.setText(R.string.tv_save);
    }


    private void initData(){
        loginUserManager =LoginUserManager.getInstance();
        getDataManager=GetDataManager.getInstance();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_EDIT_NICKNAME:
                // The spinner is hidden whatever the outcome.
                progressBar.setVisibility(View.INVISIBLE);
                if(event.getResultType().equals(ResultEvent.ResultType.SUCCESS)){
                    // Stores the text that was sent, even if the field was edited while the request
                    // was pending.
                    loginUserManager.setUserName(mUserName);
                    finish();
                }else{
                    T.show(event.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.btn_delete,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_delete:
                // Clears the field only; mUserName and the stored name stay unchanged.
                tvNickname.setText("");
                break;
            case R.id.tv_right:
                String userName=tvNickname.getText().toString();
                // An empty field is refused with a message and no request is sent. Whitespace-only
                // text is not empty, so it is sent.
                if (!TextUtils.isEmpty(userName)){
                    String authToken= loginUserManager.getAuthToken();
                    String userID=loginUserManager.getUserId();
                    mUserName = userName;
                    getDataManager.updateUserInfo(authToken,userID,userName,TAG_EDIT_NICKNAME);
                    // The spinner stays visible until the tagged result arrives; tapping save
                    // again meanwhile sends another request.
                    progressBar.setVisibility(View.VISIBLE);
                }else {
                    T.show(getString(R.string.tv_content_is_empty));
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
}
