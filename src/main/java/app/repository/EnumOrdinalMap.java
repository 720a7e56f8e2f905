/*
 * Holds a static int table with one slot per MovieStateMapper.values(5) entry, where slot 3 holds
 * 1 and every other slot holds 0.
 */
package app.repository;

import mapping.MovieStateMapper;

public abstract class EnumOrdinalMap {
    public static final int[] $VALUES;

    static {
        int[] iArr = new int[MovieStateMapper.values(5).length];
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $VALUES = iArr;
    }
}
