/*
 * Shows one tab icon image, chosen by the int i from a TabIconRes pair and given semantics from
 * SemanticsLambda, then records a restart lambda with the same arguments. Change flags use slots
 * 14, 112 and 896 for i, tabIconRes and modifier. The body is skipped when all three read same and
 * bit 0 is clear, giving 146 under mask 731.
 */
package app.ui.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public abstract class TabIconKt {
    public static final void TabIcon(int i, TabIconRes tabIconRes, Modifier modifier, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = composer.h(-2054721997);
        if ((changed & 14) == 0) {
            dirty = (composerImpl.d(i) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.L(tabIconRes) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.L(modifier) ? 256 : 128;
        }
        if ((dirty & 731) != 146 || !composerImpl.i()) {
            // Type 1 shows the first icon, type 47 the second one, any other type nothing
            if (i == 47) {
                composerImpl.w(1449457085);
                // Uses activeIconResId with SemanticsLambda.defaultLabel. The default mask 120
                // covers the four null and zero arguments after the modifier.
                ImageKt.a(PainterResources_androidKt.a(tabIconRes.activeIconResId, composerImpl), null, SemanticsModifierKt.b(modifier, false, SemanticsLambda.defaultLabel), null, null, 0.0f, null, composerImpl, 56, 120);
                composerImpl.W(false);
            } else if (i == 1) {
                composerImpl.w(1449456796);
                // Uses iconResId with SemanticsLambda.magazineOriginal instead.
                ImageKt.a(PainterResources_androidKt.a(tabIconRes.iconResId, composerImpl), null, SemanticsModifierKt.b(modifier, false, SemanticsLambda.magazineOriginal), null, null, 0.0f, null, composerImpl, 56, 120);
                composerImpl.W(false);
            } else {
                composerImpl.w(1449457332);
                // Any other i, for example 0, draws nothing but still makes the paired w and
                // W(false) calls.
                composerImpl.W(false);
            }
        } else {
            composerImpl.E();
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            scope.d = new RecomposeLambda(i, tabIconRes, modifier, changed, 1);
        }
    }
}
