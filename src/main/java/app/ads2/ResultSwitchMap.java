/*
 * Maps each Result constant's ordinal to a fixed case number: 1 for Success, 2 for Empty and 3 for
 * Failure. A constant missing at run time is skipped, and its slot stays 0.
 */
package app.ads2;

import com.amoad.Result;

public abstract class ResultSwitchMap {
    public static final int[] $SwitchMap$com$amoad$Result = new int[Result.values().length];

    static {
        try {
            $SwitchMap$com$amoad$Result[Result.Success.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$amoad$Result[Result.Empty.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$amoad$Result[Result.Failure.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
