/*
 * Downloads an update APK and installs it while showing a progress dialog. update() stores the
 * URL, version and notes; on Android 8 and above it first needs permission to install unknown
 * apps. When that permission is missing, it requests it, shows a toast and does not download, so
 * update() has to run again. download() shows DialogFileDown and has InstallHelper fetch the file,
 * passing start, progress and completion to the dialog; on completion it installs, and on failures
 * it closes the dialogs and shows an error message.
 */
package com.cyletro.xiniu.plug;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;

import com.lt.app.InstallHelper;
import com.lt.app.IntentHelper;
import com.lt.common.FileHelper;
import com.lt.common.LogUtils;
import com.lt.listener.InstallCallBack;
import com.lt.system.ToastFactory;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.view.DialogFactory;
import com.cyletro.xiniu.view.DialogFileDown;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.l.onDialogCountDownListener;

import java.io.File;
import java.io.IOException;

/**
 * 下载并安装升级包
 */

public class UpdateHelper {
    private final String TAG = this.getClass().getSimpleName();
    private Activity act;
    private ToastFactory mToastFactory;

    private DialogFileDown mDialogFileDown;

    public UpdateHelper(Activity act) {
        this.act = act;
        mToastFactory = new ToastFactory(act);

    }

    private DialogFactory mDialogFactory;
    /**
     * Stored by update() so that download() and its callbacks can read them.
     */
    private String url, version, content;

    public void update(String url, String version, String content) {
        this.url = url;
        this.version = version;
        this.content = content;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0申请安装未知来源应用权限
            if (act.getPackageManager().canRequestPackageInstalls()) {
                download();
            } else {
                ActivityCompat.requestPermissions(act,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, XyConstant.INSTALL_PACKAGES_REQUESTCODE);
                mToastFactory.show(R.string.tip_install_8);
            }
        } else {
            download();
        }
    }

    private void download() {
        mDialogFileDown = new DialogFileDown(act);
        // The dialog's timeout, close and button events are all ignored here.
        mDialogFileDown.show(this.version, this.content, new onDialogCountDownListener() {
            @Override
            public void onTimeOver() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClickLeftButton() {

            }

            @Override
            public void onClickRightButton() {

            }
        });

        // The file is always saved as whale.apk in the internal cache directory, so every update
        // writes to the same path.
        new InstallHelper(act, url,
                FileHelper.Instance().getInternalCacheDirectory().getAbsolutePath() + "/",
                "whale.apk", new InstallHelper.DownloadCallBack() {
            @Override
            public void onStart() {
                // The isShowing checks keep late download callbacks from touching a dialog that is
                // already closed.
                if (mDialogFileDown != null && mDialogFileDown.isShowing()) {
                    mDialogFileDown.start();
                }
            }

            @Override
            public void onComplete(String path) {
                LogUtils.e("apk path:" + path);
                if (mDialogFileDown != null && mDialogFileDown.isShowing()) {
                    mDialogFileDown.complete();
                }
                // Makes the downloaded file readable by others so the package installer can read
                // it from app-private storage; the process is started but not waited on, and an
                // IOException is only printed.
                String[] commands = {"chmod", "644", path};
                ProcessBuilder builder = new ProcessBuilder(commands);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                IntentHelper.Instance().installAPK(act, new File(path), new InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        // Dialogs are closed before System.exit ends the process, so the app no
                        // longer runs once the installer has taken over.
                        closeAllDialog();
                        mToastFactory.show(R.string.upgrade_install);
                        //自杀
                        System.exit(0);
                    }

                    @Override
                    public void onFail(Exception e) {
                        closeAllDialog();
                        showDialog("升级出现错误，安装失败");
                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                if (mDialogFileDown != null && mDialogFileDown.isShowing()) {
                    mDialogFileDown.updateView(current, total);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A download failure closes the progress dialog first, so only the error message
                // remains.
                closeAllDialog();
                showDialog("升级出现错误，下载失败");
            }
        }).downloadAPK();
    }

    private void showDialog(String title, String content, String ok, String no, int gravity,
                            OnDialogClickListener listener) {
        // No dialog is shown once the activity is gone or finishing.
        if (act == null || act.isFinishing()) return;
        if (mDialogFactory == null) mDialogFactory = new DialogFactory(act);
        // Only one message dialog is kept open; a previous one is closed before the new one is
        // shown.
        if (mDialogFactory.isShow()) mDialogFactory.close();
        mDialogFactory.show(title, content, ok, no, gravity, listener);
    }

    private void showDialog(String content) {
        // Message-only dialog with no title, default buttons and no click listener.
        showDialog(null, content, null, null, Gravity.CENTER_HORIZONTAL, null);
    }

    /**
     * Closes whichever of the message dialog and the download dialog is currently showing.
     */
    private void closeAllDialog() {
        if (null != mDialogFactory && mDialogFactory.isShow()) mDialogFactory.close();
        if (mDialogFileDown != null && mDialogFileDown.isShowing()) mDialogFileDown.closeSelf();
    }
}
