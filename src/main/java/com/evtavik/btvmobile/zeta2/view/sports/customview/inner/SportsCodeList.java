/*
 * Holds an ordered list of code entries, each pairing a code (no_cd) with a name (nm_cd) and a
 * description, and answers lookups between position, code and name. The entries are filled in by a
 * subclass such as CommonCodeList; while codeEntries is null, every method acts as for an empty
 * list. Searches by name or code ignore case, skip entries whose field is null, and return the
 * first match.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import java.util.ArrayList;
import java.util.List;

class SportsCodeList {

	protected List<CodeEntry> codeEntries;

	public int getSize() {
		if (codeEntries != null && codeEntries.size() > 0) {
			return codeEntries.size();
		}
		else {
			return 0;
		}
	}

	public String getCode(int index) {
		// An index at or past the end, such as 3 in a three-entry list, returns null instead of
		// throwing.
		if (codeEntries != null && codeEntries.size() > index) {
			return codeEntries.get(index).no_cd;
		}
		else {
			return null;
		}
	}

	/**
	 * Maps a display name to its code; with duplicate names the first entry wins, and no match
	 * gives null.
	 */
	public String getCode(String name) {
		String retVal = null;

		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).nm_cd != null && codeEntries.get(i).nm_cd.equalsIgnoreCase(name)) {
					retVal = codeEntries.get(i).no_cd;
					break;
				}
			}
		}
		else {
			retVal = null;
		}

		return retVal;
	}

	public int getIndexOfCode(String code) {
		int retVal = -1;

		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).no_cd != null && codeEntries.get(i).no_cd.equalsIgnoreCase(code)) {
					retVal = i;
					break;
				}
			}
		}
		else {
			retVal = -1;
		}

		return retVal;
	}

	public int getIndexOfName(String name) {
		int retVal = -1;

		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).nm_cd != null && codeEntries.get(i).nm_cd.equalsIgnoreCase(name)) {
					retVal = i;
					break;
				}
			}
		}
		else {
			retVal = -1;
		}

		return retVal;
	}

	public String getName(int index) {
		if (codeEntries != null && codeEntries.size() > index) {
			return codeEntries.get(index).nm_cd;
		}
		else {
			return null;
		}
	}

	public String getName(String code) {
		String retVal = null;

		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).no_cd != null && codeEntries.get(i).no_cd.equalsIgnoreCase(code)) {
					retVal = codeEntries.get(i).nm_cd;
					break;
				}
			}
		}
		else {
			retVal = null;
		}

		return retVal;
	}

	/**
	 * Null codes are dropped, so with any null code the list positions stop lining up with
	 * getCode(int); when there are no entries the result is null, not an empty list.
	 */
	public List<String> getCodeList() {
		List<String> retVal = new ArrayList<>();
		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).no_cd != null) {
					retVal.add(codeEntries.get(i).no_cd);
				}
			}
		}
		else {
			retVal = null;
		}

		return retVal;
	}

	/**
	 * Same rules as getCodeList, applied to names.
	 */
	public List<String> getNameList() {
		List<String> retVal = new ArrayList<>();
		if (codeEntries != null && codeEntries.size() > 0) {
			for(int i = 0; i < codeEntries.size(); i++) {
				if (codeEntries.get(i).nm_cd != null) {
					retVal.add(codeEntries.get(i).nm_cd);
				}
			}
		}
		else {
			retVal = null;
		}

		return retVal;
	}

	/**
	 * One row of the list; its public fields are set directly by the subclass that builds the
	 * list.
	 */
	protected static class CodeEntry {
		public String no_cd;
		public String desc_cd;
		public String nm_cd;

	}
}
