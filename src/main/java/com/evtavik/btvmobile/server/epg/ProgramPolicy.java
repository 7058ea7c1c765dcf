/*
 * A Serializable base class that holds only a program's rating type code.
 */
package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import java.io.Serializable;

public class ProgramPolicy implements Serializable {

	public BtvCodeEnums.RatingType ratingCode;

}
