/*
 * Contract for an agent that exposes server URL, headers, parameters and session data, and sends
 * command requests with byte bodies.
 */
package app.media.fragment;

import java.util.HashMap;
import java.util.Map;

public interface DrmAgent2 {
    String getAgentId();

    public String getServerUrl();

    public Map<String, String> getSessionData() throws Exception;

    public HashMap<String, String> getHeaders();

    public Map<String, Object> getParams();

    byte[] sendRequestBytes(String cmd, byte[] body);

    String sendRequest(String cmd, byte[] byteBuffer);
}
