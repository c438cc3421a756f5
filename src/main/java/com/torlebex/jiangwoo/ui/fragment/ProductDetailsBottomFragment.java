/*
 * Shows the lower part of a product page as two tabs sharing one list view. The description tab
 * shows a header with design and craft text over a list of photos, and the comment tab shows a
 * comment header over cached comments. The product arrives serialized in the fragment arguments.
 * onCreateView collects the photo URLs and sets up the description tab, and button clicks go
 * through switchTab. switchTab swaps the header, adapter and button styles only when the tab
 * actually changes.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.app.Activity;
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
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean;
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean.CraftPhotosBean;
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean.DesignPhotosBean;
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean.LifePhotosBean;
import com.torlebex.jiangwoo.base.model.orderdetails.Comments;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.datamanager.CommentCache;
import com.torlebex.jiangwoo.ui.adapter.CommentsAdapter;
import com.torlebex.jiangwoo.ui.adapter.ProductPhotoAdapter;
import com.torlebex.jiangwoo.ui.widget.productDetails.PDListView;
import com.torlebex.jiangwoo.utils.ListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsBottomFragment extends BaseAppFragment {

    /**
     * newInstance writes under this key and onCreateView reads under it, so both must use the same
     * value.
     */
    public static String ARG_PRODUCT_BEAN = "PRODUCT_BEAN";
    @Bind(R.id.btn_description)
    Button btnDescription;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.description_list_view)
    PDListView descriptionListView;
    /**
     * Both header views are inflated once in onCreateView; switchTab then removes one and adds the
     * other, so only one is attached at a time.
     */
    private View descriptionHeaderView;
    private View commentHeaderView;
    private TextView designDetailView;
    private TextView craftDetailView;

    private ProductBean productBean;

    /**
     * Stays null until the first switch to tab 1, which builds it.
     */
    private CommentsAdapter commentsAdapter;
    private ProductPhotoAdapter photoAdapter;

    /**
     * 0 means the description tab and 1 the comment tab; switchTab compares its argument against
     * this value before doing any work.
     */
    private int currentTab = 0;
    /**
     * The same list object is later assigned to photoAdapter.urls, so the adapter reads exactly
     * these URLs.
     */
    private List<String> photoUrls = new ArrayList<>();


    /**
     * Putting the bean in the arguments Bundle lets Android hand it back when it recreates the
     * fragment; onCreateView reads it from there.
     */
    public static ProductDetailsBottomFragment newInstance(ProductBean productBean) {
        ProductDetailsBottomFragment fragment = new ProductDetailsBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ProductDetailsBottomFragment.ARG_PRODUCT_BEAN, productBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public ProductDetailsBottomFragment() {

    }

    @Override
    public void setPageTitle() {
        // Sets the fixed title text into the pageTitle field from BaseAppFragment.
        this.pageTitle = "商品详情——下";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_product_details_tabs, container, false);
        // The bound fields are null until this call, and every line below uses them.
        ButterKnife.bind(this, layout);
        ProductBean epb = (ProductBean) getArguments().getSerializable(ARG_PRODUCT_BEAN);
        if (epb != null) {
            productBean = epb;

            // The three photo lists are merged only when design photos exist, in the order design,
            // craft, life. For example, 2 design, 1 craft and 3 life photos give 6 URLs at indices
            // 0–1, 2 and 3–5.
            if (productBean.getDesign_photos() != null) {
                // photoUrls is a field that outlives the view, so clearing it keeps a second
                // onCreateView from appending the URLs twice.
                photoUrls.clear();
                List<DesignPhotosBean> designList = productBean.getDesign_photos();
                for (DesignPhotosBean designPhotosBean : designList) {
                    photoUrls.add(designPhotosBean.getImage());
                }
                List<CraftPhotosBean> craftList = productBean.getCraft_photos();
                for (CraftPhotosBean craftPhotosBean : craftList) {
                    photoUrls.add(craftPhotosBean.getImage());
                }
                List<LifePhotosBean> lifeList = productBean.getLife_photos();
                for (LifePhotosBean lifePhotosBean : lifeList) {
                    photoUrls.add(lifePhotosBean.getImage());
                }
            }
        }
        // currentTab is reset to 0, so this call returns at once. The lines below set up the
        // description tab.
        currentTab = 0;
        switchTab(0);

        // Inflated once here and reused by switchTab, which relies on these exact instances when
        // it removes headers.
        descriptionHeaderView = View.inflate(getActivity(), R.layout.listview_header_description, null);
        commentHeaderView = View.inflate(getActivity(), R.layout.listview_header_comment, null);

        designDetailView = (TextView) descriptionHeaderView.findViewById(R.id.text_design_detail);
        craftDetailView = (TextView) descriptionHeaderView.findViewById(R.id.text_craft_detail);
        // The list starts on the description tab, so its header is the one attached first.
        descriptionListView.addHeaderView(descriptionHeaderView);

        // When a text is missing, the TextView keeps whatever text its layout gives it.
        if (productBean != null && productBean.getDesign_detail() != null) {
            designDetailView.setText(productBean.getDesign_detail());
        }
        if (productBean != null && productBean.getCraft_detail() != null) {
            craftDetailView.setText(productBean.getCraft_detail());
        }
        photoAdapter = new ProductPhotoAdapter(getActivity());
        photoAdapter.urls = photoUrls;
        photoAdapter.notifyDataSetChanged();
        // The cast works because the adapter was built with getActivity(), so its context is that
        // Activity.
        photoAdapter.screenWidth = DeviceUtils.getDeviceScreenWidth((Activity) photoAdapter.context);
        // Passes the list view and the please_wait text to ListViewHelper before the adapter is
        // set.
        ListViewHelper.setEmptyView(getActivity(), descriptionListView, getActivity().getString(R.string.please_wait));
        descriptionListView.setAdapter(photoAdapter);

        return layout;
    }


    /**
     * Does nothing when the requested tab is already current, so clicking the active button has no
     * effect. Otherwise it stores the new tab first and then sets up its header, adapter and
     * button styles.
     */
    private void switchTab(int position) {
        if (currentTab != position) {
            currentTab = position;
        } else {
            return;
        }
        switch (currentTab) {
            case 0:
                // The other tab's header is removed before this tab's header is added, then the
                // adapter is swapped, so the list never shows both headers.
                descriptionListView.removeHeaderView(commentHeaderView);
                descriptionListView.addHeaderView(descriptionHeaderView);
                descriptionListView.setAdapter(photoAdapter);

                // The selected tab gets ic_tab_selected with white text and the other gets
                // ic_tab_normal with main_color_blue; the comment case below mirrors this.
                btnDescription.setBackgroundResource(R.drawable.ic_tab_selected);
                btnDescription.setTextColor(getResources().getColor(R.color.white));

                btnComment.setBackgroundResource(R.drawable.ic_tab_normal);
                btnComment.setTextColor(getResources().getColor(R.color.main_color_blue));
                break;
            case 1:
                // The cache is read only here, on the first switch to comments. If its list is
                // null then, the adapter keeps its own list, and later switches skip this block
                // because the adapter already exists.
                if (commentsAdapter == null) {
                    commentsAdapter = new CommentsAdapter(getActivity());
                    List<Comments> commentList = CommentCache.getInstance().comments;
                    if (commentList != null) {
                        // The cached list is assigned by reference, not copied.
                        commentsAdapter.comments = commentList;
                        commentsAdapter.notifyDataSetChanged();
                    }
                }

                descriptionListView.removeHeaderView(descriptionHeaderView);
                descriptionListView.addHeaderView(commentHeaderView);
                descriptionListView.setAdapter(commentsAdapter);

                btnDescription.setBackgroundResource(R.drawable.ic_tab_normal);
                btnDescription.setTextColor(getResources().getColor(R.color.main_color_blue));

                btnComment.setBackgroundResource(R.drawable.ic_tab_selected);
                btnComment.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated binder; a new onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * Maps the clicked button's id to a tab index, 0 for description and 1 for comments.
     */
    @OnClick({R.id.btn_description, R.id.btn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_description:
                switchTab(0);
                break;
            case R.id.btn_comment:
                switchTab(1);
                break;
        }
    }
}
