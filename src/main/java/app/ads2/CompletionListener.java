/*
 * Reacts to the end of playback for one of two surface types, chosen by the kind number. A nonzero
 * kind marks a PlayerTarget finished and refreshes its display. Kind 0 updates a VideoSurfaceView
 * and its PlaybackController: it records completion, keeps the furthest position seen, posts a
 * NotifyTask for each queued PlaybackListener to the controller's handler, and then sets the
 * PlaybackCompleted state.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.amoad.NativeVideoView$State;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.events.ListenerQueue;
import app.relay.NotifyTask;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;
    public final SurfaceView val$surfaceView;

    public CompletionListener(SurfaceView surfaceView, int classId) {
        this.$r8$classId = classId;
        this.val$surfaceView = surfaceView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int classId = this.$r8$classId;
        SurfaceView surfaceView = this.val$surfaceView;
        // The kind must match the surface passed in, or the cast throws ClassCastException.
        if (classId != 0) {
            PlayerTarget playerTarget = (PlayerTarget) surfaceView;
            playerTarget.finished = true;
            playerTarget.updateDisplay();
            return;
        }
        VideoSurfaceView videoSurfaceView = (VideoSurfaceView) surfaceView;
        videoSurfaceView.setState(5);
        PlaybackController playbackController = videoSurfaceView.controller;
        if (playbackController != null) {
            playbackController.completed = true;
            long lastPosition = playbackController.lastPosition;
            MediaPlayer mediaPlayer2 = playbackController.videoView.player;
            // A smaller reported position never lowers the recorded one, and a missing player
            // counts as 0.
            playbackController.lastPosition = Math.max(lastPosition, mediaPlayer2 != null ? mediaPlayer2.getCurrentPosition() : 0L);
            ListenerQueue listenerQueue = playbackController.callbacks;
            // Notify every registered listener still in the queue
            synchronized ((ConcurrentLinkedQueue) listenerQueue.queue) {
                for (Object obj : (ConcurrentLinkedQueue) listenerQueue.queue) {
                    if (((ConcurrentLinkedQueue) listenerQueue.queue).contains(obj)) {
                        PlaybackListener listener = (PlaybackListener) obj;
                        // Listeners are posted rather than called, so they run later from the
                        // handler's queue.
                        playbackController.handler.post(new NotifyTask(listener, 6));
                    }
                }
            }
            playbackController.setPlaybackState(NativeVideoView$State.PlaybackCompleted);
        }
    }
}
