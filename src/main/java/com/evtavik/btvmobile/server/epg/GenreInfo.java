/*
 * The server result and the list of channel genre code strings.
 */
package com.evtavik.btvmobile.server.epg;

import java.util.ArrayList;

public class GenreInfo {

	public String result;
	public ArrayList<String> channelGenreCodeList;

}
