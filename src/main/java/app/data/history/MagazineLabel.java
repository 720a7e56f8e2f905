/*
 * Magazine labels whose codes are not in declaration order, so code and ordinal differ for most
 * constants.
 */
package app.data.history;

import network.CodedEnum;

public enum MagazineLabel implements CodedEnum {
    UNDEFINED(0),
    ORIGINAL(1),
    GRAVURE_IDLE(4),
    LIGHT_NOVEL(47),
    ARTICLE(48),
    SYUUKAN_SYOUNEN_MAGAZINE(2),
    BESSATSU_SYOUNEN_MAGAZINE(3),
    GEKKAN_SYOUNEN_SIRIUS(8),
    GEKKAN_SYOUNEN_MAGAZINE(10),
    YOUNG_MAGAZINE(13),
    MORNING(17),
    AFTERNOON(19),
    GOOD_AFTERNOON(20);
    
    public final int code;

    private MagazineLabel(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    // True for GRAVURE_IDLE and ARTICLE
    public final boolean isSpecial() {
        // Checks ordinals, not codes: GRAVURE_IDLE has code 4 but ordinal 2, so inserting or
        // reordering constants changes the result.
        int i = ordinal();
        return i == 2 || i == 4;
    }
}
