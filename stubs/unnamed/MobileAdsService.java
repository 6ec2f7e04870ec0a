/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses: the remote ads service's interface (no ads service is reachable here).
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MobileAdsService {
    void disableMediationAdapterInitialization() throws RemoteException;

    String getInternalVersion() throws RemoteException;

    void openAdInspector(OpenAdInspectorRequest request) throws RemoteException;

    void openDebugMenu(IObjectWrapper context, String adUnitId) throws RemoteException;

    void setPublisherFirstPartyIdEnabled(boolean enabled) throws RemoteException;

    void registerRtbAdapter(String className) throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    void setPlugin(String plugin) throws RemoteException;

    void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException;
}
