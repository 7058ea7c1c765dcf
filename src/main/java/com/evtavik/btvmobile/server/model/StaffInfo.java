/*
 * Reply holder for one person's profile strings and their content list; every field is public and
 * starts at its Java default, so contentList is null until assigned.
 */
package com.evtavik.btvmobile.server.model;

import com.evtavik.btvmobile.server.content.RatedVod;

import java.util.ArrayList;

public class StaffInfo {

	public String result;
	public String name;
	public ArrayList<RatedVod> contentList;
	public String job;
	public String birth;
	public String debut;
	public String education;
	public String company;
	public String career;
	public String award;
	public String poster;

}
