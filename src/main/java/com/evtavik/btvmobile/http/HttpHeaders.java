/*
 * Collects request headers by name, keeping every value added under a name in insertion order.
 */
package com.evtavik.btvmobile.http;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HttpHeaders {
	
	private final HashMap<String,List<String>> headers = new HashMap<String, List<String>>();
	
	protected Map<String, List<String>> getHeaders() {
		return this.headers;
	} 
	
	public void add(String name, String value)
	{
		List<String> values = headers.get(name);
		if(values == null)
		{
			values = new LinkedList<String>();
			headers.put(name, values);
		}
		values.add(value);
	}
	
	public List<String> get(String name)
	{
		return headers.get(name);
	}
	
	public String getFirst(String name)
	{
		List<String> values = headers.get(name);
		if(values == null)
		{
			return null;
		}
		// Lists created by add always hold one value or more, so this returns the earliest value
		// added.
		return values.get(0);
	}
}
