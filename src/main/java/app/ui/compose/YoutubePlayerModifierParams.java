/*
 * Immutable value holding six Dp measurements: a player's border width, corner shape, background
 * padding, two controller paddings and controller button size. Equality compares every field with
 * Dp.a, and the hash folds the fields in declaration order. toString prints each field as Dp text
 * under a label ending in Dp.
 */
package app.ui.compose;

import androidx.compose.ui.unit.Dp;
import app.ads2.ComposerHelper;

public final class YoutubePlayerModifierParams {
    public final float borderWidth;
    public final float cornerShape;
    public final float backgroundPadding;
    public final float controllerHorizontalPadding;
    public final float controllerVerticalPadding;
    public final float controllerButtonSize;

    /**
     * Arguments are stored as given, with no range checks, so zero or negative values pass
     * through.
     */
    public YoutubePlayerModifierParams(float borderWidth, float cornerShape, float backgroundPadding, float controllerHorizontalPadding, float controllerVerticalPadding, float controllerButtonSize) {
        this.borderWidth = borderWidth;
        this.cornerShape = cornerShape;
        this.backgroundPadding = backgroundPadding;
        this.controllerHorizontalPadding = controllerHorizontalPadding;
        this.controllerVerticalPadding = controllerVerticalPadding;
        this.controllerButtonSize = controllerButtonSize;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YoutubePlayerModifierParams)) {
            return false;
        }
        YoutubePlayerModifierParams youtubePlayerModifierParams = (YoutubePlayerModifierParams) obj;
        // Fields are compared in declaration order, and the chain stops at the first mismatch. A
        // non-matching type or null returns false.
        return Dp.a(this.borderWidth, youtubePlayerModifierParams.borderWidth) && Dp.a(this.cornerShape, youtubePlayerModifierParams.cornerShape) && Dp.a(this.backgroundPadding, youtubePlayerModifierParams.backgroundPadding) && Dp.a(this.controllerHorizontalPadding, youtubePlayerModifierParams.controllerHorizontalPadding) && Dp.a(this.controllerVerticalPadding, youtubePlayerModifierParams.controllerVerticalPadding) && Dp.a(this.controllerButtonSize, youtubePlayerModifierParams.controllerButtonSize);
    }

    public int hashCode() {
        // The hash starts from borderWidth's Float hash times 31, then nests each following field
        // through ComposerHelper.combineHash with the argument 31, and adds controllerButtonSize's
        // Float hash last.
        return Float.hashCode(this.controllerButtonSize) + ComposerHelper.combineHash(this.controllerVerticalPadding, ComposerHelper.combineHash(this.controllerHorizontalPadding, ComposerHelper.combineHash(this.backgroundPadding, ComposerHelper.combineHash(this.cornerShape, Float.hashCode(this.borderWidth) * 31, 31), 31), 31), 31);
    }

    public String toString() {
        String borderWidthText = Dp.b(this.borderWidth);
        String cornerShapeText = Dp.b(this.cornerShape);
        String backgroundPaddingText = Dp.b(this.backgroundPadding);
        String horizontalPaddingText = Dp.b(this.controllerHorizontalPadding);
        String verticalPaddingText = Dp.b(this.controllerVerticalPadding);
        String buttonSizeText = Dp.b(this.controllerButtonSize);
        // The text is built over three helper calls, each handed alternating labels and values in
        // field order, with the last ending in ")".
        StringBuilder builder = androidx.compose.runtime.snapshots.a_2.m("YoutubePlayerModifierParams(borderWidthDp=", borderWidthText, ", cornerShapeDp=", cornerShapeText, ", backgroundPaddingDp=");
        androidx.room.a_2.w(builder, backgroundPaddingText, ", controllerHorizontalPaddingDp=", horizontalPaddingText, ", controllerVerticalPaddingDp=");
        return ComposerHelper.finishBuilder(builder, verticalPaddingText, ", controllerButtonSizeDp=", buttonSizeText, ")");
    }
}
