/*
 * Runs the life cycle of one interstitial ad shown in a full-screen dialog. load builds and
 * configures an ad view, showDialog wraps that view in a frame with close and skip buttons, and
 * dismiss or reset return the controller to idle. The ready, loading and dismissed flags, the ad
 * view and the dialog are public and are read or written directly by other classes such as
 * CloseRunnable. context, handler, activityRef and the drawable resource ids must be set before
 * load or showDialog uses them.
 */
package com.amoad;

import app.ads2.AdCallback;
import app.ads2.AdClickHandler;
import app.ads2.AdReporter;
import app.ads2.BackKeyBlocker;
import app.ads2.Loader;
import app.ads2.TouchListener;

import tasks.DelayedShowRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class InterstitialController {

    /**
     * Dialog frame sizes in dp. Portrait uses 310 wide by 380 tall, and landscape swaps the two.
     */
    private static final float HEIGHT_PORTRAIT = 310;
    private static final float HEIGHT_LANDSCAPE = 380;

    /**
     * Activity を取得する WeakReference
     */
    public WeakReference activityRef;
    /**
     * Context
     */
    public Context context;
    /**
     * 広告を取得するために必要な ID
     */
    public String sid;
    /**
     * 広告View
     */
    public AMoAdView adView;
    /**
     * 広告を表示するためのダイアログ
     */
    public Dialog dialog;
    /**
     * スキップボタンのリソースID
     */
    public int skipNormalRes, skipPressedRes;
    /**
     * 閉じるボタンのリソースID
     */
    public int closeNormalRes, closePressedRes;
    /**
     * 縦表示時の背景画像のリソースID
     */
    public int portraitBackgroundRes;
    /**
     * 横表示時の背景画像のリソースID
     */
    public int landscapeBackgroundRes;

    /**
     * 広告のコールバック
     */
    public AdCallback callback;
    /**
     * 準備完了したかどうか
     */
    public boolean ready;
    /**
     * ローディング中かどうか
     */
    public boolean loading;
    /**
     * 無効化されているかどうか
     */
    public boolean dismissed;

    public float density; // dp とpxを変換するための係数
    public Handler handler;
    public InterstitialAd.OnCloseListener closeListener;
    public AdLoadListener loadListener;
    public Loader loader;
    public int timeoutMillis;
    public boolean retryPending;

    /**
     * Cuts the name at its first dot, so "btn_close.png" becomes "btn_close", then looks that name
     * up as a drawable in the app package. A null or empty name gives 0, as does getIdentifier
     * when no such drawable exists.
     */
    public static int getDrawableId(Context context, String drawableName) {
        if (TextUtils.isEmpty(drawableName)) return 0;
        int suffixIndex = drawableName.indexOf(".");
        String trimmed = suffixIndex >= 0 ? drawableName.substring(0, suffixIndex) : drawableName;
        return context.getResources().getIdentifier(trimmed, "drawable", context.getPackageName());
    }

    /**
     * Rounds to the nearest pixel for non-negative dp. With density 1.5, 3.3 dp gives 4.95 + 0.5 =
     * 5.45, which truncates to 5.
     */
    public int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * 広告ダイアログ表示
     */
    public void showDialog(AMoAdView adView) {
        // activityRef must be set before this runs. A cleared or finishing activity resets the
        // controller, and no dialog is built.
        Activity activity = (Activity) activityRef.get();
        if (activity == null || activity.isFinishing()) {
            reset();
            return;
        }
        // Init Activity.
        adView.setContext(activity);

        // Init Dialog.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOwnerActivity(activity);
        // Outside touches and cancelling are both turned off, and key events also go through
        // BackKeyBlocker.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyBlocker());

        boolean landscape = AdReporter.isLandscape(activity);

        Resources resources = activity.getResources();

        FrameLayout dialogContent = new FrameLayout(activity);
        dialogContent.setBackgroundColor(Color.parseColor("#A3000000"));

        FrameLayout dialogBackground = new FrameLayout(activity);
        dialogBackground.setBackgroundResource(landscape ? landscapeBackgroundRes : portraitBackgroundRes);

        // Width and height swap with orientation. For example, portrait at density 2 gives 620 by
        // 760 px.
        FrameLayout.LayoutParams params_dialog_background = new FrameLayout.LayoutParams(dpToPx(landscape ? HEIGHT_LANDSCAPE : HEIGHT_PORTRAIT), dpToPx(landscape ? HEIGHT_PORTRAIT : HEIGHT_LANDSCAPE));
        params_dialog_background.gravity = Gravity.CENTER;
        dialogContent.addView(dialogBackground, params_dialog_background);

        ViewGroup ad_content = new FrameLayout(activity);
        FrameLayout.LayoutParams params_ad_content = new FrameLayout.LayoutParams(dpToPx(300), dpToPx(250));
        // The 300 by 250 dp ad area sits near the top of the background: 50 dp down in portrait,
        // but only 3.3 dp in landscape, where the frame is shorter.
        params_ad_content.topMargin = dpToPx(landscape ? 3.3f : 50);
        params_ad_content.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        dialogBackground.addView(ad_content, params_ad_content);

        FrameLayout.LayoutParams params_ad = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_ad.gravity = Gravity.CENTER;
        ad_content.addView(adView, params_ad);

        ViewGroup dialog_close_background = new FrameLayout(activity);
        // The button layer is larger than the background (320 by 420 dp against 310 by 380 in
        // portrait) and is centred on it. That lets the close button in its top-right corner reach
        // past the background's edge.
        FrameLayout.LayoutParams params_dialog_close_background = new FrameLayout.LayoutParams(dpToPx(landscape ? 420 : 320), dpToPx(landscape ? 320 : 420));
        params_dialog_close_background.gravity = Gravity.CENTER;
        dialogContent.addView(dialog_close_background, params_dialog_close_background);

        View image_dialog_close = new Button(activity);
        StateListDrawable states_dialog = new StateListDrawable();
        // The not-pressed state is added first so it matches only while the button is not pressed,
        // and the pressed drawable covers the other case.
        states_dialog.addState(new int[]{-android.R.attr.state_pressed}, resources.getDrawable(closeNormalRes));
        states_dialog.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(closePressedRes));
        image_dialog_close.setBackgroundDrawable(states_dialog);
        // Close and skip clicks both go to this controller through AdClickHandler, told apart by
        // the codes 0 and 1.
        image_dialog_close.setOnClickListener(new AdClickHandler(this, 0));

        FrameLayout.LayoutParams params_dialog_close = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        params_dialog_close.gravity = Gravity.TOP | Gravity.RIGHT;
        dialog_close_background.addView(image_dialog_close, params_dialog_close);

        View image_dialog_skip = new Button(activity);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_pressed}, resources.getDrawable(skipNormalRes));
        states.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(skipPressedRes));
        image_dialog_skip.setBackgroundDrawable(states);
        image_dialog_skip.setOnClickListener(new AdClickHandler(this, 1));
        image_dialog_skip.setOnTouchListener(new TouchListener(this, 0));

        FrameLayout.LayoutParams params_dialog_skip = new FrameLayout.LayoutParams(dpToPx(280), dpToPx(50));
        params_dialog_skip.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params_dialog_skip.bottomMargin = dpToPx(landscape ? 3.3f : 15);
        dialogBackground.addView(image_dialog_skip, params_dialog_skip);

        dialog.setContentView(dialogContent);
        // The dialog is only built here. The task posted 300 ms later receives this controller, so
        // handler must be non-null.
        handler.postDelayed(new DelayedShowRunnable(this, 8), 300L);
    }

    /**
     * The listener is replaced on every call, even when a load is already running and the call
     * returns early. A controller that is already ready with an ad view reports Success at once,
     * with null as the third argument.
     */
    public void load(@Nullable AdLoadListener l) {
        this.loadListener = l;
        String sid = this.sid;
        boolean _ready = this.ready && adView != null;
        if (_ready) {
            if (loadListener != null) loadListener.onLoaded(sid, AdResult.Success, null);
            return;
        }
        if (loading) return;
        // loading is set before the context check. A null context then calls reset, which clears
        // loading and the listener again.
        loading = true;
        if (context == null) {
            reset();
            return;
        }
        // The new view gets the network timeout, the shared callback and the sid, then becomes
        // adView. ready is not set here.
        AMoAdView view = new AMoAdView(context, 0);
        view.a = 15000;
        view.d = false;
        view.t = AMoAdView.RotateTransition.NONE;
        view.u = AMoAdView.ClickTransition.NONE;
        view.x = new HashMap<>();
        view.b(context, null, false);
        view.setResponsiveStyle(true);
        view.setRotation(false);
        view.setNetworkTimeoutMillis(timeoutMillis);
        view.setCallback(callback);
        view.setSid(sid);
        adView = view;
    }

    /**
     * Passes a null listener to load, so any stored load listener is dropped. Nothing happens
     * unless retryPending is set.
     */
    public void retryLoad() {
        if (retryPending) load(null);
    }

    /**
     * The dialog is dismissed before reset drops the reference to it.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        reset();
    }

    /**
     * sid, context, handler, callback, timeout and the resource ids survive a reset, so the same
     * controller can load again.
     */
    public void reset() {
        ready = loading = dismissed = false;
        adView = null;
        dialog = null;
        loadListener = null;
        closeListener = null;
    }
}
