/*
 * Drives the manual upgrade check from the user tab. With no newer release the app only toasts;
 * with release 1.1 on the server it offers the update, asks for install permission, and sends the
 * user to the unknown-sources setting when refused. Once allowed, it downloads whale.apk and hands
 * it to the installer. InstallerGuard lets the real installer helper run but records success in a
 * static flag that the test polls, while offer() waits for the upgrade dialog and checks its title
 * each time it reappears.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ProgressBar;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.view.DialogFactory;
import com.cyletro.xiniu.view.DialogFileDown;
import com.lt.app.IntentHelper;
import com.lt.common.ConvertHelper;
import com.lt.listener.InstallCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import stubserver.ApiServer;

/**
 * After a successful hand-off to the installer UpdateHelper calls System.exit(0), which would end the test JVM;
 * Robolectric cannot shadow java.lang.System and a SecurityManager is gone from newer JDKs. So the installer
 * helper runs for real (FileProvider URI, ACTION_VIEW) through the shadow below, which keeps the app's success
 * callback (toast, then exit) from running and records the success instead; a failure still reaches the app.
 */
@Config(shadows = UpgradeTest.InstallerGuard.class)
public class UpgradeTest extends AppTest {
    @Test
    public void manualCheckSaysNewestOrDownloadsAndInstalls() throws Exception {
        // The flag is static and outlives a single test, so it is reset before anything can set
        // it.
        InstallerGuard.installed = false;
        ApiServer.setNotice(false, "");
        signedInUser("jack001", "13800000010");
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_upgrade));
        waitForToast(string(R.string.app_ver_is_new));

        // Version code 2 here must match the versionCode that is checked inside the downloaded
        // file.
        ApiServer.setLatestRelease(2, "1.1", false);
        click(index.findViewById(R.id.view_upgrade));
        Dialog offer = offer();
        assertEquals("版本 1.1 更新说明：修复已知问题，提升连接稳定性。", text(offer, R.id.tv_content));
        assertEquals("立刻升级", text(offer, R.id.tv_left));

        // Not yet allowed to install apps: the system refuses the request and the app opens the setting.
        click(offer.findViewById(R.id.view_left));
        assertEquals(string(R.string.tip_install_8), toast());
        ShadowActivity.PermissionsRequest asked = shadowOf(index).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, asked.requestedPermissions);
        // Robolectric only records permission requests, so the test delivers the denial to the
        // activity by hand.
        index.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent setting = shadowOf(index).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        assertEquals("package:com.cyletro.xiniu", setting.getDataString());
        shadowOf(index.getPackageManager()).setCanRequestPackageInstalls(true); // the user allows it
        // However the settings screen ends, the app shows the offer again once the permission is
        // there, which offer() below waits for.
        shadowOf(index).receiveResult(setting, Activity.RESULT_CANCELED, null);
        // Runs the main-looper work that the result queued, so the dialog can come back.
        idle();

        click(offer().findViewById(R.id.view_left));
        // The download runs until the shadow's success callback sets the flag.
        waitFor("download and install", () -> InstallerGuard.installed);
        DialogFileDown progress = (DialogFileDown) dialog();
        assertTrue(progress.isShowing());
        assertEquals("1.1", text(progress, R.id.tv_version));
        // The progress dialog's size text must be the formatted length of the file that was
        // actually written.
        File apk = new File(index.getCacheDir(), "whale.apk");
        assertEquals(ConvertHelper.Instance().simpleFormatSize(apk.length()), text(progress, R.id.tv_size));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressbar)).getProgress());
        // The file is a zip whose release.txt names versionCode=2, which ties it to the release
        // set above.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("release.txt")).readAllBytes(), StandardCharsets.UTF_8)
                    .contains("versionCode=2"));
        }
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI for the cache file, with a read grant,
        // rather than a file path.
        assertEquals("content://com.cyletro.xiniu.fileprovider/cache/whale.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private Dialog offer() {
        // Polls because the dialog shows only after the server's reply; each offer names version
        // 1.1 in its title.
        waitFor("upgrade dialog", () -> dialog() instanceof DialogFactory && dialog().isShowing());
        assertEquals("发现新版本“1.1”", text(dialog(), R.id.tv_title));
        return dialog();
    }

    /**
     * Shadows IntentHelper.installAPK so that the real method runs with a substitute callback:
     * success only sets the flag, while failure goes to the app's own callback unchanged.
     */
    @Implements(IntentHelper.class)
    public static class InstallerGuard {
        /**
         * Volatile so that waitFor on the test thread sees a write made from whichever thread runs
         * the callback.
         */
        static volatile boolean installed;
        @RealObject
        IntentHelper real;

        @Implementation
        protected void installAPK(Activity activity, File apk, InstallCallBack appCallBack) {
            // Through the reflector the real installAPK runs instead of this shadow, so the call
            // does not come back here.
            reflector(Original.class, real).installAPK(activity, apk, new InstallCallBack() {
                @Override
                public void onSuccess() {
                    installed = true;
                }

                @Override
                public void onFail(Exception e) {
                    appCallBack.onFail(e);
                }
            });
        }

        @ForType(IntentHelper.class)
        interface Original {
            @Direct
            void installAPK(Activity activity, File apk, InstallCallBack callBack);
        }
    }
}
