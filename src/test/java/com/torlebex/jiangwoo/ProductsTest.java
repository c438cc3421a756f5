/*
 * Robolectric tests of browsing: the category strip and list, search, product details, video and
 * external products, favourite goods, and the rules for logged-out users and missing products.
 * Grids are read through their adapters: getView(i, null, grid) builds a fresh view for each
 * position, so cells that are off screen are counted and tapped too. A private api helper sends
 * JSON straight to the local backend to set up data such as another buyer's review, and to check
 * counters and favourites without going through the UI. Tests that add products remove them in a
 * finally block.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.sdk.android.trade.TradeItemActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.ui.activity.CategoryListActivity;
import com.torlebex.jiangwoo.ui.activity.FavoriteGoodsActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDesignerHomeActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.base.CategoryDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.product.SearchProductActivity;
import com.torlebex.jiangwoo.ui.activity.setting.PersonSettingActivity;
import com.torlebex.jiangwoo.ui.fragment.product.ProductDetailsBottomFragment;
import com.torlebex.jiangwoo.ui.widget.JCVideoPlayerStandardFresco;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, search, product details, favourite goods. */
public class ProductsTest extends AppTestBase {

    // ---------------------------------------------------------------- helpers

    private static void waitForItems(final AdapterView<?> grid, final int count) {
        // count is a minimum: the wait ends as soon as the adapter holds at least that many items.
        waitFor(count + " items", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= count);
    }

    /** The texts of the cells, in adapter order. */
    private static List<String> cellTexts(AdapterView<?> grid) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh view per position, so texts come in adapter order whatever is laid out on
            // screen.
            texts.addAll(visibleTexts(grid.getAdapter().getView(i, null, grid)));
        }
        return texts;
    }

    /** Taps the cell that shows this text. */
    private static void tap(AdapterView<?> grid, String text) {
        // Taps the first cell whose visible texts contain the text. If none does, it fails with
        // every cell's texts in the message.
        waitForItems(grid, 1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (visibleTexts(cell).contains(text)) {
                // The click carries the adapter's own position and id, so listeners that read
                // either see real values.
                grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no cell " + text + " in " + cellTexts(grid));
    }

    /** Opens a product as the app's own starter does, and waits for its details. */
    private static ProductDetailsActivity openProduct(Activity from, String id) {
        // The starter is called on the source activity, and the next activity it starts is then
        // expected to be the details page.
        ProductDetailsActivity.openSelf(from, id);
        return followProduct(from);
    }

    private static ProductDetailsActivity followProduct(Activity from) {
        ProductDetailsActivity details = follow(from, ProductDetailsActivity.class);
        // Loading counts as done once the progress bar is no longer visible; the extra 500 ms idle
        // follows so the page's views are filled in.
        waitFor("product details", () -> details.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        idleFor(500);
        return details;
    }

    private static List<String> screenTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Drags a finger over the view from y to y (up past the bottom of a page, or down past its top). */
    private static void drag(View view, int fromY, int toY) {
        // Six evenly spaced points using integer division; 600 to 100 gives 600, 500, 400, 300,
        // 200, 100.
        int[] ys = new int[6];
        for (int i = 0; i <= 5; i++) {
            ys[i] = fromY + (toY - fromY) * i / 5;
        }
        stroke(view, ys);
    }

    /** One finger down at the first y, moved through each of the others, and lifted at the last. */
    private static void stroke(View view, int... ys) {
        // Every event reuses one timestamp as both down time and event time, and x stays at 100.
        // Only y changes, so this is a vertical gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        // Idles 1000 ms after the lift so that any scroll or page switch the gesture started can
        // finish.
        idleFor(1000);
    }

    /** The grid among the pages of a view pager. */
    private static GridView firstGrid(ViewGroup group) {
        // Searches direct children only; a grid nested deeper is not found.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof GridView) {
                return (GridView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no grid");
    }

    /** One request to the backend stand-in, as another device would send it. */
    private static JsonObject api(String method, String path, String json) throws Exception {
        // A new connection per call, without the app's session. Callers that need a user put
        // auth_token in the body or the query.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
        }
        // Codes of 400 and above are read from the error stream, so an error reply is still parsed
        // as JSON instead of throwing.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes the whole body one token. The body must be a JSON object, or
        // getAsJsonObject throws.
        return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** Another buyer orders item 10101 of product 101, receives it and reviews it. */
    private static void reviewProduct101(String phone, String content) throws Exception {
        String token = backend.registerUser(phone, "secret1");
        // auth opens a JSON object and ends with a comma; each body below appends its own fields
        // and the closing brace.
        String auth = "{\"auth_token\":\"" + token + "\",";
        int address = api("POST", "/api/v1/users/add_address", auth
                + "\"address\":{\"name\":\"王五\",\"phone\":\"" + phone + "\",\"street\":\"长街1号\"}}").get("id").getAsInt();
        JsonObject order = api("POST", "/api/v1/orders/create_batch", auth + "\"address_id\":" + address
                + ",\"items\":[{\"product_item_id\":10101,\"quantity\":1}]}").getAsJsonArray("orders").get(0).getAsJsonObject();
        int orderId = order.get("id").getAsInt();
        // The order is settled, shipped and accepted before the comment is posted. The accept body
        // only has x so that the object after the comma is valid JSON.
        backend.settleOrders(orderId);
        backend.shipOrder(orderId, "shunfeng", "SF" + phone);
        api("POST", "/api/v1/orders/" + orderId + "/accept", auth + "\"x\":0}");
        api("POST", "/api/v1/orders/comment", auth + "\"order_item_id\":" + order.getAsJsonArray("order_items").get(0)
                .getAsJsonObject().get("id").getAsInt() + ",\"content\":\"" + content
                + "\",\"material_rating\":5,\"craft_rating\":4,\"packing_rating\":5}");
    }

    private static int count(String what, String productId) throws Exception {
        // Reads one integer field of the product, such as shares_count.
        return api("GET", "/api/v1/products/" + productId, null).getAsJsonObject("product").get(what).getAsInt();
    }

    private static List<String> favouriteTitles(String token) throws Exception {
        List<String> titles = new ArrayList<String>();
        // Titles come in the order the favourites endpoint returns them.
        for (JsonElement p : api("GET", "/api/v1/products/favs?auth_token=" + token, null).getAsJsonArray("products")) {
            titles.add(p.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void categoriesOpenTheirProductsWithTheNextPage() {
        MainActivity main = openMain();
        // the product tab's category strip
        main.findViewById(R.id.tab_product).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        GridView strip = (GridView) main.findViewById(R.id.gd_category);
        waitForItems(strip, 6);
        tap(strip, "灯具");
        CategoryDetailsActivity lamps = follow(main, CategoryDetailsActivity.class);
        GridView lampGrid = (GridView) lamps.findViewById(R.id.grid);
        waitForItems(lampGrid, 5);
        assertEquals("灯具", ((TextView) lamps.findViewById(R.id.tv_center)).getText().toString());
        assertTrue(cellTexts(lampGrid).containsAll(asList("黄铜落地灯", "纸灯笼吊灯", "胡桃木台灯", "玻璃壁灯", "藤编吊灯")));
        // Exactly five lamps, so the grid shows the whole category on one page.
        assertEquals(5, lampGrid.getAdapter().getCount());

        // the full category list; "装饰" gets 20 more products, so it has a second page
        List<Integer> added = new ArrayList<Integer>();
        try {
            for (int i = 1; i <= 20; i++) {
                // Category 130 gets 20 products. The finally block removes them even if an
                // assertion fails, so later tests see the original catalogue.
                added.add(backend.addProduct(130, "新品相框" + i));
            }
            CategoryListActivity.openSelf(main);
            CategoryListActivity list = follow(main, CategoryListActivity.class);
            GridView categories = (GridView) list.findViewById(R.id.grid_view_category);
            waitForItems(categories, 6);
            assertTrue(cellTexts(categories).containsAll(asList("家具", "灯具", "布艺", "收纳", "餐厨", "装饰")));
            tap(categories, "装饰");
            CategoryDetailsActivity decor = follow(list, CategoryDetailsActivity.class);
            GridView decorGrid = (GridView) decor.findViewById(R.id.grid);
            // A first page of 25 leaves the last added frame out. Selecting position 24, the last
            // cell, is followed by the wait for 26 = 6 original products + 20 added.
            waitForItems(decorGrid, 25);
            assertFalse(cellTexts(decorGrid).contains("新品相框20"));
            decorGrid.setSelection(24);
            waitForItems(decorGrid, 26);
            assertTrue(cellTexts(decorGrid).contains("新品相框20"));
            assertEquals(26, decorGrid.getAdapter().getCount());
            tap(decorGrid, "粗陶花器");
            // Tapping a product starts an intent whose PRODUCT_ID extra holds its id as a string.
            assertEquals("127", shadowOf(decor).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
        } finally {
            for (int id : added) {
                backend.removeProduct(id);
            }
        }
    }

    @Test
    public void searchShowsMatchesToastsAnEmptyKeywordAndTipsNoMatch() {
        MainActivity main = openMain();
        SearchProductActivity search = launch(SearchProductActivity.class, new Intent(main, SearchProductActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        GridView grid = (GridView) search.findViewById(R.id.gridView);
        View noMatch = search.findViewById(R.id.tv_tip_no_match_product);

        // Search runs on Enter. With the box still empty it toasts and loads nothing.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(search.getString(R.string.tip_search_keyword_empty), lastToast());

        box.setText("胡桃木");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForItems(grid, 2);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(cellTexts(grid).containsAll(asList("胡桃木边几", "胡桃木台灯")));
        assertEquals(View.GONE, noMatch.getVisibility());

        box.setText("沙发床");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A keyword with no match empties the grid and shows the tip; the next matching keyword
        // hides it again.
        waitFor("no-match tip", () -> noMatch.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getCount());

        box.setText("台灯");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("a match", () -> noMatch.getVisibility() == View.GONE);
        tap(grid, "胡桃木台灯");
        assertEquals("111", shadowOf(search).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void productDetailsShowPhotosLabelsCommentsDesignerAndShare() throws Exception {
        // The other buyer's review is posted before the page opens, so the comment tab can show
        // it. The share count is read first as the baseline.
        reviewProduct101("13000050009", "做工扎实，颜色好看");
        int shares = count("shares_count", "101");
        MainActivity main = openMain();
        ProductDetailsActivity details = openProduct(main, "101");
        List<String> texts = screenTexts(details);
        assertTrue(texts.toString(), texts.containsAll(asList("胡桃木边几", "¥899.00", "设计品牌：木语",
                "包邮", "15天无理由退换", "胡桃木边几，木语出品，简洁耐用。", "加入购物车", "立即购买")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.simpleDV).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.jcVideoPlayerFresco).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_designer).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_direct_link).getVisibility());

        // share: the link of the product, counted by the backend
        details.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // Sharing starts a chooser, and the shared text sits in the intent wrapped as its
        // EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("匠物 http://www.shop.example/101", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The count rises by exactly one, from a request the app sends after the chooser has
        // started.
        waitFor("share counted", () -> count("shares_count", "101") == shares + 1);

        // scrolled up to the top, pulled past it and pushed back, the same finger goes on to scroll the page
        View top = details.findViewById(R.id.scrollView);
        top.scrollTo(0, 60);
        // The finger moves down 200 px and then up 250 px, ending 50 px above where it started.
        // Only a scroll offset above zero is checked, not its size.
        stroke(top, 200, 250, 300, 350, 400, 300, 250, 200, 150);
        assertTrue(top.getScrollY() > 0);

        // pulling past the bottom shows the pictures, and the comment tab the reviews
        drag(top, 600, 100);
        Fragment bottom = details.getFragmentManager().findFragmentById(R.id.fragment_place);
        assertTrue(bottom instanceof ProductDetailsBottomFragment);
        texts = visibleTexts(bottom.getView());
        assertTrue(texts.toString(), texts.contains("胡桃木边几的设计从日常使用出发，线条简洁。"));
        AdapterView<?> list = (AdapterView<?>) bottom.getView().findViewById(R.id.description_list_view);
        // The adapter is expected to hold exactly one entry more than four.
        assertEquals(4, list.getAdapter().getCount() - 1);
        // The comment button makes the same list show reviews, so the same list is read again
        // after a short idle.
        bottom.getView().findViewById(R.id.btn_comment).performClick();
        idleFor(100);
        assertTrue(cellTexts(list).toString(), cellTexts(list).contains("做工扎实，颜色好看"));

        // back to the top half, then the designer's page
        drag(bottom.getView().findViewById(R.id.scrollView), 100, 600);
        details.findViewById(R.id.ll_brand).performClick();
        ProductDesignerHomeActivity designer = follow(details, ProductDesignerHomeActivity.class);
        waitFor("designer", () -> screenTexts(designer).contains("木语工作室"));
        texts = screenTexts(designer);
        assertTrue(texts.toString(), texts.containsAll(asList("木语", "浙江 杭州",
                "木语工作室专注实木家具设计，选用北美黑胡桃与白橡木，手工打磨。")));
        GridView products = firstGrid((ViewGroup) designer.findViewById(R.id.myViewPager));
        // The designer's products are read from the grid among the view pager's pages, with at
        // least 12 expected.
        waitForItems(products, 12);
        assertTrue(cellTexts(products).containsAll(asList("胡桃木边几", "橡木相框")));
        tap(products, "橡木相框");
        // the frame's page opens over the side table's, which keeps its own product
        ProductDetailsActivity frame = followProduct(designer);
        assertTrue(screenTexts(frame).contains("橡木相框"));
        texts = screenTexts(details);
        assertTrue(texts.toString(), texts.contains("胡桃木边几") && !texts.contains("橡木相框"));
    }

    @Test
    public void videoProductPlaysAndExternalProductOpensTheTradeItemPage() {
        MainActivity main = openMain();
        ProductDetailsActivity chair = openProduct(main, "103");
        assertEquals(View.VISIBLE, chair.findViewById(R.id.jcVideoPlayerFresco).getVisibility());
        assertEquals(View.VISIBLE, chair.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, chair.findViewById(R.id.simpleDV).getVisibility());
        // play (past the mobile-data tip), full screen and back, then leave the page
        JCVideoPlayerStandardFresco video = (JCVideoPlayerStandardFresco) chair.findViewById(R.id.jcVideoPlayerFresco);
        // Registers 30000 ms of media for the player's url, which Robolectric's ShadowMediaPlayer
        // needs before it can play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        click(video.startButton);
        // Play first shows a dialog; its positive button lets playback go on.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("playing", () -> video.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        click(video.fullscreenButton);
        // The full-screen player is a separate view found by FULLSCREEN_ID. Going back removes it,
        // and the inline player keeps playing.
        click(((JCVideoPlayerStandardFresco) chair.findViewById(JCVideoPlayer.FULLSCREEN_ID)).backButton);
        assertNull(chair.findViewById(JCVideoPlayer.FULLSCREEN_ID));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, video.currentState);
        // Pausing the activity brings the player back to its normal state.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chair);
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);

        ProductDetailsActivity clock = openProduct(main, "204");
        // Product 204 hides the brand row, the designer and the shipping label. Its direct link
        // opens the trade item page, and backing out of that page shows a cancel toast.
        assertEquals(View.GONE, clock.findViewById(R.id.ll_jw).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.iv_designer).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.tv_package_mail).getVisibility());
        clock.findViewById(R.id.tv_direct_link).performClick();
        TradeItemActivity item = follow(clock, TradeItemActivity.class);
        assertTrue(screenTexts(item).contains("商品编号：52300103"));
        item.onBackPressed();
        assertEquals("交易取消 -1用户取消", lastToast());
    }

    @Test
    public void favouriteGoodsListTheLikedProductUntilUnliked() throws Exception {
        login("13000050001", "secret1");
        // The token is kept so that the backend can be checked directly, before and after logout.
        String token = LoginUserManager.getInstance().getAuthToken();
        MainActivity main = openMain();
        ProductDetailsActivity details = openProduct(main, "109");
        View like = details.findViewById(R.id.iv_like);
        assertFalse(like.isSelected());
        like.performClick();
        // The heart turns selected at once, before the backend confirms; the wait that follows
        // checks that the favourite was saved.
        assertTrue(like.isSelected());
        waitFor("fav saved", () -> favouriteTitles(token).contains("黄铜落地灯"));

        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        main.findViewById(R.id.tv_favorite_goods).performClick();
        FavoriteGoodsActivity favourites = follow(main, FavoriteGoodsActivity.class);
        GridView grid = (GridView) favourites.findViewById(R.id.grid_view);
        waitForItems(grid, 1);
        assertEquals(asList("黄铜落地灯"), cellTexts(grid).subList(0, 1));
        tap(grid, "黄铜落地灯");
        ProductDetailsActivity again = followProduct(favourites);
        View heart = again.findViewById(R.id.iv_like);
        // On a page opened from favourites, the heart only turns selected once the page has loaded
        // the liked state.
        waitFor("liked heart", heart::isSelected);
        heart.performClick();
        assertFalse(heart.isSelected());
        waitFor("fav removed", () -> favouriteTitles(token).isEmpty());

        favourites.onRefresh();
        waitFor("empty favourites", () -> grid.getAdapter().getCount() == 0);
        idleFor(500);
        // After a refresh that finds nothing, the activity's page field is back to 1 and the
        // empty-favourites text is shown.
        assertEquals(1, (int) ReflectionHelpers.getField(favourites, "page"));
        assertTrue(screenTexts(favourites).contains(favourites.getString(R.string.tv_no_fav_goods)));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void loggedOutUserSeesThreeProductsThenTheLoginScreen() {
        MainActivity main = openMain();
        openProduct(main, "101");
        openProduct(main, "102");
        // Product 104 is the third distinct product, and its page still opens. After that, even
        // 101, seen before, opens the login screen instead.
        openProduct(main, "101");   // seen before: not counted
        ProductDetailsActivity third = openProduct(main, "104");
        // liking needs a login
        third.findViewById(R.id.iv_like).performClick();
        // Liking while logged out opens the login screen, the same screen the favourite goods
        // entry opens later.
        follow(third, WXEntryActivity.class);
        ProductDetailsActivity.openSelf(main, "101");
        follow(main, WXEntryActivity.class);
        // the favourite goods entry of the user tab needs a login too
        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        main.findViewById(R.id.tv_favorite_goods).performClick();
        follow(main, WXEntryActivity.class);
    }

    @Test
    public void missingOrItemlessProductsToastAndUnlikingAfterLogoutAsksForLogin() throws Exception {
        login("13000050002", "secret1");
        String token = LoginUserManager.getInstance().getAuthToken();
        MainActivity main = openMain();
        ProductDetailsActivity missing = openProduct(main, "9999");
        assertEquals("商品不存在", lastToast());
        // A missing product toasts and leaves the name empty; add to cart then starts no activity.
        assertEquals("", ((TextView) missing.findViewById(R.id.tv_product_name)).getText().toString());
        missing.findViewById(R.id.tv_add_to_shopping_cart).performClick();
        assertNull(shadowOf(missing).getNextStartedActivity());

        // a product without items can't be put in the cart
        int sample = backend.addProduct(101, "样品边几");
        try {
            openProduct(main, "" + sample).findViewById(R.id.tv_add_to_shopping_cart).performClick();
            assertEquals("该商品暂无库存，可联系客服增加商品库存 :)", lastToast());
        } finally {
            backend.removeProduct(sample);
        }

        ProductDetailsActivity details = openProduct(main, "110");
        View like = details.findViewById(R.id.iv_like);
        like.performClick();
        waitFor("fav saved", () -> favouriteTitles(token).contains("纸灯笼吊灯"));

        // log out from the user tab, come back and unlike
        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        // Logging out goes through the user info row to the settings screen and its exit row; the
        // short idle lets the logout take effect before isLogin is checked.
        main.findViewById(R.id.ll_user_info).performClick();
        PersonSettingActivity settings = follow(main, PersonSettingActivity.class);
        settings.findViewById(R.id.ll_exit).performClick();
        idleFor(100);
        assertFalse(LoginUserManager.getInstance().isLogin());
        // The details page was opened before logout. Unliking now keeps the heart selected, opens
        // login, and leaves the backend favourite in place.
        like.performClick();
        assertTrue(like.isSelected());
        follow(details, WXEntryActivity.class);
        assertEquals(asList("纸灯笼吊灯"), favouriteTitles(token));
    }
}
