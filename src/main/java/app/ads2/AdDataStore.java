/*
 * Adds nothing to DataSource; it forwards context and string unchanged.
 */
package app.ads2;

import android.content.Context;

import app.session.DataSource;

public final class AdDataStore extends DataSource {

    public AdDataStore(Context context, String str) {
        super(context, str);
    }
}
