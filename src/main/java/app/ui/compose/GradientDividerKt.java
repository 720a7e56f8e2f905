/*
 * Draws a box of height 12 filled with a two-stop gradient brush, the second stop at 0.1 alpha,
 * then records a restart lambda.
 */
package app.ui.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

public abstract class GradientDividerKt {
    public static final void GradientDivider(Modifier modifier, float alpha, float height, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.h(-594883880);
        // 438 sets all three slots to 011, so only bit 0 of changed decides. When that bit is
        // clear, the masked value is 146 and skipping is allowed.
        if (((changed | 438) & 731) != 146 || !composerImpl.i()) {
            // The passed modifier, alpha and height are replaced here. These values, not the
            // arguments, go to the restart lambda.
            modifier = Modifier.Companion.a;
            height = 12;
            // Vertical gradient from one color to another at 10% alpha
            Color[] colorArr = new Color[2];
            colorArr[0] = new Color(Color.h);
            colorArr[1] = new Color(Color.b(Color.b, 0.1f));
            BoxKt.a(BackgroundKt.a(SizeKt.g(SizeKt.e(modifier, 1.0f), height), Brush.Companion.b(P8.w_2.z(colorArr), 0.0f, 0.0f, 14)), composerImpl, 0);
            alpha = 0.1f;
        } else {
            composerImpl.E();
        }
        RecomposeScopeImpl scope = composerImpl.a0();
        if (scope != null) {
            scope.d = new SizedContentLambda2(modifier, alpha, height, changed);
        }
    }
}
