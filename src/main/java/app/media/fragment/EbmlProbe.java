/*
 * Checks whether input starts with an EBML header, using only peeks so nothing is consumed. It
 * searches up to 1024 bytes, or the whole input if shorter, for the header id, then walks the
 * header's child elements by id and size and accepts only if they end exactly at the header's end.
 */
package app.media.fragment;

import java.io.IOException;

final class EbmlProbe {

	private final ByteReader scratch;
	private int position;

	public EbmlProbe() {
		scratch = new ByteReader(8);
	}

	public boolean probe(DataReader input) throws IOException, InterruptedException {
		long inputLength = input.getLength();
		int bytesToSearch = (int) (inputLength == -1 || inputLength > 1024 ? 1024 : inputLength);

		input.peekFullyRequired(scratch.data, 0, 4);
		long headerId = scratch.readUnsignedInt();
		position = 4;
		// 440786851 is the EBML header element id (0x1A45DFA3)
		while (headerId != 440786851L) {
			// position counts bytes peeked; reaching bytesToSearch without a match gives up.
			if (++position == bytesToSearch) {
				return false;
			}
			input.peekFullyRequired(scratch.data, 0, 1);
			headerId = (headerId << 8) & 0xFFFFFF00 | (scratch.data[0] & 0xFF);
		}

		long headerSize = readVarint(input);
		long headerEnd = position;
		// Rejects a zero first varint byte and a header that would reach or pass the input's end.
		if (headerSize == Long.MIN_VALUE || (inputLength != -1 && headerEnd + headerSize >= inputLength)) {
			return false;
		}

		while (position < headerEnd + headerSize) {
			long elementId = readVarint(input);
			if (elementId == Long.MIN_VALUE) {
				return false;
			}
			long elementSize = readVarint(input);
			if (elementSize < 0 || elementSize > Integer.MAX_VALUE) {
				return false;
			}
			if (elementSize != 0) {
				int intElementSize = (int) elementSize;
				// Skips the element's content by extending the peek, keeping position in step.
				input.ensureBytesRequired(intElementSize);
				position += intElementSize;
			}
		}
		return position == headerEnd + headerSize;
	}

	/**
	 * Peeks one EBML variable-length integer: leading zero bits of the first byte give the extra
	 * byte count, and the first set bit is stripped. Example: 0x42 0x86 gives width 1 and 0x286 =
	 * 646; a zero first byte gives Long.MIN_VALUE.
	 */
	private long readVarint(DataReader input) throws IOException, InterruptedException {
		input.peekFullyRequired(scratch.data, 0, 1);
		int length = scratch.data[0] & 0xFF;
		if (length == 0) {
			return Long.MIN_VALUE;
		}

		int mask = 0x80;
		int vintWidth = 0;
		while ((length & mask) == 0) {
			mask >>= 1;
			vintWidth++;
		}
		length &= ~mask;
		input.peekFullyRequired(scratch.data, 1, vintWidth);
		for (int i = 0; i < vintWidth; i++) {
			length = (length << 8) + ((scratch.data[i + 1] & 0xFF));
		}
		position += 1 + vintWidth;
		return length;
	}

}
