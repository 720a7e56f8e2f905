/*
 * Lays out content through SubcomposeLayout with a FlowRowMeasurePolicy built from f and the
 * content lambda; the policy is cached in the composer and rebuilt only when needed. In the
 * argument list, changed comes before the composer and modifier comes last. The change slots still
 * follow f, modifier, content: 14, 112, 896.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;

public abstract class DpSubcomposeLayoutKt {
    public static final void DpSubcomposeLayout(float f, int changed, Composer composer, ComposableLambdaImpl composableLambdaImpl, Modifier modifier) {
        int dirty;
        ComposerImpl composerImpl = composer.h(322493914);
        if ((changed & 14) == 0) {
            dirty = (composerImpl.c(f) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.L(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.z(composableLambdaImpl) ? 256 : 128;
        }
        if ((dirty & 731) != 146 || !composerImpl.i()) {
            // f is boxed as a Dp so it can be passed to L alongside the lambda.
            Dp dp = new Dp(f);
            composerImpl.w(511388516);
            // The measure policy is remembered and rebuilt only when its inputs change
            boolean inputsChanged = composerImpl.L(dp) | composerImpl.L(composableLambdaImpl);
            Object measurePolicy = composerImpl.x();
            // The cached policy is replaced when either input reports a change or when the slot
            // still holds Composer.Companion.a.
            if (inputsChanged || measurePolicy == Composer.Companion.a) {
                measurePolicy = new FlowRowMeasurePolicy(f, composableLambdaImpl);
                composerImpl.r(measurePolicy);
            }
            composerImpl.W(false);
            // (dirty >> 3) & 14 moves the modifier slot into the first slot of
            // SubcomposeLayoutKt.a.
            SubcomposeLayoutKt.a(modifier, (Function2) measurePolicy, composerImpl, (dirty >> 3) & 14, 0);
        } else {
            composerImpl.E();
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            scope.d = new SpacedContainer(f, changed, composableLambdaImpl, modifier);
        }
    }
}
