/*
 * Plugs into Play services as an Api client builder. buildClient receives the context, looper,
 * client settings, connection callbacks and options, and casts the options to zac, which fails
 * with ClassCastException for any other type.
 */
package app.google.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.zac;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        zac signInOptions = (zac) apiOptions;
        throw null;
    }
}
