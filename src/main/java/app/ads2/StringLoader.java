/*
 * A DataSource made from a context and a name; it adds nothing beyond the superclass constructor.
 */
package app.ads2;

import android.content.Context;

import app.session.DataSource;

public final class StringLoader extends DataSource {

    public StringLoader(Context context, String name) {
        super(context, name);
    }
}
