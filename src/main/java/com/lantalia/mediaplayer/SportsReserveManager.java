package com.lantalia.mediaplayer;

import android.os.Parcel;

import java.util.HashMap;

/**
 * The metadata that the native player writes into a parcel: a header (total size and the 'META'
 * marker), then records of size, id and type followed by the value. parse() checks the layout and
 * keeps the position of each record's value by id.
 */
public class SportsReserveManager {
	private static final int META_MARKER = 0x4d455441; // 'M' 'E' 'T' 'A'
	private static final int HEADER_SIZE = 8;
	private static final int RECORD_HEADER_SIZE = 12;

	private final HashMap<Integer, Integer> mKeyToPos = new HashMap<Integer, Integer>();

	public boolean parse(Parcel parcel) {
		if (parcel.dataAvail() < HEADER_SIZE) {
			return false;
		}
		int start = parcel.dataPosition();
		int size = parcel.readInt();
		if (parcel.dataAvail() + 4 < size || size < HEADER_SIZE || parcel.readInt() != META_MARKER) {
			parcel.setDataPosition(start);
			return false;
		}
		int pos = start + HEADER_SIZE;
		int end = start + size;
		mKeyToPos.clear();
		while (pos < end) {
			parcel.setDataPosition(pos);
			int recordSize = parcel.readInt();
			if (recordSize < RECORD_HEADER_SIZE || pos + recordSize > end) {
				return false;
			}
			int id = parcel.readInt();
			if (mKeyToPos.containsKey(id)) {
				return false;
			}
			mKeyToPos.put(id, parcel.dataPosition());
			pos += recordSize;
		}
		parcel.setDataPosition(end);
		return true;
	}
}
