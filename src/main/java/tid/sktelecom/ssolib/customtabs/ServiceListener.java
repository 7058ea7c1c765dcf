/*
 * Receives Custom Tabs service connect and disconnect events from CustomTabsConnection.
 */
package tid.sktelecom.ssolib.customtabs;

import android.support.customtabs.CustomTabsClient;

public interface ServiceListener {
    public void onServiceConnected(CustomTabsClient client);

    public void onServiceDisconnected();
}
