package app.repository;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Saves the push notification setting. invoke always runs a fresh copy from create.
 */
public final class PushNotificationSaveCall extends V8.i_2 implements c9.l_2 {
    public final boolean $enabled;

    public PushNotificationSaveCall(final boolean $enabled, final T8.e $completion) {
        this.$enabled = $enabled;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new PushNotificationSaveCall(this.$enabled, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((PushNotificationSaveCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        // The API takes an int flag: true is sent as 1, false as 0.
        return new UserApi().savePushNotification((int)(this.$enabled ? 1 : 0));
    }
}
