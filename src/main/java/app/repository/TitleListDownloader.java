/*
 * Downloads a title_list.zip file from the CDN base URL and returns its bytes as the coroutine
 * result. The URL is fixed at construction, create builds a fresh instance that computes it again,
 * and invoke returns the byte array from invokeSuspend. A non-success status or a missing body
 * ends the run with an IOException.
 */
package app.repository;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.network.CdnHost;
import app.network.HttpFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TitleListDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String titleListUrl;

    public TitleListDownloader(Continuation continuation) {
        super(2, continuation);
        // Read from CdnHost once per instance, so a change of base URL takes effect on the next
        // create.
        this.titleListUrl = CdnHost.getBaseUrl() + "/static/titles/dl/title_list.zip";
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TitleListDownloader(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleListDownloader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            OkHttpClient client = HttpFetcher.client;
            String url = this.titleListUrl;
            Response response = HttpFetcher.fetch(30L, url);
            if (!response.isSuccessful()) {
                // The response is closed before throwing, since nothing else reads it on this
                // path.
                response.close();
                throw new IOException("Failed to download file: " + url + ", Status Code: " + response.code());
            }
            ResponseBody body = response.body();
            if (body != null) {
                // bytes() loads the whole archive into memory at once.
                byte[] bytes = body.bytes();
                if (bytes != null) {
                    return bytes;
                }
            }
            throw new IOException("Response body is null");
        } catch (Throwable thrown) {
            // Every throwable, including the IOExceptions above, leaves unchanged, so callers
            // catch IOException itself.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
