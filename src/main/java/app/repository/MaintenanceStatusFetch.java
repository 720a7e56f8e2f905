/*
 * Downloads the maintenance text file from the CDN base URL as a two-argument coroutine body and
 * returns the raw OkHttp Response. create ignores its scope argument and always makes an arity-2
 * copy for the new continuation.
 */
package app.repository;

import app.config.ConfigHolder;
import app.network.CdnHost;
import app.network.HttpFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaintenanceStatusFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public MaintenanceStatusFetch(final int arity, final Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(final Object o, final Continuation $completion) {
        return new MaintenanceStatusFetch(2, $completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((MaintenanceStatusFetch) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        Response response = null;
        try {
            final OkHttpClient client = HttpFetcher.client;
            ConfigHolder.instance.getClass();
            response = HttpFetcher.fetch(30L, CdnHost.getBaseUrl() + "/static/maintenance/index.txt");
        }
        catch (Throwable e) {
            // a failed request yields null
        }
        // Any throwable from the config access or the request is swallowed, so callers get null on
        // failure and must check for it; a non-null Response is returned open, with no status
        // check, and is the caller's to close.
        return response;
    }
}
