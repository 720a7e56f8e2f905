/*
 * Favorite state whose codes start at 1, not 0, exposed through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum FavoriteState implements CodedEnum {
    NONE(1),
    FAVORITE(2);
    
    public final int code;

    private FavoriteState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
