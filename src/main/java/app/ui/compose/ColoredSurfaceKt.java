/*
 * Draws a Material surface shaped by RoundedCornerShapeKt.a, its color read from resource
 * colorResId, with a modifier built by SizeKt.p from size and ComposeLambdaHolderQ.lambda as
 * content. It then records a restart lambda.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

public abstract class ColoredSurfaceKt {
    public static final void ColoredSurface(float size, int colorResId, Modifier modifier, Composer composer, int changed) {
        int dirty;
        Modifier usedModifier;
        ComposerImpl composerImpl = composer.h(749333227);
        if ((changed & 14) == 0) {
            dirty = (composerImpl.c(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.d(colorResId) ? 32 : 16;
        }
        // OR-ing 384 sets the modifier slot to 011, so only bit 0, size and colorResId decide
        // skipping. With both reported same, the masked value is 2 + 16 + 128 = 146.
        if (((dirty | 384) & 731) != 146 || !composerImpl.i()) {
            Modifier.Companion companion = Modifier.Companion.a;
            long color = ColorResources_androidKt.a(colorResId, composerImpl);
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.a;
            // Default mask 56 (bits 3 to 5) covers the 0L content color and the null and zero
            // arguments after it.
            SurfaceKt.a(SizeKt.p(companion, size), roundedCornerShape, color, 0L, null, 0.0f, ComposeLambdaHolderQ.lambda, composerImpl, 1572864, 56);
            usedModifier = companion;
        } else {
            composerImpl.E();
            usedModifier = modifier;
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            scope.d = new SizedContentLambda(size, colorResId, usedModifier, changed);
        }
    }
}
