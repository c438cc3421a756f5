/*
 * Robolectric tests that drive the space screens from the main activity and check what they show
 * against the backend, read through `api`. Most steps poll with `waitFor` because loads and
 * backend writes finish later than the click that starts them. Screens are reached by `follow`,
 * which takes the activity the previous one started. The scanning tests share the `scanner`
 * controller: `openScanner` sets it and brings up the camera, and `pauseScanner` tears it down
 * after each test. `frame` draws a QR picture that `point` keeps feeding to the camera until a
 * condition holds.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderFirstActivity;
import com.torlebex.jiangwoo.ui.activity.LikedSpacesActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.PartnerHomePageActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceManagerActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceOrderDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.torlebex.jiangwoo.CheckoutTest.api;
import static com.torlebex.jiangwoo.CheckoutTest.openUserTab;
import static com.torlebex.jiangwoo.CheckoutTest.type;
import static com.torlebex.jiangwoo.CheckoutTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Space details, liked spaces, space orders, the partner page and scanning its code. */
public class SpacesTest extends AppTestBase {

    /** The texts of every row an adapter view holds (rows below the fold included). */
    static List<String> rowTexts(AdapterView<?> list) {
        List<String> texts = new ArrayList<String>();
        Adapter adapter = list.getAdapter();
        // Each row is built fresh with no recycled view and its texts are appended in row order,
        // so one row can add several entries, a picture-only row adds none, and an empty adapter
        // gives an empty list.
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.addAll(visibleTexts(adapter.getView(i, null, list)));
        }
        return texts;
    }

    static void clickRow(AdapterView<?> list, int position) {
        // The row's view is built from the adapter rather than found among the laid-out children,
        // so a row outside the visible part can still be clicked; the id also comes from the
        // adapter, so listeners that use it see the real one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    static void waitForRows(final AdapterView<?> list, final int count) {
        // The check is "at least", so header or comment rows beyond `count` don't fail it; the
        // null check covers lists whose adapter is set only after loading.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
    }

    static void waitForText(final TextView view, final String text) {
        // The whole text must match exactly; a partial or prefixed text keeps the wait going.
        waitFor(text, () -> view.getText().toString().equals(text));
    }

    static View tab(MainActivity main, int fragment) {
        // Returns the root view of the fragment held in that container; with no fragment there,
        // `findFragmentById` gives null and this throws.
        return main.getSupportFragmentManager().findFragmentById(fragment).getView();
    }

    /** Opens the first space of the space tab (the list's header banner is row 0): 小户型一居. */
    private SpaceDetailsActivity openFirstSpace() {
        MainActivity main = openMain();
        AdapterView<?> spaces = (AdapterView<?>) tab(main, R.id.fragment_space).findViewById(R.id.list_view);
        // Two rows are needed because clicking row 1 must reach the first space and not the
        // banner.
        waitForRows(spaces, 2);
        clickRow(spaces, 1);
        return follow(main, SpaceDetailsActivity.class);
    }

    private static TextView waitForCount(SpaceDetailsActivity details, int id) {
        final TextView count = (TextView) details.findViewById(id);
        // An empty count means the details have not loaded yet, so a non-empty text is the signal
        // that they have.
        waitFor("details", () -> count.getText().length() > 0);
        return count;
    }

    /** Waits until the backend holds (or no longer holds) the user's like of space 12. */
    private static void waitForLike(boolean liked) {
        // The backend's flag is compared with `liked`, so the same helper waits for a like to
        // appear or to be taken back.
        waitFor("like " + liked, () -> api("GET", "/api/v2/favs/check_fav?target_id=12&target_type=Space", null)
                .get("fav").getAsBoolean() == liked);
    }

    private static int sharesOf12() throws Exception {
        // Reads the share counter from the backend, so the test can check that liking leaves it
        // alone and that sharing raises it by one.
        return api("GET", "/api/v2/spaces/12", null).getAsJsonObject("space").get("shares_count").getAsInt();
    }

    @Test
    public void spaceDetailsShowItemsAndTakeFavouriteMessageShareAndBooking() throws Exception {
        login("13000080001", "secret1");
        int shares = sharesOf12();
        SpaceDetailsActivity details = openFirstSpace();
        AdapterView<?> rows = (AdapterView<?>) details.findViewById(R.id.list_view);
        TextView likes = waitForCount(details, R.id.tv_num_like);
        int likeCount = Integer.parseInt(likes.getText().toString());
        TextView comments = waitForCount(details, R.id.tv_num_comment);
        int commentCount = Integer.parseInt(comments.getText().toString());
        // name, then each item's text and picture
        waitForRows(rows, 7);
        // Seven rows but four texts: the name row, then three items each giving a text row and a
        // picture row, and picture rows have no text.
        assertEquals(Arrays.asList("小户型一居", "小户型一居的整体布局。", "细节：自然光与原木。", "软装搭配。"), rowTexts(rows));
        List<String> pictures = new ArrayList<String>();
        // Row 0 is the name row, so it is skipped; rows without a picture view are skipped as
        // well.
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            View picture = rows.getAdapter().getView(i, null, rows).findViewById(R.id.sdv_pic);
            if (picture != null) {
                // Everything from the first `?` on is cut off, so the check sees only the base
                // address and not any query parameters added to the picture tag.
                pictures.add(String.valueOf(picture.getTag()).replaceAll("\\?.*", ""));
            }
        }
        assertEquals(Arrays.asList("http://img.homedecor.example/spaces/12/item1.jpg",
                "http://img.homedecor.example/spaces/12/item2.jpg",
                "http://img.homedecor.example/spaces/12/item3.jpg"), pictures);

        // favourite: the count rises at once
        click(details, R.id.iv_like);
        // The selected state and the count change at once, before the backend answers;
        // `waitForLike` then confirms the write separately.
        assertTrue(details.findViewById(R.id.iv_like).isSelected());
        assertEquals(String.valueOf(likeCount + 1), likes.getText().toString());
        waitForLike(true);
        // A like must not touch the share counter, which was read before the details opened.
        assertEquals(shares, sharesOf12());

        // leave a message
        click(details, R.id.iv_comment);
        type(details, R.id.et_content, "想要同款沙发");
        click(details, R.id.tv_release);
        // The comment count must rise by exactly one, from the value read when the details loaded.
        waitForText(comments, String.valueOf(commentCount + 1));
        assertTrue(rowTexts(rows).contains("想要同款沙发"));

        // share: the system share sheet with the space's link
        click(details, R.id.iv_share);
        // Sharing starts a chooser; the actual share intent is carried inside it as
        // `EXTRA_INTENT`.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("小户型一居 http://www.spaces.example/12", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share is counted on the backend later, so the test polls until the counter is one
        // above its starting value.
        waitFor("share counted", () -> sharesOf12() == shares + 1);

        // opened again, the space shows the favourite and the message kept by the backend
        details.finish();
        SpaceDetailsActivity again = openFirstSpace();
        final View like = again.findViewById(R.id.iv_like);
        waitFor("favourite", () -> like.isSelected());
        assertEquals(String.valueOf(likeCount + 1), waitForCount(again, R.id.tv_num_like).getText().toString());
        AdapterView<?> againRows = (AdapterView<?>) again.findViewById(R.id.list_view);
        // The seven name and item rows plus one row per message: there are now `commentCount + 1`
        // messages, so the total is `8 + commentCount`.
        waitForRows(againRows, 8 + commentCount);
        assertTrue(rowTexts(againRows).contains("想要同款沙发"));

        // the booking button starts booking a design of this space
        click(again, R.id.btn_contact_designer);
        follow(again, CreateSpaceOrderFirstActivity.class);
        // Booking stores the space's id in the shared order manager that the booking screens read.
        assertEquals("12", CreateOrderSpaceManager.getInstance().getV("space_id"));
    }

    @Test
    public void spaceDetailsErrorsAndLoggedOutActions() {
        // logged out: liking or writing a message leads to the login screen
        SpaceDetailsActivity details = openFirstSpace();
        waitForCount(details, R.id.tv_num_like);
        click(details, R.id.iv_like);
        // Logged out, the like is not toggled; instead the login activity is started.
        assertFalse(details.findViewById(R.id.iv_like).isSelected());
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // an empty message is refused before it is sent
        login("13000080002", "secret1");
        details = openFirstSpace();
        waitForCount(details, R.id.tv_num_comment);
        click(details, R.id.iv_comment);
        click(details, R.id.tv_release);
        // The empty text is rejected locally, and the toast shows the app's own "content is empty"
        // string.
        assertEquals(details.getString(R.string.tv_content_is_empty), lastToast());

        // a space that doesn't exist
        SpaceDetailsActivity.openSelf(details, "999", "", "");
        // `openSelf` only records the start, so `follow` is needed to build the details screen for
        // the unknown id.
        follow(details, SpaceDetailsActivity.class);
        waitFor("space not found", () -> ShadowToast.showedToast("空间不存在"));
    }

    @Test
    public void likedSpacesFromUserTab() {
        login("13000080003", "secret1");
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.tv_liked_spaces);
        LikedSpacesActivity liked = follow(main, LikedSpacesActivity.class);
        final AdapterView<?> grid = (AdapterView<?>) liked.findViewById(R.id.grid_view);
        // The grid reports an empty list through its empty view, so the test waits for that view
        // to be shown rather than counting rows.
        waitFor("empty list", () -> grid.getEmptyView() != null && grid.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(liked.getString(R.string.tv_you_have_no_fav_space), ((TextView) grid.getEmptyView()).getText().toString());

        click(liked, R.id.iv_left);
        // The back button finishes the liked-spaces screen.
        assertTrue(liked.isFinishing());

        // like a space, then open the list again: it holds the space
        SpaceDetailsActivity details = openFirstSpace();
        waitForCount(details, R.id.tv_num_like);
        click(details, R.id.iv_like);
        waitForLike(true);
        details.finish();
        main = openMain();
        openUserTab(main);
        click(main, R.id.tv_liked_spaces);
        liked = follow(main, LikedSpacesActivity.class);
        final AdapterView<?> grid2 = (AdapterView<?>) liked.findViewById(R.id.grid_view);
        // After the like, the reopened list holds exactly that one space.
        waitForRows(grid2, 1);
        assertEquals(Arrays.asList("小户型一居"), rowTexts(grid2));

        // opened from the list it is liked; a second tap takes the like back and the list empties
        clickRow(grid2, 0);
        SpaceDetailsActivity opened = follow(liked, SpaceDetailsActivity.class);
        final View like = opened.findViewById(R.id.iv_like);
        waitFor("liked", () -> like.isSelected());
        TextView likes = waitForCount(opened, R.id.tv_num_like);
        int count = Integer.parseInt(likes.getText().toString());
        click(like);
        // Taking the like back also updates the icon and count at once, one below the loaded
        // value.
        assertFalse(like.isSelected());
        assertEquals(String.valueOf(count - 1), likes.getText().toString());
        waitForLike(false);
        // Closing the list and reopening it from the user tab loads it afresh, so it must now be
        // empty again.
        click(liked, R.id.iv_left);
        openUserTab(main);
        click(main, R.id.tv_liked_spaces);
        final AdapterView<?> grid3 = (AdapterView<?>) follow(main, LikedSpacesActivity.class).findViewById(R.id.grid_view);
        waitFor("empty list", () -> grid3.getEmptyView() != null && grid3.getEmptyView().getVisibility() == View.VISIBLE);
    }

    /** Books a design as the user's other device would; returns the order's id. */
    private static int postSpaceOrder(String name) throws Exception {
        // Posts an order through the API as another client would and returns the `id` from the
        // response; the orders screen has to load it from the backend.
        return api("POST", "/api/v2/space_orders", "{\"space_project\":{\"name\":\"" + name + "\","
                + "\"client_name\":\"王女士\",\"client_phone\":\"13000080004\",\"province_code\":\"110000\","
                + "\"city_code\":\"110100\",\"district_code\":\"110105\",\"address\":\"望京街1号\","
                + "\"start_date\":\"2026-09-01\",\"duration\":\"30\",\"area_size\":\"40\",\"custom_style\":\"北欧\","
                + "\"space_type_id\":2,\"budget_min\":1000,\"budget_max\":5000,\"details_description\":\"采光好\"}}")
                .getAsJsonObject("space_order").get("id").getAsInt();
    }

    @Test
    public void spaceOrdersByStateWithDetails() throws Exception {
        login("13000080004", "secret1");
        int first = postSpaceOrder("客厅翻新");
        postSpaceOrder("书房设计");
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.tv_space_orders);
        SpaceManagerActivity manager = follow(main, SpaceManagerActivity.class);
        AdapterView<?> orders = (AdapterView<?>) manager.findViewById(R.id.list_view);
        waitForRows(orders, 2);
        List<String> texts = rowTexts(orders);
        assertTrue(texts.toString(), texts.contains("书房设计") && texts.contains("客厅翻新"));

        // details of the older order
        clickRow(orders, 1);
        SpaceOrderDetailsActivity details = follow(manager, SpaceOrderDetailsActivity.class);
        waitForText((TextView) details.findViewById(R.id.tv_center), "客厅翻新");
        List<String> shown = visibleTexts(details.getWindow().getDecorView());
        // The budget appears as "min - max" built from the posted `budget_min` and `budget_max`
        // (1000 and 5000 give "1000 - 5000").
        for (String value : new String[]{"王女士", "13000080004", "望京街1号", "2026-09-01", "1000 - 5000", "采光好", "卧室"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }

        // once the designer finishes it, it is under "completed"
        backend.finalizeSpaceOrder(first);
        click(manager, R.id.iv_left);
        click(main, R.id.tv_space_orders);
        manager = follow(main, SpaceManagerActivity.class);
        orders = (AdapterView<?>) manager.findViewById(R.id.list_view);
        waitForRows(orders, 1);
        // The default tab lists only orders that are not completed, so the finished order has left
        // it.
        assertFalse(rowTexts(orders).contains("客厅翻新"));
        TabLayout tabs = (TabLayout) manager.findViewById(R.id.tab_layout);
        // Tab 1 is the completed list; its row shows the order's name and the region text for the
        // posted codes.
        tabs.getTabAt(1).select();
        waitForRows(orders, 1);
        assertEquals(Arrays.asList("客厅翻新", "北京市 北京市 朝阳区"), rowTexts(orders));

        // the plain orders list shows the same states
        click(manager, R.id.iv_left);
        SpaceOrdersActivity.openSelf(main);
        SpaceOrdersActivity list = follow(main, SpaceOrdersActivity.class);
        final AdapterView<?> listed = (AdapterView<?>) list.findViewById(R.id.list_view);
        waitForRows(listed, 1);
        assertTrue(rowTexts(listed).contains("书房设计"));
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Switching tabs starts a fresh load, so the test polls instead of reading the rows at
        // once.
        waitFor("completed order", () -> rowTexts(listed).contains("客厅翻新"));
    }

    // ------------------------------------------------------------------ scanning

    private ActivityController<ScanCodeActivity> scanner;

    /** The scanner's camera and endless scan-line animation stop when it pauses, as when the next screen comes up. */
    @After
    public void pauseScanner() {
        // The destroyed check stops a second teardown when a test has already called
        // `pauseScanner` itself.
        if (scanner != null && !scanner.get().isDestroyed()) {
            scanner.pause().stop().destroy();
        }
    }

    /** The space tab's scan button, then the preview surface comes up as on a device. */
    private ScanCodeActivity openScanner(MainActivity main) {
        click(tab(main, R.id.fragment_space).findViewById(R.id.btn_right));
        // Robolectric only records the start of the scan screen, so the test checks the intent and
        // builds that screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
        // `setup` runs the activity through create, start and resume so its views and camera
        // manager exist.
        scanner = Robolectric.buildActivity(ScanCodeActivity.class, next).setup();
        ScanCodeActivity scan = scanner.get();
        idleFor(100);
        // The scan line animates endlessly on a 10 ms timer, and each host vsync moves the clock on by
        // the frame delay: with the host's 15 ms the next frame is always due and idling never ends.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scan.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the test calls each registered callback by hand;
        // iterating a copy lets a callback register or remove callbacks without disturbing the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera must be open after `surfaceCreated`, or no preview frames could be delivered.
        assertTrue(scan.cameraManager.isOpen());
        return scan;
    }

    /** A preview frame (NV21) in the camera's landscape size, white, with this QR code in the scan frame. */
    private static byte[] frame(ScanCodeActivity scan, String code) throws Exception {
        Point size = scan.cameraManager.configManager.cameraResolution;
        // An NV21 picture is a full luminance plane followed by a half-size chroma plane, so a
        // 640×480 camera needs 640·480·3/2 = 460800 bytes.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // Filling with 255 makes the luminance plane white everywhere; only that plane is drawn on
        // below.
        Arrays.fill(frame, (byte) 255);
        if (code != null) {
            // the scan frame is in the portrait (turned) picture: its centre (cx, cy) is (cy, h-1-cx) here
            Rect scanFrame = scan.scanFrame != null ? scan.scanFrame : new Rect(0, 0, size.y, size.x);
            // Three quarters of the smallest side keeps the code inside both the scan frame and
            // the picture: a 600×600 frame on a 1280×720 camera gives 600·3/4 = 450.
            int side = Math.min(Math.min(scanFrame.width(), scanFrame.height()), Math.min(size.x, size.y)) * 3 / 4;
            BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
            // The portrait centre y becomes the landscape x; the left edge sits half a side before
            // it.
            int left = scanFrame.centerY() - side / 2;
            // The portrait x is mirrored into the landscape y: with height 720, centre x 360 and
            // side 450, the top row is 720−1−360−225 = 134.
            int top = size.y - 1 - scanFrame.centerX() - side / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Rows are `size.x` bytes wide in the luminance plane; dark modules become 0
                    // and light ones stay 255.
                    frame[(top + y) * size.x + left + x] = qr.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    /** Holds the camera on a picture: a frame every 20 ms until the condition holds (or the time is up). */
    private static boolean point(ScanCodeActivity scan, byte[] frame, Callable<Boolean> until, long millis) throws Exception {
        // The camera is read from the manager's `camera` field by reflection, so its shadow can be
        // made to deliver preview frames.
        Camera camera = ReflectionHelpers.getField(scan.cameraManager, "camera");
        // The deadline is in real time, so slow decoding cannot make the loop run forever.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass delivers the same picture again, as a camera held still would keep doing.
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(20);
            idleFor(20);
            // The condition is checked after both the real sleep and the looper idle, so results
            // posted back to the main thread are seen.
            if (until.call()) {
                return true;
            }
        }
        // False only when the time is up; callers assert true for codes that should act and false
        // for pictures that shouldn't.
        return false;
    }

    private static Callable<Boolean> started(final Activity from) {
        // `peekNextStartedActivity` leaves the intent in place, so `follow` can still take it
        // afterward.
        return () -> shadowOf(from).peekNextStartedActivity() != null;
    }

    @Test
    public void scannedPartnerCodeOpensPartnerPageWithProducts() throws Exception {
        login("13000080005", "secret1");
        MainActivity main = openMain();
        ScanCodeActivity scan = openScanner(main);
        // The scanned partner code must start the next screen within ten seconds.
        assertTrue(point(scan, frame(scan, "http://www.homedecor.example/partner?space_id=3&code=A1B2"), started(scan), 10000));
        assertTrue(scan.isFinishing());
        PartnerHomePageActivity partner = follow(scan, PartnerHomePageActivity.class);
        // The scanner is torn down here so the test can check the camera was released; the
        // `@After` step then finds it destroyed and skips it.
        pauseScanner();
        assertFalse(scan.cameraManager.isOpen());

        // the check-in with the scanned code succeeds, and the space shows with its products
        waitForToast("Success");
        // The newest check-in on the backend must carry the space id from the scanned code.
        assertEquals("3", backend.checkins().get(backend.checkins().size() - 1).get("space_id").getAsString());
        final TextView title = (TextView) partner.findViewById(R.id.tv_center);
        waitForText(title, "日式书房");
        AdapterView<?> grid = (AdapterView<?>) partner.findViewById(R.id.grid_view);
        List<String> texts = rowTexts(grid);
        assertTrue(texts.toString(), texts.contains("日式书房由合作设计师完成，欢迎到店体验。"));
        assertEquals(5, grid.getAdapter().getCount());    // header row (2 cells) + 3 products
        // Position 2 is the first product, right after the header's two cells, and tapping it
        // opens the product details.
        clickRow(grid, 2);
        Intent product = shadowOf(partner).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());

        click(partner, R.id.btn_right);
        // The partner page's right button shares the space; the share text starts with the space's
        // name.
        Intent share = shadowOf(partner).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("日式书房 "));
    }

    @Test
    public void scannerIgnoresFramesWithoutPartnerCodeAndNeedsLogin() throws Exception {
        // logged out, the scan button leads to the login screen
        MainActivity main = openMain();
        // Logged out, the scan button starts the login activity instead of the scanner.
        click(tab(main, R.id.fragment_space).findViewById(R.id.btn_right));
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13000080006", "secret1");
        main = openMain();
        final ScanCodeActivity scan = openScanner(main);
        // frames with no code: the scanner keeps looking
        ShadowToast.reset();
        // Half a second of blank pictures must neither start a screen nor show a toast.
        assertFalse(point(scan, frame(scan, null), started(scan), 500));
        assertNull(lastToast());
        assertFalse(scan.isFinishing());

        // a code that is not a partner's
        assertTrue(point(scan, frame(scan, "hello"), () -> lastToast() != null, 10000));
        assertEquals("不是合作伙伴的二维码", lastToast());
        assertFalse(scan.isFinishing());

        // a partner code of a space that doesn't exist: the page says so
        idleFor(2000);
        // A partner code for a space the backend does not know still opens the partner page, which
        // then reports that the space is missing.
        assertTrue(point(scan, frame(scan, "http://www.homedecor.example/partner?space_id=999&code=C3"), started(scan), 10000));
        follow(scan, PartnerHomePageActivity.class);
        pauseScanner();
        waitFor("space not found", () -> ShadowToast.showedToast("空间不存在"));
    }
}
