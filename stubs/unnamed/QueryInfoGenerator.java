/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses; nothing the app runs goes through it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface QueryInfoGenerator {
    IObjectWrapper registerCustomTabsSession(IObjectWrapper context, IObjectWrapper client, String origin,
                                             IObjectWrapper callback) throws RemoteException;

    void registerWebView(IObjectWrapper webView) throws RemoteException;
}
