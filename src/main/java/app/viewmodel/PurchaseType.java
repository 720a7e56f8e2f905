package app.viewmodel;

/**
 * Arguments are label resource, index, description resource. Only the two resource ids are kept.
 */
public enum PurchaseType {
    POINT(2131953141, 0, 2131953130),
    TICKET(2131953145, 1, 2131953134),
    PURCHASE(2131953142, 2, 2131953131),
    SUBSCRIPTION(2131953144, 3, 2131953133),
    RESERVATION(2131953143, 4, 2131953132);

    public final int labelRes;
    public final int descRes;

    PurchaseType(int labelRes, int index, int descRes) {
        this.labelRes = labelRes;
        this.descRes = descRes;
    }
}
