/*
 * Holder of three strings (personId, name and job), with no logic.
 */
package com.evtavik.btvmobile.server.model;

public class StaffMember {

	public String personId;
	public String name;
	public String job;

}
