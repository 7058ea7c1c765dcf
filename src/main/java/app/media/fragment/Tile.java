/*
 * Describes a track format as an immutable value that only the two create factories build, one for
 * video and one for audio. Each factory sets the other kind's numbers to -1 and the container type
 * to null, so which numbers are set tells a reader the kind. toString prints the id, types,
 * bitrate, language, video size and rate, and audio channels and sample rate.
 */
package app.media.fragment;

import java.util.Collections;
import java.util.List;

/**
 * The format of one track: MIME types, bitrate, video size and frame rate, audio channels and
 * sample rate, language, codec initialization data and DRM init data. -1 marks an unknown number.
 */
public final class Tile {

	public final String id;
	public final String containerMimeType;
	public final String sampleMimeType;
	public final String codecs;
	public final int bitrate;
	public final int maxInputSize;
	public final int width;
	public final int height;
	public final float frameRate;
	public final int rotationDegrees;
	public final float pixelWidthHeightRatio;
	public final int channelCount;
	public final int sampleRate;
	public final int pcmEncoding;
	public final int encoderDelay;
	public final int encoderPadding;
	/**
	 * 0 from the video factory; the audio factory passes the caller's flags through.
	 */
	public final int selectionFlags;
	public final String language;
	public final List<byte[]> initializationData;
	/**
	 * May be null; it is kept as passed.
	 */
	public final DrmInitData drmInitData;
	public final boolean hdr;

	private Tile(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate,
			int maxInputSize, int width, int height, float frameRate, int rotationDegrees,
			float pixelWidthHeightRatio, int channelCount, int sampleRate, int pcmEncoding,
			int encoderDelay, int encoderPadding, int selectionFlags, String language,
			List<byte[]> initializationData, DrmInitData drmInitData) {
		this.id = id;
		this.containerMimeType = containerMimeType;
		this.sampleMimeType = sampleMimeType;
		this.codecs = codecs;
		this.bitrate = bitrate;
		this.maxInputSize = maxInputSize;
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
		this.rotationDegrees = rotationDegrees;
		this.pixelWidthHeightRatio = pixelWidthHeightRatio;
		this.channelCount = channelCount;
		this.sampleRate = sampleRate;
		this.pcmEncoding = pcmEncoding;
		this.encoderDelay = encoderDelay;
		this.encoderPadding = encoderPadding;
		this.selectionFlags = selectionFlags;
		this.language = language;
		// A null list becomes an empty immutable list, so callers can iterate initializationData
		// with no null check.
		this.initializationData = initializationData != null ? initializationData
				: Collections.<byte[]>emptyList();
		this.drmInitData = drmInitData;
		this.hdr = false;
	}

	/**
	 * A video sample format.
	 */
	public static Tile create(String id, String sampleMimeType, String codecs, int bitrate,
			int maxInputSize, int width, int height, float frameRate, List<byte[]> initializationData,
			int rotationDegrees, float pixelWidthHeightRatio, DrmInitData drmInitData) {
		// Audio numbers go to -1, selectionFlags to 0 and language to null.
		return new Tile(id, null, sampleMimeType, codecs, bitrate, maxInputSize, width, height,
				frameRate, rotationDegrees, pixelWidthHeightRatio, -1, -1, -1, -1, -1, 0, null,
				initializationData, drmInitData);
	}

	/**
	 * An audio sample format.
	 */
	public static Tile create(String id, String sampleMimeType, String codecs, int bitrate,
			int maxInputSize, int channelCount, int sampleRate, int pcmEncoding, int encoderDelay,
			int encoderPadding, List<byte[]> initializationData, DrmInitData drmInitData,
			int selectionFlags, String language, Object metadata) {
		// Width, height, frame rate, rotation and pixel ratio all go to -1.
		return new Tile(id, null, sampleMimeType, codecs, bitrate, maxInputSize, -1, -1, -1, -1, -1,
				channelCount, sampleRate, pcmEncoding, encoderDelay, encoderPadding, selectionFlags,
				language, initializationData, drmInitData);
	}

	@Override
	public String toString() {
		// A video format with id "1", type video/avc, bitrate 2000000, 1280x720 at 30 fps prints
		// as Tile(1, null, video/avc, 2000000, null, [1280, 720, 30.0], [-1, -1]).
		return "Tile(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + bitrate + ", "
				+ language + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount
				+ ", " + sampleRate + "])";
	}
}
