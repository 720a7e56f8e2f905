/*
 * Keeps one AMoAdNativeMainVideoView reference, fixed at construction.
 */
package app.ads2;

import com.amoad.AMoAdNativeMainVideoView;

public final class VideoViewHolder {

    public final AMoAdNativeMainVideoView videoView;

    public VideoViewHolder(AMoAdNativeMainVideoView videoView) {
        this.videoView = videoView;
    }
}
