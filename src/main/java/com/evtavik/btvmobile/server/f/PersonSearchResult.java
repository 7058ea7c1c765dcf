/*
 * One page of person search results: result string and type, a more flag, the page number and the
 * staff member list.
 */
package com.evtavik.btvmobile.server.f;

import com.evtavik.btvmobile.data.DataTypes;

import com.evtavik.btvmobile.server.model.StaffMember;

import java.util.ArrayList;

public class PersonSearchResult {

	public String result;
	public DataTypes.ResultType eResultType;
	public boolean isMore;
	public int pageNo;
	public ArrayList<StaffMember> personList;

}
