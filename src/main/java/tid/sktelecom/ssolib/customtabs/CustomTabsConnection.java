/*
 * Adapts the Custom Tabs service connection to a ServiceListener, passing connect and disconnect
 * events on to it. The listener is held only weakly, so this connection never keeps it alive, and
 * once it has been collected the events are silently dropped.
 */
package tid.sktelecom.ssolib.customtabs;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class CustomTabsConnection extends CustomTabsServiceConnection {
    private WeakReference<ServiceListener> listenerRef;

    public CustomTabsConnection(ServiceListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name,
                                             CustomTabsClient client) {
        ServiceListener listener = listenerRef.get();
        if (listener != null) {
            // Only the client is handed on; the component name is not passed to the listener.
            listener.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceListener listener = listenerRef.get();
        if (listener != null) {
            listener.onServiceDisconnected();
        }
    }
}
