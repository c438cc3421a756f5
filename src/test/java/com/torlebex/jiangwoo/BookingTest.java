/*
 * Walks the booking screens under Robolectric as a user would, then checks what the test backend
 * stored. Each test opens the main screen, logs in a fresh phone number, and moves from screen to
 * screen with follow(), which starts whatever activity the previous screen asked for. Fields are
 * filled with type(), pickers are opened with openPicker() and set with turn(), and photos are
 * answered through pickImage(). The order is then read back with api(), and the uploaded photo is
 * fetched from the image host. Every helper reads the latest dialog, toast or started intent, so
 * steps must run in the order shown.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.torlebex.jiangwoo.core.datamanager.CreateOrderSpaceManager;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.SpaceOrderManager;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderFirstActivity;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderSecondActivity;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderSuccessActivity;
import com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderThirdActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceManagerActivity;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectAddressActivity;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectSpaceDesignFeeActivity;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectSpaceSizeActivity;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectSpaceTypeActivity;
import com.torlebex.jiangwoo.ui.activity.space.CSOSubmitActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.torlebex.jiangwoo.CheckoutTest.api;
import static com.torlebex.jiangwoo.CheckoutTest.openUserTab;
import static com.torlebex.jiangwoo.CheckoutTest.screen;
import static com.torlebex.jiangwoo.CheckoutTest.text;
import static com.torlebex.jiangwoo.CheckoutTest.type;
import static com.torlebex.jiangwoo.CheckoutTest.waitForToast;
import static com.torlebex.jiangwoo.CheckoutTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a design: the three-step flow from space details and the CSO flow. */
public class BookingTest extends AppTestBase {

    /** The drafts and the space-order cache live as long as the process: each test starts as a new one. */
    @Before
    public void freshDrafts() {
        // These drafts are not cleared by the base class's @After, so they are reset before each
        // test; the back-press checks read CreateOrderSpaceManager and would otherwise see values
        // from an earlier test.
        CreateOrderSpaceManager.getInstance().clear();
        DataManager.getInstance().clear();
        SpaceOrderManager.getInstance().clear();
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the view and waits until it has opened a new picker (a dialog); returns it. */
    private static Dialog openPicker(final View view) {
        // The dialog showing before the tap is kept, so that a new picker is recognised by
        // identity: an earlier picker that is still showing does not count.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The tap sits inside the condition, so it is repeated on every poll (about every 20 ms,
        // for up to 15 s) until a different dialog is showing. A tap that opens nothing simply
        // repeats.
        waitFor("picker", () -> {
            click(view);
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Turns a wheel of the picker to this value, as a user's swipe does. */
    private static void turn(Dialog picker, String wheel, int value) {
        // Wheels are looked up by tag anywhere in the dialog's view tree, such as "options1" for
        // the region and type lists or "year", "month" and "day" for the date.
        turnWheel((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheel), value);
    }

    private static void confirm(Dialog picker) {
        // The confirm button is found by its caption inside the dialog, using withText() from
        // CheckoutTest.
        click(withText(picker.getWindow().getDecorView(), "确定"));
    }

    /** Answers the image picker the screen opened with a small picture file, as the album would. */
    private static void pickImage(Activity screen) throws Exception {
        // Precondition: the screen has just shown its source chooser, and its positive button is
        // the album choice.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("从相册选择", choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(choice.getButton(AlertDialog.BUTTON_POSITIVE));
        // getNextStartedActivity consumes the pick intent, so a later follow() on this screen only
        // sees activities started after this point.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 16×12 PNG is written into the screen's cache directory, so the app has an actual
        // image file to read from the returned Uri.
        File file = new File(screen.getCacheDir(), "room.png");
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0x80C040);
        ImageIO.write(image, "png", file);
        // The result goes back to the screen's onActivityResult against the same intent it
        // started, carrying the file Uri as the data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits until the image host serves the photo (the upload runs beside the order request); returns its bytes. */
    private static byte[] hosted(JsonObject project) {
        // Only the first entry of space_project_images is checked; an order without images makes
        // this line throw.
        final String url = project.getAsJsonArray("space_project_images").get(0).getAsJsonObject().get("url").getAsString();
        // The buffer sits outside the lambda so its bytes outlive the poll. It is written only on
        // a 200 answer, and that answer ends the wait, so bytes are never appended twice.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        waitFor("photo uploaded", () -> {
            // The image URL is reached through the same HTTP proxy the app uses
            // (http.proxyHost/Port set in the base class), so the request lands on the local
            // backend.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend.port())));
            // Any status other than 200 means the upload has not landed yet; returning false makes
            // waitFor poll again.
            if (c.getResponseCode() != 200) {
                return false;
            }
            InputStream in = c.getInputStream();
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        });
        return out.toByteArray();
    }

    /** Taps submit until the photo's upload token has come back (the screen says to wait before). */
    private static void submitOnceUploaded(Activity screen, int button, final String wait) {
        // Each poll clears the toasts and taps submit. While the upload token is still missing,
        // the screen toasts the wait text and the loop retries. Any other outcome ends the wait,
        // including no toast at all, where lastToast() is null and the equals check fails. The tap
        // that ends the loop is the real submission, so callers must not tap again.
        waitFor("upload", () -> {
            ShadowToast.reset();
            click(screen, button);
            return !wait.equals(lastToast());
        });
    }

    private static JsonObject latestSpaceOrder() throws Exception {
        // Takes the first entry on page 1 of the initialized orders. It throws if the list is
        // empty.
        return api("GET", "/api/v2/space_orders?state=initialized&page=1", null)
                .getAsJsonArray("space_orders").get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ the three-step flow

    @Test
    public void bookingFromSpaceDetailsInThreeStepsCreatesOrderWithPhoto() throws Exception {
        // openMain() marks the guide as already shown, so the main screen opens directly.
        MainActivity main = openMain();
        login("13000090001", "secret9");
        final ListView spaces = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_space)
                .getView().findViewById(R.id.list_view);
        waitFor("spaces", () -> spaces.getCount() > 3);
        // The first data row comes right after the header views; its index is passed as both
        // position and id.
        int first = spaces.getHeaderViewsCount();
        // Pending main-looper work runs before the row view is fetched and clicked.
        idleFor(100);
        spaces.performItemClick(spaces.getChildAt(first), first, first);
        SpaceDetailsActivity details = follow(main, SpaceDetailsActivity.class);
        // The space id is kept so the stored order's space_id can be compared with it later.
        String spaceId = details.getIntent().getStringExtra("SPACE_ID");
        click(details, R.id.btn_contact_designer);

        // step one: project, contact, region from the picker, street
        CreateSpaceOrderFirstActivity one = follow(details, CreateSpaceOrderFirstActivity.class);
        assertEquals("填写信息", text(one, R.id.tv_center));
        type(one, R.id.et_project_name, "我的新家");
        type(one, R.id.et_project_person_name, "王木");
        type(one, R.id.et_project_person_phone, "13000090001");
        type(one, R.id.et_detailed_address, "木语路8号");
        Dialog region = openPicker(one.findViewById(R.id.tv_project_address));
        // Worked example: index 2 on the first wheel, index 0 left on the second and index 1 on
        // the third yield "上海市 上海市 徐汇区". The CSO flow turns its wheels the same way and expects
        // the same region.
        turn(region, "options1", 2);
        turn(region, "options3", 1);
        confirm(region);
        assertEquals("上海市 上海市 徐汇区", text(one, R.id.tv_project_address));
        click(one, R.id.btn_next);
        // Step one finishes itself once its fields pass, so back from step two cannot return to
        // this instance.
        assertTrue(one.isFinishing());

        // step two: start date, duration, type and style from the backend's lists, size
        CreateSpaceOrderSecondActivity two = follow(one, CreateSpaceOrderSecondActivity.class);
        Dialog date = openPicker(two.findViewById(R.id.tv_start_time));
        // The date wheels take real values rather than indexes; year 2030, month 5 and day 20
        // display as "2030-05-20", zero-padded.
        turn(date, "year", 2030);
        turn(date, "month", 5);
        turn(date, "day", 20);
        confirm(date);
        assertEquals("2030-05-20", text(two, R.id.tv_start_time));
        type(two, R.id.et_time_period, "30");
        type(two, R.id.et_design_area, "45");
        Dialog kind = openPicker(two.findViewById(R.id.rl_design_type));
        // Index 1 of the backend's space types shows as "卧室"; index 2 of the styles, set next,
        // shows as "现代简约".
        turn(kind, "options1", 1);
        confirm(kind);
        assertEquals("卧室", text(two, R.id.tv_design_type));
        Dialog style = openPicker(two.findViewById(R.id.rl_design_style));
        turn(style, "options1", 2);
        confirm(style);
        assertEquals("现代简约", text(two, R.id.et_design_style));
        click(two, R.id.btn_next);

        // step three: budget, description, one photo uploaded to Qiniu, submit
        final CreateSpaceOrderThirdActivity three = follow(two, CreateSpaceOrderThirdActivity.class);
        type(three, R.id.et_budget_range_start, "5");
        type(three, R.id.et_budget_range_end, "10");
        type(three, R.id.et_detailed_description_content, "希望明亮温馨");
        Gallery gallery = (Gallery) three.findViewById(R.id.gallery);
        idleFor(100);
        // The gallery's last item is the add slot; tapping it raises the source chooser. After one
        // pick, the count of 2 is the photo plus that slot.
        gallery.performItemClick(gallery.getChildAt(gallery.getChildCount() - 1), gallery.getCount() - 1, gallery.getCount() - 1);
        pickImage(three);
        assertEquals(2, gallery.getCount());
        submitOnceUploaded(three, R.id.btn_submit_requirement, "图片正在上传，请稍候");
        // The order request answers off the main thread. peekNextStartedActivity does not consume
        // the intent, so follow() can still read it.
        waitFor("order sent", () -> shadowOf(three).peekNextStartedActivity() != null);
        CreateSpaceOrderSuccessActivity done = follow(three, CreateSpaceOrderSuccessActivity.class);
        assertTrue(three.isFinishing());
        assertTrue(screen(done).containsAll(Arrays.asList("预约成功", "您的设计预约已提交成功")));

        JsonObject project = latestSpaceOrder().getAsJsonObject("space_project");
        assertEquals("我的新家", project.get("name").getAsString());
        assertEquals(spaceId, project.get("space_id").getAsString());
        assertEquals("上海市 上海市 徐汇区", project.get("display_region").getAsString());
        assertEquals("卧室", project.getAsJsonObject("space_type").get("name").getAsString());
        assertEquals("2030-05-20", project.get("start_date").getAsString());
        byte[] photo = hosted(project);
        // The hosted bytes begin with the JPEG start-of-image marker, so the PNG picked on the
        // device reaches the host as a JPEG.
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);

        // the order shows among the user's space orders
        openUserTab(main);
        // openUserTab() from CheckoutTest switches the main screen to the user tab that holds this
        // entry.
        click(main, R.id.tv_space_orders);
        SpaceManagerActivity orders = follow(main, SpaceManagerActivity.class);
        waitFor("order listed", () -> screen(orders).containsAll(Arrays.asList("我的新家", "上海市 上海市 徐汇区")));
    }

    @Test
    public void threeStepFlowNeedsLoginEveryFieldAndARisingBudget() throws Exception {
        MainActivity main = openMain();
        // Without a login, openSelf starts the login screen instead; follow() asserts that. After
        // logging in, the same call opens step one.
        CreateSpaceOrderFirstActivity.openSelf(main);
        follow(main, WXEntryActivity.class);
        login("13000090003", "secret9");
        CreateSpaceOrderFirstActivity.openSelf(main);
        CreateSpaceOrderFirstActivity one = follow(main, CreateSpaceOrderFirstActivity.class);
        click(one, R.id.btn_next);
        assertEquals("内容不能为空", lastToast());
        type(one, R.id.et_project_name, "老房翻新");
        type(one, R.id.et_project_person_name, "赵木");
        type(one, R.id.et_project_person_phone, "13000090003");
        type(one, R.id.et_detailed_address, "木语路9号");
        ShadowToast.reset();
        // Every text field is filled but the region is still unpicked, so the form is still
        // refused and nothing is started.
        click(one, R.id.btn_next);
        assertEquals("内容不能为空", lastToast());
        assertNull(shadowOf(one).getNextStartedActivity());
        // Confirming the region picker without turning a wheel takes its default selection, and
        // that is enough to pass step one.
        confirm(openPicker(one.findViewById(R.id.tv_project_address)));
        click(one, R.id.btn_next);

        // the start date has a default; the space type must be picked
        CreateSpaceOrderSecondActivity two = follow(one, CreateSpaceOrderSecondActivity.class);
        type(two, R.id.et_time_period, "20");
        type(two, R.id.et_design_area, "60");
        type(two, R.id.et_design_style, "奶油风");
        // Back keeps what was typed, as the back arrow does
        two.onBackPressed();
        follow(two, CreateSpaceOrderFirstActivity.class);
        assertEquals("奶油风", CreateOrderSpaceManager.getInstance().getV("custom_style"));
        ShadowToast.reset();
        // The start date passes on its default, so the refusal here comes from the unpicked space
        // type.
        click(two, R.id.btn_next);
        assertEquals("内容不能为空", lastToast());
        assertNull(shadowOf(two).getNextStartedActivity());
        confirm(openPicker(two.findViewById(R.id.rl_design_type)));
        click(two, R.id.btn_next);

        CreateSpaceOrderThirdActivity three = follow(two, CreateSpaceOrderThirdActivity.class);
        type(three, R.id.et_budget_range_start, "8");
        // Worked example: a start and end of 8 and 8 are not rising. The first submit is still
        // refused for the empty description, because that check fires before the budget check.
        type(three, R.id.et_budget_range_end, "8");
        click(three, R.id.btn_submit_requirement);
        assertEquals("内容不能为空", lastToast());
        type(three, R.id.et_detailed_description_content, "想要开放式厨房");
        three.onBackPressed();
        follow(three, CreateSpaceOrderSecondActivity.class);
        // The description typed on step three is also saved to the draft on back, under
        // "details_description".
        assertEquals("想要开放式厨房", CreateOrderSpaceManager.getInstance().getV("details_description"));
        click(three, R.id.btn_submit_requirement);
        assertEquals("预算范围填写有误", lastToast());
        // a budget that is no number is refused the same way
        type(three, R.id.et_budget_range_start, ".");
        ShadowToast.reset();
        click(three, R.id.btn_submit_requirement);
        assertEquals("预算范围填写有误", lastToast());
        // After half a second of main-looper work, no next screen has started and the backend
        // holds no initialized order.
        idleFor(500);
        assertNull(shadowOf(three).getNextStartedActivity());
        assertEquals(0, api("GET", "/api/v2/space_orders?state=initialized&page=1", null).getAsJsonArray("space_orders").size());
    }

    // ------------------------------------------------------------------ the CSO flow

    /** Goes through the CSO steps (type, size, design fee, region) to the submit screen. */
    private static CSOSubmitActivity csoToSubmit(MainActivity main, int typeEntry, String size, String fee) {
        // The CSO flow starts from the static start(); each later step is reached by follow() from
        // the one before.
        CSOSelectSpaceTypeActivity.start(main);
        final CSOSelectSpaceTypeActivity kind = follow(main, CSOSelectSpaceTypeActivity.class);
        // The type entry is tapped again on every poll until the type screen finishes, so a tap
        // made before the screen is ready is simply repeated.
        waitFor("space types", () -> {
            click(kind, typeEntry);
            return kind.isFinishing();
        });
        CSOSelectSpaceSizeActivity sizeStep = follow(kind, CSOSelectSpaceSizeActivity.class);
        final ListView sizes = (ListView) sizeStep.findViewById(R.id.listView);
        // Exactly four size rows are expected, in the order asserted next; withText then picks one
        // row by its caption.
        waitFor("sizes", () -> sizes.getChildCount() == 4);
        assertEquals(Arrays.asList("0-20", "20-40", "40-80", "80-150"), visibleTexts(sizes));
        click(withText(sizes, size));
        CSOSelectSpaceDesignFeeActivity feeStep = follow(sizeStep, CSOSelectSpaceDesignFeeActivity.class);
        final View fees = feeStep.findViewById(R.id.gridView);
        // The fee grid is ready once it shows four visible texts.
        waitFor("fees", () -> visibleTexts(fees).size() == 4);
        click(withText(fees, fee));
        CSOSelectAddressActivity where = follow(feeStep, CSOSelectAddressActivity.class);
        ViewGroup wheels = (ViewGroup) where.findViewById(R.id.CSOAddressView);
        // The address wheels are the view's children 0 and 2, set to 2 and 1 without a dialog; the
        // expected region is "上海市 上海市 徐汇区".
        turnWheel((NumberPicker) wheels.getChildAt(0), 2);
        turnWheel((NumberPicker) wheels.getChildAt(2), 1);
        click(where, R.id.btnNext);
        return follow(where, CSOSubmitActivity.class);
    }

    @Test
    public void csoFlowBooksTheChosenSpaceWithSmsCodeAndPhoto() throws Exception {
        MainActivity main = openMain();
        login("13000090002", "secret9");
        // The choices "40-80" and "100-200" come back as space_size_id and space_design_fee_id "3"
        // in the stored order.
        final CSOSubmitActivity submit = csoToSubmit(main, R.id.llKitchen, "40-80", "100-200");
        // The phone field arrives filled with the logged-in user's number.
        assertEquals("13000090002", text(submit, R.id.phone_no));
        type(submit, R.id.client_name, "李木");
        type(submit, R.id.requirement_description, "厨房要多些收纳");
        click(submit, R.id.btn_pickUp_photos);
        pickImage(submit);
        // The tap that passes the upload check also has the backend send an SMS code and opens the
        // code dialog.
        submitOnceUploaded(submit, R.id.btn_submit, "图片正在上传，请稍候再提交");
        waitForToast("验证码已发送");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.etCode)).setText(backend.lastSmsCode("13000090002"));
        click(codeDialog.findViewById(R.id.button_getCode));
        waitFor("order sent", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals("提交成功", lastToast());
        CreateSpaceOrderSuccessActivity done = follow(submit, CreateSpaceOrderSuccessActivity.class);
        assertTrue(submit.isFinishing());
        assertTrue(screen(done).contains("您的设计预约已提交成功"));

        JsonObject project = latestSpaceOrder().getAsJsonObject("space_project");
        assertEquals("厨房", project.getAsJsonObject("space_type").get("name").getAsString());
        assertEquals("3", project.get("space_size_id").getAsString());
        assertEquals("3", project.get("space_design_fee_id").getAsString());
        assertEquals("上海市 上海市 徐汇区", project.get("display_region").getAsString());
        assertEquals("李木", project.get("client_name").getAsString());
        assertEquals("厨房要多些收纳", project.get("details_description").getAsString());
        byte[] photo = hosted(project);
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
    }

    @Test
    public void csoSubmitNeedsNameAndPhoneAndRefusesAWrongSmsCode() throws Exception {
        MainActivity main = openMain();
        login("13000090004", "secret9");
        // The CSO flow is run with the bedroom entry and the smallest size and fee, and the stored
        // type is checked as "卧室" at the end.
        final CSOSubmitActivity submit = csoToSubmit(main, R.id.llBedroom, "0-20", "0-50");
        click(submit, R.id.btn_submit);
        assertEquals("请填写称呼和手机号", lastToast());
        type(submit, R.id.client_name, "钱木");
        // A 7-digit phone number is refused; the screen asks for 11 digits.
        type(submit, R.id.phone_no, "1300009");
        click(submit, R.id.btn_submit);
        assertEquals("请输入11位手机号", lastToast());
        type(submit, R.id.phone_no, "13000090004");
        click(submit, R.id.btn_submit);
        waitForToast("验证码已发送");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // An empty code is refused on the device, before any request is made.
        click(codeDialog.findViewById(R.id.button_getCode));
        assertEquals("请输入验证码", lastToast());

        String code = backend.lastSmsCode("13000090004");
        ((EditText) codeDialog.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        click(codeDialog.findViewById(R.id.button_getCode));
        waitForToast("提交失败，请重试");
        assertNull(shadowOf(submit).getNextStartedActivity());
        // The wrong code leaves no order on the backend and starts no screen.
        assertEquals(0, api("GET", "/api/v2/space_orders?state=initialized&page=1", null).getAsJsonArray("space_orders").size());

        // cancel closes the dialog; submitting again sends a new code, and the one from the SMS books it
        click(codeDialog.findViewById(R.id.button_dismiss));
        // Dismissing closes the code dialog, so the next submit must open a new dialog; it is
        // fetched again just below.
        assertFalse(codeDialog.isShowing());
        click(submit, R.id.btn_submit);
        waitForToast("验证码已发送");
        codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.etCode)).setText(backend.lastSmsCode("13000090004"));
        click(codeDialog.findViewById(R.id.button_getCode));
        waitFor("order sent", () -> shadowOf(submit).peekNextStartedActivity() != null);
        follow(submit, CreateSpaceOrderSuccessActivity.class);
        JsonObject project = latestSpaceOrder().getAsJsonObject("space_project");
        assertEquals("卧室", project.getAsJsonObject("space_type").get("name").getAsString());
        assertEquals("钱木", project.get("client_name").getAsString());
    }

    /**
     * setValueInternal is NumberPicker's own hidden method. With its flag set to true it calls the
     * value-change listener, as a swipe does; the public setValue does not call it, so the screens
     * would not see the change.
     */
    private static void turnWheel(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }
}
