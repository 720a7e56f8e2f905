/*
 * Draws a Material surface in the given color, with a subcomposed content lambda built from i, f
 * and three content slots. It derives change flags for each parameter and skips the body when
 * every flag reads unchanged. Otherwise it recomputes the content color from the background color.
 * In both cases it records a restart lambda that replays the call.
 */
package app.ui.compose;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public abstract class AnimatedTabSurfaceKt {
    /**
     * Static TweenSpec built from 250, 0 and the EasingKt.a easing.
     */
    public static final TweenSpec tabTweenSpec = AnimationSpecKt.d(250, 0, EasingKt.a, 2);

    public static final void AnimatedTabSurface(int i, Modifier modifier, long color, long contentColor, float f, c9.q_2 slotContent, Function2 function2, ComposableLambdaImpl composableLambdaImpl, Composer composer, int changed) {
        int dirty;
        int contentDirty;
        ComposerImpl composerImpl = composer.h(1212141844);
        // Each parameter owns three bits of changed, from 14 for i up to 29360128 for the last
        // lambda. An empty slot gets 2 (same) or 4 (different) after comparison, shifted into its
        // place.
        if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.d(i) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.L(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.e(color) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= 1024;
        }
        if ((changed & 57344) == 0) {
            dirty |= composerImpl.c(f) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= composerImpl.z(slotContent) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= composerImpl.z(function2) ? 1048576 : 524288;
        }
        if ((29360128 & changed) == 0) {
            dirty |= composerImpl.z(composableLambdaImpl) ? 8388608 : 4194304;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((23967451 & dirty) == 4793490 && composerImpl.i()) {
            // Reached when bit 0 is clear and every slot checks as same. For example, a changed
            // color writes 256 rather than 128, the masked value is no longer 4793490, and the
            // body runs instead.
            composerImpl.E();
        } else {
            composerImpl.t0();
            if ((changed & 1) == 0 || composerImpl.e0()) {
                // Default content color derived from the background color
                contentColor = ColorsKt.b(color, composerImpl);
                // Clearing 7168 with -7169 drops the content color slot before the flags reach the
                // content lambda.
                contentDirty = dirty & (-7169);
            } else {
                composerImpl.E();
                contentDirty = dirty & (-7169);
            }
            composerImpl.X();
            // Shifting right by 3 moves the modifier slot into Surface's first slot. The default
            // mask 50 covers the null and zero arguments.
            SurfaceKt.a(modifier, null, color, contentColor, null, 0.0f, ComposableLambdaKt.b(composerImpl, 233161552, new ScrollableSubcomposeContent(f, composableLambdaImpl, function2, i, slotContent, contentDirty)), composerImpl, ((contentDirty >> 3) & 14) | 1572864 | (contentDirty & 896), 50);
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            scope.d = new ForwardingLambda(i, modifier, color, contentColor, f, slotContent, function2, composableLambdaImpl, changed, 1);
        }
    }
}
