package app.media.fragment;

/**
 * Reads an AVC decoder configuration record (avcC) from the box payload: the size of the NAL unit
 * length fields and the parameter sets.
 */
class BoxFieldParser {

	/**
	 * Bytes in each NAL unit length field (1, 2 or 4).
	 */
	public final int maxInputSize;
	public final float pixelAspectRatio;
	public final byte[][] parameterSets;

	private BoxFieldParser(int maxInputSize, float pixelAspectRatio, byte[][] parameterSets) {
		this.maxInputSize = maxInputSize;
		this.pixelAspectRatio = pixelAspectRatio;
		this.parameterSets = parameterSets;
	}

	public static BoxFieldParser parse(ByteReader parser) throws TtmlException {
		try {
			parser.skip(4); // version, profile, compatibility, level
			int nalUnitLengthFieldLength = (parser.readUnsignedByte() & 0x3) + 1;
			if (nalUnitLengthFieldLength == 3) {
				throw new TtmlException("Invalid NAL unit length field length");
			}
			int numSequenceParameterSets = parser.readUnsignedByte() & 0x1F;
			byte[][] sps = readParameterSets(parser, numSequenceParameterSets);
			int numPictureParameterSets = parser.readUnsignedByte();
			byte[][] pps = readParameterSets(parser, numPictureParameterSets);
			byte[][] all = new byte[sps.length + pps.length][];
			System.arraycopy(sps, 0, all, 0, sps.length);
			System.arraycopy(pps, 0, all, sps.length, pps.length);
			return new BoxFieldParser(nalUnitLengthFieldLength, 1.0F, all);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new TtmlException("Error parsing AVC config", e);
		}
	}

	private static byte[][] readParameterSets(ByteReader parser, int count) {
		byte[][] sets = new byte[count][];
		for (int i = 0; i < count; i++) {
			int length = parser.readUnsignedShort();
			sets[i] = new byte[length];
			parser.readBytes(sets[i], 0, length);
		}
		return sets;
	}
}
