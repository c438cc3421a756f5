/*
 * Lets a logged-in user change the nickname, and start sends anyone not logged in to
 * WXEntryActivity instead. onCreate registers on the EventBus, fills the input with the stored
 * name and caches the UserManager and DataManager2 singletons. Submit sends the text through
 * editNickName under requestTag and shows a progress bar. The ResultEvent carrying that tag then
 * hides the bar and either closes the screen or toasts the event data. Registration in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

public class EditNickNameActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_input_nick_name)
    EditText tvNickname;
    @Bind(R.id.pb_edit_nickname)
    ProgressBar progressBar;
    private UserManager userManager;
    /**
     * Holds the stored nickname after onCreate, then the text of the last submit; the success
     * handler saves whatever it holds when the result arrives.
     */
    private String nickName;
    private DataManager2 requestManager;
    /**
     * A final String with a literal value is a constant, which lets it serve as a case label in
     * onEventMainThread.
     */
    private final String requestTag = "EditNickNameActivity_TAG_EDIT_NICKNAME";

    public static void start(Context context) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent = new Intent(context, EditNickNameActivity.class);
            context.startActivity(intent);
        }else{
            WXEntryActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Read through getInstance because userManager is only assigned further down; a null or
        // empty name leaves the input blank.
        nickName = UserManager.getInstance().getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            tvNickname.setText(nickName);
        }

        ivLeft.setBackgroundResource(R.mipmap.ic_back_black);
        tvCenter.setText(R.string.edit_nick_name);
        tvRight.setText(R.string.submit);

        this.userManager = UserManager.getInstance();
        this.requestManager = DataManager2.getInstance();
    }

    @Override
    public final void initPageName() {
        pageName = "修改昵称界面";
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // The bus hands every ResultEvent to each registered subscriber, so events with other tags
        // match no case and are ignored.
        switch (event.tag) {
            case requestTag:
                // The bar is hidden on both outcomes, before the result type is checked.
                progressBar.setVisibility(View.INVISIBLE);
                if(event.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    // Once the server confirms, the submitted text is stored as the
                    // nickname.
                    userManager.setNickName(nickName);
                    finish();
                }else {
                    ToastUtils.show(event.data.toString());
                }
                break;
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Only an empty string is refused: a name of three spaces passes TextUtils.isEmpty
                // and is sent unchanged.
                nickName = tvNickname.getText().toString();
                if (!TextUtils.isEmpty(nickName)) {
                    String userId = userManager.getUserId();
                    String token = userManager.getToken();
                    requestManager.editNickName(userId,token,nickName, requestTag);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(getString(R.string.input_empty));
                }
                break;
            case R.id.iv_clear:
                // Clearing touches only the input; nickName keeps its value until the next submit.
                tvNickname.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus results from reaching the closed screen, and
        // ButterKnife.unbind then nulls the bound views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
