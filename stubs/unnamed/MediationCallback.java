/*
 * Stand-in for an internal of the Google Mobile Ads mediation layer (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface MediationCallback {
    void reportFailure(String reason) throws RemoteException;

    void reportError(AdError error) throws RemoteException;
}
