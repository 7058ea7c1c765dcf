/*
 * Reply holder of a rating string, the user's own myRating and a participant count.
 */
package com.evtavik.btvmobile.server.response;

public class ScoreResponse {

	public String rating;
	public int myRating;
	public int participantCount;

}
