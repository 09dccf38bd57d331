package com.cyletro.xiniu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyletro.xiniu.GlideApp;

import java.io.File;

/**
 * Static helpers around Glide. Each overload gets its request manager from the Activity or
 * Fragment passed in, so loads follow that lifecycle.
 */
public class GlideLoader {
    /**
     * Every default-option helper below calls centerCrop, centerInside or circleCrop on this one
     * shared instance.
     */
    public static RequestOptions options = new RequestOptions();

    /**
     * Glide's clearDiskCache must not run on the main thread. On the main looper it runs on a new
     * thread; on other threads it runs inline. Exceptions are only printed.
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片
     *
     * @param activity         activity
     * @param url              图片地址
     * @param iv               要加载图片的imageview
     * @param requestOptions   请求选项
     * @param placeholderResId 占位图资源
     */
    public static void load(@NonNull Activity activity, String url,
                            @NonNull ImageView iv, RequestOptions requestOptions,
                            int placeholderResId) {
        // placeholder is set after apply, so it wins over any placeholder inside requestOptions.
        GlideApp.with(activity)
                .load(url)
                .apply(requestOptions)
                .placeholder(placeholderResId)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param activity       activity
     * @param url            图片地址
     * @param iv             要加载图片的imageview
     * @param requestOptions 请求选项
     */
    public static void load(@NonNull Activity activity, String url,
                            @NonNull ImageView iv, RequestOptions requestOptions) {
        GlideApp.with(activity)
                .load(url)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param activity activity
     * @param url      图片地址
     * @param iv       要加载图片的imageview
     */
    public static void load(@NonNull Activity activity, String url, @NonNull ImageView iv) {
        // URL loads without options default to centerCrop.
        load(activity, url, iv, options.centerCrop());
    }

    /**
     * 加载图片并适配图片, 以imageview为大小
     *
     * @param activity activity
     * @param url      图片地址
     * @param iv       要加载图片的imageview
     */
    public static void loadInside(@NonNull Activity activity, String url, @NonNull ImageView iv) {
        load(activity, url, iv, options.centerInside());
    }
    public static void loadInside(@NonNull Activity activity, int resId, @NonNull ImageView iv) {
        // The int goes to the resource id overload, so a zero id clears the view instead of
        // loading.
        load(activity, resId, iv, options.centerInside());
    }

    /**
     * 加载图片
     *
     * @param activity       activity
     * @param resId          资源id
     * @param iv             要加载图片的imageview
     * @param requestOptions 请求选项
     */
    public static void load(@NonNull Activity activity, int resId, @NonNull ImageView iv, RequestOptions requestOptions) {
        // A zero resource id means no image: the view is cleared and no request is made.
        if (resId == 0) {
            iv.setImageDrawable(null);
            return;
        }

        GlideApp.with(activity)
                .load(resId)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param activity activity
     * @param resId    资源id
     * @param iv       要加载图片的imageview
     */
    public static void load(@NonNull Activity activity, int resId, @NonNull ImageView iv) {
        load(activity, resId, iv, options.centerCrop());
    }

    /**
     * 加载图片并适配图片, 以imageview为大小
     *
     * @param fragment Fragment
     * @param resId    资源id
     * @param iv       要加载图片的imageview
     */
    public static void loadInside(@NonNull Fragment fragment, int resId, @NonNull ImageView iv) {
        // Goes to the Fragment resource id overload, with the same zero-id rule.
        load(fragment, resId, iv, options.centerInside());
    }

    /**
     * 加载本地文件图片
     *
     * @param activity activity
     * @param file     图片文件
     * @param iv       要加载图片的imageview
     * @param options  请求选项
     */
    public static void load(@NonNull Activity activity, File file, @NonNull ImageView iv, RequestOptions options) {
        // This parameter hides the static options field inside this method.
        GlideApp.with(activity)
                .load(file)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param fragment       Fragment
     * @param url            图片地址
     * @param iv             要加载图片的imageview
     * @param requestOptions 请求选项
     */
    public static void load(@NonNull Fragment fragment, String url,
                            @NonNull ImageView iv, RequestOptions requestOptions) {
        GlideApp.with(fragment)
                .load(url)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param fragment       Fragment
     * @param resId          资源id
     * @param iv             要加载图片的imageview
     * @param requestOptions 请求选项
     */
    public static void load(@NonNull Fragment fragment, int resId,
                            @NonNull ImageView iv, RequestOptions requestOptions) {
        // Same zero-id rule as the Activity overload.
        if (resId == 0) {
            iv.setImageDrawable(null);
            return;
        }

        GlideApp.with(fragment)
                .load(resId)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param fragment Fragment
     * @param resId    资源id
     * @param iv       要加载图片的imageview
     */
    public static void load(@NonNull Fragment fragment, int resId, @NonNull ImageView iv) {
        load(fragment, resId, iv, options.centerCrop());
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircle(@NonNull Activity activity, String url, @NonNull ImageView iv) {
        load(activity, url, iv, options.circleCrop());
    }

    public static void loadCircle(@NonNull Fragment fragment, int resId, @NonNull ImageView iv) {
        // The int is a resource id here; zero clears the view.
        load(fragment, resId, iv, options.circleCrop());
    }

    public static void loadCircle(@NonNull Fragment fragment, String url, @NonNull ImageView iv) {
        load(fragment, url, iv, options.circleCrop());
    }

    /**
     * 显示圆角图片
     */
    @SuppressWarnings("unchecked")
    public static void loadRoundImage(@NonNull Activity activity, String src,
                                      ImageView iv, int corner) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap.
        // corner is the radius in pixels.
        GlideApp.with(activity)
                .load(src)
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(corner)))
                .into(iv);
    }

    public static void loadRoundImage(@NonNull Fragment fragment, String src,
                                      ImageView iv, int corner) {
        // Same crop-then-round order as the Activity overload.
        GlideApp.with(fragment)
                .load(src)
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(corner)))
                .into(iv);
    }
}
