/*
 * Builds a table sized to ContentType's values in which ordinal 0 maps to label 1 and every other
 * ordinal stays 0.
 */
package app.data;

import model.ContentType;

public abstract class TypeSwitchMap {
    // Maps enum ordinals to switch case labels.
    public static final int[] $SwitchMap$model$ContentType;

    static {
        int[] map = new int[ContentType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentType = map;
    }
}
