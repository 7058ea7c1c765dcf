package com.evtavik.btvmobile.common.code;

import java.util.HashMap;

public class EnumLookup<EnumT extends Enum<EnumT>> {
	private final HashMap<String, EnumT> nameToValue = new HashMap<String, EnumT>();
	private final EnumT defaultValue;

	/**
	 * Creates a new enum lookup object, a failed lookup will return the specified {@code defaultValue}.
	 * 
	 * @param defaultValue the default value to return if a lookup fails.
	 */
	public EnumLookup(EnumT defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	
	public EnumLookup() {
		this.defaultValue = null;
	}

	/**
	 * Associates the given case-sensitive {@code name} with the enum {@code value}.
	 * 
	 * @param value the enum value
	 * @param name  the name
	 */
	public void put(EnumT value, String name) {		
		// Names are case-sensitive keys; putting the same name again replaces the earlier value.
		nameToValue.put(name, value);
	}
	
	/**
	 * Finds an enum value associated with the given {@code name}.  
	 * This function returns {@code null} if a {@code null} name is given.
	 * If a search fails, the {@code defaultValue} will be returned.
	 * 
	 * @param name the name to find an associated enum value for
	 * @return the enum value associated with the {@code name}, or the {@code defaultValue} if search fails.
	 */
	public EnumT find(String name) {		
		// A null name returns null even when a defaultValue was given.
		if (name == null) {
			return null;
		}
		
		
		EnumT result = nameToValue.get(name);
		// A missing name and a name mapped to a null value both yield defaultValue, which is null
		// with the no-argument constructor.
		if (result == null) {
			result = defaultValue;
		}
		
		return result;		
	}
	
	
	/**
	 * Prints a list of known values so that users can pick one.
	 * 
	 * @return a string containing a list of known values for this enum.
	 */
	public String hint() {
		// Needs at least one entry: substring(2) strips the leading ", " and throws on an empty
		// map. With names a and b the result is "'a', 'b'", in HashMap order rather than insertion
		// order.
		StringBuilder buff = new StringBuilder();
		for (String input : this.nameToValue.keySet()) {
			buff.append(", '" + input + "'");
		}
		
		return buff.toString().substring(2);
	} // End of hint function
}
