package com.cyletro.xiniu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.user.ActLogin;
import com.lt.app.DataHolder;
import com.xy.vpnsdk.OpenSdkMgr;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.AppTestRunner;

/** Base of the app's tests: a fresh stub server and signed-out app per test, and the steps a user takes. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void freshState() {
        ApiServer.reset();
        xySetting.Instance().logout();
        DataHolder.Instance().clear();
        newProcess();
    }

    /** The app's process starting again: the SDK's in-memory state (which outlives a test here) goes, saved settings stay. */
    protected static void newProcess() {
        try {
            field(xyOpenSdk.class, "instance").set(null, null);
            field(OpenSdkMgr.class, "_vpn").set(null, null);
            field(OpenSdkMgr.class, "mVpnType").set(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void closeScreens() throws ReflectiveOperationException {
        if (VpnStatus.isVPNActive()) OpenVPNService.stopVPN(RuntimeEnvironment.getApplication());
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // the process ends, and with it the VPN engine's state listeners (the SDK adds one at each app start) and its log
        ((Vector<?>) field(VpnStatus.class, "stateListener").get(null)).clear();
        ((LinkedList<?>) field(VpnStatus.class, "logbuffer").get(null)).clear();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Opens the activity that the app last started, as the system would; fails when it started another one. */
    protected <A extends Activity> A next(Class<A> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(cls.getName()));
        return launch(cls, intent);
    }

    /** Waits until the activity the app started last is this one and takes its intent (earlier ones stay queued). */
    protected static Intent started(Class<? extends Activity> cls) {
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and real time (replies arrive on OkHttp threads) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the app's clock on (timers, delayed posts). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the app's message dialog (DialogFactory) shows this message. */
    protected static void waitForDialog(String message) {
        waitFor("dialog " + message, () -> {
            Dialog d = dialog();
            View v = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_content);
            return v instanceof TextView && message.equals(((TextView) v).getText().toString());
        });
    }

    /** The text (tv_content) of the list row whose check mark (f_check) is on, or null; fails when two are. */
    protected static String checkedRow(ListView list) {
        String found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (isTicked(row.findViewById(R.id.f_check))) {
                assertNull("two rows checked", found);
                found = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
            }
        }
        return found;
    }

    /** Whether a check box (a view whose background is the check art) shows the check mark. */
    protected static boolean isTicked(View check) {
        return shadowOf(check.getBackground()).getCreatedFromResId() == R.drawable.cb_checked;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A registered user signs in on the login screen. */
    protected void signIn(String name, String password) {
        ActLogin login = launch(ActLogin.class);
        type(login.findViewById(R.id.et_name), name);
        type(login.findViewById(R.id.et_key), password);
        click(login.findViewById(R.id.bt_operate));
        waitFor("login", login::isFinishing);
    }

    /** A user made by the operator, signed in. */
    protected void signedInUser(String name, String mobile) {
        ApiServer.addUser(name, mobile, "secret1");
        signIn(name, "secret1");
    }
}
