/*
 * Binder callback interface receiving message-channel readiness and posted messages, each with a
 * TabsCallback and extras Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MessageCallback extends IInterface {
    void onMessageChannelReady(TabsCallback callback, Bundle extras) throws RemoteException;

    void onPostMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException;
}
