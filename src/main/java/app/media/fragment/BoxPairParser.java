package app.media.fragment;

/**
 * Reads an HEVC decoder configuration record (hvcC) from the box payload: the size of the NAL
 * unit length fields and the parameter set arrays.
 */
class BoxPairParser {

	/**
	 * Bytes in each NAL unit length field (1, 2 or 4).
	 */
	public final int maxInputSize;
	public final int parameterSetCount;

	private BoxPairParser(int maxInputSize, int parameterSetCount) {
		this.maxInputSize = maxInputSize;
		this.parameterSetCount = parameterSetCount;
	}

	public static BoxPairParser parse(ByteReader parser) throws TtmlException {
		try {
			parser.skip(21); // general profile, tier, level and format fields
			int nalUnitLengthFieldLength = (parser.readUnsignedByte() & 0x3) + 1;
			int numberOfArrays = parser.readUnsignedByte();
			int parameterSetCount = 0;
			for (int i = 0; i < numberOfArrays; i++) {
				parser.skip(1); // array completeness and NAL unit type
				int numberOfNalUnits = parser.readUnsignedShort();
				for (int j = 0; j < numberOfNalUnits; j++) {
					parser.skip(parser.readUnsignedShort());
					parameterSetCount++;
				}
			}
			return new BoxPairParser(nalUnitLengthFieldLength, parameterSetCount);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new TtmlException("Error parsing HEVC config", e);
		}
	}
}
