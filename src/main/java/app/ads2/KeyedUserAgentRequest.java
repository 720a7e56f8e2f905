/*
 * Ad request whose user agent comes from the shared UserAgentCache (which may block until loaded)
 * and whose key is fixed at construction.
 */
package app.ads2;

import android.content.Context;

public final class KeyedUserAgentRequest extends AdRequestBase {
    public final String key;

    public KeyedUserAgentRequest(Context context, String key) {
        super(context);
        userAgent = UserAgentCache.getInstance(context).userAgent;
        this.key = key;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
