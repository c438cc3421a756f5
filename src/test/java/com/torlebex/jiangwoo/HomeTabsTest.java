/*
 * Drives the main screen against the shared fake backend, as an Android user would, and checks the
 * list counts, visible texts and started intents that result. Each test opens MainActivity and
 * reads a tab fragment's root view. It waits with waitFor until list adapters reach exact counts,
 * then clicks headlines, categories and rows and checks each Intent in the order the clicks
 * started them. The helpers follow one pattern: act on a view, idle so the posted work runs, then
 * read state. Tests that change backend state (outage, latest version) reset it in finally, so a
 * failed wait does not carry that state into other tests.
 */
package com.torlebex.jiangwoo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.base.CategoryDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product and space tabs of the main screen, the offline first pages and the version check at start. */
public class HomeTabsTest extends AppTestBase {

    /**
     * Returns the root view of the fragment held in the given container id. That fragment must
     * already be attached, else findFragmentById gives null and the getView call throws.
     */
    private static View tab(MainActivity main, int fragmentId) {
        return main.getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }

    /** The items of a list below its header cells. */
    private static int items(AbsListView list) {
        // A list with header cells wraps its data adapter, so counting the wrapped adapter leaves
        // the headers out: a grid with two header cells and 25 products gives 25. No adapter yet
        // counts as 0, so waitItems can poll before loading ends. Any list that has an adapter
        // must have a wrapping one, or the cast throws.
        return list.getAdapter() == null ? 0 : ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void waitItems(final AbsListView list, final int count) {
        // Waits until the count equals count exactly, not at least; the label names the wait if it
        // never comes true.
        waitFor(count + " items", () -> items(list) == count);
    }

    private static void scrollToEnd(AbsListView list) {
        // Selects the last row of the full adapter, headers included, so the list reaches its end;
        // in the tests the next page follows this. The idle lets the scroll's callbacks run.
        list.setSelection(list.getAdapter().getCount() - 1);
        idleFor(100);
    }

    /**
     * A finger pulling the list down from below the banner. The spinner's move ends a view animation, whose end
     * the host (no drawing) does not report: report it as the drawing would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // All events share downTime t and get event times 20 ms apart, so they form one drag
        // straight down the middle of the layout.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starting at y 170 keeps the touch below the banner; the finger then moves 280 px down in
        // steps of 30, 100, 100 and 50.
        float[] ys = {170, 200, 300, 400, 450};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        // The finger lifts at 120 ms at the last y, far enough down that the layout is refreshing
        // after release, as the assertion checks.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        // A full second of idling lets the spinner's move play before the refresh state is read.
        idleFor(1000);
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }

    private static Intent nextStarted(MainActivity main, Class<?> expected) {
        // Robolectric hands out recorded starts oldest first and consumes each one it returns, so
        // each call checks the next start in click order. If nothing was started it returns null
        // and getComponent throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // getChildAt is indexed by on-screen child, not adapter position, so the first visible
        // position is subtracted. The row must be on screen, else the child is null. The position
        // is passed again as the item id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void productTabShowsHeadlinesListsCategoriesAndPages() {
        MainActivity main = openMain();
        // Clicking the product tab's container switches the main screen to it before its fragment
        // view is read.
        main.findViewById(R.id.tab_product).findViewById(R.id.rl_container).performClick();
        View tab = tab(main, R.id.fragment_product);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout);
        AbsListView grid = (AbsListView) tab.findViewById(R.id.grid_view);
        // The first page holds 25 products. The spinner can still run after the items arrive, so
        // its end is awaited too.
        waitItems(grid, 25);
        waitFor("end of loading", () -> !refresh.isRefreshing());
        idleFor(100);
        AbsListView categories = (AbsListView) tab.findViewById(R.id.gd_category);
        // The category strip has no header wrapper, so its plain getCount is the number of
        // categories.
        assertEquals(6, categories.getCount());
        // the newest (last stored) headlines and categories come first
        assertTrue(visibleTexts(tab).containsAll(java.util.Arrays.asList("匠铺", "装饰", "餐厨", "收纳", "布艺", "灯具", "家具",
                "独立设计", "匠物精选")));

        // headlines: a product, a web page, a space
        MyViewPager pager = (MyViewPager) tab.findViewById(R.id.myViewPager);
        pager.setCurrentItem(0);
        idleFor(100);
        pager.findViewFromObject(0).performClick();
        assertEquals("124", nextStarted(main, ProductDetailsActivity.class).getStringExtra("PRODUCT_ID"));
        pager.findViewFromObject(1).performClick();
        Intent web = nextStarted(main, WebViewActivity.class);
        assertEquals("http://www.app.example/spring_guide.html", web.getStringExtra("URL"));
        assertEquals("春季家居指南", web.getStringExtra("TITLE"));
        pager.setCurrentItem(2);
        // The longer idle after moving to page 2 lets the pager settle on that page before it is
        // clicked.
        idleFor(1100);
        pager.findViewFromObject(2).performClick();
        assertEquals("1", nextStarted(main, SpaceDetailsActivity.class).getStringExtra("SPACE_ID"));

        // the category strip
        clickItem((AdapterView<?>) categories, 4);
        // Position 4 is the fifth category; its name arrives as the CATEGORY extra.
        assertEquals("灯具", nextStarted(main, CategoryDetailsActivity.class).getStringExtra("CATEGORY"));

        // the jiangwoo list below the header (two header cells), its product opens, and its next page
        grid.setSelection(2);
        idleFor(100);
        assertTrue(visibleTexts(grid).contains("胡桃木边几"));
        clickItem(grid, 2);
        assertEquals("101", nextStarted(main, ProductDetailsActivity.class).getStringExtra("PRODUCT_ID"));
        scrollToEnd(grid);
        // Reaching the end loads the next page: 25 plus 5 gives 30. The second scroll brings the
        // appended rows on screen.
        waitItems(grid, 30);
        scrollToEnd(grid);
        assertTrue(visibleTexts(grid).contains("橡木相框"));

        // the external list
        grid.setSelection(0);
        idleFor(100);
        // The strip's first child holds the tab views. Child 1 is the second tab, the external
        // list, which replaces the grid's items with 6.
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitItems(grid, 6);
        grid.setSelection(2);
        idleFor(100);
        assertTrue(visibleTexts(grid).contains("北欧羊毛毯"));
        grid.setSelection(0);
        idleFor(100);

        // pull to refresh asks the backend again: while it is down, its message shows and the spinner stops
        backend.setOutage("服务器维护中，请稍后再试");
        try {
            pullToRefresh(refresh);
            waitFor("refresh answered", () -> "服务器维护中，请稍后再试".equals(lastToast()) && !refresh.isRefreshing());
        } finally {
            backend.setOutage(null);
        }
        // The failed refresh leaves the 6 external items already shown in place.
        assertEquals(6, items(grid));
    }

    @Test
    public void spaceTabShowsSpacesPagesRefreshesAndOpensIntro() {
        MainActivity main = openMain();
        View tab = tab(main, R.id.fragment_space);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout);
        AbsListView list = (AbsListView) tab.findViewById(R.id.list_view);
        // The first page of spaces holds 10.
        waitItems(list, 10);
        assertTrue(visibleTexts(tab).containsAll(java.util.Arrays.asList("空间", "小户型一居", "了解空间设计 >")));

        scrollToEnd(list);
        // The next page adds 2: 10 plus 2 gives 12. After the second scroll, the last on-screen
        // child is the last space.
        waitItems(list, 12);
        scrollToEnd(list);
        assertEquals("北欧风客厅", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_space_name)).getText().toString());

        // refresh starts again from the first page
        list.setSelection(0);
        idleFor(100);
        pullToRefresh(refresh);
        // An exact count of 10 after the pull shows the refresh replaced the 12 items instead of
        // appending to them.
        waitItems(list, 10);
        waitFor("spinner stops", () -> !refresh.isRefreshing());

        // a space opens its details (row 0 is the intro banner)
        clickItem((AdapterView<?>) list, 2);
        assertEquals("11", nextStarted(main, SpaceDetailsActivity.class).getStringExtra("SPACE_ID"));

        // the intro banner opens the web page
        tab.findViewById(R.id.view_cloud).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("http://www.spacesite.example/space_intro.html", web.getIntent().getStringExtra("URL"));
        assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("空间介绍"));
    }

    @Test
    public void offlineStartShowsStoredFirstPagesAndNoNetworkTip() {
        // A first, online start lets the app store both first pages. The second start below reads
        // them back while offline.
        MainActivity online = openMain();
        AbsListView onlineGrid = (AbsListView) tab(online, R.id.fragment_product).findViewById(R.id.grid_view);
        AbsListView onlineSpaces = (AbsListView) tab(online, R.id.fragment_space).findViewById(R.id.list_view);
        waitItems(onlineGrid, 25);
        waitItems(onlineSpaces, 10);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is made the active one, so the next start finds no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = openMain();
        idleFor(100);
        assertEquals("无网络, 请联网再试试:)", lastToast());
        View spaceTab = tab(main, R.id.fragment_space);
        // Offline, the counts match the online ones: 10 spaces, and 25 products with 6 categories.
        assertEquals(10, items((AbsListView) spaceTab.findViewById(R.id.list_view)));
        assertTrue(visibleTexts(spaceTab).contains("小户型一居"));

        main.findViewById(R.id.tab_product).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        View productTab = tab(main, R.id.fragment_product);
        assertEquals(25, items((AbsListView) productTab.findViewById(R.id.grid_view)));
        assertEquals(6, ((AbsListView) productTab.findViewById(R.id.gd_category)).getCount());
        assertTrue(visibleTexts(productTab).containsAll(java.util.Arrays.asList("家具", "装饰")));
    }

    @Test
    public void versionCheckAtStartOffersUpdateOnlyForNewerVersion() {
        try {
            // Version code 2 is newer than the app's own 1, the value the last case treats as
            // current. Only the fourth argument changes between this optional update and the
            // required one below.
            backend.setLatestVersion(2, "1.1", true, false, false);
            MainActivity main = openMain();
            waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复了一些问题，提升了稳定性。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The positive button starts a VIEW intent for the download link and leaves the main
            // screen open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(100);
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://download.homedecor.example/app-latest.apk", download.getDataString());
            assertFalse(main.isFinishing());

            // a required update: leaving the dialog closes the app
            backend.setLatestVersion(2, "1.1", true, true, false);
            final MainActivity forced = openMain();
            // Comparing with the first dialog makes sure the check reads the new start's dialog,
            // not the one still recorded from before.
            waitFor("required update dialog", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleFor(100);
            // The negative button of a required update finishes the activity.
            assertTrue(forced.isFinishing());

            // the same version as the app's: no dialog
            backend.setLatestVersion(1, "1.0", true, false, false);
            // Kept before the start, so the later check can prove that no newer dialog was
            // created.
            final Dialog last = ShadowDialog.getLatestDialog();
            MainActivity current = openMain();
            AbsListView spaces = (AbsListView) tab(current, R.id.fragment_space).findViewById(R.id.list_view);
            waitItems(spaces, 10);
            // A second of real time, idled in 50 ms steps, gives a late version answer the chance
            // to show a dialog; the check then proves none did.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                idleFor(50);
            }
            assertSame(last, ShadowDialog.getLatestDialog());
        } finally {
            // Reset to the app's own version, so other tests start without an update dialog.
            backend.setLatestVersion(1, "1.0", true, false, false);
        }
    }
}
