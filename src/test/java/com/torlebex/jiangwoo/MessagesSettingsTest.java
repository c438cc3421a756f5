/*
 * Walks the user-tab paths of the app: messages, push routing, feedback with photo uploads,
 * settings and their web pages, and the customer-service chat. Each test logs in its own phone
 * number, so the messages and feedback it creates are the only ones it reads back. It then opens
 * the user tab and follows each started activity in turn, reusing one screen to start several
 * others. An outage is set and cleared inside try/finally, so the fake backend serves normally
 * again for other tests even when a wait fails.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.PushService;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.torlebex.jiangwoo.ui.activity.CouponListActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.MessageDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.MessageListActivity;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.PushActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SplashActivity;
import com.torlebex.jiangwoo.ui.activity.my.CustomerServiceActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.activity.setting.AboutJWooActivity;
import com.torlebex.jiangwoo.ui.activity.setting.FeedbackActivity;
import com.torlebex.jiangwoo.ui.activity.setting.PersonSettingActivity;
import com.torlebex.jiangwoo.ui.activity.setting.SettingActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, push, feedback, settings, web pages and customer service. */
public class MessagesSettingsTest extends AppTestBase {

    /**
     * The one password every test logs in with; only the numbers differ between tests.
     */
    private static final String PASSWORD = "secret123";

    /** The user tab of a fresh main screen; clicking a row of it starts that row's screen. */
    private static MainActivity userTab() {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        // The idle lets the tab switch settle before a row of it is clicked.
        idleFor(100);
        return main;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's text by id; it throws if the id is missing or the view is not a
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesListAndDetails() {
        // logged out, the messages row asks for a login
        MainActivity main = userTab();
        click(main, R.id.tv_messages);
        follow(main, WXEntryActivity.class);

        login("13000100001", PASSWORD);
        // This user now has two messages, the one sent here and a welcome message, hence the wait
        // for exactly 2.
        backend.sendMessage("13000100001", "订单提醒", "您的订单已发货");
        main = userTab();
        click(main, R.id.tv_messages);
        final MessageListActivity list = follow(main, MessageListActivity.class);
        final ListView listView = (ListView) list.findViewById(R.id.list_view);
        waitFor("messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter() != null && listView.getAdapter().getCount() == 2;
            }
        });
        assertEquals("我的消息", text(list, R.id.tv_center));
        // Each row shows its content and then its date, so indexes 0 and 1 belong to the newest
        // message and index 2 begins the welcome one.
        List<String> shown = visibleTexts(listView);
        assertEquals("您的订单已发货", shown.get(0)); // newest first, then the welcome message
        assertTrue(shown.get(2).startsWith("欢迎来到家居小店"));

        listView.performItemClick(listView.getChildAt(0), 0, 0);
        MessageDetailsActivity details = follow(list, MessageDetailsActivity.class);
        assertEquals("您的订单已发货", text(details, R.id.tv_message_content));
        // The details screen shows the same date text the list row showed.
        assertEquals(shown.get(1), text(details, R.id.tv_date));

        // a first page that failed is asked for again by a pull
        backend.setOutage("服务器维护中，请稍后再试");
        final MessageListActivity again;
        try {
            // A fresh list started while the backend is down fails on its first page and toasts
            // the outage message.
            again = launch(MessageListActivity.class, new Intent(main, MessageListActivity.class));
            waitFor("failure shown", () -> "服务器维护中，请稍后再试".equals(lastToast()));
        } finally {
            backend.setOutage(null);
        }
        // onRefresh is called directly instead of by a pull gesture. With the outage cleared, it
        // asks for the first page again and both messages appear.
        again.onRefresh();
        final ListView againView = (ListView) again.findViewById(R.id.list_view);
        waitFor("messages after the pull", () -> againView.getAdapter() != null && againView.getAdapter().getCount() == 2);
    }

    /** Opens what a push of this message leads to, through the activity the splash registered. */
    private static Intent push(String json) {
        // The application, not an activity, starts the PushActivity, so the start is read from the
        // application's record.
        assertTrue(PushService.deliverPush(json));
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), pushed.getComponent().getClassName());
        PushActivity pushActivity = launch(PushActivity.class, pushed);
        // PushActivity only routes: it has finished right after launch. Its started intent is the
        // result, null when the push led nowhere.
        assertTrue(pushActivity.isFinishing());
        return shadowOf(pushActivity).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheScreenOfItsCategory() {
        // The splash starts before any push, as push() relies on the PushActivity it registers.
        launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        login("13000100002", PASSWORD);

        // Category names are matched regardless of case: both "Product" here and "product" below
        // open product details.
        Intent product = push("{\"target_id\":\"101\",\"category\":\"Product\",\"url\":\"\"}");
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        final ProductDetailsActivity details = launch(ProductDetailsActivity.class, product);
        waitFor("pushed product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.isDataOk;
            }
        });

        Intent space = push("{\"target_id\":\"1\",\"category\":\"space\",\"url\":\"\"}");
        assertEquals(SpaceDetailsActivity.class.getName(), space.getComponent().getClassName());
        launch(SpaceDetailsActivity.class, space);

        Intent messages = push("{\"target_id\":\"0\",\"category\":\"message\",\"url\":\"\"}");
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());

        Intent page = push("{\"target_id\":\"0\",\"category\":\"url\",\"url\":\"www.shop.example/sale.html\"}");
        WebViewActivity web = launch(WebViewActivity.class, page);
        assertEquals("http://www.shop.example/sale.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // the url may be left out; an unknown category, or a message without its target, only
        // closes the push screen
        assertEquals(ProductDetailsActivity.class.getName(),
                push("{\"target_id\":\"101\",\"category\":\"product\"}").getComponent().getClassName());
        assertNull(push("{\"target_id\":\"1\",\"category\":\"coupon\",\"url\":\"\"}"));
        assertNull(push("{\"category\":\"product\"}"));
        // A push without target_id also toasts a message naming the missing key.
        assertTrue(lastToast().contains("target_id"));
    }

    private static Uri smallImage() throws Exception {
        // Each call writes the same file name, so the second pick overwrites the first image; the
        // blank 40x30 JPEG is the data of a gallery pick result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        FileOutputStream out = new FileOutputStream(file);
        ImageIO.write(image, "jpg", out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void feedbackWithPhotoIsSentAndEmptyTextIsRefused() throws Exception {
        login("13000100003", PASSWORD);
        MainActivity main = userTab();
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.ll_feedback);
        final FeedbackActivity feedback = follow(setting, FeedbackActivity.class);

        click(feedback, R.id.iv_add_one);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button starts an ACTION_PICK for result; receiveResult answers it
        // with the image as if it had been picked.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(smallImage()));
        // Filling the first slot reveals the second one.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_add_two).getVisibility());
        // a second photo, picked before the first one's upload has answered
        feedback.findViewById(R.id.iv_add_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(smallImage()));
        // A slot's progress bar turns INVISIBLE once its upload has answered; both must be done
        // before sending, so both photo ids can go out.
        waitFor("photo uploads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.findViewById(R.id.progress_bar_one).getVisibility() == View.INVISIBLE
                        && feedback.findViewById(R.id.progress_bar_two).getVisibility() == View.INVISIBLE;
            }
        });

        // empty text: refused before anything is sent
        click(feedback, R.id.tv_right);
        // Empty text only toasts; the empty feedback list proves nothing reached the backend.
        assertEquals("内容不能为空", lastToast());
        assertTrue(backend.feedbacksOf("13000100003").isEmpty());

        ((EditText) feedback.findViewById(R.id.tv_content)).setText("希望多些北欧风家具");
        click(feedback, R.id.tv_right);
        waitFor("feedback sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("操作成功", lastToast());
        List<JsonObject> sent = backend.feedbacksOf("13000100003");
        assertEquals(1, sent.size());
        assertEquals("希望多些北欧风家具", sent.get(0).get("comment").getAsString());
        // Both uploaded photos reach the backend as ids in photo_ids.
        assertEquals(2, sent.get(0).getAsJsonArray("photo_ids").size());
    }

    @Test
    public void settingsClearCacheFaqAboutAndProfile() throws Exception {
        login("13000100004", PASSWORD);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        // 3 * 1024 bytes under the cache dir shows as 3.00KB: 3072 / 1024 = 3.00.
        out.write(new byte[3 * 1024]);
        out.close();

        MainActivity main = userTab();
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        assertEquals("13000100004", text(setting, R.id.tv_username));
        assertEquals("3.00KB", text(setting, R.id.tv_cache));
        click(setting, R.id.ll_clean_cache);
        // After clearing, the size reads 0K, in a different format from the nonzero size, and the
        // file is gone.
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertFalse(cached.exists());

        click(setting, R.id.ll_common_question);
        WebViewActivity faq = follow(setting, WebViewActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_center));
        assertEquals("http://www.app.example/question_and_answers.html",
                shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());

        // The settings screen is clicked again: it still starts screens after the FAQ page was
        // followed from it.
        click(setting, R.id.ll_about_j_woo);
        AboutJWooActivity about = follow(setting, AboutJWooActivity.class);
        assertEquals("关于匠物", text(about, R.id.tv_center));
        assertTrue(text(about, R.id.tv_version).startsWith("版本号："));

        click(setting, R.id.ll_user_info);
        PersonSettingActivity profile = follow(setting, PersonSettingActivity.class);
        assertEquals("13000100004", text(profile, R.id.tv_username));
    }

    @Test
    public void termsAndCouponRulePages() {
        login("13000100005", PASSWORD);
        MainActivity main = userTab();
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.ll_about_j_woo);
        AboutJWooActivity about = follow(setting, AboutJWooActivity.class);
        click(about, R.id.tv_copyright);
        WebViewActivity terms = follow(about, WebViewActivity.class);
        assertEquals("用户协议", text(terms, R.id.tv_center));
        WebView webView = (WebView) terms.findViewById(R.id.webView);
        assertEquals("http://www.app-site.example/zh_user_terms.html", shadowOf(webView).getLastLoadedUrl());
        // a link followed inside the page stays in this screen
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.app-site.example/privacy.html"));
        assertEquals("http://www.app-site.example/privacy.html", shadowOf(webView).getLastLoadedUrl());

        // The coupons row sits on the main screen's user tab, which still starts screens after
        // settings were followed.
        click(main, R.id.tv_coupons);
        CouponListActivity coupons = follow(main, CouponListActivity.class);
        click(coupons, R.id.tv_right);
        WebViewActivity rule = follow(coupons, WebViewActivity.class);
        assertEquals("优惠券使用规则", text(rule, R.id.tv_center));
        assertEquals("http://www.appvendor.example/coupon_terms.html",
                shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void customerServiceOpensTheChat() {
        // Opened directly, with no login, by starting the activity itself.
        CustomerServiceActivity service = launch(CustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class));
        assertEquals("联系客服", text(service, R.id.tv_center));
        assertTrue(visibleTexts(service.findViewById(R.id.ll_customer_service_dialog)).contains("在线客服"));
        click(service, R.id.ll_customer_service_dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定联系在线客服吗？"));
        dialog.findViewById(R.id.delete_order_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and starts nothing.
        assertNull(shadowOf(service).getNextStartedActivity());

        click(service, R.id.ll_customer_service_dialog);
        // Confirming the same dialog starts the chat activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_order_confirm).performClick();
        MQConversationActivity chat = follow(service, MQConversationActivity.class);
        assertTrue(visibleTexts(chat.getWindow().getDecorView()).contains("在线客服"));

        // the app's other ways to the chat: the product page's customer-service action
        MainActivity main = openMain();
        // openSelf starts product details for id 101 from main; its title bar's right action leads
        // to the same chat.
        ProductDetailsActivity.openSelf(main, "101");
        final ProductDetailsActivity product = follow(main, ProductDetailsActivity.class);
        waitFor("product details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return product.isDataOk;
            }
        });
        assertEquals("客服", text(product, R.id.tv_right));
        click(product, R.id.tv_right);
        follow(product, MQConversationActivity.class);
    }
}
