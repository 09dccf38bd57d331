/*
 * Sends form, JSON, multipart and GET requests through OkHttp and turns each reply into a
 * RequestResult delivered as an android Message to a softly held DataServiceListener. Each request
 * carries fixed headers, including a device id and the cached platform and channel strings, and
 * the caller's what code travels with the call so the listener can tell replies apart. The
 * constructor builds the shared static client with a cookie jar that keeps cookies for the
 * configured server in xySetting. Calls are asynchronous: post and get enqueue, and sendMessage
 * runs from OkHttp's callback.
 */
package com.xy.vpnsdk.net;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import com.lt.app.AppHelper;
import com.lt.bean.RequestResult;
import com.lt.common.DeviceUuidFactory;
import com.lt.common.ListUtils;
import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.lt.listener.DataServiceListener;
import com.xy.vpnsdk.xySetting;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestPro {
    private static final String Separator = ";";
    protected final String TAG = getClass().getSimpleName();
    /**
     * Held softly so a pending request does not keep the listener alive; once cleared or
     * collected, replies are only logged.
     */
    private SoftReference<DataServiceListener> softDataServiceListener = null;
    /**
     * Applied to both connect and read timeouts, in seconds.
     */
    private static int REQUEST_TIMEOUT = 8;
    /**
     * Static and reassigned by every constructor, so all instances send through the most recently
     * built client and its cookie jar.
     */
    protected static OkHttpClient mOkHttpClient;
    /**
     * Static header values computed once by the first constructor that finds them empty, then
     * shared by all instances.
     */
    public static String platform;
    public static String channel;
    public static final int Http_OK = 200;
    /**
     * Status used in RequestResult when no HTTP response is available or its body cannot be read.
     */
    public static final int Http_Error = 10000;

    public HttpRequestPro(DataServiceListener dataServiceListener) {
        if (dataServiceListener != null) {
            softDataServiceListener = new SoftReference<>(dataServiceListener);
        }

        if (StringUtils.isEmpty(channel))
            channel = xySetting.Instance().getChannel();

        if (StringUtils.isEmpty(platform))
            platform = getPlatform();

        // Cookies are stored in and loaded from xySetting, so they outlive this client and are
        // shared with any later one.
        CookieJar mCookieJar = new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Only responses from URLs containing the configured server host are saved, and an
                // empty cookie list never overwrites what is stored.
                if (xySetting.Instance().getServer() != null && url.toString().contains(xySetting.Instance().getServer().Host))
                    if (!ListUtils.isEmpty(cookies)) {
                        log("save cookie" + url.toString());
                        xySetting.Instance().setCookies(cookies);
                    }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Only the stored cookies that match the URL are sent, so other hosts get none. A null
                // list becomes an empty list.
                List<Cookie> cookies = xySetting.Instance().getCookies();

                log("cookies:" + ListUtils.getSize(cookies));

                List<Cookie> matching = new ArrayList<>();
                if (cookies != null)
                    for (Cookie cookie : cookies)
                        if (cookie.matches(url))
                            matching.add(cookie);
                return matching;
            }
        };

        // Built after the cookie jar because an OkHttpClient is fixed once built; this replaces
        // the client any earlier instance was using.
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(mCookieJar)
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    private void log(String message) {
        LogUtils.e(TAG, message);
    }


    public SoftReference<DataServiceListener> getSoftDataServiceListener() {
        return softDataServiceListener;
    }

    /**
     * 删除回调
     */
    public void removeCallBack() {
        // Clearing the reference makes later replies skip the listener while requests still run to
        // completion.
        if (getSoftDataServiceListener() != null)
            getSoftDataServiceListener().clear();
    }

    /**
     * Cancels every queued and running call on the shared client whose request tag equals tag;
     * synchronized only against other cancleAll calls on this instance.
     */
    public synchronized void cancleAll(Object tag) {
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * Builds a GET URL with URL-encoded values, for example "/a" with {x=1, y=a&b} gives
     * "/a?x=1&y=a%26b".
     * Order follows map iteration.
     */
    protected String getGetUrlByParams(String url, Map<String, String> map) {
        String params = "";
        // A null or empty map returns url untouched, after logging it.
        if (map == null || map.isEmpty()) {
            LogUtils.e(TAG, url);
            return url;
        }

        for (Map.Entry<String, String> entry : map.entrySet())
            params += "&" + entry.getKey() + "=" + Uri.encode(entry.getValue());

        // substring(1) drops the leading "&" that the loop puts before every pair.
        if (!StringUtils.isEmpty(params))
            url += "?" + params.substring(1, params.length());

        LogUtils.e(TAG, url);
        return url;
    }

    /**
     * Every entry becomes a form field; a null or empty map yields an empty form body rather than
     * null.
     */
    protected RequestBody getRequestBody(Map<String, String> map) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        if (map == null || map.isEmpty()) {
            return formBodyBuilder.build();
        }

        for (Map.Entry<String, String> entry : map.entrySet())
            formBodyBuilder.add(entry.getKey(), entry.getValue());

        return formBodyBuilder.build();
    }

    /**
     * Same query building as getGetUrlByParams, but replaceFirst turns the leading "&" into "?".
     * Values are URL-encoded, keys are not, and url must not already carry a query.
     */
    protected String getUrlWithParams(String url, Map<String, String> map) {
        String params = "";
        if (map == null || map.isEmpty())
            return url;

        StringBuilder dataBuffer = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dataBuffer.append("&");
            dataBuffer.append(entry.getKey());
            dataBuffer.append("=");
            dataBuffer.append(Uri.encode(entry.getValue()));
        }

        params = dataBuffer.toString();

        // replaceFirst treats its first argument as a regex, but "&" has no special meaning there,
        // so only the first separator changes.
        url += params.replaceFirst("&", "?");

        return url;
    }

    public void post(String url, final int what, Map<String, String> postdata) {
        post(url, what, getRequestBody(postdata));
    }

    /**
     * Sends the string as the body with a JSON media type; what and the headers behave as in post.
     */
    protected void postJson(String url, final int what, String json) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        post(url, what, body);
    }

    /**
     * Every POST carries the same four headers as get; the reply, failure or success, comes back
     * only through sendMessage with this what code.
     */
    protected void post(String url, final int what, RequestBody body) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("ismobile", "1")
                .addHeader("cid", DeviceUuidFactory.Instance().getDeviceId())
                .addHeader("platform", platform)
                .addHeader("channel", channel)
                .build();

        // enqueue returns at once and both callbacks, hence sendMessage, run on an OkHttp
        // dispatcher thread.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendMessage(url, what, null, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                sendMessage(url, what, response, null);
            }
        });
    }

    protected void postFile(String url, final int what, Map<String, String> postdata, String fieldName, File file) {
        List<File> files = null;
        // A null file leaves files null, which postFiles treats as no file parts, so only the form
        // fields are sent.
        if (file != null) {
            files = new ArrayList<>();
            files.add(file);
        }

        postFiles(url, what, postdata, fieldName, files);
    }

    /**
     * Every file goes under the field name fieldName with its own file name and no media type.
     */
    protected void postFiles(String url, final int what, Map<String, String> postData, String fieldName, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Plain fields are added before file parts, in the map's key order.
        if (postData != null && !postData.isEmpty()) {
            for (String key : postData.keySet()) {
                builder.addFormDataPart(key, postData.get(key));
            }
        }

        if (files != null) {
            for (File f : files)
                builder.addFormDataPart(fieldName, f.getName(), RequestBody.create(null, f));
        }

        MultipartBody requestBody = builder.build();
        post(url, what, requestBody);
    }

    protected void get(String url, final int what) {
        // Sets the traffic-stats tag for the calling thread only.
        TrafficStats.setThreadStatsTag(10000);
        Request.Builder builder = new Request.Builder()
                .addHeader("ismobile", "1")
                .addHeader("cid", DeviceUuidFactory.Instance().getDeviceId())
                .addHeader("platform", platform)
                .addHeader("channel", channel);

        Request request = builder.url(url)
                .method("GET", null)
                .build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendMessage(url, what, null, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                sendMessage(url, what, response, null);
            }
        });
    }

    public void get(String url, final int what, Map<String, String> param) {
        // Parameters are appended with getUrlWithParams, so url must not already hold a query
        // string.
        url = getUrlWithParams(url, param);
        get(url, what);
    }

    /**
     * status starts as Http_Error (10000). An IOException keeps it and copies the exception
     * message. A non-2xx response keeps its own code with no data. Any 2xx code becomes 200 with
     * the body text. A failed body read goes back to Http_Error with the exception message.
     */
    protected void sendMessage(String url, final int what, final Response response, IOException e) {
        RequestResult requestResult = new RequestResult();
        requestResult.status = Http_Error;
        requestResult.what = what;

        if (e != null) {
            requestResult.message = e.getMessage();
        } else if (response != null) {
            requestResult.status = response.code();
            if (response.isSuccessful()) {
                requestResult.status = Http_OK;

                try {
                    requestResult.data = response.body().string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    requestResult.status = Http_Error;
                    requestResult.message = e1.getMessage();
                }
            }
            // Closed on every response path, successful or not, to release the connection; on
            // success the body was already read into data.
            response.close();
        } else {
            requestResult.message = "Unknown Error";
        }

        // The logged status is the raw HTTP code or Http_Error, not the mapped status stored in
        // the result.
        LogUtils.e(TAG, "request url:" + url + "\r\n"
                + "http status：" + (response != null ? response.code() : Http_Error) +
                "\r\nmessage:" + requestResult.message +
                "\r\ndata:" + requestResult.data);

        // A what of 0 means log only: no Message is built or delivered.
        if (what == 0)
            return;

        Message m = new Message();
        m.what = what;
        m.obj = requestResult;

        // Delivered only while the listener reference is set and its target still reachable.
        if (getSoftDataServiceListener() != null && getSoftDataServiceListener().get() != null) {
            getSoftDataServiceListener().get().sendMessage(m);
        }
    }

    /**
     * Reports a result the caller already decided, with no HTTP exchange; message stays unset and
     * the same what 0 and listener rules apply.
     */
    protected void sendMessage(String url, final int what, final int status, final String data) {
        RequestResult requestResult = new RequestResult();
        requestResult.status = status;
        requestResult.what = what;
        requestResult.data = data;

        LogUtils.e(TAG, "request url:" + url + "\r\n"
                + "http status：" + status +
                "\r\ndata:" + requestResult.data);

        if (what == 0)
            return;

        Message m = new Message();
        m.what = what;
        m.obj = requestResult;

        if (getSoftDataServiceListener() != null && getSoftDataServiceListener().get() != null) {
            getSoftDataServiceListener().get().sendMessage(m);
        }
    }

    /**
     * Platform
     *
     * @return Platform
     */
    private static String getPlatform() {
        // Yields "android;<model>;<release>;<app version name>", with model and release escaped
        // for header use and the app version appended as is.
        StringBuilder stringBuilder = new StringBuilder();

        // 1 设备平台
        stringBuilder.append("android");

        // 2 设备型号
        stringBuilder.append(Separator);
        stringBuilder.append(encodeHeadValueInfo(Build.MODEL));

        // 3 Android 系统版本
        stringBuilder.append(Separator);
        stringBuilder.append(encodeHeadValueInfo(Build.VERSION.RELEASE));

        // 4 程序版本
        stringBuilder.append(Separator);
        stringBuilder.append(AppHelper.Instance().getAppVersionName());

        return stringBuilder.toString();
    }


    private static String encodeHeadValueInfo(String info) {
        StringBuilder outBuf = new StringBuilder();
        int len = info.length();
        char ch;
        for (int i = 0; i < len; i++) {
            ch = info.charAt(i);

            if (ch > 31 && ch < 127) {
                outBuf.append(ch);
            } else {
                outBuf.append(String.format("\\u%04x", (int) ch));
            }
        }
        return outBuf.toString();
    }
}
