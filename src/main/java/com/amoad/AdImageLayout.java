/*
 * Shows one ad image in a frame, using a remote-image child when the image has a source and a
 * plain ImageView when it only has a bitmap. setImage must run first to rebuild the child and
 * store the data, and applyImage then loads that data into the child. The scale type is kept in a
 * field so children created later get it as well.
 */
package com.amoad;

import app.ads2.AdImage;
import app.ads2.ImageSource;
import app.ads2.RemoteImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * 画像を表現するFrameLayout
 */
public final class AdImageLayout extends FrameLayout {

    /**
     * After setImage, at most one of imageView and customView is set. Both stay null for a null
     * image or for one with neither source nor bitmap.
     */
    @Nullable
    public ImageView imageView = null;
    @Nullable
    public RemoteImageView customView = null;
    @Nullable
    public Bitmap bitmap = null;
    @Nullable
    public ImageSource source = null;
    @NonNull
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_START;

    public AdImageLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Old children and fields are cleared before the null check, so passing null leaves an empty
     * layout. A source wins over a bitmap when both are present.
     */
    public void setImage(@Nullable AdImage image) {
        // 画面を更新
        removeAllViews();
        bitmap = null;
        source = null;
        imageView = null;
        customView = null;
        if (image == null) return;
        bitmap = image.bitmap;
        source = image.source;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (source != null) {
            customView = new RemoteImageView(getContext());
            customView.setScaleType(scaleType);
            addView(customView, layoutParams);
        } else if (bitmap != null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            addView(imageView, layoutParams);
        }
    }

    /**
     * Nothing happens unless setImage has built a child first.
     */
    public void applyImage() {
        if (customView != null && source != null) {
            customView.setSource(source);
        } else if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (customView != null) customView.setScaleType(this.scaleType);
        if (imageView != null) imageView.setScaleType(this.scaleType);
    }

    /**
     * Each touch is reported to the touch utility with this view before normal dispatch. The
     * return value comes only from the superclass, so reporting never changes whether the event is
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.amoad", this, ev);
        return super.dispatchTouchEvent(ev);
    }

}
