/*
 * Handles a MediaPlayer error for one of two surface types, chosen by the kind number. A nonzero
 * kind marks a PlayerTarget finished and sets its playback and display states. Kind 0 sets the
 * VideoSurfaceView state, then resets its PlaybackController and moves it to Error.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.amoad.NativeVideoView$State;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final int $r8$classId;
    public final SurfaceView val$surfaceView;

    public ErrorListener(SurfaceView surfaceView, int classId) {
        this.$r8$classId = classId;
        this.val$surfaceView = surfaceView;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int classId = this.$r8$classId;
        SurfaceView surfaceView = this.val$surfaceView;
        if (classId != 0) {
            PlayerTarget playerTarget = (PlayerTarget) surfaceView;
            playerTarget.finished = true;
            playerTarget.setPlaybackState(4);
            playerTarget.setDisplayState(1);
            // Returning true tells MediaPlayer the error was handled, so it does not go on to call
            // the completion listener.
            return true;
        }
        VideoSurfaceView videoSurfaceView = (VideoSurfaceView) surfaceView;
        videoSurfaceView.setState(-1);
        PlaybackController playbackController = videoSurfaceView.controller;
        if (playbackController != null) {
            playbackController.reset(null);
            playbackController.setPlaybackState(NativeVideoView$State.Error);
        }
        return true;
    }
}
