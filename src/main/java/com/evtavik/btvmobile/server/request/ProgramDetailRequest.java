/*
 * Request holder of service and program ids plus a long start time.
 */
package com.evtavik.btvmobile.server.request;

public class ProgramDetailRequest {

	public String serviceId;
	public String programId;
	public long lStartTime;

}
