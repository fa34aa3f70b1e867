/*
 * Stateless listener that passes every Google API client connection failure result straight to
 * y6_2.a, with no filtering or state of its own.
 */
package app.callbacks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.y6_2;

public final class ConnectionFailureForwarder implements GoogleApiClient.OnConnectionFailedListener {

    public ConnectionFailureForwarder() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        y6_2.a(connectionResult);
    }
}
