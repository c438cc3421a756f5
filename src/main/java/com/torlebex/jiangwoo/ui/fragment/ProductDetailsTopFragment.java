/*
 * Shows the upper part of a product details page for one product passed in through the arguments:
 * title, price, brand, intro, either a video player or a sized cover image, and optional labels.
 * When the view is created, it fills these views, registers with EventBus and starts a favorite
 * check. Answers from DataManager2 come back as ResultEvents and are routed by the string tags
 * held in the fragment. The like button is flipped at once on click and reverted if the matching
 * add or cancel request reports failure.
 */
package com.torlebex.jiangwoo.ui.fragment;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.product.ProductDesignerHomeActivity;
import com.torlebex.jiangwoo.ui.widget.JCVideoPlayerStandardFresco;
import com.torlebex.jiangwoo.utils.AnimUtil;
import com.torlebex.jiangwoo.utils.BitmapUtil;
import com.torlebex.jiangwoo.utils.ImageLoader;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ProductDetailsTopFragment extends BaseAppFragment {


	@Bind(R.id.jcVideoPlayerFresco)
	JCVideoPlayerStandardFresco jcVideoPlayerFresco;
	@Bind(R.id.simpleDV)
	SimpleDraweeView simpleDV;
	@Bind(R.id.tvProductName)
	TextView tvProductName;
	@Bind(R.id.ivLike)
	ImageView ivLike;
	@Bind(R.id.ivDesigner)
	ImageView ivDesigner;
	@Bind(R.id.ivVideo)
	ImageView ivVideo;
	@Bind(R.id.llVideoDesigner)
	LinearLayout llVideoDesigner;
	@Bind(R.id.tvPrice)
	TextView tvPrice;
	@Bind(R.id.ivPackageMail)
	ImageView ivPackageMail;
	@Bind(R.id.tvPackageMail)
	TextView tvPackageMail;
	@Bind(R.id.iv15Days)
	ImageView iv15Days;
	@Bind(R.id.tv15Days)
	TextView tv15Days;
	@Bind(R.id.tvDesignBrand)
	TextView tvDesignBrand;
	@Bind(R.id.tvIntro)
	TextView tvIntro;

	private LogUtil logger;
	private ProductDetails.ProductBean product;
	private UserManager userManager;
	private DataManager2 favoriteManager;


	/**
	 * These tags are constant variables because they are final and set from literals, which is
	 * what lets the event switch use them as case labels.
	 */
	private final String tagCheckFav = "ProductDetailsTopFragment_TAG_CHECK_FAV";
	private final String tagFav = "ProductDetailsTopFragment_TAG_FAV";
	private final String tagCancelFav = "ProductDetailsTopFragment_TAG_CANCEL_FAV";
	private final String tagShares = "ProductDetailsTopFragment_TAG_SHARES";

	/**
	 * The product is stored as a Serializable under PRODUCT_BEAN, the same key onCreateView reads,
	 * so the fragment should be created here rather than through its constructor.
	 */
	public static ProductDetailsTopFragment newInstance(ProductDetails.ProductBean product) {
		ProductDetailsTopFragment fragment = new ProductDetailsTopFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PRODUCT_BEAN", product);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_details_top, container, false);
		// Views must be bound before the text and visibility calls below. The EventBus
		// registration here is balanced by the unregister in onDestroyView, so there is one
		// registration per created view.
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);

		logger = LogUtil.getLogger(ProductDetailsTopFragment.class);
		userManager = UserManager.getInstance();
		favoriteManager = DataManager2.getInstance();
		product = (ProductDetails.ProductBean) getArguments().getSerializable("PRODUCT_BEAN");
		String sDesignBrand = getString(R.string.design_band) + product.getBrand();
		tvProductName.setText(product.getTitle());
		// Concatenation puts the yuan sign in front of whatever getPrice returns, so 199 shows as
		// ¥199.
		String sPrice = "¥" + product.getPrice();
		tvPrice.setText(sPrice);
		tvDesignBrand.setText(sDesignBrand);
		tvIntro.setText(product.getIntro());
		//产品有视频显示播放器 没有显示图片
		if (!TextUtils.isEmpty(product.getVideo())) {
			simpleDV.setVisibility(View.GONE);
			jcVideoPlayerFresco.setVisibility(View.VISIBLE);
			ivVideo.setVisibility(View.VISIBLE);
			jcVideoPlayerFresco.setUp(product.getVideo(), "");
			ImageLoader.loadImage(jcVideoPlayerFresco.thumbImageView, product.getVideo_thumb(), 0);
		} else {
			ivVideo.setVisibility(View.GONE);
			simpleDV.setVisibility(View.VISIBLE);
			jcVideoPlayerFresco.setVisibility(View.GONE);
			// The cover is requested at full screen width and half that height, for example 1080
			// by 540, from the first photo, so this branch expects a non-empty photo list.
			int imageWidth = DeviceUtils.getDeviceScreenWidth(getActivity());
			int imageHeight = imageWidth / 2;
			String imageUrl = BitmapUtil.getSizedImageUrl(product.getPhotos().get(0).getImage(),
					imageWidth, imageHeight, "75");
			String placeHolderUrl = BitmapUtil.getPlaceholderImageUrl(product.getPhotos().get(0).getImage(),
					String.valueOf(imageWidth), String.valueOf(imageHeight), "75");
			ImageLoader.loadImageWithPlaceholder(simpleDV, imageUrl, placeHolderUrl, 0);
		}
		// With no label object at all, every label view is hidden.
		if (product.getImage_labels() != null) {
			//如果产品包含设计师显示设计师图片
			if (product.getImage_labels().getDesigner() != null) {
				ivDesigner.setVisibility(View.VISIBLE);
			} else {
				ivDesigner.setVisibility(View.GONE);
			}
			//包邮标签
			if (product.getImage_labels().getPostage() != null) {
				tvPackageMail.setVisibility(View.VISIBLE);
				ivPackageMail.setVisibility(View.VISIBLE);
			} else {
				tvPackageMail.setVisibility(View.GONE);
				ivPackageMail.setVisibility(View.GONE);
			}
			//15天包退换
			if (product.getImage_labels().getDays15() != null) {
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
		// The id is turned into a string by concatenation, and the answer arrives later as a
		// ResultEvent tagged tagCheckFav.
		favoriteManager.checkFavorite(userManager.getToken(), product.getId() + "", "Product", tagCheckFav);
		return view;
	}


	@Subscribe
	public void onEventMainThread(ResultEvent event) {
		// Events carry the tag of the request that produced them, so events with any other tag
		// fall to the default branch and are ignored.
		switch (event.tag) {
			case tagCheckFav:
				if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
					CheckFavJsonBean result = (CheckFavJsonBean) event.data;
					// The check only ever turns the heart on; a false or null result leaves the
					// current state as it is.
					if (result != null && result.isFav()) {
						ivLike.setSelected(true);
					}
				} else {

					ToastUtils.showToast(event.data.toString());
				}
				break;
			case tagFav:
				// onClick has already selected the heart before sending, so a failure undoes that
				// optimistic change.
				if (event.resultType.equals(ResultEvent.ResultType.FAILURE)) {
					ToastUtils.showToast(event.data.toString());
					ivLike.setSelected(false);
				}
				break;
			case tagCancelFav:
				// This is the mirror case: cancelling cleared the heart first, so a failure turns
				// it back on.
				if (event.resultType.equals(ResultEvent.ResultType.FAILURE)) {
					ToastUtils.showToast(event.data.toString());
					ivLike.setSelected(true);
				}
				break;
			case tagShares:
				// Share reporting has no visible effect; its outcome is only logged.
				if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
					logger.d("Success");
				} else {
					logger.d("Failed");
				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// The player is visible only when the product has a video, so image-only products skip the
		// release.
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
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.ivShare, R.id.ivLike, R.id.rlDesignBrand})
	public void onClick(View view) {
		// Without a product, which is set in onCreateView, every click is ignored.
		if (product == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.ivShare:
				String coverPhotoUrl = "";
				// The cover stays an empty string when there are no photos or when the first photo
				// has no image.
				if (product.getPhotos().size() > 0) {
					coverPhotoUrl = product.getPhotos().get(0).getImage();
					if (coverPhotoUrl == null) coverPhotoUrl = "";
				}
				// The share is reported and the share flow is opened at once, without waiting for
				// the report result.
				favoriteManager.reportShare(product.getId() + "", "Product", tagShares);
				ShareUtil.share(getActivity(), product.getTitle(), "https://www.shop.example/products/" + product.getId(),  coverPhotoUrl);

				break;
			case R.id.ivLike:
				AnimUtil.playClickAnimation(ivLike);
				// Users who are not logged in are sent to WXEntryActivity, and the heart is left
				// unchanged.
				if (userManager.isLogin) {
					// The selected state doubles as the local favorite flag. It decides whether to
					// cancel or add, and it is flipped before the request returns.
					if (ivLike.isSelected()) {
						ivLike.setSelected(false);
						favoriteManager.cancelFavorite(userManager.getToken(), product.getId() + "", "Product", tagCancelFav);
					} else {
						ivLike.setSelected(true);
						favoriteManager.addFavorite(userManager.getToken(), product.getId() + "", "Product", tagFav);
					}
				} else {
					WXEntryActivity.start(getActivity());
				}
				break;
			case R.id.rlDesignBrand:
				ProductDesignerHomeActivity.start(getActivity(), product.getSeller_id() + "", product.getBrand());
				break;
		}
	}

	@Override
	public final void initTitle() {
		pageName = "商品详情——上";
	}
}
