/*
 * Downloads the title list archive for incremental search from the CDN and returns its bytes, from
 * a two-argument coroutine body. The URL is built in the constructor from CdnHost.getBaseUrl(),
 * and create makes a new instance, so it is rebuilt for each run. invokeSuspend throws an
 * IOException for an unsuccessful status or a missing body.
 */
package app.repository;

import java.io.IOException;

import app.network.CdnHost;
import app.network.HttpFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TitleSearchIndexDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public TitleSearchIndexDownloader(final Continuation $completion) {
        super(2, $completion);
        this.url = CdnHost.getBaseUrl() + "/static/titles/dl/title_list_for_incremental_search.zip";
    }

    @Override
    public final Continuation create(final Object o, final Continuation $completion) {
        return new TitleSearchIndexDownloader($completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((TitleSearchIndexDownloader) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            final OkHttpClient client = HttpFetcher.client;
            final String url = this.url;
            final Response response = HttpFetcher.fetch(30L, url);
            if (!response.isSuccessful()) {
                // The response is closed before throwing; its status code can still be read for
                // the message.
                response.close();
                throw new IOException("Failed to download file: " + url + ", Status Code: " + response.code());
            }
            final ResponseBody body = response.body();
            if (body != null) {
                final byte[] bytes = body.bytes();
                if (bytes != null) {
                    return bytes;
                }
            }
            throw new IOException("Response body is null");
        } catch (Throwable thrown) {
            // Every throwable, the checked IOException included, leaves through rethrow unchanged,
            // so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the erased cast does nothing at
        // run time, so the original throwable is thrown.
        throw (T) thrown;
    }
}
