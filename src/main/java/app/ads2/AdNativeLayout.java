/*
 * Stacks a PlayerTarget and a SoundToggleButton at the layout's top-left corner and sizes the
 * layout to the player's measured size.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import app.data.MultiTypeHolder;

public final class AdNativeLayout extends RelativeLayout {
    /**
     * primaryView and secondaryView must be set before the first measure or layout, as neither is
     * null-checked.
     */
    public PlayerTarget primaryView;
    public MultiTypeHolder adHolder;
    public SoundToggleButton secondaryView;

    public AdNativeLayout(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        PlayerTarget playerTarget = this.primaryView;
        // Both children go at (0,0) with their own measured size, ignoring the bounds passed in,
        // so the button overlaps the player's corner.
        playerTarget.layout(0, 0, playerTarget.getMeasuredWidth(), playerTarget.getMeasuredHeight());
        SoundToggleButton soundToggleButton = this.secondaryView;
        soundToggleButton.layout(0, 0, soundToggleButton.getMeasuredWidth(), soundToggleButton.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int i, int iW) {
        PlayerTarget playerTarget = this.primaryView;
        // Both children get the parent's specs unchanged; the button does not affect the layout's
        // own size.
        playerTarget.measure(i, iW);
        this.secondaryView.measure(i, iW);
        setMeasuredDimension(playerTarget.getMeasuredWidth(), playerTarget.getMeasuredHeight());
    }
}
