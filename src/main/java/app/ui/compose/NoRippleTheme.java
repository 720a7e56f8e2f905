/*
 * Ripple theme that reports zero alpha for all four ripple states and Color.i as the default
 * color, whatever the content.
 */
package app.ui.compose;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

public final class NoRippleTheme implements RippleTheme {
    /**
     * Single shared instance; the class holds no state, so one object serves every caller.
     */
    public static final NoRippleTheme instance = new NoRippleTheme();

    // Zero alpha in every state, so ripples stay invisible.
    @Override // androidx.compose.material.ripple.RippleTheme
    public final RippleAlpha b(Composer composer) {
        composer.w(198592767);
        RippleAlpha rippleAlpha = new RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f);
        composer.K();
        return rippleAlpha;
    }

    @Override // androidx.compose.material.ripple.RippleTheme
    public final long a(Composer composer) {
        composer.w(997648826);
        // The same color is returned on every call.
        long defaultColor = Color.i;
        composer.K();
        return defaultColor;
    }
}
