/*
 * Binds to a Custom Tabs browser service, keeps the resulting client and a lazily created session,
 * and reports readiness or closure to one ConnectionCallback. bind creates a CustomTabsConnection
 * that calls back into this object, so onServiceConnected stores and warms up the client before
 * onReady fires. getSession returns a session only after that point, and unbind or a disconnect
 * drops the client and session so a later bind can start over.
 */
package tid.sktelecom.ssolib.customtabs;

import android.app.Activity;
import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

public class CustomTabsManager implements ServiceListener {
    private ConnectionCallback listener;
    private CustomTabsServiceConnection connection;
    private CustomTabsClient client;
    private CustomTabsSession session;

    public interface ConnectionCallback {
        void onReady();

        void onClosed();
    }

    /**
     * Returns null until a client is connected; the first call after that creates and caches a
     * session whose callback ignores every event, and later calls reuse it.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(new NoOpCallback());
        }
        return session;
    }

    public void unbind(Activity activity) {
        // Nothing is bound before bind or after an earlier unbind, so this returns early instead
        // of unbinding.
        if (connection == null) {
            return;
        }

        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        this.client = client;
        this.client.warmup(0L);

        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onServiceDisconnected() {
        client = null;
        session = null;

        if (listener != null) {
            listener.onClosed();
        }
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    public boolean bind(Activity activity) {
        // An already connected client means a second bind is refused with false.
        if (client != null) {
            return false;
        }

        String packageName = CustomTabsPackages.getPackageName(activity);
        if (packageName == null) {
            return false;
        }

        connection = new CustomTabsConnection(this);
        return CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    private static class NoOpCallback extends CustomTabsCallback {
        NoOpCallback() {
        }

        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }

        @Override
        public void extraCallback(String callbackName, Bundle args) {
        }

        @Override
        public void onMessageChannelReady(Bundle extras) {
        }

        @Override
        public void onPostMessage(String message, Bundle extras) {
        }
    }
}
