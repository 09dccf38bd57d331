package com.cyletro.xiniu.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lt.common.LogUtils;

/**
 * Glide target that sets the ImageView height to keep the image's aspect ratio at the view's
 * current width.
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

        // 根据ImageView的宽度调整显示高度
        int imageviewheight = view.getWidth() * height / width;
        LogUtils.e("imageViewHeight：" + imageviewheight);
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.height = imageviewheight;
        view.setLayoutParams(para);
        view.setImageDrawable(resource); // 将图片显示到ImageView中
    }

    /**
     * Nothing to release here; the view keeps its last drawable.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
