/*
 * Two content genres, each carrying the integer code that getCode returns for CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum ContentGenre implements CodedEnum {
    MANGA(1),
    LIGHT_NOVEL(2);
    
    public final int code;

    private ContentGenre(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
