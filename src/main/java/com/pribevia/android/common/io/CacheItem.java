/*
 * Mutable holder that pairs any object with a creation time. Both fields start at 0 and null, and
 * only the setters change them; nothing here records the time by itself.
 */
package com.pribevia.android.common.io;

public class CacheItem {

	private	long	createdTime = 0;
	
	private Object	obj = null;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}
}
