/*
 * A live program synopsis: result and reason, names, genre, rating and license flag, with start
 * and end times held as long values.
 */
package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class LiveSynopsis {

	public String result;
	public String reason;
	public String programName;
	public String synopsis;
	public String actorName;
	public String directorName;
	public String mainGenreName;
	public BtvCodeEnums.RatingType ratingCode;
	public boolean isLicense;
	public long lStartTime;
	public long lEndTime;

}
