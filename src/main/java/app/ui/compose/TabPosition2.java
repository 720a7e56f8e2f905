/*
 * Value type holding a tab's left edge and width as Dp floats. Equality uses Dp.a on both fields,
 * and the hash combines them.
 */
package app.ui.compose;

import androidx.compose.ui.unit.Dp;

public final class TabPosition2 {
    public final float left;
    public final float width;

    public TabPosition2(float left, float width) {
        this.left = left;
        this.width = width;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition2)) {
            return false;
        }
        TabPosition2 tabPosition2 = (TabPosition2) obj;
        // Both fields must match under Dp.a; any other type, including null, yields false.
        return Dp.a(this.left, tabPosition2.left) && Dp.a(this.width, tabPosition2.width);
    }

    public int hashCode() {
        return Float.hashCode(this.width) + (Float.hashCode(this.left) * 31);
    }

    public String toString() {
        float left = this.left;
        String leftText = Dp.b(left);
        // The right edge is derived, not stored: left 10 and width 40 print right=50.
        String rightText = Dp.b(this.width + left);
        String widthText = Dp.b(this.width);
        StringBuilder builder = androidx.compose.runtime.snapshots.a_2.m("TabPosition(left=", leftText, ", right=", rightText, ", width=");
        return androidx.compose.animation.b_2.t(builder, widthText, ")");
    }
}
