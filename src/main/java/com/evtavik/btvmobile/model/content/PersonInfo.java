/*
 * Serializable record of one person's name, job, poster and id; the constructor sets all four to
 * null.
 */
package com.evtavik.btvmobile.model.content;

import java.io.Serializable;

public class PersonInfo implements Serializable{

	public String name = null;
	public String job = null;
	public String poster = null;
	public String personId = null;

	public PersonInfo() {
		this.name = null;
		this.job = null;
		this.poster = null;
		this.personId = null;
	}
}
