/*
 * Relays native-ad events for one interstitial video back to that video, mapping each native
 * Result to an AdResult. Icon events are ignored, and clicks are posted as TorveNorClickListener
 * tasks.
 */
package com.amoad;

import android.view.View;

import androidx.annotation.NonNull;

public final class VideoNativeListener implements AMoAdNativeListener {

    @NonNull
    public final AMoAdInterstitialVideo video;

    public VideoNativeListener(@NonNull AMoAdInterstitialVideo video) {
        this.video = video;
    }

    @Override
    public void onReceived(String sid, String zid, View view, Result result) {
        switch (result) {
            case Empty:
                AMoAdInterstitialVideo.a(video, AdResult.Empty);
                break;
            case Failure:
                AMoAdInterstitialVideo.a(video, AdResult.Failure);
                break;
        }
    }

    @Override
    public void onIconReceived(String sid, String zid, View view, Result result) {
        // do nothing.
    }

    @Override
    public void onImageReceived(String sid, String zid, View view, Result result) {
        AMoAdInterstitialVideo video = this.video;
        // The video's flag is written before the switch, so it becomes true only for Success. It
        // is also written for any status that reaches the default branch and is not forwarded.
        boolean loaded = (result == Result.Success);
        video.g = loaded;
        AdResult adResult;
        switch (result) {
            case Success:
                adResult = AdResult.Success;
                break;
            case Empty:
                adResult = AdResult.Empty;
                break;
            case Failure:
                adResult = AdResult.Failure;
                break;
            default:
                return;
        }
        AMoAdInterstitialVideo.a(video, adResult);
    }

    @Override
    public void onClicked(String sid, String zid, View view) {
        AMoAdInterstitialVideo video = this.video;
        video.d.post(new TorveNorClickListener(video, video.e));
    }
}
