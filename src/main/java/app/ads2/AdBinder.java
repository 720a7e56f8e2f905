/*
 * Binds one parsed ad to its AMoAdView. It picks a content view by the runtime type of newAdData.j
 * (image, video, HTML or native), configures that view, then stores it on the ad view and requests
 * layout. When the ad differs from the one bound before, it first attaches a one-shot pre-draw
 * listener that starts delayed-task and impression tracking for the new ad. It touches views, so
 * it has to run on the main thread.
 */
package app.ads2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amoad.AMoAdView;
import com.amoad.ab;

import app.data.MultiTypeHolder;

public final class AdBinder implements Runnable {
    public final AMoAdView adView;
    public final ab adData;
    public final boolean fromPreview;

    public AdBinder(AMoAdView adView, ab adData, boolean fromPreview) {
        this.adView = adView;
        this.adData = adData;
        this.fromPreview = fromPreview;
    }

    @Override
    public final void run() {
        AMoAdView adView = this.adView;
        ab oldAdData = adView.l;
        ab newAdData = this.adData;
        // The listener is added only when the new data differs from what adView.l held before, so
        // binding the same ad again does not schedule a second delayed task or impression tracker.
        if (!newAdData.equals(oldAdData)) {
            adView.getViewTreeObserver().addOnPreDrawListener(new AdPreDrawListener(adView, newAdData));
        }

        // These assignments come after the comparison above; doing them first would make it
        // compare the new data with itself.
        adView.l = newAdData;
        adView.n = this.fromPreview;
        // The (int) cast truncates, e.g. 320 × 1.5 = 480 and 300 × 1.33 = 399. Width and height
        // are used only by the HTML branch, for its layout params.
        int width = (int) (newAdData.l * adView.w);
        ab.a_2 content = newAdData.j;

        int height = (int) (newAdData.m * adView.w);
        // Jump mode is on only when adView.u equals JUMP. The image, HTML and native click
        // handlers use it; the video click handler always gets false.
        boolean jump = AMoAdView.ClickTransition.JUMP.equals(adView.u);
        ViewGroup contentView;
        // Each branch leaves contentView set to its configured view; content of any other type
        // leaves it null.
        if (content instanceof ab.d_2) {

            // A shown notice goes out only when adView.c is non-empty. The video branch also
            // requires newAdData.t.
            if (!TextUtils.isEmpty(adView.c)) {
                AdEventTracker.getInstance().notifyShown(adView.c);
            }

            ab.d_2 imageAdData = (ab.d_2) content;
            com.amoad.f adImageView = (com.amoad.f) adView.a(com.amoad.f.class);
            adImageView.setImage(new AdImage(imageAdData.e, imageAdData.f));
            adImageView.setOnClickListener(new AdClickListener(adView, imageAdData.b, jump));
            adImageView.a();
            contentView = adImageView;
        } else {

            if (content instanceof ab.e) {

                if (newAdData.t && !TextUtils.isEmpty(adView.c)) {
                    AdEventTracker.getInstance().notifyShown(adView.c);
                }

                ab.e e = (ab.e) content;
                AdNativeLayout videoLayout = (AdNativeLayout) adView.a(AdNativeLayout.class);
                int videoWidth = e.e;
                int videoHeight = e.f;
                AdVideoView videoView = videoLayout.videoView;
                videoView.videoWidth = videoWidth;
                videoView.videoHeight = videoHeight;
                // A zero width or height means the size is unknown, so the surface keeps its
                // current size rather than being fixed to zero.
                if (videoWidth != 0 && videoHeight != 0) {
                    videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
                }
                MediaPlayer player = e.d;
                boolean autoPlay = newAdData.t;
                // Swap in the new player, detaching the listeners and display from the old one
                if (!player.equals(videoView.mediaPlayer)) {
                    // The outgoing player is set to state 1, target 2, and its callbacks and
                    // display are detached so it can no longer report into this view.
                    if (videoView.mediaPlayer != null) {
                        videoView.setState(1);
                        videoView.setTargetState(2);
                        videoView.mediaPlayer.setOnSeekCompleteListener(null);
                        videoView.mediaPlayer.setOnCompletionListener(null);
                        videoView.mediaPlayer.setOnErrorListener(null);
                        videoView.mediaPlayer.setDisplay(null);
                        videoView.mediaPlayer = null;
                    }
                    videoView.mediaPlayer = player;
                    player.setOnSeekCompleteListener(videoView.seekCompleteListener);
                    videoView.mediaPlayer.setOnCompletionListener(videoView.completionListener);
                    videoView.mediaPlayer.setOnErrorListener(videoView.errorListener);
                    videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);
                    videoView.setState(1);
                    videoView.setTargetState(3);
                    // The size is read again from the new player and overrides e.e and e.f. If the
                    // player reports zero, the fixed size set above stays.
                    int playerWidth = player.getVideoWidth();
                    int playerHeight = player.getVideoHeight();
                    videoView.videoWidth = playerWidth;
                    videoView.videoHeight = playerHeight;
                    if (playerWidth != 0 && playerHeight != 0) {
                        videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
                    }
                    // Set only when the player actually changes; binding the same MediaPlayer
                    // again leaves the flag as it was.
                    videoView.playerChanged = true;
                }
                // autoPlay must be set before applyState, which works from the view's current
                // fields.
                videoView.autoPlay = autoPlay;
                videoView.applyState();
                // Volume follows the layout's sound toggle, with both channels 0.0 when sound is
                // off and 1.0 when on. The call is skipped if no player is attached.
                boolean muted = !videoLayout.soundToggle.soundOn;
                MediaPlayer mediaPlayer = videoView.mediaPlayer;
                if (mediaPlayer != null) {
                    float volume = muted ? 0.0F : 1.0F;
                    mediaPlayer.setVolume(volume, volume);
                }
                videoLayout.setOnClickListener(new AdClickListener(adView, e.a, false));
                videoLayout.eventCallback = new MultiTypeHolder(adView, false, newAdData, 13);
                contentView = videoLayout;
            } else {

                if (content instanceof ab.c_2) {

                    if (!TextUtils.isEmpty(adView.c)) {
                        AdEventTracker.getInstance().notifyShown(adView.c);
                    }

                    ab.c_2 htmlAdData = (ab.c_2) content;
                    WebView webView = (WebView) adView.a(WebView.class);
                    webView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    webView.setWebViewClient(new ClickWebViewClient(adView, jump));
                    // Inline markup in b takes precedence, and URL a is loaded only when b is
                    // empty. When both are empty the WebView keeps whatever it last showed.
                    if (!TextUtils.isEmpty(htmlAdData.b)) {
                        webView.loadDataWithBaseURL("https://adcloud.jp", htmlAdData.b, "text/html", "UTF-8", null);
                    } else if (!TextUtils.isEmpty(htmlAdData.a)) {
                        webView.loadUrl(htmlAdData.a);
                    }
                    contentView = webView;
                } else {

                    if (content instanceof ab.b_2) {

                        if (!TextUtils.isEmpty(adView.c)) {
                            AdEventTracker.getInstance().notifyShown(adView.c);
                        }

                        ab.b_2 nativeAdData = (ab.b_2) content;
                        NativeAdLayout nativeLayout = (NativeAdLayout) adView.a(NativeAdLayout.class);
                        nativeLayout.setOnClickListener(new AdClickListener(adView, nativeAdData.d, jump));
                        nativeLayout.widthRatio = newAdData.l;
                        String title = nativeAdData.b;
                        TextView textView = nativeLayout.titleView;
                        textView.setText(title);
                        Bitmap bitmap = nativeAdData.f;
                        nativeLayout.iconView.setImageBitmap(bitmap);
                        // The color spec needs at least three dash-separated parts, and
                        // Color.parseColor throws on an unparseable first part. For example,
                        // "#000000-#888888-#FFFFFF" gives black title and subtext and selects
                        // lightGradient, because part three is exactly "#FFFFFF".
                        String[] split = nativeAdData.a.split("-");
                        int parseColor = Color.parseColor(split[0]);
                        textView.setTextColor(parseColor);
                        nativeLayout.subTextView.setTextColor(parseColor);
                        contentView = nativeLayout;
                        nativeLayout.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, split[2].equals("#FFFFFF") ? nativeLayout.lightGradient : nativeLayout.defaultGradient));
                    } else {
                        contentView = null;
                    }
                }
            }
        }
        // The chosen view, or null, and the flag are both set before requestLayout, so the next
        // layout pass sees them together.
        adView.h = contentView;
        adView.m = true;
        adView.requestLayout();
    }
}
