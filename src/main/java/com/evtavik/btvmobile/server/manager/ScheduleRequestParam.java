/*
 * A service id with start and end time strings for a schedule request.
 */
package com.evtavik.btvmobile.server.manager;

public class ScheduleRequestParam {

	public String serviceId;
	public String startTime;
	public String endTime;

}
