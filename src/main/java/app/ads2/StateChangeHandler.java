/*
 * Routes a video state change to one of three targets chosen by kind. Kind 0 treats target as an
 * AMoAdInterstitialVideo, kind 1 as an AMoAdInterstitialVideoActivity, and any other value as an
 * AMoAdNativeMainVideoView. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.ads2;

import android.view.View;

import com.amoad.AMoAdInterstitialVideo;
import com.amoad.AMoAdInterstitialVideoActivity;
import com.amoad.AMoAdNativeMainVideoView;
import com.amoad.NativeVideoView$State;

public final class StateChangeHandler {

    public final Object target;
    public final int kind;

    public StateChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onStateChanged(final NativeVideoView$State state) {
        switch (kind) {
            case 0: //interstitial
                AMoAdInterstitialVideo video = (AMoAdInterstitialVideo) target;
                // Matches on the state's ordinal. Ordinals 1 and 3 post a runnable built from the
                // video and the listener held in e at this moment, ordinal 4 calls b(), and all
                // other ordinals are ignored.
                switch (state.ordinal()) {
                    case 1: {
                        AMoAdInterstitialVideo.Listener listener = video.e;
                        video.d.post(new com.amoad.e(video, listener));
                        break;
                    }
                    case 3: {
                        AMoAdInterstitialVideo.Listener listener = video.e;
                        video.d.post(new com.amoad.g(video, listener));
                        break;
                    }
                    case 4:
                        video.b();
                        break;
                    default:
                        break;
                }
                break;
            case 1: //interstitial activity
                // True for both PlaybackCompleted and Error.
                boolean error = state == NativeVideoView$State.PlaybackCompleted || state == NativeVideoView$State.Error;
                AMoAdInterstitialVideoActivity activity = (AMoAdInterstitialVideoActivity) target;
                // d stays hidden only while playback cannot be cancelled and has not ended. e must
                // be set after d because it copies d's resulting visibility, and f shows only once
                // playback has ended. For example, not cancellable and Playing hides all three,
                // while Error shows all three.
                activity.d.setVisibility(!activity.b.isCancellable() && !error ? View.INVISIBLE : View.VISIBLE);
                activity.e.setVisibility(activity.d.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                activity.f.setVisibility(error ? View.VISIBLE : View.INVISIBLE);
                break;
            default: // main video
                AMoAdNativeMainVideoView videoView = (AMoAdNativeMainVideoView) target;
                // e() runs for every state, before the state-specific posts below.
                videoView.e();
                switch (state) {
                    case Playing: {
                        AMoAdNativeMainVideoView.Listener listener = videoView.h;
                        videoView.g_2.post(new com.amoad.k_2(videoView, listener));
                        break;
                    }
                    case PlaybackCompleted: {
                        AMoAdNativeMainVideoView.Listener listener = videoView.h;
                        videoView.g_2.post(new com.amoad.l_2(videoView, listener));
                        break;
                    }
                    case Error: {
                        AMoAdNativeMainVideoView.Listener listener = videoView.h;
                        videoView.g_2.post(new com.amoad.m_2(videoView, listener));
                        break;
                    }
                    default:
                        break;
                }
                break;
        }
    }
}
