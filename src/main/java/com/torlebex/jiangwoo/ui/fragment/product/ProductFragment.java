/*
 * Shows a product screen: a header holding a headline pager, two product tabs and a category grid,
 * placed above a header grid view of products, all filled from ResultEvents posted back after
 * tagged requests. startAllDeal sends four requests, and onEventMainThread routes each answer by
 * its tag. Network answers are saved to the database, while answers from any other source replace
 * the shown data. Per-tab page counters, end flags and refreshing flags are shared by
 * pull-to-refresh, scroll-driven paging and the event handler, so the spinner stops only after
 * headlines and both product lists have answered from the network. The tab index chooses which
 * list the adapter shows and which list item clicks read from.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.model.Category;
import com.torlebex.jiangwoo.base.model.HeadLines;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.SaveDataManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.CategoryDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;
import com.torlebex.jiangwoo.ui.activity.ShoppingCartActivity;
import com.torlebex.jiangwoo.ui.adapter.PFCategoryAdapter;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.ui.fragment.BaseV4Fragment;
import com.torlebex.jiangwoo.ui.widget.AutoViewPager;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;
import com.torlebex.jiangwoo.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click listener for the right text and the cart-count area set up in
 * initView.
 */
public class ProductFragment extends BaseV4Fragment implements View.OnClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.grid_view)
    HeaderGridView gridView;

    private OnFragmentInteractionListener mListener;

    private int index = 0;//下标 0：独立设计 1：匠物精选
    /**
     * Page numbers start at 1 and are kept per tab, so switching tabs never resets paging; only
     * startAllDeal sets both back to 1.
     */
    private int page_independent_design = 1;
    private int page_selective = 1;
    private List<HeadlineEntity> headlinesBeans = new ArrayList<>();
    private List<ProductEntity> independentDesignList = new ArrayList<>();
    private List<ProductEntity> selectiveList = new ArrayList<>();


    /**
     * Each tag sends its answer back to one branch of onEventMainThread, and the same tag is
     * passed again when that answer is saved to the database.
     */
    private final String TAG_HEADLINES = "ProductFragment_HeadLines";
    private final String TAG_PRODUCTS_INDEPENDENT_DESIGN = "ProductFragment_Products_Independent_Design";
    private final String TAG_PRODUCTS_SELECTIVE = "ProductFragment_Products_SELECTIVE";
    private final String TAG_CATEGORY="ProductFragment_TAG_CATEGORY";


    //是否结束的标示
    private boolean headlineEnd = false;
    /**
     * Together with headlineEnd just above, these flags are set when each network answer arrives,
     * whether it succeeded or failed. endAllDeal stops the spinner only once all three are true.
     * Category answers set no flag, so they never hold up the spinner.
     */
    private boolean independentEnd = false;
    private boolean selectiveEnd = false;

    /**
     * Only a network page of exactly 25 items sets these to true. A shorter, empty or null page
     * sets them to false, which stops loadMoreData for that tab until a refreshed page 1 comes
     * back full.
     */
    private boolean haveMoreProductsInd = true;
    private boolean haveMoreProductsSel = true;

    /**
     * True while a request for that tab is pending, so repeated scroll callbacks at the bottom
     * don't send duplicate page requests. These are cleared only in endAllDeal.
     */
    private boolean isRefreshingInd = false;
    private boolean isRefreshingSel = false;

    private View headerView;
    private AutoViewPager autoViewPager;
    private ProductListAdapter adapter;
    private GetDataManager getDataManager;
    private LogUtil logUtil;

    private ShoppingCartProductManager shoppingCartProductManager;

    private GridView mGdCategory;
    private PFCategoryAdapter mPfCategoryAdapter;

    public ProductFragment() {
        // Required empty public constructor
    }


    /**
     * Registering here pairs with the unregister in onDestroy, so ResultEvents reach this fragment
     * for its whole lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        logUtil = LogUtil.getLogger(ProductFragment.class);
    }

    /**
     * Inflates the layout into the parent with attach set to true and binds the annotated fields,
     * which initSwipeRefreshLayout and initGridView dereference later.
     */
    @Override
    protected void addView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_product, parent, true);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The order matters. The swipe layout is set up before the header because initAutoViewPager
     * hands it to the pager, and the header must exist before initGridView adds it to the grid.
     */
    @Override
    protected void initView() {

        shoppingCartProductManager = ShoppingCartProductManager.getInstance();

        setCenterText(getString(R.string.tab_product));
        setRightBtnBackground(R.mipmap.btn_scan);
        setRightBtnOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanCodeActivity.openSelf(getActivity());
            }
        });

        setIvLeftBackground(R.mipmap.btn_shopping_cart);
        // Both of these go to onClick, which acts only on the rl_buy_num id.
        setTvRightOnClickListener(this);
        setRlBuyNumOnClickListener(this);

        initSwipeRefreshLayout();
        initHeaderView();
        initGridView();


    }

    private void initSwipeRefreshLayout() {
        //刷新时的颜色变化
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startAllDeal();
            }
        });
    }

    /**
     * Resets all end flags and both page counters to 1, then sends all four requests. Marking both
     * tabs as refreshing blocks loadMoreData until endAllDeal clears the flags. getDataManager is
     * assigned only in initData, so this must not run before initData.
     */
    private void startAllDeal(){
        swipeRefreshLayout.setRefreshing(true);
        headlineEnd = false;
        independentEnd = false;
        selectiveEnd = false;

        isRefreshingInd = true;
        isRefreshingSel = true;

        page_independent_design = 1;
        page_selective = 1;

        getDataManager.getHeadLines("1",TAG_HEADLINES);
        getDataManager.getProductList("jiangwoo", "" + page_independent_design, TAG_PRODUCTS_INDEPENDENT_DESIGN);
        getDataManager.getProductList("external", "" + page_selective, TAG_PRODUCTS_SELECTIVE);
        getDataManager.getCategory(TAG_CATEGORY);

    }


    /**
     * Called after every network product or headline answer, and only the last of the three to
     * arrive stops the spinner. For example, after a full refresh all three flags stay true, so a
     * later load-more answer passes this check by itself and clears both refreshing flags.
     */
    private void endAllDeal(){
        if (headlineEnd && independentEnd && selectiveEnd) {
            swipeRefreshLayout.setRefreshing(false);
            isRefreshingSel = false;
            isRefreshingInd = false;
        }
    }

    private void initHeaderView() {
        // Inflated without a parent, because initGridView later attaches it as the grid's header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_product, null);
        initAutoViewPager();
        initTabLayout();
        initCategoryGridView();
    }

    private void initAutoViewPager() {
        autoViewPager = (AutoViewPager) headerView.findViewById(R.id.autoViewPager);
        int screenWidth = DeviceUtils.getDeviceScreenWidth(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        // Keeps the pager at half the screen width in height. On a 1080-pixel-wide screen it is
        // 1080 by 540.
        layoutParams.height = screenWidth / 2;
        autoViewPager.setLayoutParams(layoutParams);
        autoViewPager.setSwipeRefreshLayout(swipeRefreshLayout);
    }

    private void initTabLayout() {
        TabLayout tabLayout = (TabLayout) headerView.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int color_select = getResources().getColor(R.color.black);
        int color_unSelect = getResources().getColor(R.color.text_color_tab_top_right);
        String[] titles = {getString(R.string.fragment_title_independent_design),
                getString(R.string.fragment_title_selective)};
        tabLayout.setTabTextColors(color_unSelect, color_select);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), 0);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), 1);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A callback for the position already shown does nothing; only a real change swaps
                // the adapter's list.
                if (index != tab.getPosition()) {
                    index = tab.getPosition();
                    changeData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initCategoryGridView() {

        mGdCategory = (GridView) headerView.findViewById(R.id.gd_category);
        mPfCategoryAdapter=new PFCategoryAdapter(getActivity());

        mGdCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens category details using the title of the tapped item in the adapter's
                // current data.
                CategoryDetailsActivity.openSelf(getActivity(),
                        mPfCategoryAdapter.getItem(position).getTitle());
            }
        });





    }

    private void initGridView() {
        adapter = new ProductListAdapter(getActivity());
        gridView.addHeaderView(headerView);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires on every scroll callback while the last item is visible, including
                // when the whole list fits on screen. The flags checked in loadMoreData keep it
                // from sending more than one request per tab at a time.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    loadMoreData();
                }

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int newPosition = position - gridView.getHeaderViewCount() - 1;
                String productId = "";
                // The current tab decides whether the id comes from the independent list or the
                // selective list. Any other index leaves the id empty.
                switch (index) {
                    case 0:
                        productId = "" + independentDesignList.get(newPosition).getId();
                        break;
                    case 1:
                        productId = "" + selectiveList.get(newPosition).getId();
                        break;
                }
                ProductDetailsActivity.openSelf(getActivity(), productId);
            }
        });

    }

    @Override
    protected void initData() {
        // The manager has to be set before the first startAllDeal, which also runs on every
        // pull-to-refresh.
        getDataManager = GetDataManager.getInstance();
        startAllDeal();
    }

    @Override
    public void setPageName() {
        mPageName = "匠铺";
    }


    /**
     * Raises only the current tab's page and requests it, marking that tab as refreshing until
     * endAllDeal clears the flag. For example, on tab 0 with page 2 loaded and more expected, this
     * requests page 3. If page 3 comes back empty, the handler steps the counter back to 2.
     */
    private void loadMoreData() {
        switch (index) {
            case 0:
                if (haveMoreProductsInd && !isRefreshingInd) {
                    isRefreshingInd = true;
                    page_independent_design++;
                    logUtil.d("page_independent_design++:" + page_independent_design);
                    getDataManager.getProductList("jiangwoo", "" + page_independent_design, TAG_PRODUCTS_INDEPENDENT_DESIGN);

                }
                break;
            case 1:
                if (haveMoreProductsSel && !isRefreshingSel) {
                    isRefreshingSel = true;
                    logUtil.d("page_selective++:" + page_selective);
                    page_selective++;
                    getDataManager.getProductList("external", "" + page_selective, TAG_PRODUCTS_SELECTIVE);
                }
                break;
        }
    }

    /**
     * Gives the adapter the list already loaded for the newly selected tab; nothing is fetched
     * again on a tab switch.
     */
    private void changeData() {
        switch (index) {
            case 0:
                adapter.setData(independentDesignList);
                break;
            case 1:
                adapter.setData(selectiveList);
                break;
        }
    }

    /**
     * Any failure, whatever its source, shows the event object's text as a message. Success
     * handling differs by source: a network answer is only saved (and, for products, numbered),
     * while an answer from another source is what fills the pager, lists or grid.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.getTag()) {
            case TAG_HEADLINES:
                // The headline flag is set for any network answer, successful or not, so a failing
                // request still lets the spinner stop.
                if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                    headlineEnd = true;
                    endAllDeal();
                }
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    HeadLines headLines = (HeadLines) resultEvent.getObject();
                    if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                        SaveDataManager.getInstance().saveHeadLinesToDB(headLines.getHeadlines(), TAG_HEADLINES);
                    } else {
                        headlinesBeans.clear();
                        headlinesBeans.addAll(headLines.getHeadlines());
                        autoViewPager.setData(headlinesBeans);
                    }
                } else {
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_PRODUCTS_INDEPENDENT_DESIGN:
                if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                    // A failed or empty page past the first steps the counter back, so the next
                    // load-more asks for the same page number again. On failure
                    // haveMoreProductsInd is unchanged, so further scrolling retries that page; on
                    // an empty page paging stops.
                    if (page_independent_design > 1 && isMissingPage(resultEvent)) {
                        page_independent_design--;
                    }
                    independentEnd = true;
                    endAllDeal();
                }
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean independentDesign = (ProductJsonBean) resultEvent.getObject();
                    if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                        // An empty or null network page is neither numbered nor saved, and it ends
                        // paging.
                        if (independentDesign.getProducts() != null && independentDesign.getProducts().size() != 0) {
                            logUtil.d("独立设计" + page_independent_design);
                            // Each item is numbered by its page before saving; the items of page 2
                            // get locations 25 to 49.
                            setProducts(independentDesign.getProducts(), page_independent_design);
                            haveMoreProductsInd = independentDesign.getProducts().size() == 25;
                            SaveDataManager.getInstance().saveProductToDB(independentDesign.getProducts(), "jiangwoo", TAG_PRODUCTS_INDEPENDENT_DESIGN);
                        } else {
                            haveMoreProductsInd = false;
                        }
                    } else {
                        // A non-network answer replaces the whole list. The adapter is updated
                        // only if this tab is showing; otherwise changeData shows the list on the
                        // next tab switch.
                        independentDesignList.clear();
                        independentDesignList.addAll(independentDesign.getProducts());
                        if (index == 0) {
                            adapter.setData(independentDesignList);
                        }
                    }
                } else {
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_PRODUCTS_SELECTIVE:
                if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                    // Same step-back as for the independent list, applied to the selective
                    // counter.
                    if (page_selective > 1 && isMissingPage(resultEvent)) {
                        page_selective--;
                    }
                    selectiveEnd = true;
                    endAllDeal();
                }
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean selective = (ProductJsonBean) resultEvent.getObject();
                    if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                        if (selective.getProducts() != null && selective.getProducts().size() != 0) {
                            logUtil.d("匠物精选" + page_selective);
                            setProducts(selective.getProducts(), page_selective);
                            haveMoreProductsSel = selective.getProducts().size() == 25;
                            SaveDataManager.getInstance().saveProductToDB(selective.getProducts(), "external", TAG_PRODUCTS_SELECTIVE);
                        } else {
                            haveMoreProductsSel = false;
                        }
                    } else {
                        selectiveList.clear();
                        selectiveList.addAll(selective.getProducts());
                        if (index == 1) {
                            adapter.setData(selectiveList);
                        }
                    }
                } else {
                    T.show(resultEvent.getObject().toString());
                }
                break;
            case TAG_CATEGORY:
                // Network categories are only saved; the grid is laid out only from a non-network
                // answer.
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    Category category = (Category) resultEvent.getObject();

                    List<CategoryEntity> categoriesBeanList = category.getCategories();

                    if (resultEvent.getFromType().equals(ResultEvent.FromType.INTERNET)) {

                        SaveDataManager.getInstance().saveCategoriesToDB(categoriesBeanList, TAG_CATEGORY);
                    } else {


                        if (mGdCategory != null) {


                            mPfCategoryAdapter.setData(categoriesBeanList);
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                            int count = mPfCategoryAdapter.getCount();
                            int columns;
                            // columns is half the count rounded up, so 5 categories give 3 columns
                            // and 6 also give 3, which lays more than three categories out in two
                            // rows.
                            if (count % 2 == 0) {
                                columns = count / 2;
                            } else {
                                columns = count / 2 + 1;
                            }


                            mGdCategory.setAdapter(mPfCategoryAdapter);
                            // Each column is a quarter of the screen wide, and NO_STRETCH keeps
                            // the columns at that width. On a 1080-pixel screen, 5 categories give
                            // 3 columns of 270 pixels in a grid 810 wide, and 2 categories give a
                            // grid 540 wide.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    (count <= 3 ? count : columns) * dm.widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                            mGdCategory.setLayoutParams(params);
                            mGdCategory.setColumnWidth(dm.widthPixels / 4);
                            mGdCategory.setVerticalSpacing(20);
                            mGdCategory.setStretchMode(GridView.NO_STRETCH);


                            // With three or fewer categories they all sit in one row. The width
                            // above is set from the same number of columns.
                            if (count <= 3) {
                                mGdCategory.setNumColumns(count);
                            } else {
                                mGdCategory.setNumColumns(columns);
                            }
                        }
                    }
                } else {
                    T.show(resultEvent.getObject().toString());
                }
                break;
        }
    }


    @Override
    public void onResume() {
        // Refreshes the cart count from the shared cart manager on every resume; a logged-out user
        // sees no count.
        if (LoginUserManager.getInstance().isLogin()) {
            setBtnBuyNumText(shoppingCartProductManager.getTotalProductNumber());
        } else {
            setBtnBuyInVisible();
        }
        super.onResume();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. Any other context throws here, so
        // the fragment can't be attached to it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the host is detached.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bind done in addView and the register done in onCreate, so bound view fields
        // are cleared and no more events arrive.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_buy_num:
                ShoppingCartActivity.openSelf(getActivity());
                break;
            default:
        }
    }

    /**
     * Treats a non-success result, or a success whose product list is null or empty, as a page
     * that did not arrive.
     */
    private boolean isMissingPage(ResultEvent resultEvent) {
        if (!resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
            return true;
        }
        List<ProductEntity> products = ((ProductJsonBean) resultEvent.getObject()).getProducts();
        return products == null || products.isEmpty();
    }

    //设置每个商品的排序位置
    private synchronized void setProducts(List<ProductEntity> list, int page) {
        // Locations continue across pages on the assumption of 25 items per page, the same size
        // that marks a full page. Page 1 gives 0 to 24, and page 3 starts at 50.
        LogUtil.getLogger(ProductFragment.class).d("page:" + page);
        int location = (page - 1) * 25;
        for (ProductEntity productEntity :
                list) {
            productEntity.setLocation_for_order(location);
            location++;
            LogUtil.getLogger(ProductFragment.class).d("location:" + location);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from onButtonPressed with the given uri, and only while the host is attached.
         */
        void onFragmentInteraction(Uri uri);
    }
}
