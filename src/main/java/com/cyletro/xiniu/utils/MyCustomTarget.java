package com.cyletro.xiniu.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lt.common.LogUtils;
import com.lt.phone.ScreenHelper;

/**
 * Glide target that sets the ImageView height to keep the image's aspect ratio at the view's
 * current width, or at the screen width while the view is not laid out yet.
 */
public class MyCustomTarget extends CustomTarget<Drawable> {

    ImageView view;

    public MyCustomTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // 获取原图的宽高
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        // 根据ImageView的宽度调整显示高度; before layout the width is 0, so the screen width is used
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : ScreenHelper.getScreenWidth();
        int imageviewheight = viewWidth * height / width;
        LogUtils.e("imageViewHeight：" + imageviewheight);
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.height = imageviewheight;
        view.setLayoutParams(para);
        view.setImageDrawable(resource); // 将图片显示到ImageView中
    }

    /**
     * The view lets go of the drawable, whose bitmap Glide may now reuse.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
