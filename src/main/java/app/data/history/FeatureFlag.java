package app.data.history;

import network.CodedEnum;

/**
 * Codes equal ordinals: DISABLED 0, ENABLED 1.
 */
public enum FeatureFlag implements CodedEnum {
    DISABLED(0),
    ENABLED(1);
    
    public final int code;

    private FeatureFlag(int i) {
        this.code = i;
    }

    /** The code under the name the comment screens read it. */
    public final int getValue() {
        return this.code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
