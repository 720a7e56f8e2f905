package com.amoad;

import android.graphics.Bitmap;

/**
 * コールバック
 */
public interface BitmapsCallback {
    /**
     * 画像を受け取る
     */
    void onBitmapsLoaded(Bitmap[] bitmaps);
}
