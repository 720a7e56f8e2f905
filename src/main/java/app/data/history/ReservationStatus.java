/*
 * Six reservation states with codes 1 to 6, covering reservation, purchase, point back,
 * cancellations and refund, through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum ReservationStatus implements CodedEnum {
    RESERVED(1),
    PURCHASED(2),
    RESERVATION_POINT_BACK(3),
    CANCELED(4),
    SYSTEM_CANCELED(5),
    REFUND(6);
    
    public final int code;

    private ReservationStatus(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
