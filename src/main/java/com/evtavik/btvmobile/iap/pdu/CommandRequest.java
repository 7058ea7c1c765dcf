/*
 * Immutable request payload for an in-app purchase command: a method name plus a Parameter holding
 * an app id, an optional action and a list of product ids. Parameter is built with makeParam, and
 * its result is then wrapped by makeRequest.
 */
package com.evtavik.btvmobile.iap.pdu;

import java.util.ArrayList;
import java.util.List;

public class CommandRequest {
    public  final String method;
    public  final Parameter param;
    
    public static class Parameter {
        public final String appid;
        public final String action;
        /**
         * Filled by the constructors from the varargs array; it stays empty when that array is
         * null or has no elements.
         */
        public final List<String> product_id = new ArrayList<String>();
        
        private Parameter(String appid, String action, String ... product_id) {
            this.appid = appid;
            this.action = action;
            
            if (product_id != null) {
                for (String id : product_id) {
                    this.product_id.add(id);
                }
            }
        }
        
        private Parameter(String appid, String ... product_id) {
            this.appid = appid;
            this.action = null;
            
            if (product_id != null) {
                for (String id : product_id) {
                    this.product_id.add(id);
                }
            }
        }
        
        /**
         * Leaves action null. With the overloads as declared, makeParam("a", "b", "c") resolves
         * here because "c" is not a String[], so "b" and "c" both become product ids.
         */
        public static Parameter makeParam(String appid, String ... product_id) {
            return new Parameter(appid, product_id);
        }
        
        public static Parameter makeParam(String appid, String action, String[] product_id) {
            return new Parameter(appid, action, product_id);
        }
    }
    
    private CommandRequest(String method, Parameter param) {
        this.method = method;
        this.param = param;
    }

    public static CommandRequest makeRequest(String method, Parameter param) {
        return new CommandRequest(method, param);
    }
}
