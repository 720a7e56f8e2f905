/*
 * Ties surface lifecycle events to playback for one of two surface types, chosen by the kind
 * number. On creation, kind 0 stores the holder on the VideoSurfaceView, attaches any player,
 * marks the PlaybackController's surface ready, seeks and starts it; other kinds attach the
 * PlayerTarget's player, store the holder, mark it ready and refresh its display. On destruction,
 * both sides detach the display and clear the holder, and kind 0 also marks the surface not ready
 * and stops the controller.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final int $r8$classId;
    public final SurfaceView val$surfaceView;

    public SurfaceCallback(SurfaceView surfaceView, int classId) {
        this.$r8$classId = classId;
        this.val$surfaceView = surfaceView;
    }

    private void onSurfaceChangedInternal(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    private void onSurfaceEventInternal(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Size or format changes leave both surface types untouched.
        int classId = this.$r8$classId;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        int classId = this.$r8$classId;
        SurfaceView surfaceView = this.val$surfaceView;
        if (classId == 0) {
            VideoSurfaceView videoSurfaceView = (VideoSurfaceView) surfaceView;
            // The holder is saved whether or not a player exists yet.
            videoSurfaceView.holder = surfaceHolder;
            MediaPlayer mediaPlayer = videoSurfaceView.player;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            PlaybackController playbackController = videoSurfaceView.controller;
            if (playbackController != null) {
                playbackController.surfaceReady = true;
                VideoSurfaceView view = playbackController.videoView;
                MediaPlayer mediaPlayer2 = view.player;
                // Seeks to the current position when a player exists, before restarting on the new
                // surface.
                int currentPosition = mediaPlayer2 != null ? (int) mediaPlayer2.getCurrentPosition() : 0;
                // With no player, no seek happens, but start is still called.
                if (mediaPlayer2 != null) {
                    mediaPlayer2.seekTo(currentPosition);
                }
                playbackController.start();
                return;
            }
            return;
        }
        PlayerTarget playerTarget = (PlayerTarget) surfaceView;
        // The player is used without a null check, so it must be set before the surface is
        // created.
        playerTarget.player.setDisplay(surfaceHolder);
        playerTarget.holder = surfaceHolder;
        playerTarget.ready = true;
        playerTarget.updateDisplay();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        int classId = this.$r8$classId;
        SurfaceView surfaceView = this.val$surfaceView;
        if (classId != 0) {
            PlayerTarget playerTarget = (PlayerTarget) surfaceView;
            // The surface is gone once surfaceDestroyed returns, so the display is detached here
            // first.
            playerTarget.player.setDisplay(null);
            playerTarget.holder = null;
            playerTarget.updateDisplay();
            return;
        }
        VideoSurfaceView videoSurfaceView = (VideoSurfaceView) surfaceView;
        videoSurfaceView.holder = null;
        MediaPlayer mediaPlayer = videoSurfaceView.player;
        if (mediaPlayer != null) {
            // The display is detached before the controller is stopped.
            mediaPlayer.setDisplay(null);
        }
        PlaybackController playbackController = videoSurfaceView.controller;
        if (playbackController != null) {
            playbackController.surfaceReady = false;
            playbackController.stop();
        }
    }
}
