// Stand-in for the SK planet in-app payment plugin's com.skplanet.dodo.helper.PaymentParams (not served).
package com.skplanet.dodo.helper;

public class PaymentParams {

    public static class Builder {

        public Builder(String appId, String productId) {
        }

        public Builder addProductName(String productName) {
            return this;
        }

        public Builder addTid(String tid) {
            return this;
        }

        public Builder addBpInfo(String bpInfo) {
            return this;
        }

        public PaymentParams build() {
            return new PaymentParams();
        }
    }
}
