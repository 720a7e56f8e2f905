/*
 * Immutable description of where and how an ad button is drawn: a placement, a button type and a
 * scale factor.
 */
package app.ads2;

import com.amoad.AMoAdButtonType;
import com.amoad.AMoAdPlacement;

public final class ButtonLayout {

    public static final ButtonLayout DEFAULT = new ButtonLayout(
            AMoAdPlacement.TOP_RIGHT, AMoAdButtonType.MEDIUM, 1
    );

    public final AMoAdPlacement placement;
    public final AMoAdButtonType buttonType;
    public final float scale;

    public ButtonLayout(AMoAdPlacement placement, AMoAdButtonType buttonType, float scale) {
        this.placement = placement;
        this.buttonType = buttonType;
        // Non-positive scales fall back to 1, so 0 or -2 become 1 while 0.5 is kept.
        this.scale = scale <= 0 ? 1 : scale;
    }

}
