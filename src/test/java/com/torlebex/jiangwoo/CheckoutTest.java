/*
 * Drives the shop app's checkout flows under Robolectric by tapping real views and reading back
 * what they show, while a local backend supplies products, addresses, coupons and orders. The
 * static helpers at the top open screens, pick specs in the buy dialog, find list rows and carry a
 * finished activity's result back to its caller. Each test chains these helpers from product
 * details through the cart, address and coupon lists to the submit screen, payment and the result
 * screen. The cart manager is a shared singleton, so every test starts by emptying it, and each
 * test logs in with its own phone number. The api helper reads the backend's state directly to
 * check what the screens claimed.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;
import com.torlebex.jiangwoo.ui.activity.AddAddressActivity;
import com.torlebex.jiangwoo.ui.activity.AddressListActivity;
import com.torlebex.jiangwoo.ui.activity.BuyDialogActivity;
import com.torlebex.jiangwoo.ui.activity.CouponListActivity;
import com.torlebex.jiangwoo.ui.activity.EditAddressActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.PayResultActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.ShoppingCartActivity;
import com.torlebex.jiangwoo.ui.activity.SubmitOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy dialog, cart, addresses, coupons, checkout and payment. */
public class CheckoutTest extends AppTestBase {

    /** The cart manager outlives a test: the cart starts empty, as a new user's does. */
    @Before
    public void emptyCart() {
        // Removes every line by its item id, so the quantity and stock checks below count only
        // what the test itself adds.
        for (ShoppingCartProductEntity line : ShoppingCartProductManager.getInstance().getData()) {
            ShoppingCartProductManager.getInstance().removeShoppingCartProduct(line.getItemId());
        }
    }

    // ------------------------------------------------------------------ helpers (OrdersTest uses them too)

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The row view at this adapter position (-1: the header), scrolled into view and laid out. */
    static View row(ListView list, int position) {
        // Adapter positions leave out header rows but ListView positions include them. With one
        // header, position -1 gives p = 0, the header itself, and position 0 gives p = 1.
        int p = position + list.getHeaderViewsCount();
        idleFor(100);
        // getChildAt only reaches children that are laid out. A row outside the visible range is
        // first scrolled to with setSelection and given time to lay out, and the child index is
        // then p minus the first visible position.
        if (p < list.getFirstVisiblePosition() || p > list.getLastVisiblePosition()) {
            list.setSelection(p);
            idleFor(100);
        }
        return list.getChildAt(p - list.getFirstVisiblePosition());
    }

    static void clickRow(ListView list, int position) {
        View row = row(list, position);
        // performItemClick takes the list position with headers counted, and the adapter position
        // is passed as the row id.
        list.performItemClick(row, position + list.getHeaderViewsCount(), position);
        idleFor(0);
    }

    /** Waits until the list shows this many rows. */
    static void waitForRows(final ListView list, final int count) {
        // The adapter's count includes headers, so they are subtracted. A null adapter counts as
        // not ready, so waitForRows(list, 0) waits for a loaded list that has no rows.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == count);
        idleFor(100);
    }

    static void openUserTab(MainActivity main) {
        // The tab is tapped through its rl_container child.
        click(main.findViewById(R.id.tab_user).findViewById(R.id.rl_container));
    }

    static View withText(View root, String text) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals the given one, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> screen(Activity a) {
        // Idles briefly so pending updates are on screen before the texts are collected.
        idleFor(100);
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** Taps the button with this text in the latest alert dialog. */
    static void choose(String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive and negative buttons are checked, so a neutral button never matches,
        // and a name found on neither fails the test.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (button.equals(dialog.getButton(which).getText().toString())) {
                click(dialog.getButton(which));
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        // The child must already have finished. Its own start intent lets the parent's shadow
        // match the original request, and the result code and data are whatever the child set.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleFor(0);
    }

    /** Waits for the screen to open the Ping++ payment and hands the payer's answer back to it. */
    static void pay(final Activity from) {
        // Polls until the next started activity appears, then follows the payment screen and
        // returns its result.
        waitFor("payment", () -> shadowOf(from).peekNextStartedActivity() != null);
        returnResult(from, follow(from, PaymentActivity.class));
    }

    static void waitForToast(final String toast) {
        waitFor("toast " + toast, () -> toast.equals(lastToast()));
    }

    /** A call on the backend's API as the logged-in user (for setup and for reading its state). */
    static JsonObject api(String method, String path, String json) throws Exception {
        // The token is URL-encoded into the query string. The separator is & when the path already
        // has a query, so /api/v2/orders?status=paid becomes ...?status=paid&auth_token=..., and
        // it is ? otherwise.
        String token = URLEncoder.encode(LoginUserManager.getInstance().getAuthToken(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path
                + (path.contains("?") ? "&" : "?") + "auth_token=" + token).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
        }
        // The response body must be a JSON object. An HTTP error status makes getInputStream
        // throw, which fails the calling test.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** Saves an address for the logged-in user; returns its id. */
    static int saveAddress(String name, boolean isDefault) throws Exception {
        // Builds the body by string concatenation, inserting the name and the default flag as they
        // are, and returns the id field of the response.
        return api("POST", "/api/v1/users/add_address", "{\"address\":{\"name\":\"" + name + "\",\"phone\":\"13900000000\","
                + "\"country\":\"中国\",\"province\":\"浙江省\",\"city\":\"杭州市 西湖区\",\"street\":\"文三路1号\",\"default\":"
                + isDefault + "}}").get("id").getAsInt();
    }

    static JsonArray orders(String status) throws Exception {
        // The status is passed straight through as the orders filter.
        return api("GET", "/api/v2/orders?status=" + status, null).getAsJsonArray("orders");
    }

    static ProductDetailsActivity details(MainActivity main, String id) {
        // The wait ends once the details screen's progress bar stops being visible.
        ProductDetailsActivity.openSelf(main, id);
        final ProductDetailsActivity d = follow(main, ProductDetailsActivity.class);
        waitFor("details", () -> d.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return d;
    }

    /** Opens the buy dialog of a product (cart or buy-now button) and picks the spec at tagIndex. */
    static BuyDialogActivity buyDialog(ProductDetailsActivity d, int button, int tagIndex) {
        click(d, button);
        BuyDialogActivity dialog = follow(d, BuyDialogActivity.class);
        // tagIndex counts the spec flow layout's children in order, so 0 picks the first spec
        // shown.
        click(((ViewGroup) dialog.findViewById(R.id.tagFlowLayout)).getChildAt(tagIndex));
        return dialog;
    }

    static void addToCart(MainActivity main, String productId, int tagIndex) {
        ProductDetailsActivity d = details(main, productId);
        // Confirms with the dialog's starting quantity of 1.
        click(buyDialog(d, R.id.tv_add_to_shopping_cart, tagIndex), R.id.tv_sure);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void buyDialogAddsChosenSpecToCartAndBuysNow() {
        MainActivity main = openMain();
        login("13000060001", "secret1");
        ProductDetailsActivity d = details(main, "102");
        BuyDialogActivity dialog = buyDialog(d, R.id.tv_add_to_shopping_cart, 1);
        // Spec index 1 is chosen, and one tap on btn_add raises the quantity from 1 to 2.
        assertEquals("单价：¥3119.00", text(dialog, R.id.tv_price));
        click(dialog, R.id.btn_add);
        assertEquals("2", text(dialog, R.id.tv_number));
        assertEquals("共2件商品", text(dialog, R.id.tv_product_number));
        // the buy dialog reads the latest details stored for the product
        ProductDetails latest = new Gson().fromJson(new Gson().toJson(ProductDetailsManager.getInstance().getProductDetails(102)), ProductDetails.class);
        // The Gson round trip makes a distinct object with the same content. Storing it and the
        // assertSame show that the manager hands out the newest instance.
        ProductDetailsManager.getInstance().addProductDetails(latest);
        assertSame(latest, ProductDetailsManager.getInstance().getProductDetails(102));
        // Unit price times quantity: 3119.00 × 2 = 6238.0.
        assertEquals("总金额：¥6238.0", text(dialog, R.id.tv_total_money));
        click(dialog, R.id.tv_sure);
        // Handing the dialog's result to the details screen lets its bottom cart count read 2.
        returnResult(d, dialog);
        assertEquals(2, ShoppingCartProductManager.getInstance().getProductItemNumber(10202));
        assertEquals("2", text(d, R.id.bt_buy_num_in_bottom));

        // buy now: the submit screen shows the chosen spec; the cart is left as it was
        dialog = buyDialog(d, R.id.tv_direct_buy, 0);
        click(dialog, R.id.tv_sure);
        SubmitOrdersActivity submit = follow(dialog, SubmitOrdersActivity.class);
        // The buy-now order shows spec index 0 at quantity 1, and the cart still holds only the
        // one line added above.
        assertTrue(screen(submit).containsAll(Arrays.asList("白橡木书架", "标准款", "¥2399.0 X 1", "件数 (1)", "合计：¥2399.0")));
        assertEquals(1, ShoppingCartProductManager.getInstance().getData().size());
    }

    @Test
    public void buyDialogCountsCartQuantityTowardStock() {
        MainActivity main = openMain();
        login("13000060002", "secret1");
        ProductDetailsActivity d = details(main, "104");
        BuyDialogActivity dialog = buyDialog(d, R.id.tv_add_to_shopping_cart, 0);
        // Drops every non-digit from the stock label to get the number.
        int stock = Integer.parseInt(text(dialog, R.id.tv_stock).replaceAll("\\D", ""));
        // Loops stock − 2 times, so the quantity reaches stock − 1. For example, stock 5 gives
        // three taps and a quantity of 4.
        for (int i = 1; i < stock - 1; i++) {
            click(dialog, R.id.btn_add);
        }
        click(dialog, R.id.tv_sure);
        dialog = buyDialog(d, R.id.tv_add_to_shopping_cart, 0);
        // With stock 5 the cart already holds 4, so raising this dialog to 2 would need 6. The tap
        // is refused and the quantity stays at 1.
        click(dialog, R.id.btn_add);
        assertEquals("库存不足", lastToast());
        assertEquals("1", text(dialog, R.id.tv_number));
        // Adding the remaining 1 brings the cart to exactly the stock: 4 + 1 = 5.
        click(dialog, R.id.tv_sure);
        assertEquals(stock, ShoppingCartProductManager.getInstance().getProductItemNumber(10401));
        dialog = buyDialog(d, R.id.tv_add_to_shopping_cart, 0);
        // With the cart at the stock, even the starting quantity of 1 is too many. Confirming
        // shows the toast and leaves the dialog open.
        click(dialog, R.id.tv_sure);
        assertEquals("库存不足", lastToast());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void cartChangesQuantityRemovesAndGoesToCheckout() {
        MainActivity main = openMain();
        login("13000060003", "secret1");
        ProductDetailsActivity d = details(main, "117");
        click(d, R.id.rl_open_shopping_cart);
        ShoppingCartActivity cart = follow(d, ShoppingCartActivity.class);
        // An empty cart shows its empty message, and tapping settle starts no activity.
        assertTrue(screen(cart).contains("购物车还是空的"));
        click(cart, R.id.tv_to_settle_account);
        assertNull(shadowOf(cart).getNextStartedActivity());

        addToCart(main, "117", 1);
        addToCart(main, "125", 0);
        click(d, R.id.rl_open_shopping_cart);
        cart = follow(d, ShoppingCartActivity.class);
        ListView lines = (ListView) cart.findViewById(R.id.list_view);
        waitForRows(lines, 2);
        ShoppingCartProductManager.getInstance().clear();   // the cart is saved as the app closes
        View pillow = lineOf(lines, "棉麻抱枕");
        // The row shows the shop, the spec, the line price and the quantity.
        assertTrue(visibleTexts(pillow).containsAll(Arrays.asList("棉麻生活", "大号", "116.0", "1")));
        // One add gives 116.0 × 2 = 232.0. Rows are looked up again after each tap because the
        // list rebinds its row views.
        click(pillow.findViewById(R.id.btn_add));
        pillow = lineOf(lines, "棉麻抱枕");
        assertTrue(visibleTexts(pillow).containsAll(Arrays.asList("2", "232.0")));
        // Two subtracts from 2 would reach 0, but the assertion below shows the quantity stops at
        // 1.
        click(pillow.findViewById(R.id.btn_subtract));
        click(lineOf(lines, "棉麻抱枕").findViewById(R.id.btn_subtract));
        assertTrue(visibleTexts(lineOf(lines, "棉麻抱枕")).containsAll(Arrays.asList("1", "116.0")));
        click(lineOf(lines, "棉麻抱枕").findViewById(R.id.btn_add));
        // Deleting a line takes it out of the manager entirely, so its count reads 0.
        click(lineOf(lines, "手作马克杯").findViewById(R.id.btn_delete));
        waitForRows(lines, 1);
        assertEquals(0, ShoppingCartProductManager.getInstance().getProductItemNumber(12501));
        ShoppingCartProductManager.getInstance().clear();   // saved again: the removed line goes
        // Only the pillow line is still stored after saving.
        assertEquals(1, DBInterface.getInstance().getShoppingCartEntityList().size());

        // select all is on from the start: the first tap of the right text only turns it into cancel
        click(cart, R.id.tv_right);
        assertEquals("取消", text(cart, R.id.tv_right));
        // The second tap cancels every selection, so settling is refused with a toast.
        click(cart, R.id.tv_right);
        click(cart, R.id.tv_to_settle_account);
        assertEquals("请至少选择一件商品", lastToast());
        // Checking only the pillow line makes it the one line sent to checkout. It is at quantity
        // 2 after the last add: 116.0 × 2 = 232.0.
        click(lineOf(lines, "棉麻抱枕").findViewById(R.id.checkbox));
        click(cart, R.id.tv_to_settle_account);
        SubmitOrdersActivity submit = follow(cart, SubmitOrdersActivity.class);
        // Going to checkout finishes the cart screen. The checked line leaves the manager, which
        // is now empty because the mug line was deleted earlier.
        assertTrue(cart.isFinishing());
        assertTrue(screen(submit).containsAll(Arrays.asList("棉麻抱枕", "¥116.0 X 2", "件数 (2)", "合计：¥232.0")));
        assertEquals(0, ShoppingCartProductManager.getInstance().getData().size());
    }

    /**
     * Only looks at children that are laid out, so the line must be on screen, and a name not
     * found fails the test.
     */
    private static View lineOf(ListView list, String name) {
        idleFor(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no line " + name);
    }

    /** Turns a wheel of the latest picker to this index, as a user's swipe does. */
    private static void turn(Dialog picker, String wheel, int index) {
        // The wheel is found by its tag inside the picker's window.
        NumberPicker w = (NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheel);
        // setValueInternal is a private NumberPicker method. Passing true as its notify flag makes
        // it call the value-change listener, which a plain setValue does not.
        ReflectionHelpers.callInstanceMethod(w, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, index), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @Test
    public void addressesAddWithRegionPickerEditAndRemove() throws Exception {
        MainActivity main = openMain();
        login("13000060004", "secret1");
        openUserTab(main);
        click(main, R.id.tv_addresses);
        AddressListActivity list = follow(main, AddressListActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.list_view);
        // The new user starts with no saved addresses.
        waitForRows(rows, 0);

        click(list, R.id.tv_right);
        final AddAddressActivity add = follow(list, AddAddressActivity.class);
        type(add, R.id.et_username, "张三");
        type(add, R.id.et_phone_number, "1390000111");
        type(add, R.id.et_detailed_area, "漕溪北路88号");
        // Saving with the area still unset is refused.
        click(add, R.id.tv_right);
        assertEquals("内容不能为空", lastToast());
        click(add, R.id.tv_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The indices are positions on each wheel, and the chosen area is read back from the area
        // field below.
        turn(picker, "options1", 2);
        turn(picker, "options3", 1);
        click(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("上海市 上海市 徐汇区", text(add, R.id.tv_area));
        // The phone number has ten digits here and is refused; the eleven-digit number typed next
        // passes.
        click(add, R.id.tv_right);
        assertEquals("手机号格式不正确", lastToast());
        type(add, R.id.et_phone_number, "13900001111");
        click(add, R.id.tv_right);
        // The screen finishes only once the save has gone through.
        waitFor("saved", () -> add.isFinishing());
        returnResult(list, add);
        waitForRows(rows, 1);
        // The row joins the area and the street with a space.
        assertTrue(visibleTexts(row(rows, 0)).containsAll(Arrays.asList("张三", "13900001111", "上海市 上海市 徐汇区 漕溪北路88号")));

        // edit: the new name and the default flag are saved as a new address in place of the old one
        clickRow(rows, 0);
        // The edit screen opens with the stored area already filled in.
        final EditAddressActivity edit = follow(list, EditAddressActivity.class);
        assertEquals("上海市 上海市 徐汇区", text(edit, R.id.tv_area));
        type(edit, R.id.et_username, "张小三");
        // Tapping the checkbox sets the default flag checked below.
        click(edit, R.id.checkbox);
        click(edit, R.id.tv_right);
        waitFor("edited", () -> edit.isFinishing());
        assertEquals("操作成功", lastToast());
        returnResult(list, edit);
        // The list reloads after the result, so the first row is polled until the new name shows.
        waitFor("new name", () -> visibleTexts(row(rows, 0)).contains("张小三"));
        assertTrue(visibleTexts(row(rows, 0)).contains("默认"));
        JsonArray saved = api("GET", "/api/v1/users/addresses", null).getAsJsonArray("addresses");
        // Exactly one address remains on the backend, so the old one is gone. Its city field holds
        // the area after the province, and its default flag is set.
        assertEquals(1, saved.size());
        assertEquals("张小三", saved.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("上海市 徐汇区", saved.get(0).getAsJsonObject().get("city").getAsString());
        assertTrue(saved.get(0).getAsJsonObject().get("default").getAsBoolean());

        clickRow(rows, 0);
        final EditAddressActivity remove = follow(list, EditAddressActivity.class);
        // Deleting from the edit screen empties both the list and the backend.
        click(remove, R.id.btn_delete_address);
        waitFor("removed", () -> remove.isFinishing());
        returnResult(list, remove);
        waitForRows(rows, 0);
        assertEquals(0, api("GET", "/api/v1/users/addresses", null).getAsJsonArray("addresses").size());
    }

    @Test
    public void couponsListedAndRefusedUnderTheirMinimum() throws Exception {
        MainActivity main = openMain();
        login("13000060005", "secret1");
        openUserTab(main);
        click(main, R.id.tv_coupons);
        CouponListActivity coupons = follow(main, CouponListActivity.class);
        ListView rows = (ListView) coupons.findViewById(R.id.list_view);
        // Three coupons are listed, two of them with a minimum sum.
        waitForRows(rows, 3);
        assertTrue(screen(coupons).containsAll(Arrays.asList("¥20.0", "满99.0元可使用", "¥60.0", "满500.0元可使用", "¥30.0")));
        // only the expired one carries a badge
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.view_tag).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.view_tag).getVisibility());
        // Tapping a coupon opened from the user tab picks nothing, so the list stays open.
        clickRow(rows, 0);
        assertFalse(coupons.isFinishing());

        // in checkout a 58.0 order can use neither the 99.0-minimum coupon nor the expired one
        ProductDetailsActivity d = details(main, "125");
        // Buying spec 0 directly gives the 58.0 order.
        BuyDialogActivity dialog = buyDialog(d, R.id.tv_direct_buy, 0);
        click(dialog, R.id.tv_sure);
        SubmitOrdersActivity submit = follow(dialog, SubmitOrdersActivity.class);
        click(submit, R.id.btn_privilege);
        coupons = follow(submit, CouponListActivity.class);
        rows = (ListView) coupons.findViewById(R.id.list_view);
        waitForRows(rows, 3);
        // Row 0 needs a sum of 99.0, and 58.0 < 99.0, so it is refused.
        clickRow(rows, 0);
        assertEquals("该优惠券不可使用", lastToast());
        // Clearing the toasts makes the next assertion see a new toast and not the identical one
        // shown before.
        ShadowToast.reset();
        clickRow(rows, 2);
        assertEquals("该优惠券不可使用", lastToast());
        assertFalse(coupons.isFinishing());
        // Leaving by the back icon returns no coupon, so the coupon button keeps its prompt and
        // the total stays 58.0.
        click(coupons, R.id.iv_left);
        returnResult(submit, coupons);
        assertTrue(screen(submit).containsAll(Arrays.asList("选择优惠券", "合计：¥58.0")));
    }

    @Test
    public void checkoutWithAddressCouponAndNotePaysAndClearsCart() throws Exception {
        MainActivity main = openMain();
        login("13000060006", "secret1");
        // The first address is saved as default, and checkout preselects it.
        saveAddress("王五", true);
        saveAddress("赵六", false);
        // Both lines start selected, so settling sends both to checkout.
        addToCart(main, "117", 0);
        addToCart(main, "125", 0);
        ProductDetailsActivity d = details(main, "125");
        click(d, R.id.rl_open_shopping_cart);
        ShoppingCartActivity cart = follow(d, ShoppingCartActivity.class);
        click(cart, R.id.tv_to_settle_account);
        final SubmitOrdersActivity submit = follow(cart, SubmitOrdersActivity.class);
        // The default address arrives from the backend, so the wait polls until the recipient line
        // shows it.
        waitFor("default address", () -> text(submit, R.id.tv_person).equals("收货人： 王五"));

        // another address, picked on the address list
        ListView lines = (ListView) submit.findViewById(R.id.list_view);
        // Position -1 is the submit list's header, and tapping it opens the address list.
        click(row(lines, -1));
        AddressListActivity addresses = follow(submit, AddressListActivity.class);
        ListView rows = (ListView) addresses.findViewById(R.id.list_view);
        waitForRows(rows, 2);
        // Row 1 is the second address saved, which is not the default.
        clickRow(rows, 1);
        returnResult(submit, addresses);
        assertEquals("收货人： 赵六", text(submit, R.id.tv_person));

        click(submit, R.id.btn_privilege);
        CouponListActivity coupons = follow(submit, CouponListActivity.class);
        rows = (ListView) coupons.findViewById(R.id.list_view);
        waitForRows(rows, 3);
        clickRow(rows, 0);
        returnResult(submit, coupons);
        // Row 0 takes 20.0 off: 147.0 − 20.0 = 127.0.
        assertEquals("已抵消 ¥20.0", text(submit, R.id.tv_privilege));
        assertEquals("合计：¥127.0", text(submit, R.id.tv_total_money));
        // a coupon chosen again replaces the first: the list is asked with the order's sum
        click(submit, R.id.btn_privilege);
        coupons = follow(submit, CouponListActivity.class);
        // The list receives the undiscounted sum, 147.0 and not 127.0, so picking the same coupon
        // again gives 127.0 rather than 107.0.
        assertEquals(147.0f, coupons.getIntent().getFloatExtra("TOTAL_AMOUNT", 0), 0);
        rows = (ListView) coupons.findViewById(R.id.list_view);
        waitForRows(rows, 3);
        clickRow(rows, 0);
        returnResult(submit, coupons);
        assertEquals("合计：¥127.0", text(submit, R.id.tv_total_money));
        ((EditText) row(lines, 0).findViewById(R.id.et_leave_message)).setText("请周末送货");

        // The note is typed into the first order line's message field just above. Without this
        // paid flag, as in the unpaid test below, payment ends in failure.
        Pingpp.setNextPaymentPaid(true);
        click(submit, R.id.btn_submit_orders);
        // Picks the pay channel in the alert that submitting shows.
        choose("微信支付");
        pay(submit);
        // Payment finishes the submit screen and opens the result screen, and the cart ends empty.
        assertTrue(submit.isFinishing());
        PayResultActivity result = follow(submit, PayResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.containsAll(Arrays.asList("支付成功", "¥127.0", "继续逛逛", "查看订单")));
        assertEquals(0, ShoppingCartProductManager.getInstance().getData().size());

        // the backend: one paid order per seller, to the picked address, with the note; the coupon used
        JsonArray paid = orders("paid");
        // Each order number appears in the fourth text shown on the result screen, and every order
        // goes to the address picked on the list.
        assertEquals(2, paid.size());
        for (JsonElement o : paid) {
            assertTrue(shown.get(3).contains(o.getAsJsonObject().get("order_no").getAsString()));
            assertEquals("赵六", o.getAsJsonObject().getAsJsonObject("address").get("name").getAsString());
        }
        assertTrue(paid.toString().contains("\"comment\":\"请周末送货\""));
        // The first coupon on the backend is now marked used.
        assertTrue(api("GET", "/api/v1/coupons", null).getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsBoolean());
        // The second right button opens the waiting-for-goods order list.
        click(result, R.id.btn_right_two);
        follow(result, WaitingForTheGoodsOrdersActivity.class);
    }

    @Test
    public void unpaidCheckoutShowsFailureAndPaysAgainFromTheResult() throws Exception {
        MainActivity main = openMain();
        login("13000060007", "secret1");
        saveAddress("孙七", true);
        ProductDetailsActivity d = details(main, "119");
        BuyDialogActivity dialog = buyDialog(d, R.id.tv_direct_buy, 0);
        click(dialog, R.id.tv_sure);
        final SubmitOrdersActivity submit = follow(dialog, SubmitOrdersActivity.class);
        // The single saved address is the default, so it is preselected.
        waitFor("default address", () -> text(submit, R.id.tv_person).equals("收货人： 孙七"));
        click(submit, R.id.btn_submit_orders);
        choose("支付宝");
        // No paid flag was set, so the result shows failure and the order stays initialized on the
        // backend.
        pay(submit);
        PayResultActivity failed = follow(submit, PayResultActivity.class);
        JsonArray waiting = orders("initialized");
        assertEquals(1, waiting.size());
        String orderNo = waiting.get(0).getAsJsonObject().get("order_no").getAsString();
        assertTrue(screen(failed).containsAll(Arrays.asList("支付失败", orderNo, "¥129.0", "重新支付", "查看订单")));

        Pingpp.setNextPaymentPaid(true);
        // Paying again from the failure screen reuses the same order. Afterwards no initialized
        // order remains and the paid one carries the same number.
        click(failed, R.id.btn_left);
        choose("微信支付");
        pay(failed);
        PayResultActivity paid = follow(failed, PayResultActivity.class);
        assertTrue(screen(paid).containsAll(Arrays.asList("支付成功", orderNo, "¥129.0")));
        assertEquals(0, orders("initialized").size());
        assertEquals(orderNo, orders("paid").get(0).getAsJsonObject().get("order_no").getAsString());
    }

    @Test
    public void checkoutWithoutAddressIsRefused() throws Exception {
        MainActivity main = openMain();
        login("13000060008", "secret1");
        ProductDetailsActivity d = details(main, "119");
        BuyDialogActivity dialog = buyDialog(d, R.id.tv_direct_buy, 0);
        click(dialog, R.id.tv_sure);
        final SubmitOrdersActivity submit = follow(dialog, SubmitOrdersActivity.class);
        // With no address, the recipient line shows a prompt and the phone field is hidden.
        waitFor("addresses", () -> text(submit, R.id.tv_person).equals("请选择收货地址"));
        assertEquals(View.GONE, submit.findViewById(R.id.tv_phone_number).getVisibility());
        // Submitting is refused only after the channel is chosen: a toast appears, no payment
        // screen starts even after a wait, and the backend holds no orders.
        click(submit, R.id.btn_submit_orders);
        choose("微信支付");
        assertEquals("请选择收货地址", lastToast());
        idleFor(500);
        assertNull(shadowOf(submit).getNextStartedActivity());
        assertEquals(0, orders("").size());

        // an address picked afterwards shows its line
        saveAddress("周八", false);
        // The address saved through the api is listed when the list is opened from the header.
        click(row((ListView) submit.findViewById(R.id.list_view), -1));
        AddressListActivity addresses = follow(submit, AddressListActivity.class);
        waitForRows((ListView) addresses.findViewById(R.id.list_view), 1);
        clickRow((ListView) addresses.findViewById(R.id.list_view), 0);
        returnResult(submit, addresses);
        // Once an address is picked, the address field is shown.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.tv_address).getVisibility());
    }
}
