/*
 * A SurfaceView for video that measures itself to the video's aspect ratio. The constructor
 * registers a kind 0 surface callback and keeps kind 0 completion and error listeners in fields.
 * Aspect sizing applies only when videoWidth and videoHeight are both positive; otherwise the spec
 * sizes are used as given.
 */
package app.ads2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public final class VideoSurfaceView extends SurfaceView {
    public float aspectRatio;
    public boolean looping;
    public PlaybackController controller;
    public final CompletionListener completionListener;
    public boolean cropToFit;
    public final ErrorListener errorListener;
    public SurfaceHolder holder;
    public MediaPlayer player;
    public int state;
    public int videoHeight;
    public int videoWidth;

    public VideoSurfaceView(Context context) {
        super(context);
        SurfaceCallback surfaceCallback;
        CompletionListener completionListener;
        ErrorListener errorListener;
        this.state = 0;
        this.cropToFit = false;
        surfaceCallback = new SurfaceCallback(this, 0);
        completionListener = new CompletionListener(this, 0);
        this.completionListener = completionListener;
        errorListener = new ErrorListener(this, 0);
        this.errorListener = errorListener;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(3);
    }

    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    @Override // android.view.SurfaceView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are read, not their modes, so a spec size of 0 measures 0 by 0.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int videoW = this.videoWidth;
        if (videoW > 0) {
            int videoH = this.videoHeight;
            if (videoH > 0) {
                // Keep the video's aspect ratio: fit inside the view, or fill it when cropping
                boolean crop = this.cropToFit;
                // With a 1080 x 1080 spec and 1920 x 1080 video, cropToFit false measures 1080 x
                // 607 and true measures 1920 x 1080.
                if ((!crop && videoW * size2 > size * videoH) || (crop && videoW * size2 < size * videoH)) {
                    // Integer division truncates, which is how 1080 times 1080 over 1920 becomes
                    // 607.
                    size2 = (videoH * size) / videoW;
                } else {
                    size = (videoW * size2) / videoH;
                }
            }
        }
        setMeasuredDimension(size, size2);
    }
}
