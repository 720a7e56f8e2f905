/*
 * Three gender values with codes 1 to 3, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum Gender implements CodedEnum {
    MALE(1),
    FEMALE(2),
    OTHER(3);
    
    public final int code;

    private Gender(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
