package app.repository;

import com.calvotor.mage2.generated.api.AdvertisementApi;

public final class AdvertisementClickCall extends V8.i_2 implements c9.l_2 {
    public final int adId;
    public final int clickType;
    public final int position;

    /**
     * clickType is fixed at 1 here instead of being a parameter, so create passes only adId and
     * position.
     */
    public AdvertisementClickCall(int i, int i6, T8.e continuation) {
        super(1, continuation);
        this.adId = i;
        this.clickType = 1;
        this.position = i6;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new AdvertisementClickCall(this.adId, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AdvertisementClickCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        AdvertisementApi advertisementApi = new AdvertisementApi();
        int i = this.clickType;
        if (i == 0) {
            throw null;
        }
        // Always sends 1 as the click type, the value clickType holds. The call returns O8.w_2.a
        // rather than an API result.
        advertisementApi.advertisementClick(this.adId, 1, this.position);
        return O8.w_2.a;
    }
}
