/*
 * Shows the top half of a product page: name, price, brand, intro, either a video player or a
 * cover image, the designer, postage and 15-day badges, and like, share and brand actions. The
 * host activity calls setData once the view exists; it fills the views and asks GetDataManager for
 * the favourite state. That answer, like the answers to fav, cancel-fav and share requests, comes
 * back as a ResultEvent on EventBus and is routed by tag in onEventMainThread. Scrolling past the
 * bottom notifies the host through OnFragmentInteractionListener. The current product is
 * serialized into the arguments bundle when the view is destroyed or state is saved, and is
 * restored in onActivityCreated to refill a recreated view.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CheckFavJsonBean;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.ProductDesignerHomeActivity;
import com.torlebex.jiangwoo.ui.fragment.BaseAppFragment;
import com.torlebex.jiangwoo.ui.widget.JCVideoPlayerStandardFresco;
import com.torlebex.jiangwoo.ui.widget.overscroll.OnOverScrollListener;
import com.torlebex.jiangwoo.ui.widget.overscroll.OverScrollView;
import com.torlebex.jiangwoo.utils.AnimUtil;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailsTopFragment extends BaseAppFragment {


    @Bind(R.id.jcVideoPlayerFresco)
    JCVideoPlayerStandardFresco jcVideoPlayerFresco;
    @Bind(R.id.simpleDV)
    SimpleDraweeView simpleDV;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.iv_designer)
    ImageView ivDesigner;//设计师圆标签
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.ll_video_designer)
    LinearLayout llVideoDesigner;
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格
    @Bind(R.id.iv_package_mail)
    ImageView ivPackageMail;//package mail logo
    @Bind(R.id.tv_package_mail)
    TextView tvPackageMail;//Package mail标签
    @Bind(R.id.iv_15_days)
    ImageView iv15Days;//15 Days logo
    @Bind(R.id.tv_15_days)
    TextView tv15Days;//15 Days标签
    @Bind(R.id.tv_design_brand)
    TextView tvDesignBrand;//设计师品牌
    @Bind(R.id.tv_intro)
    TextView tvIntro;//简介
    @Bind(R.id.scrollView)
    OverScrollView scrollView;

    /**
     * This is the host activity. It is set in onAttach and cleared in onDetach, and
     * onButtonPressed can fetch it again.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Stays null until setData or a restore runs; every click branch checks it first, so taps
     * before data arrives do nothing.
     */
    private ProductDetails.ProductBean mProductsBean;
    private LogUtil logUtil;
    /**
     * These request tags come back on ResultEvent.getTag(); all of them except TAG_SHARES get
     * mTagSuffix appended before they are sent.
     */
    private final String TAG_CHECK_FAV = "ProductDetailsTopFragment_TAG_CHECK_FAV";//check是否fav状态
    private final String TAG_FAV = "ProductDetailsTopFragment_TAG_FAV";//收藏
    private final String TAG_CANCEL_FAV = "ProductDetailsTopFragment_TAG_CANCEL_FAV";//取消收藏
    private final String TAG_SHARES = "ProductDetailsTopFragment_TAG_SHARES";//分享
    /**
     * Shared by all instances and incremented once per construction, so each instance gets a
     * different suffix.
     */
    private static int sInstanceCount;
    /**
     * The first instance gets "#1" and the second "#2", so the second instance sends
     * "ProductDetailsTopFragment_TAG_CHECK_FAV#2". Another instance's suffixed event keeps its
     * suffix, matches no case and falls to default.
     */
    private final String mTagSuffix = "#" + (++sInstanceCount);
    private LoginUserManager loginUserManager;
    private GetDataManager getDataManager;
    /**
     * Holds the bundle last written or read by the save and restore helpers.
     */
    private Bundle savedState;
    private final String SAVED_STATE_KEY = "internalSavedViewState8954201239547";

    /**
     * Attaches an empty arguments Bundle because saveStateToArguments writes into it and
     * restoreStateFromArguments reads from it without creating one.
     */
    public static ProductDetailsTopFragment newInstance() {
        ProductDetailsTopFragment fragment = new ProductDetailsTopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ProductDetailsTopFragment() {
        // Required empty public constructor
    }

    /**
     * Throws if the host does not implement OnFragmentInteractionListener, so every later cast of
     * the activity to that type holds.
     */
    @Override
    public void onAttach(Context context) {
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife.bind must come before initView, which uses scrollView. EventBus registration is
     * undone in onDestroyView. setData needs loginUserManager, so it can only be called after this
     * method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details_top, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        logUtil = LogUtil.getLogger(ProductDetailsTopFragment.class);
        initView();
        loginUserManager = LoginUserManager.getInstance();
        getDataManager = GetDataManager.getInstance();
        return view;
    }

    /**
     * Only the bottom edge does anything: overscrolling there hands control to the host through
     * onButtonPressed, and the top edge is ignored.
     */
    private void initView() {
        scrollView.setOnOverScrollListener(new OnOverScrollListener() {
            @Override
            public void onTopOverScroll() {

            }

            @Override
            public void onBottomOverScroll() {
                onButtonPressed();
            }
        });
    }

    /**
     * Replaces the current product and redraws everything from it. It needs the bound views and
     * loginUserManager, so it must be called after onCreateView.
     */
    public void setData(ProductDetails.ProductBean mProductsBean) {
        this.mProductsBean = mProductsBean;
        String designBrand = getString(R.string.tv_design_brand) + mProductsBean.getBrand();
        tvProductName.setText(mProductsBean.getTitle());
        // A price of 199 is shown as "¥199".
        String price = "¥" + mProductsBean.getPrice();
        tvPrice.setText(price);
        tvDesignBrand.setText(designBrand);
        tvIntro.setText(mProductsBean.getIntro());
        // When a video URL is present, the player and its play icon replace the cover image, and
        // the video thumbnail is loaded into the player.
        if (!TextUtils.isEmpty(mProductsBean.getVideo())) {
            simpleDV.setVisibility(View.GONE);
            jcVideoPlayerFresco.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            jcVideoPlayerFresco.setUp(mProductsBean.getVideo(), "");
            FrescoUtil.loadImg(jcVideoPlayerFresco.ivThumb, mProductsBean.getVideo_thumb(),
                    0);
        } else {
            // When there is no video, the first photo is shown at screen width and half that
            // height, so a 1080-pixel screen gives 1080x540 at quality "75". This branch reads
            // photo 0, so a product without video needs at least one photo.
            ivVideo.setVisibility(View.GONE);
            simpleDV.setVisibility(View.VISIBLE);
            jcVideoPlayerFresco.setVisibility(View.GONE);
            int width = DeviceUtils.getDeviceScreenWidth(getActivity());
            int height = width / 2;
            String url = ImageUtil.getImgJpgUrl(mProductsBean.getPhotos().get(0).getImage(), width,
                    height, "75");

            // Two URLs are built from the same image at the same size, and FrescoUtil.loadImg
            // receives both.
            String highUrl = ImageUtil.getImgUrlWithQNParam(mProductsBean.getPhotos().get(0).getImage(),
                    width + "", height + "", "75");
            FrescoUtil.loadImg(simpleDV, url, highUrl, 0);
        }

        // Each badge is shown only when its label object is non-null; a missing labels object
        // hides all of them.
        if (mProductsBean.getImage_labels() != null) {
            if (mProductsBean.getImage_labels().getDesigner() != null) {
                ivDesigner.setVisibility(View.VISIBLE);
            } else {
                ivDesigner.setVisibility(View.GONE);
            }
            if (mProductsBean.getImage_labels().getPostage() != null) {
                tvPackageMail.setVisibility(View.VISIBLE);
                ivPackageMail.setVisibility(View.VISIBLE);
            } else {
                tvPackageMail.setVisibility(View.GONE);
                ivPackageMail.setVisibility(View.GONE);
            }

            if (mProductsBean.getImage_labels().getDays15() != null) {
                iv15Days.setVisibility(View.VISIBLE);
                tv15Days.setVisibility(View.VISIBLE);
            } else {
                tv15Days.setVisibility(View.GONE);
                iv15Days.setVisibility(View.GONE);
            }
        } else {
            ivDesigner.setVisibility(View.GONE);

            tvPackageMail.setVisibility(View.GONE);
            ivPackageMail.setVisibility(View.GONE);

            tv15Days.setVisibility(View.GONE);
            iv15Days.setVisibility(View.GONE);
        }

        // The answer arrives in onEventMainThread under TAG_CHECK_FAV plus this instance's suffix.
        GetDataManager.getInstance().checkFav(loginUserManager.getAuthToken(), mProductsBean
                .getId() + "", "Product", TAG_CHECK_FAV + mTagSuffix);
    }


    /**
     * Removes this instance's suffix before the switch. In instance #3, "…_TAG_FAV#3" becomes
     * "…_TAG_FAV" and matches its case.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        String tag = event.getTag();
        if (tag.endsWith(mTagSuffix)) {
            tag = tag.substring(0, tag.length() - mTagSuffix.length());
        }
        switch (tag) {
            case TAG_FAV:
                // onClick has already selected the icon before sending the request, so a failure
                // shows the message and undoes that selection.
                if (event.getResultType().equals(ResultEvent.ResultType.FAILURE)) {
                    T.show(event.getObject().toString());
                    ivLike.setSelected(false);
                }
                break;
            case TAG_CANCEL_FAV:
                // The mirror case: the icon was already cleared, so a failed cancel selects it
                // again.
                if (event.getResultType().equals(ResultEvent.ResultType.FAILURE)) {
                    T.show(event.getObject().toString());
                    ivLike.setSelected(true);
                }
                break;
            case TAG_CHECK_FAV:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    CheckFavJsonBean checkFavJsonBean = (CheckFavJsonBean) event.getObject();
                    // A successful check can only select the icon; it never clears it.
                    if (checkFavJsonBean != null && checkFavJsonBean.isFav()) {
                        ivLike.setSelected(true);
                    }
                } else {
                    T.show(event.getObject().toString());
                }
                break;
            // Share requests are sent without the suffix, so this case is matched directly in
            // every instance and only logs the result.
            case TAG_SHARES:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    logUtil.d("Success");
                } else {
                    logUtil.d("Failed");

                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes 0 to the host. If the listener was cleared, it is fetched again from the activity,
     * but only while the fragment is still attached.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            if (getActivity() != null) {
                mListener.onFragmentInteraction(0);
            }
        } else {
            if (getActivity() != null) {
                mListener = (OnFragmentInteractionListener) getActivity();
                mListener.onFragmentInteraction(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the players only when this page is showing video, which stops playback when the
        // page leaves the foreground.
        if (jcVideoPlayerFresco.getVisibility() == View.VISIBLE) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position);
    }

    /**
     * Like is updated optimistically: the icon flips at once and the request goes out. A failed
     * request is reverted in onEventMainThread. Users who are not logged in are sent to
     * WXEntryActivity, and the icon is left as it was.
     */
    @OnClick({R.id.iv_like, R.id.iv_share, R.id.ll_brand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                if (mProductsBean != null) {
                    AnimUtil.viewZoomInOn(ivLike);
                    if (loginUserManager.isLogin()) {
                        if (ivLike.isSelected()) {
                            ivLike.setSelected(false);
                            getDataManager.cancelFav(loginUserManager.getAuthToken(), mProductsBean
                                    .getId() + "", "Product", TAG_CANCEL_FAV + mTagSuffix);
                        } else {
                            ivLike.setSelected(true);
                            getDataManager.fav(loginUserManager.getAuthToken(), mProductsBean
                                    .getId() + "", "Product", TAG_FAV + mTagSuffix);
                        }
                    } else {
                        //未登录
                        WXEntryActivity.openSelf(getActivity());
                    }
                }
                break;
            case R.id.iv_share:
                // The share image is the first photo's URL, or an empty string when there are no
                // photos or the URL is null. The share is recorded with the server, then the share
                // sheet opens with a product link built from the id.
                if (mProductsBean != null) {
                    String url = "";
                    if (mProductsBean.getPhotos().size() > 0) {
                        url = mProductsBean.getPhotos().get(0).getImage();
                        if (url == null) {
                            url = "";
                        }
                    }
                    getDataManager.shares(mProductsBean.getId() + "", "Product", TAG_SHARES);
                    ShareUtil.share(getActivity(), "匠物", "http://www.shop.example/" +
                            mProductsBean.getId(), url);
                }
                break;
            case R.id.ll_brand:
                //跳入设计师首页
                if (mProductsBean != null) {
                    // Opens the designer home page using the seller id as a string and the brand
                    // name.
                    ProductDesignerHomeActivity.openSelf(getActivity(), mProductsBean.getSeller_id()
                            + "", mProductsBean.getBrand());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "商品详情——上";
    }

    /**
     * Unbinding nulls the view fields, so unregistering from EventBus here keeps late results from
     * reaching onEventMainThread, which would touch ivLike. The product is then saved into the
     * arguments so a recreated view can be refilled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        saveStateToArguments();
    }

    /**
     * On first creation the arguments have no saved bundle, so the host's setData is still needed.
     * After a view is recreated, the stored product is restored and redrawn, because onCreateView
     * has already bound the views by now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (restoreStateFromArguments() && mProductsBean != null) {
            setData(mProductsBean);
        }
    }

    /**
     * Arguments are kept by the FragmentManager, so copying the state there lets the product
     * survive recreation along with the outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    /**
     * saveState always returns a new Bundle, so the null check never fails. The bundle is written
     * only when arguments exist.
     */
    private void saveStateToArguments() {
        savedState = saveState();
        if (savedState != null) {
            Bundle b = getArguments();
            if (b != null)
                b.putBundle(SAVED_STATE_KEY, savedState);
        }
    }

    /**
     * Returns true whenever a saved bundle exists, even if the product inside is null, which is
     * why onActivityCreated also checks mProductsBean.
     */
    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        savedState = b.getBundle(SAVED_STATE_KEY);
        if (savedState != null) {
            restoreState();
            return true;
        }

        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            mProductsBean = (ProductDetails.ProductBean) savedState.getSerializable("mProductsBean");
        }
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        // ProductBean must be Serializable for this call to compile, and the same key is read back
        // in restoreState.
        state.putSerializable("mProductsBean", mProductsBean);
        return state;
    }
}
