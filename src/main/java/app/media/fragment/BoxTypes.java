/*
 * Each constant is computed once, at class initialization, from MediaUtil.parseFourCc on a
 * four-character box type, so parsers can compare it with a box type read as an int. parseVersion
 * splits the version out of a full box header word.
 */
package app.media.fragment;

/**
 * Four-character codes of the ISO base media boxes that the MPU metadata parsers read.
 */
final class BoxTypes {

	public static final int BOXTYPE_SEGMENT_INDEX = MediaUtil.parseFourCc("ftyp");
	/**
	 * moov holds mvhd, mvex and the trak boxes; mvex holds trex, one per track.
	 */
	public static final int BOXTYPE_CONTAINER_1 = MediaUtil.parseFourCc("moov");
	public static final int BOXTYPE_MOVIE_HEADER = MediaUtil.parseFourCc("mvhd");
	public static final int BOXTYPE_CONTAINER_2 = MediaUtil.parseFourCc("mvex");
	public static final int BOXTYPE_TRACK_EXTENDS = MediaUtil.parseFourCc("trex");
	/**
	 * trak holds tkhd and mdia; mdia holds mdhd, hdlr and minf; minf holds stbl, which holds stsd.
	 */
	public static final int BOXTYPE_TRACK = MediaUtil.parseFourCc("trak");
	public static final int BOXTYPE_TRACK_HEADER = MediaUtil.parseFourCc("tkhd");
	public static final int BOXTYPE_CONTAINER_3 = MediaUtil.parseFourCc("mdia");
	public static final int BOXTYPE_MEDIA_HEADER = MediaUtil.parseFourCc("mdhd");
	public static final int BOXTYPE_HANDLER = MediaUtil.parseFourCc("hdlr");
	public static final int BOXTYPE_CONTAINER_4 = MediaUtil.parseFourCc("minf");
	public static final int BOXTYPE_CONTAINER_5 = MediaUtil.parseFourCc("stbl");
	// Sample descriptions: version, flags and entry count come before the entries.
	public static final int BOXTYPE_CONTAINER_6 = MediaUtil.parseFourCc("stsd");
	public static final int BOXTYPE_CONTAINER_7 = MediaUtil.parseFourCc("sinf");
	public static final int BOXTYPE_AVC_SAMPLE_ENTRY = MediaUtil.parseFourCc("avc1");
	public static final int BOXTYPE_AVC_CONFIG = MediaUtil.parseFourCc("avc3");
	public static final int BOXTYPE_HEVC_SAMPLE_ENTRY = MediaUtil.parseFourCc("hvc1");
	public static final int BOXTYPE_HEVC_CONFIG = MediaUtil.parseFourCc("hev1");
	public static final int BOXTYPE_MP4V_SAMPLE_ENTRY = MediaUtil.parseFourCc("mp4v");
	// Encrypted video; the original format comes from the frma box.
	public static final int BOXTYPE_GENERIC_SAMPLE_ENTRY = MediaUtil.parseFourCc("encv");
	public static final int BOXTYPE_AUDIO_SAMPLE_ENTRY = MediaUtil.parseFourCc("mp4a");
	public static final int BOXTYPE_MP4A_SAMPLE_ENTRY = MediaUtil.parseFourCc("enca");
	public static final int BOXTYPE_AMR_SAMPLE_ENTRY = MediaUtil.parseFourCc("samr");
	public static final int BOXTYPE_AMR_WB_SAMPLE_ENTRY = MediaUtil.parseFourCc("sawb");
	public static final int BOXTYPE_SAMPLE_TYPE = MediaUtil.parseFourCc("frma");
	public static final int BOXTYPE_VIDEO_SPECIFIC = MediaUtil.parseFourCc("avcC");
	public static final int BOXTYPE_AUDIO_HEADER = MediaUtil.parseFourCc("hvcC");
	public static final int BOXTYPE_ESDS = MediaUtil.parseFourCc("esds");
	// Media data; its payload arrives in separate fragments.
	public static final int BOXTYPE_OPTIONAL_BOX = MediaUtil.parseFourCc("mdat");
	/**
	 * Fragment-level boxes: moof holds traf, and traf holds tfhd, tfdt, trun and, for encrypted
	 * tracks, senc.
	 */
	public static final int BOXTYPE_TRACK_FRAGMENT = MediaUtil.parseFourCc("traf");
	public static final int BOXTYPE_TRACK_FRAGMENT_HEADER = MediaUtil.parseFourCc("tfhd");
	public static final int BOXTYPE_BASE_MEDIA_DECODE_TIME = MediaUtil.parseFourCc("tfdt");
	public static final int BOXTYPE_TRACK_RUN = MediaUtil.parseFourCc("trun");
	public static final int BOXTYPE_ENCRYPTION_INFO = MediaUtil.parseFourCc("tenc");
	public static final int BOXTYPE_SENC = MediaUtil.parseFourCc("senc");
	public static final int SEGMENT_META = MediaUtil.parseFourCc("moof");

	/**
	 * The version is the top byte of a full box's version-and-flags word.
	 */
	public static int parseVersion(int versionAndFlags) {
		// The mask is needed because >> keeps the sign: for 0x81000000 the shift gives 0xFFFFFF81,
		// and the mask turns that into 0x81, version 129. The low 24 bits are the flags and are
		// dropped.
		return (versionAndFlags >> 24) & 0xFF;
	}

	/**
	 * Only static members, so no instances.
	 */
	private BoxTypes() {
	}
}
