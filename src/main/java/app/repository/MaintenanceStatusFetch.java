package app.repository;

import app.config.ConfigHolder;
import app.network.HttpFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Reads the maintenance notice from a fixed URL.
 */
public final class MaintenanceStatusFetch extends V8.i_2 implements c9.p_2 {
    public MaintenanceStatusFetch(final int arity, final T8.e $completion) {
        super(arity, $completion);
    }

    @Override
    public final T8.e create(final Object o, final T8.e $completion) {
        return new MaintenanceStatusFetch(2, $completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((MaintenanceStatusFetch) this.create((p9.E_2) o, (T8.e) o2)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        Response response = null;
        try {
            final OkHttpClient client = HttpFetcher.client;
            ConfigHolder.instance.getClass();
            response = HttpFetcher.fetch(30L, "https://cdn.example/static/maintenance/index.txt");
        }
        catch (Throwable e) {
            // a failed request yields null
        }
        // Returns null when the request throws. A non-success response is still returned, so
        // callers must check for both cases and close the response.
        return response;
    }
}
