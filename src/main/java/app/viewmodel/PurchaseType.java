/*
 * Lists five purchase kinds, each with a label string resource and a description string resource.
 * Declaration order gives ordinals 0 to 4, which match the numbers passed as the second
 * constructor argument.
 */
package app.viewmodel;

import com.calvotor.mage2.R;

public enum PurchaseType {
    POINT(R.string.purchase_type_point, 0, R.string.purchase_type_point_description),
    TICKET(R.string.purchase_type_ticket, 1, R.string.purchase_type_ticket_description),
    PURCHASE(R.string.purchase_type_purchase, 2, R.string.purchase_type_purchase_description),
    SUBSCRIPTION(R.string.purchase_type_subscription, 3, R.string.purchase_type_subscription_description),
    RESERVATION(R.string.purchase_type_reservation, 4, R.string.purchase_type_reservation_description);

    public final int labelRes;
    public final int descRes;

    PurchaseType(int labelRes, int index, int descRes) {
        this.labelRes = labelRes;
        this.descRes = descRes;
    }
}
