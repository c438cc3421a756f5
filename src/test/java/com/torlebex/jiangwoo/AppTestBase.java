package com.torlebex.jiangwoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlebex.jiangwoo.core.datamanager.AddressManager;
import com.torlebex.jiangwoo.core.datamanager.CommentsManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsManager;
import com.torlebex.jiangwoo.core.datamanager.SaveDataManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: the stand-in listens on 127.0.0.1 and
 * the JVM's HTTP proxy setting points the app's own URLs at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer().start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /**
     * AppCompat 23.2.1 wraps an AppCompatActivity's resources in TintResources, which here loads the
     * framework drawables named by class (a ProgressBar's default spinner) through the JVM's class
     * loader, not Robolectric's. A ProgressBar made first on the application's resources puts that
     * class in the framework's shared cache.
     */
    @Before
    public void loadFrameworkDrawableClasses() {
        new ProgressBar(RuntimeEnvironment.getApplication());
    }

    /** ButterKnife re-enables clicks from a posted runnable: let it run before the next test. */
    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's singletons outlive a test under Robolectric: clear them as the main screen's back
     * does, close the database (the next start opens its own), and drop the screens still subscribed
     * to the event bus, so the next test starts fresh.
     */
    @After
    public void clearAppState() {
        ShoppingCartProductManager.getInstance().clear();
        SaveDataManager.getInstance().clear();
        ProductDetailsManager.getInstance().clear();
        OrdersManager.getInstance().clear();
        LoginUserManager.getInstance().clear();
        GetDataManager.getInstance().clear();
        CommentsManager.getInstance().clear();
        AddressManager.getInstance().clear();
        DBInterface.getInstance().close();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object screen : new ArrayList<Object>(subscribers.keySet())) {
            EventBus.getDefault().unregister(screen);
        }
    }

    /** Runs the main looper (answers arrive from OkHttp's threads) until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets delayed main-looper work (splash jump, animations) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** The main screen as a later launch opens it (the guide was shown before). */
    public static MainActivity openMain() {
        SharedPreferenceUtils.saveBooleanDate(RuntimeEnvironment.getApplication(),
                SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, true);
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Registers a user with the backend stand-in and logs in through the login screen. */
    public static void login(String phone, String password) {
        backend.registerUser(phone, password);
        WXEntryActivity loginScreen = launch(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        ((EditText) loginScreen.findViewById(R.id.et_username)).setText(phone);
        ((EditText) loginScreen.findViewById(R.id.et_password)).setText(password);
        loginScreen.findViewById(R.id.btn_login).performClick();
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginUserManager.getInstance().isLogin();
            }
        });
    }

    /** A tap, then the main looper runs: ButterKnife takes the next tap only after its posted re-enable. */
    public static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user can see on the screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
