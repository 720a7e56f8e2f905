/*
 * Sizes a button after the view tree lays out. The button gets a 206 by 48 footprint, scaled by
 * display density and by how the measured view compares with a 320-wide portrait or 480-high
 * landscape reference, and then the listener removes itself. Both views are held weakly, so if
 * either has been collected, a pass returns early and the listener stays registered.
 */
package app.ads2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import com.amoad.s_2;

import java.lang.ref.WeakReference;

public final class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final s_2 adView;
    public final WeakReference viewRef;
    public final WeakReference buttonRef;

    public ButtonLayoutListener(s_2 adView, WeakReference viewRef, WeakReference buttonRef) {
        this.adView = adView;
        this.viewRef = viewRef;
        this.buttonRef = buttonRef;
    }

    @Override
    public final void onGlobalLayout() {
        View view = (View) this.viewRef.get();
        Button button = (Button) this.buttonRef.get();
        if (view == null || button == null) {
            return;
        }
        float density = this.adView.b.getResources().getDisplayMetrics().density;
        int width = view.getWidth();
        int height = view.getHeight();
        Context context = this.adView.b;
        float contextDensity = context.getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A view that has not been laid out yet reports zero, so the screen's pixel size is used
        // instead.
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        // With density 2 in portrait and a width of 720, the reference is 640 and the scale is
        // 1.125, so unit is 2.25, giving a 464 by 108 button.
        float scale = AdReporter.isLandscape(context) ? ((float) height) / ((int) ((480.0f * contextDensity) + 0.5f)) : ((float) width) / ((int) ((320.0f * contextDensity) + 0.5f));
        float unit = density * scale;
        int buttonWidth = (int) ((206.0f * unit) + 0.5f);
        int buttonHeight = (int) ((unit * 48.0f) + 0.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 81;
        layoutParams.width = buttonWidth;
        layoutParams.height = buttonHeight;
        button.setLayoutParams(layoutParams);
        // The listener is removed only after a resize, so later layouts keep this size.
        button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
