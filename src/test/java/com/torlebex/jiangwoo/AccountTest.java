/*
 * Drives the account screens end to end against a local backend. The app's screens are opened with
 * Robolectric, fields are filled and buttons are clicked. Each step that waits on a network reply
 * is polled through waitFor with the loggedIn or toastIs conditions. Results are checked in three
 * places: the views, LoginUserManager and stored preferences, and the backend itself through
 * api(). SMS codes arrive through receiveSms, which builds a real SMS-DELIVER PDU so the app's own
 * receiver fills in the code.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soundcloud.android.crop.CropImageActivity;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.ui.activity.AddressListActivity;
import com.torlebex.jiangwoo.ui.activity.CouponListActivity;
import com.torlebex.jiangwoo.ui.activity.FavoriteGoodsActivity;
import com.torlebex.jiangwoo.ui.activity.ForgetPasswordActivity;
import com.torlebex.jiangwoo.ui.activity.LikedSpacesActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.MessageListActivity;
import com.torlebex.jiangwoo.ui.activity.RegisterActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceManagerActivity;
import com.torlebex.jiangwoo.ui.activity.order.AllOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.other.BindingPhoneActivity;
import com.torlebex.jiangwoo.ui.activity.setting.EditNickNameActivity;
import com.torlebex.jiangwoo.ui.activity.setting.PersonSettingActivity;
import com.torlebex.jiangwoo.ui.activity.setting.ResetPasswordActivity;
import com.torlebex.jiangwoo.ui.activity.setting.SettingActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, WeChat sign-in, register, forgot/reset password, bind phone, the user tab, profile, logout, forced logout. */
public class AccountTest extends AppTestBase {

    // ---------------------------------------------------------------- login

    @Test
    public void loginFromUserTabKeepsUserAndTokenAndTellsLeanCloud() {
        // The login form must end up with this same token.
        String token = backend.registerUser("13000040001", "secret1");
        ActivityController<MainActivity> main = main();
        View tab = userTab(main.get());
        assertEquals("登录 / 注册", text(tab, R.id.tv_nickname));
        click(tab, R.id.ll_user_info);
        WXEntryActivity login = follow(main.get(), WXEntryActivity.class);
        type(login, R.id.et_username, "13000040001");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        // Login replies arrive asynchronously, so the test polls instead of asserting right after
        // the click.
        waitFor("login", loggedIn(true));
        assertTrue(login.isFinishing());

        LoginUserManager users = LoginUserManager.getInstance();
        assertEquals(token, users.getAuthToken());
        assertEquals("13000040001", users.getUserName());
        // The installation's userId is written after login; a short idle lets that happen before
        // the installation data is read.
        idleFor(10);
        assertEquals(users.getUserId(), installationData().get("userId"));
        // kept encrypted, and read back as a later start does
        String stored = SharedPreferenceUtils.getStringDate(login, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, "");
        // The stored value must exist and must not contain the raw token, so the token is kept
        // only in encrypted form.
        assertFalse(stored.isEmpty() || stored.contains(token));
        // With the in-memory user cleared, the getters have to reload the token and name from
        // preferences.
        users.clear();
        assertEquals(token, LoginUserManager.getInstance().getAuthToken());
        assertEquals("13000040001", LoginUserManager.getInstance().getUserName());

        // Pausing and resuming the screen makes the tab read the logged-in user again.
        main.pause().resume();
        assertEquals("13000040001", text(tab, R.id.tv_nickname));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsBackendErrorForWrongPassword() {
        backend.registerUser("13000040002", "secret2");
        WXEntryActivity login = launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        // The empty check runs before any request: it fires first with both fields empty, then
        // with only the password empty.
        click(login, R.id.btn_login);
        assertEquals("用户名和密码不能为空", lastToast());
        type(login, R.id.et_username, "13000040002");
        click(login, R.id.btn_login);
        assertEquals("用户名和密码不能为空", lastToast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password reaches the backend, whose message is shown in the toast. The screen
        // stays open and the loading view is hidden again.
        waitFor("error toast", toastIs("登录失败：手机号或密码错误"));
        assertFalse(LoginUserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.view_load).getVisibility());
    }

    @Test
    public void weChatSignInDeclinedLeavesUserLoggedOut() {
        WXEntryActivity login = launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        // The test expects WeChat sign-in to fail here, and nothing to change apart from the
        // toast.
        click(login, R.id.btn_we_chat_login);
        idleFor(100);
        assertEquals("微信登录失败。", lastToast());
        assertEquals(View.GONE, login.findViewById(R.id.view_load).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(LoginUserManager.getInstance().isLogin());
    }

    // ---------------------------------------------------------------- register, passwords, phone

    @Test
    public void registerFillsCodeFromSmsAndLogsIn() {
        String phone = "13000040003";
        WXEntryActivity login = launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        click(login, R.id.iv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_username, phone);
        click(register, R.id.tv_click_to_get_verification_code);
        waitFor("code sent", toastIs("验证码已发送，请注意查收"));
        // No code is typed: the delivered SMS alone must fill the field with the backend's last
        // code.
        receiveSms(phone);
        assertEquals(backend.lastSmsCode(phone), text(register.getWindow().getDecorView(), R.id.et_verification_code));
        type(register, R.id.et_password, "pass03");
        click(register, R.id.btn_register);
        waitFor("sign up", loggedIn(true));
        assertEquals("注册成功", lastToast());
        assertEquals(phone, LoginUserManager.getInstance().getUserName());
        follow(register, MainActivity.class);
        // The backend login takes the phone in its "email" field; a successful call with the new
        // password proves the account exists.
        assertEquals(phone, api("POST", "/api/v1/users/login", "{\"email\":\"" + phone + "\",\"password\":\"pass03\"}")
                .getAsJsonObject("user").get("phone").getAsString());
    }

    @Test
    public void registerWithWrongCodeShowsBackendError() {
        String phone = "13000040004";
        RegisterActivity register = launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(register, R.id.et_username, phone);
        click(register, R.id.tv_click_to_get_verification_code);
        waitFor("code sent", toastIs("验证码已发送，请注意查收"));
        type(register, R.id.et_password, "pass04");
        click(register, R.id.btn_register);
        // An empty code is refused locally, before any request is sent.
        assertEquals("验证码不能为空", lastToast());
        // Picks a code sure to be wrong: if the real code is 000000, 111111 is used, otherwise
        // 000000.
        String wrong = backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_verification_code, wrong);
        click(register, R.id.btn_register);
        waitFor("error toast", toastIs("验证码错误或已过期"));
        assertFalse(LoginUserManager.getInstance().isLogin());
        assertNull(shadowOf(register).getNextStartedActivity());
        // a new code can be asked for at once
        TextView codeLink = (TextView) register.findViewById(R.id.tv_click_to_get_verification_code);
        // After a rejected code, the resend link is clickable again and shows its default label,
        // so a new code can be requested.
        assertTrue(codeLink.isClickable());
        assertEquals(register.getString(R.string.tv_click_to_get_verification_code), codeLink.getText().toString());
    }

    @Test
    public void forgotPasswordSetsNewPasswordThenLoginScreenOpens() {
        String phone = "13000040005";
        backend.registerUser(phone, "old05");
        WXEntryActivity login = launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.tv_click_to_get_verification_code);
        waitFor("code sent", toastIs("验证码已发送，请注意查收"));
        // Unlike the register flow, this code is typed by hand from the backend.
        type(forget, R.id.et_verification_code, backend.lastSmsCode(phone));
        type(forget, R.id.et_password, "new05");
        click(forget, R.id.btn_change_password);
        waitFor("reset", toastIs("密码重置成功，请登录"));
        assertTrue(forget.isFinishing());
        // The reset screen finishes and opens login, where only the new password is used.
        WXEntryActivity again = follow(forget, WXEntryActivity.class);
        type(again, R.id.et_username, phone);
        type(again, R.id.et_password, "new05");
        click(again, R.id.btn_login);
        waitFor("login with the new password", loggedIn(true));
    }

    @Test
    public void resetPasswordFromProfileLogsOutAndOpensLogin() {
        String phone = "13000040006";
        login(phone, "old06");
        PersonSettingActivity person = openProfile(main()).get();
        click(person, R.id.ll_password);
        ResetPasswordActivity reset = follow(person, ResetPasswordActivity.class);
        // The reset screen shows the phone of the logged-in user.
        assertEquals(phone, text(reset.getWindow().getDecorView(), R.id.tv_phone_number));
        click(reset, R.id.btn_get_verified_code);
        waitFor("code sent", toastIs("验证码已发送，请注意查收"));
        receiveSms(phone);
        assertEquals(backend.lastSmsCode(phone), text(reset.getWindow().getDecorView(), R.id.et_verification_code));
        type(reset, R.id.et_new_password, "new06");
        click(reset, R.id.tv_right);
        waitFor("reset", toastIs("操作成功，请重新登录"));
        // A successful reset logs the user out before login opens.
        assertFalse(LoginUserManager.getInstance().isLogin());
        WXEntryActivity again = follow(reset, WXEntryActivity.class);
        type(again, R.id.et_username, phone);
        type(again, R.id.et_password, "new06");
        click(again, R.id.btn_login);
        waitFor("login with the new password", loggedIn(true));
    }

    @Test
    public void bindPhoneUpdatesTheAccountsPhone() {
        login("13000040007", "pass07");
        String newPhone = "13000040008";
        MainActivity main = main().get();
        // The bind screen is started with the current token.
        BindingPhoneActivity.start(main, LoginUserManager.getInstance().getAuthToken());
        BindingPhoneActivity bind = follow(main, BindingPhoneActivity.class);
        type(bind, R.id.et_phone_number, newPhone);
        click(bind, R.id.tv_click_get_verification_code);
        waitFor("code sent", toastIs("验证码发送成功"));
        receiveSms(newPhone);
        click(bind, R.id.btn_binding_phone);
        waitFor("bound", toastIs("绑定成功"));
        assertTrue(bind.isFinishing());
        assertEquals(newPhone, LoginUserManager.getInstance().getUser().getUser().getPhone());
        // Logging in with the new phone and the old password shows the phone changed on the
        // account itself.
        JsonObject user = api("POST", "/api/v1/users/login", "{\"email\":\"" + newPhone + "\",\"password\":\"pass07\"}");
        assertEquals(newPhone, user.getAsJsonObject("user").get("phone").getAsString());
    }

    // ---------------------------------------------------------------- user tab, profile, logout

    @Test
    public void userTabShowsUserAndOrderCountsAndOpensEachScreen() {
        login("13000040009", "pass09");
        String token = LoginUserManager.getInstance().getAuthToken();
        createOrder(token);
        int paid = createOrder(token);
        int shipped = createOrder(token);
        // Of the three orders, two are paid and one of them is shipped. One stays unpaid, and both
        // paid orders count as waiting for goods.
        backend.settleOrders(paid, shipped);
        backend.shipOrder(shipped, "shunfeng", "SF0004009");

        MainActivity main = main().get();
        final View tab = userTab(main);
        assertEquals("13000040009", text(tab, R.id.tv_nickname));
        assertEquals(LoginUserManager.getInstance().getUserPortrait(), avatarUri(tab));
        // Order counts load asynchronously. Once waiting-for-goods reads "2", the others are
        // checked once: unpaid "1" and finalized "0".
        waitFor("order counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tab, R.id.tv_waiting_for_goods_count).equals("2");
            }
        });
        assertEquals("1", text(tab, R.id.tv_waiting_paying_count));
        assertEquals("0", text(tab, R.id.tv_finalized_count));

        // Parallel arrays of twelve entries each: tapping entries[i] must open screens[i], and a
        // failure message names that screen.
        int[] entries = {R.id.ll_user_info, R.id.ll_all_orders, R.id.ll_waiting_paying, R.id.ll_waiting_for_goods,
                R.id.ll_finalized, R.id.tv_space_orders, R.id.tv_liked_spaces, R.id.tv_favorite_goods,
                R.id.tv_coupons, R.id.tv_addresses, R.id.tv_messages, R.id.tv_setting};
        Class<?>[] screens = {PersonSettingActivity.class, AllOrdersActivity.class, WaitingPayingOrdersActivity.class,
                WaitingForTheGoodsOrdersActivity.class, FinalizedOrdersActivity.class, SpaceManagerActivity.class,
                LikedSpacesActivity.class, FavoriteGoodsActivity.class, CouponListActivity.class,
                AddressListActivity.class, MessageListActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(tab, entries[i]);
            @SuppressWarnings("unchecked")
            Activity screen = follow(main, (Class<Activity>) screens[i]);
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
        idleFor(500);
    }

    @Test
    public void profileUploadsCroppedAvatarAndEditsNickname() throws Exception {
        login("13000040010", "pass10");
        // Clears the local avatar, so the later portrait checks can only pass through the upload.
        LoginUserManager.getInstance().setThumb("");
        ActivityController<MainActivity> main = main();
        ActivityController<PersonSettingActivity> controller = openProfile(main);
        PersonSettingActivity person = controller.get();
        assertEquals("13000040010", text(person.getWindow().getDecorView(), R.id.tv_username));
        assertEquals("13000040010", text(person.getWindow().getDecorView(), R.id.tv_phone_number));

        // avatar: pick from the album, crop, upload
        click(person, R.id.ll_portrait);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button chooses the album, so the next request must be ACTION_GET_CONTENT.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x8 PNG in the cache directory is returned as the picked image.
        File picked = smallImage(new File(person.getCacheDir(), "picked.png"));
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the crop screen gets the picked image and writes the square crop where it was asked to
        Intent crop = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picked.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        waitFor("upload", toastIs("操作成功"));
        String thumb = api("POST", "/api/v1/users/login", "{\"email\":\"13000040010\",\"password\":\"pass10\"}")
                .getAsJsonObject("user").get("thumb").getAsString();
        // The backend stores the avatar under an "avatars/" path, and the local portrait must
        // equal it.
        assertTrue(thumb, thumb.contains("avatars/"));
        assertEquals(thumb, LoginUserManager.getInstance().getUserPortrait());
        assertEquals("更换", text(person.getWindow().getDecorView(), R.id.tv_portrait_info));
        // After a resume, the user tab must request the new thumb URL.
        main.pause().resume();
        assertEquals(thumb, avatarUri(userTab(main.get())));

        // nickname
        click(person, R.id.ll_username);
        final EditNickNameActivity edit = follow(person, EditNickNameActivity.class);
        type(edit, R.id.tv_nickname, "小木");
        click(edit, R.id.tv_right);
        // Saving is asynchronous; the edit screen finishing marks the save as done.
        waitFor("nickname saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The nickname replaces what getUserName returns, which was the phone before.
        assertEquals("小木", LoginUserManager.getInstance().getUserName());
        assertEquals("小木", api("POST", "/api/v1/users/login", "{\"email\":\"13000040010\",\"password\":\"pass10\"}")
                .getAsJsonObject("user").get("username").getAsString());
        // The profile shows the new name after a resume.
        controller.pause().resume();
        assertEquals("小木", text(person.getWindow().getDecorView(), R.id.tv_username));
    }

    @Test
    public void logoutFromSettingsShowsLoggedOutUserTab() {
        login("13000040011", "pass11");
        ActivityController<MainActivity> main = main();
        View tab = userTab(main.get());
        assertEquals("13000040011", text(tab, R.id.tv_nickname));
        click(tab, R.id.tv_setting);
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        assertEquals("13000040011", text(setting.getWindow().getDecorView(), R.id.tv_username));
        click(setting, R.id.ll_user_info);
        PersonSettingActivity person = follow(setting, PersonSettingActivity.class);
        click(person, R.id.ll_exit);
        assertTrue(person.isFinishing());
        assertFalse(LoginUserManager.getInstance().isLogin());
        // The default "x" separates a missing key from an empty one, so the check passes only if
        // the token was written back as "".
        assertEquals("", SharedPreferenceUtils.getStringDate(person, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, "x"));

        main.pause().resume();
        assertEquals("登录 / 注册", text(tab, R.id.tv_nickname));
        // Logged out, the counts fall back to "0", and tapping messages leads to the login screen.
        assertEquals("0", text(tab, R.id.tv_waiting_paying_count));
        click(tab, R.id.tv_messages);
        follow(main.get(), WXEntryActivity.class);
    }

    @Test
    public void forcedLogoutAtStartOpensLogin() {
        login("13000040012", "pass12");
        // Changes the backend's latest-version reply for this test only; the finally block sets
        // the last flag back to false so later tests don't see the change.
        backend.setLatestVersion(1, "1.0", true, false, true);
        try {
            MainActivity main = main().get();
            waitFor("forced logout", loggedIn(false));
            assertEquals("登录信息已失效，请重新登录", lastToast());
            follow(main, WXEntryActivity.class);
            // The forced logout also clears the stored token.
            assertEquals("", SharedPreferenceUtils.getStringDate(main, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, "x"));
        } finally {
            backend.setLatestVersion(1, "1.0", true, false, false);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityController<MainActivity> main() {
        // Every build of MainActivity happens with the guide-shown preference already true.
        // setup() then runs the screen through create, start and resume.
        SharedPreferenceUtils.saveBooleanDate(RuntimeEnvironment.getApplication(),
                SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, true);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    private static View userTab(MainActivity main) {
        // Tapping the tab container switches to the user fragment. After a short idle, the
        // fragment's root view is returned for the other helpers to search.
        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_user).getView();
    }

    /**
     * Builds the profile screen from the intent that was started, so the caller gets a controller
     * it can pause and resume.
     */
    private static ActivityController<PersonSettingActivity> openProfile(ActivityController<MainActivity> main) {
        userTab(main.get()).findViewById(R.id.ll_user_info).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PersonSettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PersonSettingActivity.class, next).setup();
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The image the avatar view asked the image pipeline for. */
    private static String avatarUri(View tab) {
        // Reads two private Fresco fields by reflection to get the URI the avatar view requested;
        // both names must match the Fresco classes in use.
        Object source = ReflectionHelpers.getField(((SimpleDraweeView) tab.findViewById(R.id.sdv_avatar)).getController(), "mDataSourceSupplier");
        return ((ImageRequest) ReflectionHelpers.getField(source, "val$imageRequest")).getSourceUri().toString();
    }

    /**
     * setText changes the field at once, without key events; any text watchers on it still run.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Conditions for waitFor: login state, or the latest toast text.
     */
    private static Callable<Boolean> loggedIn(final boolean expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginUserManager.getInstance().isLogin() == expected;
            }
        };
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> installationData() {
        // AVInstallation keeps its values in a private map named data, read here by reflection.
        return (Map<String, Object>) ReflectionHelpers.getField(AVInstallation.getCurrentInstallation(), "data");
    }

    /** The SMS the backend "sent" to this phone arrives as the system delivers one: an SMS_RECEIVED broadcast with a GSM PDU. */
    private static void receiveSms(String phone) {
        // Same action and extras as a system delivery: a one-element "pdus" array and the "3gpp"
        // format, sent as an ordered broadcast. The idle lets the app's receiver run.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("106900004000", backend.lastSmsText(phone))});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        idleFor(10);
    }

    /** A 3GPP SMS-DELIVER PDU (no SMSC, UCS-2 text). */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte with the second digit in the high nibble. For example
        // "10" becomes 0x01, and an odd last digit gets 0x0F as its high nibble.
        for (int i = 0; i < from.length(); i += 2) {
            int low = from.charAt(i) - '0';
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0x0F;
            pdu.write(high << 4 | low);
        }
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] timestamp = {0x52, 0x10, 0x01, 0x21, 0x43, 0x65, 0x23};
        pdu.write(timestamp, 0, timestamp.length);
        // UTF-16BE gives two bytes per character, and the length byte counts bytes: 10 characters
        // give 20. write keeps only the low 8 bits, so the text must stay within 127 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static File smallImage(File file) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // One pixel differs from the black background.
        image.setRGB(3, 3, 0xC08040);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** An order of one item for this user, made at the backend as the checkout makes it; returns its id. */
    private static int createOrder(String token) {
        // create_batch needs an address_id, so an address is added first. Product item 10101 must
        // exist at the backend, and the first order's id is returned.
        JsonObject address = api("POST", "/api/v1/users/add_address", "{\"auth_token\":\"" + token
                + "\",\"address\":{\"name\":\"王木\",\"phone\":\"13000040099\",\"country\":\"CN\",\"street\":\"木语路1号\"}}");
        JsonObject orders = api("POST", "/api/v1/orders/create_batch", "{\"auth_token\":\"" + token + "\",\"address_id\":\""
                + address.get("id").getAsInt() + "\",\"items\":[{\"product_item_id\":10101,\"quantity\":1}]}");
        return orders.getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static JsonObject api(String method, String path, String json) {
        try {
            // NO_PROXY sends the request straight to the local backend, even if a proxy is set.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setRequestMethod(method);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            // Integer division folds any 2xx into 200 (201 / 100 * 100 = 200), and the path names
            // the failing call.
            assertEquals(path, 200, c.getResponseCode() / 100 * 100);
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Turns I/O errors into a test failure that keeps the cause, so callers need not
            // declare the exception.
            throw new AssertionError(e);
        }
    }
}
