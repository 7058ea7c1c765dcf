/*
 * Request holder of a user id and a list of ContentItemKey entries.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.server.metv.ContentItemKey;

import java.util.ArrayList;

public class WatchListDeleteRequest {

	public String userId;
	public ArrayList<ContentItemKey> watchList;

}
