package tid.sktelecom.ssolib.model;

import java.util.List;

/**
 * A response that also lists token sets (sso_token_set_list).
 */
public class SSOExtendedResponse extends SSOResponse {
    private List<SSOTokenSet> sso_token_set_list;

    public List<SSOTokenSet> getSsoTokenSetList() {
        return sso_token_set_list;
    }
}
