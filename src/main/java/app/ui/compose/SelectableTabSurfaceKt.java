/*
 * Follows the same flow as AnimatedTabSurface under its own group key: change flags per parameter,
 * a skip check, a content color derived from the background color, and a restart lambda. Here the
 * modifier is first wrapped by SelectableGroupKt.a. The subcomposed content is built without the
 * tab index i.
 */
package app.ui.compose;

import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public abstract class SelectableTabSurfaceKt {
    public static final void SelectableTabSurface(int i, Modifier modifier, long color, long contentColor, float f, c9.q_2 slotContent, Function2 function2, ComposableLambdaImpl composableLambdaImpl, Composer composer, int changed) {
        int dirty;
        int contentDirty;
        ComposerImpl composerImpl = composer.h(-1304593682);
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
            // The content color slot is marked same without comparison and later cleared with
            // -7169.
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
            // Reached when the masked flags equal 4793490, with bit 0 clear and all eight slots
            // same. For example, a changed f writes 16384 instead of 8192, so the body runs.
            composerImpl.E();
        } else {
            composerImpl.t0();
            // If bit 0 is clear or e0 reports true, contentColor is recomputed from color;
            // otherwise the passed value is kept.
            if ((changed & 1) == 0 || composerImpl.e0()) {
                // Default content color derived from the background color
                contentColor = ColorsKt.b(color, composerImpl);
                contentDirty = dirty & (-7169);
            } else {
                composerImpl.E();
                contentDirty = dirty & (-7169);
            }
            composerImpl.X();
            // Only the color slot (896) is forwarded, since Surface receives the wrapped modifier
            // rather than modifier itself. 1572864 sets bits 19 and 20 for the content lambda.
            SurfaceKt.a(SelectableGroupKt.a(modifier), null, color, contentColor, null, 0.0f, ComposableLambdaKt.b(composerImpl, 710264362, new SubcomposeSizedContent(composableLambdaImpl, f, function2, slotContent, contentDirty)), composerImpl, (contentDirty & 896) | 1572864, 50);
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            // The trailing 0 distinguishes this call from AnimatedTabSurface, which passes 1 to
            // the same ForwardingLambda class.
            scope.d = new ForwardingLambda(i, modifier, color, contentColor, f, slotContent, function2, composableLambdaImpl, changed, 0);
        }
    }
}
