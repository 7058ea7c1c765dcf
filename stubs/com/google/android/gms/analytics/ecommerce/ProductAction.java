// Stand-in for Play services analytics' com.google.android.gms.analytics.ecommerce.ProductAction (not served).
package com.google.android.gms.analytics.ecommerce;

import java.util.Collections;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_DETAIL = "detail";

    private final String action;

    public ProductAction(String action) {
        this.action = action;
    }

    public Map<String, String> build() {
        return Collections.singletonMap("&pa", action);
    }
}
