package com.evtavik.btvmobile.server.response;

public class ScoreResponse {

	public String rating;
	public String myRating;
	public String participantCount;

}
