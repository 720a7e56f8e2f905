package app.repository;

import java.io.IOException;

import app.network.HttpFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the incremental-search title list zip from a fixed URL and returns the whole body as
 * one byte array.
 */
public final class TitleSearchIndexDownloader extends V8.i_2 implements c9.p_2 {
    public final String url;

    public TitleSearchIndexDownloader(final T8.e $completion) {
        this.url = "https://cdn.example/static/titles/dl/title_list_for_incremental_search.zip";
        super(2, $completion);
    }

    @Override
    public final T8.e create(final Object o, final T8.e $completion) {
        return new TitleSearchIndexDownloader($completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((TitleSearchIndexDownloader) this.create((p9.E_2) o, (T8.e) o2)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            a.a_2.L($result);
            final OkHttpClient client = HttpFetcher.client;
            final String url = this.url;
            final Response response = HttpFetcher.fetch(30L, url);
            // A non-success status fails with an IOException naming the URL and the status code.
            if (!response.isSuccessful()) {
                throw new IOException("Failed to download file: " + url + ", Status Code: " + response.code());
            }
            final ResponseBody body = response.body();
            if (body != null) {
                final byte[] bytes = body.bytes();
                if (bytes != null) {
                    return bytes;
                }
            }
            // A missing body also fails, instead of returning an empty array.
            throw new IOException("Response body is null");
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
