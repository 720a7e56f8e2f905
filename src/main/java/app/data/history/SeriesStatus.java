/*
 * Three series states with codes 1 to 3, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum SeriesStatus implements CodedEnum {
    SERIALIZATION(1),
    COMPLETION(2),
    READING_OUT(3);
    
    public final int code;

    private SeriesStatus(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
