/*
 * Shows one space's details screen: a full-screen header image that zooms in from the tapped
 * thumbnail's on-screen size, followed by the space's text and image rows and its paged comments
 * in one ListView. onCreate reads the extras written by start and fires the details request and
 * the first comments page; for a logged-in user it also fires a favourite check, and each request
 * carries its own tag. The replies arrive as ResultEvents through EventBus, and onEventMainThread
 * routes them by tag. Details rows and comments are merged in refreshList only once both have
 * arrived. Likes are updated on screen first and undone if the server call fails, and
 * onBackPressed plays the zoom in reverse before closing.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.SpaceDetailsItemAdapter;
import com.torlebex.jiangwoo.utils.AnimUtil;
import com.torlebex.jiangwoo.utils.AppTracker;
import com.torlebex.jiangwoo.utils.ImageLoader;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.utils.ViewUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个非登录入口的Activity.
 */

public class SpaceDetailsActivity extends BaseActivity{

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ll_editText)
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
     * Singleton request manager; each call takes a tag that comes back on the matching
     * ResultEvent.
     */
    DataManager2 dataRequestManager;

    private UserManager userManager;

    private LogUtil logger;

    private SimpleDraweeView headerImage;

    /**
     * Despite its name, holds the Y value that ViewUtils.getViewY gave for headerTitle when the
     * details arrived. onBackPressed compares it with the current value to shift the reverse zoom.
     */
    private float titleWidth;

    private TextView headerTitle;

    String spaceId;

    /**
     * viewTop, the old size and the two pivots come from the start extras and feed both zoom
     * animations. A zero old width or height disables both animations.
     */
    private float viewTop;

    private float viewOldHeight;

    private float pivotX;

    private float viewOldWidth;

    private float pivotY;

    /**
     * Text and image rows built from the details response; null until that response arrives.
     */
    private List<CommentAndStringEntity> spaceItemEntities;

    /**
     * Rows for the latest comments page plus any comment posted since; null until the first page
     * arrives. Its size decides whether loadMoreComments asks for another page.
     */
    List<CommentAndStringEntity> commentEntities;

    /**
     * The list handed to the adapter. It only grows: details rows come first and comment pages are
     * appended in arrival order.
     */
    private List<CommentAndStringEntity> listItems;

    private SpaceDetailsItemAdapter commentAdapter;

    private View headerView;

    //处理请求的TAG
    private final String tagGetSpaceDetails = "SpaceDetailsActivity_"
            + "TAG_GET_SPACE_DETAILS";
    /**
     * These tags are compile-time constants, which lets onEventMainThread switch on them. Each
     * request passes one tag and its reply event carries that tag back.
     */
    private final String tagGetSpaceComments = "SpaceDetailsActivity_"
            + "TAG_GET_SPACE_COMMENTS";
    private final String tagCheckFav = "SpaceDetailsActivity_" + "TAG_CHECK_FAV";
    private final String tagFav = "SpaceDetailsActivity_" + "TAG_FAV";
    private final String tagCancelFav = "SpaceDetailsActivity_" + "TAG_CANCEL_FAV";
    private final String tagAddLeavingMessage = "SpaceDetailsActivity_" +
            "TAG_ADD_LEAVING_MESSAGE";
    private final String tagShares = "SpaceDetailsActivity_" +
            "TAG_SHARES";


    private SpaceDetailsJsonBean.SpaceBean spaceBean;

    /**
     * 保存原始的缩略图地址
     **/
    private String thumbUrl;

    /**
     * Zoom factor computed in onCreate and reused by onBackPressed, so the exit animation reverses
     * the entry with the same factor.
     */
    private float scale;

    /**
     * Pivot Y is always sent as 0. A zero old width or height sent here turns off both zoom
     * animations on the details screen.
     */
    public static void start(Context context, String id, String thumbUrl,
           float viewTop, float viewOldWidth, float viewOldHeight, float pivotX) {
        Intent intent = new Intent(context, SpaceDetailsActivity.class);
        intent.putExtra("SPACE_ID", id);
        intent.putExtra("SPACE_HIGH_THUMB", thumbUrl);
        intent.putExtra("VIEW_TOP", viewTop);
        intent.putExtra("VIEW_OLD_WIDTH", viewOldWidth);
        intent.putExtra("VIEW_OLD_HEIGHT", viewOldHeight);
        intent.putExtra("VIEW_PIVOT_X", pivotX);
        intent.putExtra("VIEW_PIVOT_Y",0f);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(SpaceDetailsActivity.class);
        viewTop = getIntent().getFloatExtra("VIEW_TOP", 0f);
        viewOldHeight = getIntent().getFloatExtra("VIEW_OLD_HEIGHT",0f);
        viewOldWidth = getIntent().getFloatExtra("VIEW_OLD_WIDTH",0f);
        thumbUrl = getIntent().getStringExtra("SPACE_HIGH_THUMB");
        pivotX = getIntent().getFloatExtra("VIEW_PIVOT_X",0f);
        pivotY = getIntent().getFloatExtra("VIEW_PIVOT_Y",0f);

        ivLeft.setImageResource(R.mipmap.icon_back);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(getString(R.string.style_details));

        headerView = LayoutInflater.from(this).inflate(R.layout
                .layout_scape_details_header, null);
        headerImage = (SimpleDraweeView)headerView.findViewById(R.id
                .iv_header_image);

        headerTitle = (TextView)headerView.findViewById(R.id.header_title);

        RelativeLayout relativeLayout = (RelativeLayout)headerView
                .findViewById(R.id.relativelayout_image);
        // The image container is sized to the full screen so the zoomed header image has room at
        // its final size.
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = DeviceUtils.getDeviceScreenWidth(this);
        layoutParams.height = DeviceUtils.getDeviceScreenHeight(this);
        relativeLayout.setLayoutParams(layoutParams);

        // Starting the image at the thumbnail's size makes the zoom begin where the tapped view
        // was.
        if (viewOldWidth != 0f && viewOldHeight != 0f){
            //设置初始大小为原始大小
            ViewGroup.LayoutParams layoutParams1 = headerImage.getLayoutParams();
            layoutParams1.height = (int) viewOldHeight;
            layoutParams1.width = (int) viewOldWidth;
            headerImage.setLayoutParams(layoutParams1);
        }

        //加载高清图
        ImageLoader.load(headerImage, thumbUrl, 0);

        if (viewOldWidth != 0f && viewOldHeight != 0f){
            float ratioWidth = viewOldWidth;
            float effectedWidth = DeviceUtils.getDeviceScreenWidth(this);
            float ratioHeight = viewOldHeight;
            float effectedHeight = DeviceUtils.getDeviceScreenHeight(this);


            // Any dimension below one pixel falls back to a scale of 1, which also avoids dividing
            // by zero.
            if (ratioWidth < 1 || effectedWidth < 1 || ratioHeight < 1 ||
                    effectedHeight < 1){
                scale = 1;
            }else {
                float scaleX =  effectedWidth / ratioWidth;
                //noinspection SuspiciousNameCombination
                float scaleY = effectedHeight / ratioHeight;
                // The larger factor makes the image cover the screen in both directions. For a
                // 360x240 thumbnail on a 1080x1920 screen, scaleX is 3, scaleY is 8, and scale
                // becomes 8.
                scale = scaleX > scaleY ? scaleX : scaleY;
            }

            AnimUtil.zoomImage(headerImage,
                    scale, viewTop, pivotX, pivotY, true, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The title appears only after the entry zoom ends; when there is no
                            // animation, this listener never runs.
                            headerTitle.setVisibility(View.VISIBLE);
                        }
                    });
        }

        int leavingViewHeight = llComment.getLayoutParams().height;
        // The header is added before setAdapter. It also counts toward the list's item count,
        // which the scroll listener compares against.
        listView.addHeaderView(headerView);
        listItems = new ArrayList<>();
        commentAdapter = new SpaceDetailsItemAdapter(this, leavingViewHeight);
        listView.setAdapter(commentAdapter);

        //为分页而加的滑动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row on screen, where the count
                // includes the header. loadMoreComments then decides whether a request is due.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreComments();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        spaceId = getIntent().getStringExtra("SPACE_ID");
        dataRequestManager = DataManager2.getInstance();
        userManager = UserManager.getInstance();

        // The details and comments requests run in parallel and may return in either order;
        // refreshList waits for both.
        dataRequestManager.getSpaceDetails(spaceId, tagGetSpaceDetails);

        dataRequestManager.getComments(spaceId, "Space", pageIndex+"",
                tagGetSpaceComments);

        // Guests skip the favourite check, so ivLike stays unselected for them.
        if (userManager.isLoggedIn){
            dataRequestManager.checkFav(userManager.getToken(),
                    spaceId, "Space", tagCheckFav);
        }

    }

    /**
     * 每页满25条留言或刚发表过留言时加载下一页
     **/
    private void loadMoreComments() {
        // A page of exactly 25 counts as full, so the next page is requested; a shorter page stops
        // paging unless a comment was just posted. For example, after a 10-comment page and one
        // post, the size is 11, but loadingMore lets one request for pageIndex + 1 through and is
        // then cleared. Before the first page arrives, nothing happens.
        if (commentEntities != null && (commentEntities.size() == 25 || loadingMore)) {
            loadingMore = false;
            pageIndex++;
            dataRequestManager.getComments(spaceId, "Space", "" + pageIndex,
                    tagGetSpaceComments);
        }
    }

    /**
     * Receives every ResultEvent posted to the default bus while this activity is registered. Tags
     * not listed here match no case and are ignored.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent event){
        switch (event.tag){

            case tagGetSpaceDetails:

                if (event.type.equals(ResultEvent.ResultType.SUCCESS)){
                    SpaceDetailsJsonBean spaceDetailsJsonBean = (SpaceDetailsJsonBean)event
                            .data;
                    spaceBean = spaceDetailsJsonBean.getSpace();


                    headerTitle.setText(spaceBean.getName());

                    titleWidth = ViewUtils.getViewY(headerTitle);

                    String favCount = spaceBean.getFavs_count() + "";
                    String commentCount = spaceBean.getComments_count() + "";
                    String shareCount = spaceBean.getShares_count() + "";
                    tvNumLike.setText(favCount);
                    tvNumShare.setText(shareCount);
                    tvNumComment.setText(commentCount);

                    // Each space item becomes two rows, its text as type 0 and then its image as
                    // type 1, so two items yield four rows in that order.
                    spaceItemEntities = new ArrayList<>();

                    for (SpaceDetailsJsonBean.SpaceBean.SpaceItemsBean spaceItemsBean: spaceBean.getSpace_items()){
                        CommentAndStringEntity commentAndStringEntity = new CommentAndStringEntity(null,
                                spaceItemsBean.getText(), 0);
                        spaceItemEntities.add(commentAndStringEntity);

                        CommentAndStringEntity commentAndStringEntity1 = new CommentAndStringEntity(null,
                                spaceItemsBean.getImage(), 1);
                        spaceItemEntities.add(commentAndStringEntity1);
                    }

                    refreshList();

                }else {
                    ToastUtils.show(event.data.toString());
                }

                break;

            case tagGetSpaceComments:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)){
                    LeaveMessagesJsonBean leaveMessagesJsonBean =
                            (LeaveMessagesJsonBean) event.data;
                    if (leaveMessagesJsonBean != null){
                        showComments(leaveMessagesJsonBean);
                    }
                }else {
                    ToastUtils.show(event.data.toString());
                }
                break;

            case tagCheckFav:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)){
                    CheckFavJsonBean checkFavJsonBean = (CheckFavJsonBean)
                            event.data;
                    if (checkFavJsonBean != null){
                        // Only ever sets the selected state; a reply saying the space is not a
                        // favourite leaves the icon as it was.
                        if (checkFavJsonBean.isFav()){
                            ivLike.setSelected(true);
                        }
                    }
                }else {
                    ToastUtils.show(event.data.toString());
                }
                break;


            case tagFav:
                // Only failures are handled, because onClick already selected the icon and raised
                // the count. This undoes both, never going below zero; for example "13" goes back
                // to "12".
                if (event.type.equals(ResultEvent.ResultType.FAILURE)){
                    ToastUtils.show(event.data.toString());
                    //点赞失败，还原
                    String likeCounts = tvNumLike.getText().toString();
                    if (!TextUtils.isEmpty(likeCounts)){
                        int count = Integer.valueOf(likeCounts);
                        if (count > 0) {
                            count -= 1;
                            likeCounts = "" + count;
                        }
                        tvNumLike.setText(likeCounts);
                    }

                    ivLike.setSelected(false);
                }

                break;

            // Mirrors the fav case: onClick already lowered the count, so a failure adds one back
            // and reselects the icon.
            case tagCancelFav:
                if (event.type.equals(ResultEvent.ResultType.FAILURE)){
                    ToastUtils.show(event.data.toString());
                    String likeCounts = tvNumLike.getText().toString();
                    if (!TextUtils.isEmpty(likeCounts)){
                        int count = Integer.valueOf(likeCounts);
                        count += 1;
                        likeCounts = "" + count;
                        tvNumLike.setText(likeCounts);
                    }

                    ivLike.setSelected(true);
                }



                break;

            case tagAddLeavingMessage:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)){
                    AddNewLeaveMessage addNewLeaveMessage = (AddNewLeaveMessage) event.data;
                    // The posted comment becomes a type 2 row added straight to listItems. It is
                    // also added to commentEntities, so the size check in loadMoreComments counts
                    // it.
                    CommentAndStringEntity commentAndStringEntity = new
                            CommentAndStringEntity(addNewLeaveMessage.getComment(), "", 2);
                    listItems.add(commentAndStringEntity);
                    if (commentEntities != null) {
                        commentEntities.add(commentAndStringEntity);
                    }
                    commentAdapter.setItems(listItems);
                    etContent.setText("");

                    //更新Comment计数
                    String number = tvNumComment.getText().toString();
                    // The displayed count text is parsed and raised by one, so "7" becomes "8".
                    int count = Integer.valueOf(number);
                    count += 1;
                    number = count + "";
                    tvNumComment.setText(number);

                }else {
                    ToastUtils.show(event.data.toString());
                }

                break;

            case tagShares:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)){
                    // The share result is only logged; nothing on screen changes either way.
                    logger.d("Success");
                }else {
                    logger.d("Failed");
                }

                break;

        }
    }

    /**
     * Replaces commentEntities with the new page, wrapping each comment as a type 2 row with empty
     * text, then merges it through refreshList.
     */
    private void showComments(LeaveMessagesJsonBean leaveMessagesJsonBean) {
        commentEntities = new ArrayList<>();
        for (LeaveMessagesJsonBean.CommentsBean commentBean: leaveMessagesJsonBean.getComments()){
            CommentAndStringEntity commentAndStringEntity = new CommentAndStringEntity(
                    commentBean, "", 2);
            commentEntities.add(commentAndStringEntity);
        }
        refreshList();
    }

    private void refreshList() {
        // Runs only once both lists are present. Whichever reply arrives second triggers the first
        // merge, so details rows always come before comments.
        if (spaceItemEntities != null && commentEntities != null){
            // containsAll skips a list whose row objects are already in listItems, so a repeated
            // call adds no duplicates. A new comments page is made of fresh objects and is
            // appended.
            if (!listItems.containsAll(spaceItemEntities))
                listItems.addAll(spaceItemEntities);
            if (!listItems.containsAll(commentEntities))
                listItems.addAll(commentEntities);

            commentAdapter.setItems(listItems);
        }
    }

    @Override
    public final void initPageName() {
        pageName = getString(R.string.page_space_details);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops event delivery to this activity after its view fields were cleared
        // by unbind.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_send_message, R.id
            .iv_comment, R.id.iv_like, R.id.iv_share, R.id
            .btn_contact_designer})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.iv_left:
                onBackPressed();
                break;

            // Guests are sent to WXEntryActivity instead. Logged-in users get the input box, with
            // focus and the keyboard, in place of the comment bar.
            case R.id.iv_comment:
                if (userManager.isLoggedIn) {
                    AnimUtil.hideWithAnim(llComment);
                    AnimUtil.showWithAnim(llEditText);
                    etContent.requestFocus();
                    DeviceUtils.showKeyboard(this);
                }else {
                    WXEntryActivity.start(this);
                }
                break;
            case R.id.iv_like:
                if (userManager.isLoggedIn){
                    AnimUtil.playLikeAnim(ivLike);
                    // The icon's selected state serves as the local like flag. The screen changes
                    // first and the request follows; onEventMainThread reverts the change if the
                    // request fails.
                    if (ivLike.isSelected()){
                        //如果先前是选择状态，就取消选择和相关的联网
                        ivLike.setSelected(false);
                        String likeCounts = tvNumLike.getText().toString();
                        if (!TextUtils.isEmpty(likeCounts)){
                            int count = Integer.valueOf(likeCounts);
                            if (count > 0) {
                                count -= 1;
                                likeCounts = "" + count;
                            }
                            tvNumLike.setText(likeCounts);
                        }
                        dataRequestManager.cancelFav(userManager.getToken(),
                                spaceId, "Space", tagCancelFav);
                    }else {
                        ivLike.setSelected(true);
                        String likeCounts = tvNumLike.getText().toString();
                        if (!TextUtils.isEmpty(likeCounts)){
                            int count = Integer.valueOf(likeCounts);
                            count += 1;
                            likeCounts = "" + count;
                            tvNumLike.setText(likeCounts);
                        }
                        // Liking also records a share through a separate request, whose result is
                        // only logged.
                        dataRequestManager.fav(userManager.getToken(),
                                spaceId, "Space", tagFav);
                        //点赞时同时记录一次分享
                        dataRequestManager.addShare(spaceId, "Space", tagShares);
                    }
                }else {
                    WXEntryActivity.start(this);
                }


                break;

            case R.id.iv_share:
                // Sharing needs the loaded details for the name and thumbnail, so taps before the
                // details arrive do nothing.
                if (spaceBean != null){
                    String name = spaceBean.getName();
                    spaceBean.getIntro();
                    String url = "https://www.homestyle.example/spaces/" + spaceId;
                    ShareUtil.share(SpaceDetailsActivity.this, name, url, spaceBean
                            .getThumb());
                }
                break;

            case R.id.btn_contact_designer:
                // spaceId is stored in the shared DataManager under "space_id" before
                // CSOSelectSpaceTypeActivity starts.
                DataManager.getInstance().put("space_id", spaceId);
                CSOSelectSpaceTypeActivity.start(this);
                break;

            case R.id.btn_send_message:

                if (userManager.isLoggedIn){
                    String content = etContent.getText().toString();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.show(getString(R.string.not_empty_message));
                    }else {
                        // The reply to this request appends the comment to the list and clears the
                        // box, in the tagAddLeavingMessage case of onEventMainThread.
                        dataRequestManager.addLeaveMessage(userManager.getToken(),
                                spaceId, "Space", etContent.getText().toString(),
                                tagAddLeavingMessage);

                        //下次滑到底部时重新加载留言
                        loadingMore = true;

                        DeviceUtils.hideKeyboard(this, view);
                        etContent.clearFocus();
                        llEditText.setVisibility(View.INVISIBLE);
                    }
                }else {
                    WXEntryActivity.start(this);
                }


                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppTracker.instance.onResult();

        com.umeng.socialize.b.l authHandler = com.umeng.socialize.bean.j.a(requestCode);
        if (authHandler != null) {
            authHandler.a(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {

        //列表未离开顶部时播放退出动画
        int offset = listView.getChildAt(0).getTop();
        // The reverse zoom plays only while the first child's top is at most 44dp above the list's
        // top and the start size was known; otherwise the activity just finishes.
        if (offset >= -DeviceUtils.dp2Px(this,44f) && viewOldWidth != 0f
                && viewOldHeight != 0f){

            // Shifts the target top by how far the title has moved since the details loaded. For
            // example, viewTop 300, titleWidth 900 and a current Y of 850 give newTop 350.
            float newTop = viewTop + (titleWidth - ViewUtils.getViewY(headerTitle));
            headerTitle.setVisibility(View.GONE);

            AnimUtil.zoomImage(headerImage, scale, newTop, pivotX, pivotY, false,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Calls the superclass back handling directly, because calling this
                            // override again would replay the animation.
                            SpaceDetailsActivity.super.onBackPressed();
                        }
                    });

        }else {
            finish();
        }

    }

    /**
     * pageIndex starts at 1 for the request in onCreate and only grows. loadingMore is set after
     * posting a comment and cleared by the next page request.
     */
    int pageIndex = 1;
    boolean loadingMore = false;
}
