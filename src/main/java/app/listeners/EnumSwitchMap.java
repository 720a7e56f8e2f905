/*
 * Builds int arrays once, at class load, indexed by enum ordinal, whose entries give a 1-based
 * case number, with 0 for any ordinal not written. Each write sits in its own try that swallows
 * NoSuchFieldError, so one failed entry stays 0 while the rest still fill in. The DisplayMode
 * array is published in $EnumSwitchMapping$0.
 */
package app.listeners;

import app.content.ContentKind;
import app.display.DisplayMode;
import app.enums.EnumOrdinals;
import app.loading.LoadStatus;

public abstract class EnumSwitchMap {
    /**
     * Indexed by DisplayMode ordinal: ordinal 0 maps to 1 and every other ordinal keeps 0, so a
     * switch reading it can treat 0 as the fallback.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from EnumOrdinals.values(9).length; every index written below must be under that
        // length, since only NoSuchFieldError is caught.
        int[] nineValueMapping = new int[EnumOrdinals.values(9).length];
        try {
            nineValueMapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nineValueMapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Case numbers do not follow ordinal order: ordinal 5 gets 3 and ordinal 0 gets 5,
            // while unwritten ordinals such as 3 and 4 stay 0.
            nineValueMapping[5] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nineValueMapping[6] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nineValueMapping[0] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        int[] threeValueMapping = new int[EnumOrdinals.values(3).length];
        try {
            threeValueMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeValueMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeValueMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        int[] contentKindMapping = new int[ContentKind.values().length];
        try {
            contentKindMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentKindMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentKindMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentKindMapping[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentKindMapping[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        int[] loadStatusMapping = new int[LoadStatus.values().length];
        try {
            loadStatusMapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            loadStatusMapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            loadStatusMapping[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        int[] displayModeMapping = new int[DisplayMode.values().length];
        try {
            displayModeMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = displayModeMapping;
        int[] secondThreeValueMapping = new int[EnumOrdinals.values(3).length];
        try {
            secondThreeValueMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondThreeValueMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondThreeValueMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
