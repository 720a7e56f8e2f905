/*
 * Sends a point purchase receipt for a user as a suspend lambda. The user id, the receipt data and
 * its signature are captured at construction. They are passed in that order to
 * saveAndroidPointReceipt, whose result is returned.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.ReceiptApi;

public final class SavePointReceiptCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $userId;
    public final String $receiptData;
    /**
     * Sent unchanged together with the receipt data; this class neither checks nor alters either
     * string.
     */
    public final String $receiptSignature;

    public SavePointReceiptCall(String userId, String receiptData, String receiptSignature, Continuation completion) {
        super(1, completion);
        this.$userId = userId;
        this.$receiptData = receiptData;
        this.$receiptSignature = receiptSignature;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // All three strings move into the copy, so invoke sends the same receipt as this instance.
        return new SavePointReceiptCall(this.$userId, this.$receiptData, this.$receiptSignature, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SavePointReceiptCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ReceiptApi receiptApi = new ReceiptApi();
        String str2 = this.$receiptData;
        String str3 = this.$receiptSignature;
        // A new ReceiptApi is built for each run; the argument order here must match the API's
        // user, data, signature order.
        return receiptApi.saveAndroidPointReceipt(this.$userId, str2, str3);
    }
}
