/*
 * Holds media and track properties as a map of boxed values keyed by string. Static factories and
 * helpers that read a format object fill the map, and typed getters read it back. create describes
 * a whole presentation and createFormatInfo describes a single track. parseFrames copies
 * recognized text tags into the same map. addPsshData picks the first configured DRM scheme that a
 * format carries data for, stores its payload and a fixed 16-byte identifier, and collects
 * distinct Base64 payloads across calls. flushPsshList must run after those calls to publish the
 * collected list.
 */
package com.lantalia.media.metadata;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Base64;

import com.lantalia.media.MediaProperties;

import app.media.fragment.aa;
import app.media.fragment.bn;
import app.media.fragment.gs;
import app.media.fragment.hc;
import app.media.fragment.hd;
import app.media.fragment.hg;
import app.media.fragment.hh;
import app.media.fragment.hk;
import app.media.fragment.hl;
import app.media.fragment.k;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

public class PropertyBag implements MediaTrackInfo {
	
	/**
	 * Hashtable accepts neither null keys nor null values, and a later put replaces the earlier
	 * value under the same key.
	 */
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();

	public PropertyBag() {
	}

	@Override
	public int getInteger(String reference_key) {
		// A missing key returns Integer.MIN_VALUE as a sentinel. A key that is present must hold
		// an Integer, or the cast throws ClassCastException.
		if (values.containsKey(reference_key))
			return (Integer) values.get(reference_key);
		return Integer.MIN_VALUE;
	}

	@Override
	public long getLong(String reference_key) {
		// A value stored from a long argument is autoboxed to Long, so create's dura entry reads
		// back correctly here. Missing keys give Long.MIN_VALUE.
		if (values.containsKey(reference_key))
			return (Long) values.get(reference_key);
		return Long.MIN_VALUE;
	}

	@Override
	public float getFloat(String reference_key) {
		// The sentinel Float.MIN_VALUE is the smallest positive float, so a missing key reads as a
		// tiny positive number rather than a negative one.
		if (values.containsKey(reference_key))
			return (Float) values.get(reference_key);
		return Float.MIN_VALUE;
	}

	@Override
	public String getString(String reference_key) {
		// Any stored type is accepted and rendered with toString, so an Integer 3 comes back as
		// "3". The result is null only when the key is absent.
		Object o = values.get(reference_key);
		if (o == null) 
			return null;
		return o.toString();
	}

	@Override
	public byte[] getByteBuffer(String reference_key) {
		return (byte[]) values.get(reference_key);
	}

	@Override
	public String[] getStringArray(String reference_key) {
		// The stored value must be an Object array whose elements are all Strings, or arraycopy
		// throws ArrayStoreException. flushPsshList stores such an array under psshList.
		Object[] result = (Object[]) values.get(reference_key);
		String[] dst = new String[result.length];
		System.arraycopy(result, 0, dst, 0, result.length);
		return dst;
	}

	@Override
	public boolean containsKey(String reference_key) {
		return values.containsKey(reference_key);
	}

	public void setValue(String key, Object value) {
		// Null values are ignored, so an earlier value under the same key survives.
		if (value != null)
			values.put(key, value);
	}

	private byte[] hexToBytes(String s) {
		// Each pair of hex digits becomes one byte with the high digit first, for example "3F"
		// gives 3*16+15 = 63. The length must be even, because with an odd length charAt(i+1)
		// throws on the last digit.
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + 
					Character.digit(s.charAt(i+1), 16));
		}
		return data;
	}
		
	public static PropertyBag create(boolean isLive, long durationUs, int trackNum) {
		PropertyBag playerInfo = new PropertyBag();
		// Live content advertises neither seeking nor pausing and gets no duration. Otherwise both
		// flags are true, and a non-negative duration is stored under dura as a Long.
		if(isLive) {
			playerInfo.setValue("seek_available", false);
			playerInfo.setValue("pause_available", false);
		}
		else {
			playerInfo.setValue("seek_available", true);
			playerInfo.setValue("pause_available", true);
			if (durationUs >= 0) {
				playerInfo.setValue("dura", durationUs);
			}
		}
		playerInfo.setValue("num_tracks", trackNum);
		
		return playerInfo;
	}
	
	@TargetApi(18)
	private UUID[] getSupportedDrmSchemes() {
		List<UUID> supportedDrmSchemes = new ArrayList<UUID>(2);
		String drmSchemeString = MediaProperties.getInstance().get("player.supportedMediaDrmScheme");
		// With no property set, both known schemes are offered, aa.e first. Otherwise the
		// comma-separated entries are trimmed and read in order. Entries other than the two
		// recognized names are skipped, and a repeated name is added again.
		if ( TextUtils.isEmpty(drmSchemeString) ) {
			supportedDrmSchemes.add(aa.e);
			supportedDrmSchemes.add(aa.f);
		}
		else {
			String drmSchemes[] = drmSchemeString.split(",");
			String drmScheme;
			for (String scheme : drmSchemes) {
				drmScheme = scheme.trim();
				if (drmScheme.equals("playready")) {
					supportedDrmSchemes.add(aa.f);
					continue;
				}
				else if (drmScheme.equals("widevine")) {
					supportedDrmSchemes.add(aa.e);
					continue;
				}
				else
					continue;
			}
		}
		
		// The array is never null, and it is empty when the property lists no recognized name.
		UUID ids[] = new UUID[supportedDrmSchemes.size()];
		return supportedDrmSchemes.toArray(ids);
	}
	
	private final ArrayList<String> psshList = new ArrayList<String> ();
	public void addPsshData(k format) {
		UUID uuid = null;
		
		if ( format == null || format.i_4 == null)
			return;
		
		bn.a_2 schemeData = null;
		UUID[] supportedDrmSchemes = getSupportedDrmSchemes();
		if (supportedDrmSchemes == null) {
			return;
		}
		
		// Schemes are tried in preference order, so the first one the format has data for wins.
		for (int i = 0; i < supportedDrmSchemes.length; ++i) {
			schemeData = format.i_4.a(supportedDrmSchemes[i]);
			if (schemeData != null) {
				uuid = supportedDrmSchemes[i];
				break;
			}
		}
		if(uuid == null || schemeData == null)
				return ;	
		
		// Each branch stores the raw payload under pssh and a fixed 16-byte identifier under uudm,
		// replacing values from earlier calls. The Base64 form joins psshList only if it is not
		// already there, so two formats with the same payload add one entry.
		if (uuid.equals(aa.f)) { // playready
			String b64PsshData;
			values.put("pssh", schemeData.b);
			values.put("uudm", hexToBytes("9A04F07998404286AB92E65BE0885F95"));
			if (schemeData.b != null) {
				b64PsshData = Base64.encodeToString(schemeData.b, Base64.DEFAULT);
				if (!psshList.contains(b64PsshData)) 
					psshList.add(b64PsshData);
				
			}
		}
		else if (uuid.equals(aa.e)) { // widevine
			String b64PsshData;
			values.put("pssh", schemeData.b);
			values.put("uudm", hexToBytes("EDEF8BA979D64ACEA3C827DCD51D21ED"));
			if (schemeData.b != null) {
				b64PsshData = Base64.encodeToString(schemeData.b, Base64.DEFAULT);
				if (!psshList.contains(b64PsshData))
					psshList.add(b64PsshData);
			}
		}
	}
	
	public void flushPsshList() {
		// Nothing is written when no payloads were collected. The list is not cleared, so a later
		// flush publishes earlier entries again together with new ones.
		if (psshList.size() > 0) {
			String[] array = new String[psshList.size()];
			for (int i = 0; i < array.length; ++i)
				array[i] = psshList.get(i);
			values.put("psshList", array);
		}
	}
	
	private void checkCommentFrame(hg frame) {
		// Comment frames are recognized but not stored.
		frame.f.toUpperCase().equals("COMM");
	}
	
	private void putTextFrame(hl frame) {
		if(frame == null || frame.f == null ||
				frame.b == null)
			return;
		
		// Ids are matched by upper-casing, so "tit2" and "TIT2" are treated alike. An unlisted id
		// is ignored, and a later frame with the same id overwrites the earlier value.
		String id = frame.f.toUpperCase();
		if (id.equals("TRCK")) { // Track number
			values.put("cdtr", frame.b);
		} else if (id.equals("TPOS")) { // Disc number 
			values.put("dnum", frame.b);
		} else if (id.equals("TCMP")) { // Compilation
			values.put("cpil", frame.b);
		} else if (id.equals("TCON")) { // Content Type
			values.put("genr", frame.b);
		} else if (id.equals("TALB")) { // Album
			values.put("albu", frame.b);
		} else if (id.equals("TPE2")) { // Band
			values.put("aart", frame.b);
		} else if (id.equals("TPE1")) { // Artist
			values.put("arti", frame.b);
		} else if (id.equals("TCOM")) { // Composer
			values.put("comp", frame.b);
		} else if (id.equals("TIT2")) { // Title
			values.put("titl", frame.b);
		} else if (id.equals("TDRC")) { // Release Time
			values.put("year", frame.b);
		} else if (id.equals("@WRT")) { // Writer (Quicktime)
			values.put("writ", frame.b);
		} else if (id.equals("AUTH")) { // Author (3GPP)
			values.put("auth", frame.b);
		}
	}
	
	public void parseFrames(k format) {
		if(format.d == null)
			return;
		gs.a_2 frame;
		
		// Every entry of the format's metadata list is visited. Nulls and hc or hd entries are
		// skipped, hg goes to checkCommentFrame, hl text frames are stored, and hh and hk entries
		// add nothing.
		for(int i = 0; i< format.d.a() ; i++) {
			frame = format.d.a(i);
			if (frame == null ||
					frame instanceof hc ||
					frame instanceof hd) {
				continue;
			} else if (frame instanceof hg) {
				checkCommentFrame((hg) frame);
			} else if (frame instanceof hh) {
				// not stored
			} else if (frame instanceof hk) {
				// not stored
			} else if (frame instanceof hl) {
				putTextFrame((hl)frame);
			}
		}
	}
	
	public static MediaTrackInfo createFormatInfo(k format, long durationUs,
			boolean bIsAudio) {
		PropertyBag formatInfo = new PropertyBag();
		
		// format.a goes under the same cdtr key that a TRCK frame uses. Non-positive numeric
		// fields are left out, except frame rate, which falls back to 0, and language, which falls
		// back to und. Width and height are stored only for tracks that are not audio.
		if (format.a != null)
			formatInfo.setValue("cdtr", format.a);
		if (format.f != null)
			formatInfo.setValue("mime", format.f);			// Mime type
		
		if (!bIsAudio) {
			if (format.j > 0)
				formatInfo.setValue("widt", format.j);			// Width
			if (format.k > 0)
				formatInfo.setValue("heig", format.k);			// Height
		}
		if (format.l > 0)
			formatInfo.setValue("frmR", format.l);			// Framerate
		else
			formatInfo.setValue("frmR", 0);
		if (format.m > 0)
			formatInfo.setValue("rotation-degrees", format.m);	// Rotation degree
		if (format.r > 0)
			formatInfo.setValue("#chn", format.r);		    	// Audio channel number
		if (format.y != null)
			formatInfo.setValue("lang", format.y);	   
		else
			formatInfo.setValue("lang", "und");					// Language
		
		// A positive track duration wins over the argument, for example format.A = 0 with
		// durationUs = 5000000 stores 5000000.
		if (format.A > 0L) {
			formatInfo.setValue("dura", format.A);	// Track duration
		} else {
			formatInfo.setValue("dura", durationUs);
		}
		
	    return formatInfo;
	}

	@Override
	public byte[] getByteBuffer(String reference_key, String sub_key) {
		// Both two-key lookups always return null, because the map holds values under single keys
		// only.
		return null;
	}

	@Override
	public String getString(String reference_key, String sub_key) {
		return null;
	}

}
