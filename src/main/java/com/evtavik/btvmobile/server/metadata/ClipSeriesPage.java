/*
 * Holds one list of ClipItem2 entries as a clip series page.
 */
package com.evtavik.btvmobile.server.metadata;

import com.evtavik.btvmobile.server.content.ClipItem2;

import java.util.ArrayList;

public class ClipSeriesPage {

	public ArrayList<ClipItem2> series;

}
