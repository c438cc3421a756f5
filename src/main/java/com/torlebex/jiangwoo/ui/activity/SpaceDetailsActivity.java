/*
 * Shows one space: a full-screen header picture, the space's text and image rows, and its
 * comments, page by page, in one ListView. Like, comment, share and contact actions sit on a bar
 * that slides in once the header scrolls out of view. onCreate binds the views, registers with
 * EventBus and builds the list, and initData then sends the details, first-comment-page and
 * favourite-check requests through GetDataManager. Each answer returns as a ResultEvent whose tag
 * selects a branch in onEventMainThread. setAdapterData merges the detail rows and comment rows
 * into mList only after both have arrived. Likes and new comments change the shown counters at
 * once, and a failed request rolls them back.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.AddNewLeaveMessage;
import com.torlebex.jiangwoo.base.LeaveMessagesJsonBean;
import com.torlebex.jiangwoo.base.model.CheckFavJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceDetailsJsonBean;
import com.torlebex.jiangwoo.base.model.orderdetails.CommentAndStringEntity;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.SpaceDetailsItemAdapter;
import com.torlebex.jiangwoo.utils.AnimUtil;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.ShareWrapper;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpaceDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys shared by openSelf, which writes them, and initView and initData, which
     * read them.
     */
    private static final String SPACE_ID = "SPACE_ID";
    private static final String SPACE_THUMB = "SPACE_THUMB";
    private static final String SPACE_HIGH_THUMB = "SPACE_HIGH_THUMB";
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ll_edit_text)
    LinearLayout llEditText;
    @Bind(R.id.tv_num_comment)
    TextView tvNumComment;
    @Bind(R.id.tv_num_like)
    TextView tvNumLike;
    @Bind(R.id.tv_num_share)
    TextView tvNumShare;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.btn_contact_designer)
    Button btnContactDesigner;

    /**
     * The inflated list header that holds the big picture and the space name;
     * initViewWithSpaceData looks the name view up in it.
     */
    private View view;
    private SpaceDetailsItemAdapter mAdapter;
    /**
     * The combined rows given to the adapter: detail rows first, then each comment page in arrival
     * order, with new comments appended as they are posted.
     */
    private List<CommentAndStringEntity> mList;
    /**
     * Detail rows built from the latest details answer; null until that answer arrives.
     */
    private List<CommentAndStringEntity> mListOne;
    /**
     * Comment rows of the most recently loaded page only; each page replaces it. It stays null
     * until the first page succeeds, and loadMoreData and the new-comment branch both check for
     * that.
     */
    private List<CommentAndStringEntity> mListTwo;
    private LoginUserManager loginUserManager;
    private GetDataManager getDataManager;
    /**
     * Request tags: each call to GetDataManager passes one, and the matching ResultEvent carries
     * it back so onEventMainThread can tell the answers apart.
     */
    private final String TAG_GET_SPACE_DETAILS = "SpaceDetailsActivity_TAG_GET_SPACE_DETAILS";
    private final String TAG_GET_SPACE_COMMENTS = "SpaceDetailsActivity_TAG_GET_SPACE_COMMENTS";
    private final String TAG_CHECK_FAV = "SpaceDetailsActivity_TAG_CHECK_FAV";
    private final String TAG_FAV = "SpaceDetailsActivity_TAG_FAV";
    private final String TAG_CANCEL_FAV = "SpaceDetailsActivity_TAG_CANCEL_FAV";
    private final String TAG_ADD_LEAVING_MESSAGE = "SpaceDetailsActivity_TAG_ADD_LEAVING_MESSAGE";
    private final String TAG_SHARES = "SpaceDetailsActivity_TAG_SHARES";

    private String mSpaceId;
    /**
     * Null until the details request succeeds; the share action checks it before sharing.
     */
    private SpaceDetailsJsonBean.SpaceBean mSpaceBean;

    /**
     * Comment page number. It starts at 1, grows in loadMoreData and steps back when a page fails.
     */
    private int page = 1;

    private SimpleDraweeView sdvPic;

    private LogUtil logUtil;

    /**
     * Lets loadMoreData ask for another page after the user posts, even when the last page held
     * fewer than 25 comments.
     */
    private boolean haveCommented = false; //是否增加过留言

    /**
     * True while a further comment page is being fetched, so only one such request runs at a time.
     */
    private boolean loadingComments = false;

    /**
     * True when cancelFav lowered the shown like count.
     */
    private boolean cancelFavLowered = false;

    /**
     * Starts the screen for a space; spaceId keys every request, and spaceHighThumb is the header
     * picture.
     */
    public static void openSelf(Context context, String spaceId, String spaceThumb, String spaceHighThumb) {
        Intent intent = new Intent(context, SpaceDetailsActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(SPACE_THUMB, spaceThumb);
        intent.putExtra(SPACE_HIGH_THUMB, spaceHighThumb);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_details);
        // Views must be bound before initView uses them. Registering before initData sends any
        // request ensures no answer is posted while this activity is not yet subscribed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        logUtil = LogUtil.getLogger(SpaceDetailsActivity.class);

        initView();

        initData();
    }

    private void initView() {
        // 设置返回号
        ivLeft.setImageResource(R.mipmap.btn_back);

        // 加载HeadView
        view = LayoutInflater.from(this).inflate(R.layout.headview_space_details, null);
        String highThumb = getIntent().getStringExtra(SPACE_HIGH_THUMB);
        sdvPic = (SimpleDraweeView) view.findViewById(R.id.sdv_pic);
        // 给图片控件设置弹性宽高
        ViewGroup.LayoutParams params = sdvPic.getLayoutParams();
        // The picture is sized to the full device screen, so the header fills one screen before
        // the rows begin.
        params.width = DeviceUtils.getDeviceScreenWidth(this);
        params.height = DeviceUtils.getDeviceScreenHeight(this);
        sdvPic.setLayoutParams(params);
        FrescoUtil.loadImg(sdvPic, highThumb, 0);
        // 设置给Adapter的高度
        int height = llComment.getLayoutParams().height;

        listView.addHeaderView(view);

        mList = new ArrayList<>();
        mAdapter = new SpaceDetailsItemAdapter(this, height);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops while the comment box has focus, the focus, keyboard and
                // edit bar are dropped together, so that a half-typed comment does not stay on
                // screen over the list.
                if (scrollState == SCROLL_STATE_IDLE) { //列表停止滚动
                    if (etContent.hasFocus()) { //编辑框有焦点，关闭
                        etContent.clearFocus();
                        DeviceUtils.hideKeyboard(SpaceDetailsActivity.this, view); //隐藏键盘
                        llEditText.setVisibility(View.GONE); //隐藏编辑布局
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //列表移动时出现编辑功能按钮（动画显示）
                if (firstVisibleItem > 0) { //显示操作按钮
                    AnimUtil.showViewFromDownToUp(llComment);
                    AnimUtil.showViewFromRightToLeft(btnContactDesigner);
                } else {
                    AnimUtil.hideViewFromUpToDown(llComment);
                    AnimUtil.hideViewFromLeftToRight(btnContactDesigner);
                }

                //动态添加评论数据
                if (firstVisibleItem + visibleItemCount == totalItemCount && visibleItemCount > 1) {
                    loadMoreData();
                    //显示操作按钮
                    AnimUtil.showViewFromDownToUp(llComment);
                    AnimUtil.showViewFromRightToLeft(btnContactDesigner);
                }
            }
        });
    }

    private void initData() {
        mSpaceId = getIntent().getStringExtra(SPACE_ID);
        getDataManager = GetDataManager.getInstance();
        loginUserManager = LoginUserManager.getInstance();
        getDataManager.getSpaceDetails(mSpaceId, TAG_GET_SPACE_DETAILS); //获取作品详情
        // Details and comments are requested together and may answer in either order;
        // setAdapterData waits for both.
        getDataManager.getLeavingMessages(mSpaceId, "Space", page + "", TAG_GET_SPACE_COMMENTS); // 获取评论
        // The like state is checked only for a logged-in user, since the request needs their auth
        // token; otherwise the icon stays unselected.
        if (loginUserManager.isLogin()) { //登录了
            getDataManager.checkFav(loginUserManager.getAuthToken(), mSpaceId, "Space", TAG_CHECK_FAV);   //检查是否已经点赞
        }
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_SPACE_DETAILS:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceDetailsJsonBean spaceDetailsJsonBean = (SpaceDetailsJsonBean) event.getObject();
                    mSpaceBean = spaceDetailsJsonBean.getSpace();
                    initViewWithSpaceData(mSpaceBean);
                } else {
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_GET_SPACE_COMMENTS:
                // Cleared before the result is checked, so a failed page does not block later
                // loads.
                loadingComments = false;
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    LeaveMessagesJsonBean leaveMessagesJsonBean = (LeaveMessagesJsonBean) event.getObject();
                    if (leaveMessagesJsonBean != null) {
                        initViewWithCommentData(leaveMessagesJsonBean);
                    }
                } else {
                    // Undoes the page++ from loadMoreData, so the next attempt asks for the same
                    // page again. Page 1 is never lowered, which keeps page at 1 or above.
                    if (page > 1) {
                        page--;
                    }
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_CHECK_FAV:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    CheckFavJsonBean checkFavJsonBean = (CheckFavJsonBean) event.getObject();
                    // Only a positive answer selects the icon; a negative one leaves it as it was.
                    if (checkFavJsonBean != null && checkFavJsonBean.isFav()) {
                        ivLike.setSelected(true);
                    }
                } else {
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_FAV:
                // fav() has already raised the count and selected the icon, so a failure lowers
                // the count again, not below 0, and clears the selection. For example, "8" goes
                // back to "7". An empty count text is left unchanged.
                if (event.getResultType().equals(ResultEvent.ResultType.FAILURE)) {
                    T.show(event.getObject().toString());
                    String num = tvNumLike.getText().toString();
                    if (!TextUtils.isEmpty(num)) {
                        int number = Integer.valueOf(num);
                        if (number > 0) {
                            num = (number - 1) + "";
                        }
                        tvNumLike.setText(num);
                    }
                    ivLike.setSelected(false);
                }
                break;
            // Mirror of TAG_FAV: if cancelFav() lowered the count, a failure adds one back, and
            // the icon is reselected.
            case TAG_CANCEL_FAV:
                if (event.getResultType().equals(ResultEvent.ResultType.FAILURE)) {
                    T.show(event.getObject().toString());
                    String num = tvNumLike.getText().toString();
                    if (!TextUtils.isEmpty(num) && cancelFavLowered) {
                        int number = Integer.valueOf(num);
                        number = number + 1;
                        num = number + "";
                        tvNumLike.setText(num);
                    }
                    ivLike.setSelected(true);
                }
                break;
            case TAG_ADD_LEAVING_MESSAGE:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    AddNewLeaveMessage addNewLeaveMessage = (AddNewLeaveMessage) event.getObject();
                    // ITEM_COMMENT marks a comment row. The entity also goes into mListTwo, once a
                    // comment page has come, so that containsAll in setAdapterData treats it as
                    // already shown.
                    CommentAndStringEntity entity = new CommentAndStringEntity(addNewLeaveMessage.getComment(), "", SpaceDetailsItemAdapter.ITEM_COMMENT);
                    mList.add(entity);
                    if (mListTwo != null) {
                        mListTwo.add(entity);
                    }
                    // The adapter gets the whole of mList again, so the new comment shows at the
                    // end at once, without a new fetch.
                    mAdapter.setData(mList);
                    etContent.setText("");
                    String count = tvNumComment.getText().toString();
                    // Expects tvNumComment to hold an integer; initViewWithSpaceData fills it from
                    // comments_count.
                    count = Integer.valueOf(count) + 1 + "";
                    tvNumComment.setText(count);
                } else {
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_SHARES:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    logUtil.d("Success");
                } else {
                    logUtil.d("Failed");
                }
            // TAG_SHARES reaches this branch without a break of its own; it has nothing further to
            // do.
            default:
                break;
        }
    }

    /**
     * 给视图对象赋值
     *
     * @param spaceBean 数据
     */
    private void initViewWithSpaceData(SpaceDetailsJsonBean.SpaceBean spaceBean) {
        //设置空间名称
        ((TextView) view.findViewById(R.id.tv_space_name)).setText(spaceBean.getName());
        // Counts are turned into text here; fav, cancelFav and the new-comment branch later parse
        // this text back into numbers.
        String favCount = spaceBean.getFavs_count() + "";
        String commentCount = spaceBean.getComments_count() + "";
        String shareCount = spaceBean.getShares_count() + "";

        tvNumLike.setText(favCount);
        tvNumShare.setText(shareCount);
        tvNumComment.setText(commentCount);

        // Each space item becomes two rows, text then image. For example, 3 items give 6 rows.
        mListOne = new ArrayList<>();
        for (SpaceDetailsJsonBean.SpaceBean.SpaceItemsBean item : spaceBean.getSpace_items()) {
            // 把TEXT分离
            CommentAndStringEntity entity = new CommentAndStringEntity(null, item.getText(), SpaceDetailsItemAdapter.ITEM_TEXT);
            mListOne.add(entity);
            // 把IMAGE分离
            CommentAndStringEntity entity1 = new CommentAndStringEntity(null, item.getImage(), SpaceDetailsItemAdapter.ITEM_PICTURE);
            mListOne.add(entity1);
        }

        // Does nothing yet if the comment page has not arrived; the comment answer will then call
        // setAdapterData.
        setAdapterData();
    }

    /**
     * 给视图对象赋值
     *
     * @param commentJsonBean 数据
     */
    private void initViewWithCommentData(LeaveMessagesJsonBean commentJsonBean) {
        // A new list per page, so mListTwo.size() is the size of the latest page, which
        // loadMoreData compares against 25.
        mListTwo = new ArrayList<>();
        for (LeaveMessagesJsonBean.CommentsBean commentsBean : commentJsonBean.getComments()) {
            CommentAndStringEntity entity = new CommentAndStringEntity(commentsBean, "", SpaceDetailsItemAdapter.ITEM_COMMENT);
            mListTwo.add(entity);
        }
        setAdapterData();
    }

    /**
     * Appends each source list unless all of its entries are already in mList, which
     * CommentAndStringEntity equality decides. For example, details arrive first and nothing
     * happens. Page 1 then arrives and both lists are appended. Page 2 replaces mListTwo and is
     * appended, while mListOne, already present, is skipped. An empty list always counts as
     * contained.
     */
    private void setAdapterData() {
        if (mListOne != null && mListTwo != null) {
            if (!mList.containsAll(mListOne)) {
                mList.addAll(mListOne);
            }
            if (!mList.containsAll(mListTwo)) {
                mList.addAll(mListTwo);
            }
            mAdapter.setData(mList);
        }
    }

    private void loadMoreData() {
        // A full page of 25 suggests there may be another page, and a posted comment also allows
        // one more fetch. For example, page 1 returns 25 and page 2 is requested; if page 2
        // returns 10, loading stops until the user posts again. The loadingComments flag keeps
        // repeated onScroll calls from sending a second request before the first answers.
        if (!loadingComments && mListTwo != null && (mListTwo.size() == 25 || haveCommented)) {
            loadingComments = true;
            haveCommented = false;
            page++;
            getDataManager.getLeavingMessages(mSpaceId, "Space", page + "", TAG_GET_SPACE_COMMENTS); // 获取评论
        }
    }

    @Override
    public void setPageName() {
        mPageName = getString(R.string.tv_space_details_ui);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and stops event delivery, so a late answer cannot reach this
        // finished screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_like, R.id.iv_comment, R.id.iv_share,
            R.id.tv_release, R.id.tv_right, R.id.btn_contact_designer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_like:
                // The like is optimistic: the icon flips and the count changes before the request
                // is sent. TAG_FAV and TAG_CANCEL_FAV put both back if the request fails. Users
                // who are not logged in go to the login screen instead.
                if (loginUserManager.isLogin()) {
                    AnimUtil.viewZoomInOn(ivLike);
                    if (ivLike.isSelected()) { //取消赞
                        ivLike.setSelected(false);
                        cancelFav();
                    } else { //点赞
                        ivLike.setSelected(true);
                        fav();
                    }
                } else {
                    WXEntryActivity.openSelf(this);
                }
                break;
            case R.id.iv_comment:
                // Swaps the action bar for the edit bar and brings up the keyboard; the scroll
                // listener reverses this once scrolling stops.
                if (loginUserManager.isLogin()) {
                    //隐藏评论按钮栏
                    AnimUtil.hideViewFromUpToDown(llComment);
                    AnimUtil.showViewFromDownToUp(llEditText);
                    etContent.requestFocus();
                    DeviceUtils.showKeyboard(this);
                } else {
                    WXEntryActivity.openSelf(this);
                }
                break;
            case R.id.iv_share:
                // Sharing waits for the details, which supply the title and thumbnail. The share
                // count request is sent right after ShareUtil.share and does not depend on how the
                // share dialog ends.
                if (mSpaceBean != null) {
                    ShareUtil.share(this, mSpaceBean.getName(), "http://www.spaces.example/" + mSpaceId, mSpaceBean.getThumb());
                    getDataManager.shares(mSpaceId, "Space", TAG_SHARES); //分享
                }
                break;
            case R.id.tv_release:
                if (loginUserManager.isLogin()) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        T.show(getString(R.string.tv_content_is_empty));
                    } else {
                        addLeavingMessage();
                        // Set as soon as the request is sent, before its result, so a later scroll
                        // to the end may fetch another page. The keyboard is hidden using the
                        // tapped view.
                        haveCommented = true;
                        DeviceUtils.hideKeyboard(this, view);
                        etContent.clearFocus(); //清除焦点
                        // INVISIBLE keeps the edit bar's space in the layout, while the scroll
                        // listener uses GONE.
                        llEditText.setVisibility(View.INVISIBLE); //评论框消失
                    }
                } else {
                    WXEntryActivity.openSelf(this);
                }
                break;
            case R.id.btn_contact_designer:
                // The next screen reads the space id from this shared manager and not from an
                // intent extra, so it must be stored before that screen opens.
                CreateOrderSpaceManager.getInstance().put("space_id", mSpaceId);
                CreateSpaceOrderFirstActivity.openSelf(this);
                break;
            case R.id.tv_right:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the SSO handler registered for this request code, if any, so a
        // sign-in started from the share dialog can finish; other request codes find no handler
        // and are ignored.
        UMSsoHandler ssoHandler = ShareWrapper.mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // 点赞
    private void fav() {
        // An empty count is left as it is but the request is still sent; for example, "7" becomes
        // "8".
        String num = tvNumLike.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            num = Integer.valueOf(num) + 1 + "";
            tvNumLike.setText(num);
        }
        getDataManager.fav(loginUserManager.getAuthToken(), mSpaceId, "Space", TAG_FAV); //点赞
    }

    // 取消点赞
    private void cancelFav() {
        // Reset on each call so the flag describes only this request. For example, "5" becomes "4"
        // and the flag is true; "0" stays "0" and the flag is false, so a failure will not add one
        // back.
        cancelFavLowered = false;
        String num = tvNumLike.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            int number = Integer.valueOf(num);
            cancelFavLowered = number > 0;
            if (cancelFavLowered) {
                num = (number - 1) + "";
            }
            tvNumLike.setText(num);
        }

        getDataManager.cancelFav(loginUserManager.getAuthToken(), mSpaceId, "Space", TAG_CANCEL_FAV); //取消点赞
    }

    // 添加留言
    private void addLeavingMessage() {
        // Sends the current text of the comment box; onClick has already rejected empty text.
        getDataManager.addLeavingMessages(loginUserManager.getAuthToken(), mSpaceId, "Space", etContent.getText().toString(), TAG_ADD_LEAVING_MESSAGE);
    }
}
