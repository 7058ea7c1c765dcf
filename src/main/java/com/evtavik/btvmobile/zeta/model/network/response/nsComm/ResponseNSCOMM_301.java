/*
 * Response model for a rating summary: master_id and rating are kept as Strings, while my_rating
 * and participant_count are ints that read 0 when unset.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_301 extends BaseResponse {

    public Root root;

    public static class Root {
        public String master_id;
        public String rating;
        public int my_rating;
        public int participant_count;
    }

}
