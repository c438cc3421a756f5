/*
 * Shows a product listing screen. Its title bar has a search icon and a cart; below it a grid
 * header holds a headline pager, two product tabs and a category grid, followed by a paged product
 * grid. loadData calls refreshAll, which sends tagged requests to RemoteDataManager, and results
 * come back as ResultEvents that onEventMainThread dispatches by tag. A result from the network is
 * written to storage, while a result from any other source replaces what is on screen. Per-tab
 * loading flags and page counters keep page requests from overlapping, and the refresh spinner
 * stops once headlines and both product lists have answered from the network.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.dao.CategoryDao;
import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.model.Category;
import com.torlebex.jiangwoo.base.model.HeadLines;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.ProductRepository;
import com.torlebex.jiangwoo.core.datamanager.RemoteDataManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.core.storage.db.DbManager;
import com.torlebex.jiangwoo.ui.activity.product.ShoppingCartActivity;
import com.torlebex.jiangwoo.ui.adapter.CategoryAdapter;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.ui.widget.AutoViewPager;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;
import com.torlebex.jiangwoo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductFragment extends BaseFragment implements View.OnClickListener {
    private ShoppingCartManager shoppingCartManager;
    @Bind(R.id.fl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.gv_product)
    HeaderGridView gridView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private AutoViewPager headerPager;
    ProductListAdapter productAdapter;
    private OnFragmentInteractionListener listener;
    private View headerView;
    CategoryAdapter categoryAdapter;
    LogUtil logger;
    /**
     * Holds the values 0 and 1, which match the tab positions added in initView; any other value
     * makes showCurrentTabProducts and loadNextPage do nothing.
     */
    int currentTab = 0;
    /**
     * These tags say which request a ResultEvent answers. Because they are final fields set to
     * literals, they are constants and can serve as switch case labels in onEventMainThread.
     */
    private final String headlinesTag = "ProductFragment_HeadLines";
    private final String independentDesignTag = "ProductFragment_Products_Independent_Design";
    private final String selectiveTag = "ProductFragment_Products_SELECTIVE";
    private final String categoryTag = "ProductFragment_TAG_CATEGORY";
    private GridView categoryGridView;
    private List<HeadlineEntity> headlines = new ArrayList<>();
    List<ProductEntity> independentProducts = new ArrayList<>();
    List<ProductEntity> selectiveProducts = new ArrayList<>();
    /**
     * Each flag is set when the network response for its request arrives, whether it succeeded or
     * failed; checkRefreshFinished waits for all three.
     */
    private boolean headlinesLoaded = false;
    private boolean independentLoaded = false;
    private boolean selectiveLoaded = false;
    /**
     * Cleared when a network page comes back empty or with a size other than 25, which stops
     * loadNextPage from asking for that tab's next page.
     */
    boolean hasMoreIndependent = true;
    boolean hasMoreSelective = true;
    /**
     * True while a request for that tab is outstanding. refreshAll sets both flags, and only
     * checkRefreshFinished clears them, by clearing both at once.
     */
    boolean independentLoading = false;
    boolean selectiveLoading = false;
    /**
     * These are 1-based numbers of the last page requested per tab, and the response handlers pass
     * them to assignLocations.
     */
    int independentPage = 1;
    int selectivePage = 1;
    RemoteDataManager dataManager;

    // Shows the product list that belongs to the selected tab
    void showCurrentTabProducts() {
        switch (currentTab) {
            case 0:
                productAdapter.setProducts(independentProducts);
                break;
            case 1:
                productAdapter.setProducts(selectiveProducts);
                break;
            default:
                break;
        }
    }

    // Requests the next page of the selected tab if more pages exist and none is loading
    void loadNextPage() {
        switch (currentTab) {
            case 0:
                // The page is incremented before the request is sent, so the response handler
                // reads the requested page number. For example, after a refresh the page is 1, so
                // the next call requests page 2 and its products get locations 25 to 49.
                if (hasMoreIndependent && !independentLoading) {
                    independentLoading = true;
                    independentPage++;
                    logger.d("page_independent_design++:" + independentPage);
                    dataManager.requestProducts("jiangwoo", "" + independentPage, independentDesignTag);
                }
                break;
            case 1:
                if (hasMoreSelective && !selectiveLoading) {
                    selectiveLoading = true;
                    logger.d("page_selective++:" + selectivePage);
                    selectivePage++;
                    dataManager.requestProducts("external", "" + selectivePage, selectiveTag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so results reach
        // onEventMainThread for the whole life of the fragment.
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(ProductFragment.class);
    }

    @Override
    protected final void onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container itself, so the bound views
        // are looked up inside the container.
        ButterKnife.bind(this, inflater.inflate(R.layout.fragment_product, container, true));

    }

    @Override
    protected final void initView() {
        shoppingCartManager = ShoppingCartManager.getInstance();

        setTitleText(getString(R.string.activity_product_title));
        setRightMenuIcon(R.mipmap.search);
        setNavigationClickListener(new NavigationClickListener(this));
        initTitleBar();
        rightMenuView.setVisibility(View.VISIBLE);
        rightMenuView.setOnClickListener(this);
        cartMenuView.setVisibility(View.VISIBLE);
        cartMenuView.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        /**header**/
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.gridview_header, null);
        headerPager = (AutoViewPager) headerView.findViewById(R.id.autoViewPager);
        int width = DeviceUtils.getDeviceScreenWidth(getActivity());
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The pager takes the full screen width and half of it as height, a 2:1 ratio; a 1080 px
        // wide screen gives a 540 px tall pager.
        headerParams.width = width;
        headerParams.height = width / 2;
        headerPager.setLayoutParams(headerParams);
        headerPager.setSwipeRefreshLayout(swipeRefreshLayout);

        TabLayout tabLayout = (TabLayout) headerView.findViewById(R.id.tbl_product);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int orangeColor = getResources().getColor(R.color.jiangwoo_orange);
        int grayColor = getResources().getColor(R.color.jiangwoo_gray);
        final String[] tabTitle = {getString(R.string.independent_design), getString(R.string.selective)};
        tabLayout.setTabTextColors(grayColor, orangeColor);
        // The positions 0 and 1 given here are the values that currentTab and the switch
        // statements rely on.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[0]), 0);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[1]), 1);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        categoryGridView = (GridView) headerView.findViewById(R.id.gv_category);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryGridView.setOnItemClickListener(new CategoryItemClickListener(this));

        productAdapter = new ProductListAdapter(getActivity());
        gridView.addHeaderView(headerView);
        gridView.setAdapter(productAdapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.setOnItemClickListener(new ProductItemClickListener(this));
        // The progress bar stays visible until the first independent-design result arrives,
        // whatever its source or outcome.
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected final void loadData() {
        // dataManager is first set here, and refreshAll and loadNextPage use it, so loadData has
        // to run before either of them.
        dataManager = RemoteDataManager.getInstance();
        refreshAll();
    }

    /**
     * Restarts both tabs from page 1 and marks both as loading, which blocks loadNextPage until
     * checkRefreshFinished runs. The category request has no loaded flag, so the spinner does not
     * wait for it.
     */
    final void refreshAll() {
        swipeRefreshLayout.setRefreshing(true);
        headlinesLoaded = false;
        independentLoaded = false;
        selectiveLoaded = false;
        selectiveLoading = true;
        independentLoading = true;
        independentPage = 1;
        selectivePage = 1;
        dataManager.requestHeadlines("1", headlinesTag);
        dataManager.requestProducts("jiangwoo", independentPage + "", independentDesignTag);
        dataManager.requestProducts("external", selectivePage + "", selectiveTag);
        dataManager.requestCategories(categoryTag);
    }

    /**
     * Stops the spinner and releases both tabs for paging only after all three network responses
     * have arrived. If one of them never arrives, paging stays blocked.
     */
    private void checkRefreshFinished() {
        if (headlinesLoaded && independentLoaded && selectiveLoaded) {
            swipeRefreshLayout.setRefreshing(false);
            selectiveLoading = false;
            independentLoading = false;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "匠铺";
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.tag) {
            case headlinesTag:
                // The loaded flag is set before the result type is checked, so a failed network
                // request still counts toward ending the refresh.
                if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                    headlinesLoaded = true;
                    checkRefreshFinished();
                }
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    HeadLines headLines = (HeadLines) resultEvent.data;
                    if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                        ProductRepository repository = ProductRepository.getInstance();
                        List<HeadlineEntity> newHeadlines = headLines.getHeadlines();
                        // Headlines are inserted or replaced and then reloaded from the database
                        // under the same tag. The pager is therefore filled by that second,
                        // non-internet event. A null or empty list leaves the stored headlines
                        // untouched.
                        if (newHeadlines != null && newHeadlines.size() > 0) {
                            DbManager dbManager = repository.dbManager;
                            if (newHeadlines.size() > 0) {
                                dbManager.getDaoSession().getHeadlineDao().insertOrReplaceInTx(newHeadlines);
                                dbManager.loadHeadlines(headlinesTag);
                            }
                        }
                    } else {
                        headlines.clear();
                        // The pager's list is replaced, not appended to.
                        headlines.addAll(headLines.getHeadlines());
                        headerPager.setData(headlines);
                    }
                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            case independentDesignTag:
                if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                    independentLoaded = true;
                    checkRefreshFinished();
                }
                progressBar.setVisibility(View.GONE);
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean productJsonBean = (ProductJsonBean) resultEvent.data;
                    if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                        if (productJsonBean.getProducts() != null && productJsonBean.getProducts().size() != 0) {
                            logger.d("独立设计" + independentPage);
                            assignLocations(productJsonBean.getProducts(), independentPage);
                            // A full page holds 25 products, so a shorter page marks the last one.
                            // For example, 25 items allow another request and 18 stop paging. If
                            // the last page holds exactly 25, the next request comes back empty
                            // and the else branch stops paging.
                            hasMoreIndependent = (productJsonBean.getProducts().size() == 25);
                            // The products, now carrying their order locations, are handed to the
                            // repository with the same source name and tag used in the request.
                            ProductRepository.getInstance().saveProducts(productJsonBean.getProducts(), "jiangwoo", independentDesignTag);
                        } else {
                            hasMoreIndependent = false;
                        }
                    } else {
                        // A result from storage replaces the whole tab list. The adapter is
                        // updated only when this tab is visible; otherwise showCurrentTabProducts
                        // shows the list when the user switches tabs.
                        independentProducts.clear();
                        independentProducts.addAll(productJsonBean.getProducts());
                        if (currentTab == 0) {
                            productAdapter.setProducts(independentProducts);
                        }
                    }
                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            case selectiveTag:
                if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                    selectiveLoaded = true;
                    checkRefreshFinished();
                }
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean productJsonBean = (ProductJsonBean) resultEvent.data;
                    if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                        if (productJsonBean.getProducts() != null && productJsonBean.getProducts().size() != 0) {
                            logger.d("匠物精选" + selectivePage);
                            assignLocations(productJsonBean.getProducts(), selectivePage);
                            // This follows the same paging rule as the independent tab, with 25
                            // items per page.
                            hasMoreSelective = (productJsonBean.getProducts().size() == 25);
                            ProductRepository.getInstance().saveProducts(productJsonBean.getProducts(), "external", selectiveTag);
                        } else {
                            hasMoreSelective = false;
                        }
                    } else {
                        selectiveProducts.clear();
                        selectiveProducts.addAll(productJsonBean.getProducts());
                        if (currentTab == 1) {
                            productAdapter.setProducts(selectiveProducts);
                        }
                    }
                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            case categoryTag:
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    List<CategoryEntity> categories = ((Category) resultEvent.data).getCategories();
                    if (resultEvent.fromType.equals(ResultEvent.FromType.INTERNET)) {
                        ProductRepository repository = ProductRepository.getInstance();
                        if (categories != null && categories.size() > 0) {
                            DbManager dbManager = repository.dbManager;
                            if (categories.size() > 0) {
                                CategoryDao categoryDao = dbManager.getDaoSession().getCategoryDao();
                                // Categories are deleted before the insert, so the stored set
                                // becomes exactly the new list. This happens only when the network
                                // list is non-empty, so an empty response keeps the old
                                // categories.
                                categoryDao.deleteAll();
                                categoryDao.insertOrReplaceInTx(categories);
                                dbManager.loadCategories(categoryTag);
                            }
                        }
                    } else {
                        // The check skips layout work if initView has not yet created the category
                        // grid.
                        if (categoryGridView != null) {
                            categoryAdapter.categories = categories;
                            categoryAdapter.notifyDataSetChanged();
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            int size = categoryAdapter.getCount();
                            int systemColumn;
                            // Three or fewer categories get one column each. Otherwise columns are
                            // half the category count rounded up, so the categories fill two rows.
                            // For example, 7 categories give 4 columns.
                            if (size <= 3) {
                                systemColumn = size;
                            } else if (size % 2 == 0) {
                                systemColumn = size / 2;
                            } else {
                                systemColumn = size / 2 + 1;
                            }
                            categoryGridView.setAdapter(categoryAdapter);
                            // Each column is a quarter of the screen wide, and the grid is as wide
                            // as its columns; multiplying before dividing keeps integer precision.
                            // With a 1080 px screen and 7 categories there are 4 columns of 270
                            // px, so the grid is 1080 px wide; 2 categories give a 540 px grid.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels*systemColumn/4,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            categoryGridView.setLayoutParams(params);
                            categoryGridView.setColumnWidth(dm.widthPixels/4);
                            categoryGridView.setVerticalSpacing(20);
                            categoryGridView.setStretchMode(GridView.NO_STRETCH);
                            if(size <= 3) {
                                categoryGridView.setNumColumns(size);
                            } else {
                                categoryGridView.setNumColumns(systemColumn);
                            }
                        }
                    }

                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // The cart badge is refreshed every time the fragment resumes and is shown only for a
        // logged-in user.
        if (UserManager.getInstance().loggedIn) {
            showCartCount(shoppingCartManager.getCount());
        } else {
            hideCartCount();
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops result events from arriving
        // after destruction.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        // Only a click on the view with id tv_menu_right opens the shopping cart; clicks from
        // views with any other id fall through without action.
        switch (v.getId()) {
            case R.id.tv_menu_right:
                ShoppingCartActivity.start(getActivity());
                break;
        }
    }

    /**
     * Gives each product a global order position equal to (page - 1) * 25 plus its index in the
     * list. For example, the products of page 3 get 50 to 74. The products are changed in place
     * before they are saved, and the method is synchronized on the fragment instance.
     */
    private synchronized void assignLocations(List<ProductEntity> productEntities, int page) {
        LogUtil.getLogger(ProductFragment.class).d("page:" + page);
        Iterator<ProductEntity> iterator = productEntities.iterator();
        int location = (page - 1) * 25;
        while (iterator.hasNext()) {
            iterator.next().setLocation_for_order(location);
            ++location;
            LogUtil.getLogger(ProductFragment.class).d("location:" + location);
        }
    }

}
