/*
 * Shows the lower part of a product details page: one list that switches between a description tab
 * and a comment tab. The description tab has a header with design and craft text over a picture
 * list, and the comment tab has a comment header over the comments. newInstance puts the product
 * into the arguments. onCreateView binds the views, flattens the product's photo URLs, builds both
 * headers and starts on the picture adapter. The two buttons call initTab, which swaps the header
 * and adapter and restyles the buttons. Pulling past the top of the scroll view tells the hosting
 * activity to go to index 1.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.core.datamanager.CommentsManager;
import com.torlebex.jiangwoo.ui.adapter.CommentsAdapter;
import com.torlebex.jiangwoo.ui.adapter.PictureListAdapter;
import com.torlebex.jiangwoo.ui.fragment.BaseAppFragment;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.ui.widget.overscroll.OnOverScrollListener;
import com.torlebex.jiangwoo.ui.widget.overscroll.OverScrollView;
import com.torlebex.jiangwoo.utils.EmptyViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsBottomFragment extends BaseAppFragment {

    /**
     * Bundle key that newInstance writes the product under and initData reads it back from.
     */
    public static String PRODUCT_BEAN = "PRODUCT_BEAN";
    @Bind(R.id.btn_description)
    Button btnDescription;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.description_list_view)
    MyListView descriptionListView;
    @Bind(R.id.scrollView)
    OverScrollView scrollView;

    /**
     * Both headers are inflated once per view; initTab keeps exactly one of them attached to the
     * list.
     */
    private View mHeaderViewDescription;
    private View mHeaderViewDescriptionComment;
    private TextView tvDesignDescription;
    private TextView tvCraftDescription;

    /**
     * 0 is the description tab and 1 the comment tab; initTab acts only when asked for a different
     * index.
     */
    private int mCurrentIndex = 0;

    private OnFragmentInteractionListener mListener;
    private PictureListAdapter mPictureListAdapter;
    /**
     * Created lazily on the first switch to the comment tab and reused after that, across later
     * tab switches.
     */
    private CommentsAdapter commentsAdapter;

    private ProductDetails.ProductBean mProductBean;

    /**
     * Image URLs in order: design photos, then craft photos, then life photos.
     */
    private List<String> mPicList = new ArrayList<>();

    public static ProductDetailsBottomFragment newInstance(ProductDetails.ProductBean bean) {
        ProductDetailsBottomFragment fragment = new ProductDetailsBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details_bottom, container, false);
        // Must come before initData and initView, which use the bound list, buttons and scroll
        // view.
        ButterKnife.bind(this, view);
        initData();
        // A recreated view starts on the description tab again.
        mCurrentIndex = 0;
        // Does nothing here, because mCurrentIndex was just set to 0. The description tab is set
        // up by initView instead.
        initTab(0);
        // Adds the description header and the picture adapter, so the screen opens on tab 0.
        initView();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // The bean is only present when the fragment was made through newInstance.
        ProductDetails.ProductBean bean = (ProductDetails.ProductBean) bundle.getSerializable(PRODUCT_BEAN);
        if (null != bean) {
            mProductBean = bean;
            // Craft and life photos are read only inside this branch. With no design photo list,
            // mPicList stays as it was.
            if (mProductBean.getDesign_photos() != null) {
                // Clearing first means a second call rebuilds the list rather than appending
                // duplicates.
                mPicList.clear();
                for (ProductDetails.ProductBean.DesignPhotosBean element : mProductBean.getDesign_photos()) {
                    mPicList.add(element.getImage());
                }
                if (mProductBean.getCraft_photos() != null) {
                    for (ProductDetails.ProductBean.CraftPhotosBean element : mProductBean.getCraft_photos()) {
                        mPicList.add(element.getImage());
                    }
                }
                if (mProductBean.getLife_photos() != null) {
                    for (ProductDetails.ProductBean.LifePhotosBean element : mProductBean.getLife_photos()) {
                        mPicList.add(element.getImage());
                    }
                }
            }
        }
    }

    /**
     * Example: on tab 0, pressing Comment gives initTab(1), which removes the description header,
     * adds the comment header and shows the comments. Pressing Description again reverses this.
     * Pressing the tab that is already shown changes nothing.
     */
    private void initTab(int tabIndex) {
        if (mCurrentIndex != tabIndex) {
            mCurrentIndex = tabIndex;
            switch (mCurrentIndex) {
                case 0:
                    // The old header is removed before the new one is added, so the list never
                    // shows both.
                    descriptionListView.removeHeaderView(mHeaderViewDescriptionComment);
                    descriptionListView.addHeaderView(mHeaderViewDescription);
                    descriptionListView.setAdapter(mPictureListAdapter);
                    btnDescription.setBackgroundResource(R.drawable.shape_circle_button_selected);
                    btnDescription.setTextColor(getResources().getColor(R.color.white));
                    btnComment.setBackgroundResource(R.drawable.shape_circle_button_unselected);
                    btnComment.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    // The comments are fetched from CommentsManager only when the adapter is first
                    // built; later switches reuse that adapter.
                    if (commentsAdapter == null) {
                        commentsAdapter = new CommentsAdapter(getActivity());
                        commentsAdapter.setData(CommentsManager.getInstance().getCommentsList());
                    }
                    descriptionListView.removeHeaderView(mHeaderViewDescription);
                    descriptionListView.addHeaderView(mHeaderViewDescriptionComment);
                    descriptionListView.setAdapter(commentsAdapter);
                    btnDescription.setBackgroundResource(R.drawable.shape_circle_button_unselected);
                    btnDescription.setTextColor(getResources().getColor(R.color.black));
                    btnComment.setBackgroundResource(R.drawable.shape_circle_button_selected);
                    btnComment.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }
    }

    private void initView() {
        initHeaderView();
        mPictureListAdapter = new PictureListAdapter(getActivity());
        mPictureListAdapter.setData(mPicList);
        // Sets the "no data" empty state through EmptyViewUtil before the picture adapter is
        // attached.
        EmptyViewUtil.setEmptyView(getActivity(), descriptionListView, getActivity().getString(R.string.tv_no_data_now));
        descriptionListView.setAdapter(mPictureListAdapter);
        scrollView.setOnOverScrollListener(new OnOverScrollListener() {

            @Override
            public void onTopOverScroll() {
                // Only the top edge matters; an overscroll at the bottom does nothing.
                onButtonPressed();
            }

            @Override
            public void onBottomOverScroll() {
            }
        });
    }

    private void initHeaderView() {
        mHeaderViewDescription = View.inflate(getActivity(), R.layout.head_view_produc_details_bottom_description, null);
        mHeaderViewDescriptionComment = View.inflate(getActivity(), R.layout.head_view_produc_details_bottom_comment, null);
        tvDesignDescription = (TextView) mHeaderViewDescription.findViewById(R.id.tv_design_description);
        tvCraftDescription = (TextView) mHeaderViewDescription.findViewById(R.id.tv_craft_description);
        // This attaches the description header for the initial tab 0, since initTab skips tab 0
        // while the index is already 0.
        descriptionListView.addHeaderView(mHeaderViewDescription);
        if (mProductBean != null && mProductBean.getDesign_detail() != null) {
            tvDesignDescription.setText(mProductBean.getDesign_detail());
        }
        if (mProductBean != null && mProductBean.getCraft_detail() != null) {
            tvCraftDescription.setText(mProductBean.getCraft_detail());
        }
    }

    /**
     * Sends index 1 to the listener. If onDetach has cleared the listener, it is looked up again
     * from the activity. Both branches skip the call when the fragment has no activity.
     */
    private void onButtonPressed() {
        if (mListener != null) {
            if (getActivity() != null) {
                mListener.onFragmentInteraction(1);
            }
        } else {
            if (getActivity() != null) {
                mListener = (OnFragmentInteractionListener) (getActivity());
                mListener.onFragmentInteraction(1);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host of this fragment must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_description, R.id.btn_comment})
    public void onClick(View view) {
        // The ids decide the tab: btn_description shows tab 0 and btn_comment shows tab 1.
        switch (view.getId()) {
            case R.id.btn_description:
                initTab(0);
                break;
            case R.id.btn_comment:
                initTab(1);
                break;
        }
    }

    @Override
    public void setPageName() {
        // Fills the inherited mPageName label for this screen.
        mPageName = "商品详情——下";
    }

    /**
     * The host activity must implement this. The fragment calls it with index 1 when the user
     * pulls past the top.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(int index);
    }
}
