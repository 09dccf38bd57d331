/* Replacement for the unserved com.lt library, written from this project's callers: downloads a file (the update APK) with progress callbacks. */
package com.lt.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** downloadAPK() fetches url into dirPath + fileName on a worker thread; every callback runs on the main thread. */
public class InstallHelper {

    public interface DownloadCallBack {
        void onStart();

        void onLoading(long total, long current);

        void onComplete(String path);

        void onFail(Exception e);
    }

    private final String mUrl;
    private final File mFile;
    private final DownloadCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public InstallHelper(Activity activity, String url, String dirPath, String fileName, DownloadCallBack callBack) {
        mUrl = url;
        mFile = new File(dirPath, fileName);
        mCallBack = callBack;
    }

    public void downloadAPK() {
        mHandler.post(mCallBack::onStart);
        new Thread(() -> {
            try {
                download();
                mHandler.post(() -> mCallBack.onComplete(mFile.getAbsolutePath()));
            } catch (Exception e) {
                mHandler.post(() -> mCallBack.onFail(e));
            }
        }).start();
    }

    private void download() throws IOException {
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            final long total = response.body().contentLength();
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(mFile)) {
                byte[] buf = new byte[8192];
                long current = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = current;
                        mHandler.post(() -> mCallBack.onLoading(total, done));
                    }
                }
            }
        }
    }
}
