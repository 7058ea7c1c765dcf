/*
 * Carries one push message's display and action fields between components as a Parcelable: type,
 * ID, title, two text lines, four int codes and five string values. writeToParcel and
 * readFromParcel serialize the fields in one fixed order of ints and strings, and CREATOR rebuilds
 * an instance through the protected constructor, which only runs readFromParcel. toString dumps
 * every field on its own line for logging.
 */
package com.evtavik.btvmobile.push.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PushCode implements Parcelable {
	/**
	 * GCM/AOM
	 */
	public int		type;
	/**
	 * Message identifier kept as a string; it is parceled second, right after type.
	 */
	public String	msgID;
	/**
	 * TITLE
	 */
	public String	title;
	/**
	 * 라인1 텍스트
	 */
	public String	line01;
	/**
	 * 라인2 텍스트
	 */
	public String	line02;

	/**
	 * show type
	 */
	public int	showType;

	/**
	 * push type
	 */
	public int	pushType;

	/**
	 * 아이콘 타입
	 */
	public int		iconType;
	/**
	 * action type
	 */
	public int		actionType;

	/**
	 * action value
	 */
	public String	value01;
	/**
	 * value02 to value05 follow value01 in the parcel and in toString, each as a nullable string.
	 */
	public String	value02;
	public String	value03;
	public String	value04;
	public String	value05;

	/**
	 * Builds an empty code to fill field by field; every field keeps its Java default, 0 or null,
	 * until set.
	 */
	public PushCode() {
	}

	/**
	 * Used by CREATOR; fills this instance from the parcel's current read position.
	 */
	protected PushCode(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// 0 because no field holds a file descriptor.
		return 0;
	}

	/**
	 * Reads must mirror writeToParcel exactly: one int, four strings, four ints, five strings.
	 * Adding or moving a field on one side only shifts every later read and yields wrong values. A
	 * null string written with writeString comes back as null.
	 */
	public void readFromParcel(Parcel source) {
		type		= source.readInt();
		msgID		= source.readString();
		title		= source.readString();
		line01		= source.readString();
		line02		= source.readString();
		showType	= source.readInt();
		pushType	= source.readInt();
		iconType	= source.readInt();
		actionType	= source.readInt();
		value01		= source.readString();
		value02		= source.readString();
		value03		= source.readString();
		value04		= source.readString();
		value05		= source.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(msgID);
		dest.writeString(title);
		dest.writeString(line01);
		dest.writeString(line02);
		dest.writeInt(showType);
		dest.writeInt(pushType);
		dest.writeInt(iconType);
		dest.writeInt(actionType);
		dest.writeString(value01);
		dest.writeString(value02);
		dest.writeString(value03);
		dest.writeString(value04);
		dest.writeString(value05);
	}

	/**
	 * Android looks up this static field by the name CREATOR to unparcel the class, for example
	 * from getParcelableExtra.
	 */
	public static final Parcelable.Creator<PushCode> CREATOR = new Parcelable.Creator<PushCode>() {
		@Override
		public PushCode createFromParcel(Parcel source) {
			return new PushCode(source);
		}

		@Override
		public PushCode[] newArray(int size) {
			// Allocates an array of the requested size with every slot null.
			return new PushCode[size];
		}
	};

	@Override
	public String toString() {
		// A null string field is appended as the text null rather than failing.
		StringBuffer sb = new StringBuffer();

		sb.append("********** PushCode fields **********\n");
		sb.append("type : ").append(type).append("\n");
		sb.append("msgID : ").append(msgID).append("\n");
		sb.append("title : ").append(title).append("\n");
		sb.append("line01 : ").append(line01).append("\n");
		sb.append("line02 : ").append(line02).append("\n");
		sb.append("showType : ").append(showType).append("\n");
		sb.append("pushType : ").append(pushType).append("\n");
		sb.append("iconType : ").append(iconType).append("\n");
		sb.append("actionType : ").append(actionType).append("\n");
		sb.append("value01 : ").append(value01).append("\n");
		sb.append("value02 : ").append(value02).append("\n");
		sb.append("value03 : ").append(value03).append("\n");
		sb.append("value04 : ").append(value04).append("\n");
		sb.append("value05 : ").append(value05).append("\n");
		sb.append("******************************************");

		return sb.toString();
	}
}
