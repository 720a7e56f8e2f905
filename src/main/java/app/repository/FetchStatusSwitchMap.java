/*
 * Builds an int table sized to the number of ResultStatus constants; slot 0 is set to 1 and every
 * other slot stays 0.
 */
package app.repository;

import app.network.ResultStatus;

public abstract class FetchStatusSwitchMap {
    public static final int[] $SwitchMap$app$network$ResultStatus;

    static {
        int[] is = new int[ResultStatus.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$network$ResultStatus = is;
    }
}
