/*
 * Names the Push_101 response; it declares no fields beyond BaseResponse's.
 */
package com.evtavik.btvmobile.zeta.model.network.response.push;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponsePush_101 extends BaseResponse {
}
