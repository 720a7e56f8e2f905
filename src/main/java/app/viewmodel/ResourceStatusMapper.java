/*
 * Holds a table sized to the number of ResultStatus constants, used for switch lookups by ordinal.
 * Entry 1 is set to 1 and every other entry is 0.
 */
package app.viewmodel;

import app.network.ResultStatus;

/**
 * Switch lookup table for {@link ResultStatus}.
 */
public abstract class ResourceStatusMapper {
    public static final int[] $SwitchMap$app$network$ResultStatus;

    static {
        int[] table = new int[ResultStatus.values().length];
        try {
            table[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$network$ResultStatus = table;
    }
}
