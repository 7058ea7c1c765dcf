/*
 * Serves reads, skips and peeks over a slice of a byte array through the DataReader interface.
 * Peeked bytes are copied from a ByteArrayInputStream into an internal buffer. Later reads and
 * skips drain that buffer from index 0 before touching the stream, so no peeked data is lost.
 * position counts bytes consumed by reads and skips, readPosition counts bytes peeked beyond
 * position, and each read or skip that touches the buffer resets the peek to position.
 */
package app.media.fragment;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayExtractorInput implements DataReader {

	/**
	 * Discard target for skips, shared by every instance and never read back. Its length also caps
	 * one skip() stream read at 4096 bytes.
	 */
	private static final byte[] SCRATCH_BUFFER = new byte[4096];

	private final ByteArrayInputStream stream;
	private final long length;
	private long position;

	/**
	 * Holds peeked but unconsumed bytes from index 0; bufferedBytes says how many are valid and
	 * readPosition how far the current peek reached, never beyond bufferedBytes.
	 */
	private byte[] buffer;
	/**
	 * bufferSize and tailMargin both equal the slice length and never change; they size growth and
	 * decide when compaction allocates a smaller array.
	 */
	private int bufferSize;
	private int bufferedBytes;
	private int readPosition;
	private int tailMargin;

	/**
	 * Positions are relative to the slice, so position starts at 0 even when the slice begins
	 * later in the array.
	 */
	public ByteArrayExtractorInput(byte[] buffer, int position, int length) {
		this.stream = new ByteArrayInputStream(buffer, position, length);
		this.position = 0;
		this.length = length;
		this.bufferSize = length;
		this.tailMargin = length;
		this.buffer = new byte[this.bufferSize];
	}

	@Override
	public int read(byte[] target, int offset, int length)
			throws IOException, InterruptedException {
		// Buffered bytes take priority and the stream is used only when none are buffered, so one
		// call never mixes sources and may return fewer bytes than asked.
		int bytesRead = readFromBuffer(target, offset, length);
		if (bytesRead == 0) {
			bytesRead = readFromStream(target, offset, length, 0, true);
		}
		advancePosition(bytesRead);
		return bytesRead;
	}

	@Override
	public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
			throws IOException, InterruptedException {
		// Drains the buffer, then tops up from the stream with a running total; -1 comes back only
		// when nothing was read and end of input is allowed, otherwise a short stream raises
		// EOFException.
		int remaining = readFromBuffer(target, offset, length);
		while (remaining < length && remaining != -1) {
			remaining = readFromStream(target, offset, length, remaining, allowEndOfInput);
		}
		advancePosition(remaining);
		return remaining != -1;
	}

	@Override
	public void readFullyRequired(byte[] target, int offset, int length)
			throws IOException, InterruptedException {
		readFully(target, offset, length, false);
	}

	@Override
	public int skip(int length) throws IOException, InterruptedException {
		// Only with an empty buffer does it pull up to 4096 bytes from the stream into the scratch
		// array.
		int bytesSkipped = consumeBuffered(length);
		if (bytesSkipped == 0) {
			bytesSkipped = readFromStream(SCRATCH_BUFFER, 0, Math.min(length, SCRATCH_BUFFER.length), 0, true);
		}
		advancePosition(bytesSkipped);
		return bytesSkipped;
	}

	@Override
	public boolean skipFully(int length, boolean allowEndOfInput)
			throws IOException, InterruptedException {
		int remaining = consumeBuffered(length);
		while (remaining < length && remaining != -1) {
			// Passing -remaining as offset cancels the bytesAlreadyRead added inside
			// readFromStream, so each read lands at scratch index 0. Example: length 10000,
			// remaining 4096 gives desiredLength 8192, so 4096 bytes are read.
			remaining = readFromStream(SCRATCH_BUFFER, -remaining, Math.min(length, remaining + SCRATCH_BUFFER.length), remaining, allowEndOfInput);
		}
		advancePosition(remaining);
		return remaining != -1;
	}

	@Override
	public void skipRequired(int length) throws IOException, InterruptedException {
		skipFully(length, false);
	}

	@Override
	public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
			throws IOException, InterruptedException {
		if (!ensureBytes(length, allowEndOfInput)) {
			return false;
		}
		// ensureBytes has just advanced readPosition by length, so the requested bytes end at
		// readPosition.
		System.arraycopy(buffer, readPosition - length, target, offset, length);
		return true;
	}

	@Override
	public void peekFullyRequired(byte[] target, int offset, int length)
			throws IOException, InterruptedException {
		peekFully(target, offset, length, false);
	}

	@Override
	public boolean ensureBytes(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
		ensureCapacity(length);
		// Bytes already peeked beyond readPosition are reused instead of read again.
		int remaining = Math.min(bufferedBytes - readPosition, length);
		while (remaining < length) {
			// Stream bytes land right after those already buffered; ensureCapacity has made room
			// for all of them.
			remaining = readFromStream(buffer, readPosition, length, remaining, allowEndOfInput);
			if (remaining == -1) {
				return false;
			}
		}
		readPosition += length;
		// Keeps bufferedBytes at its high-water mark so bytes peeked before a resetPeek are served
		// again.
		bufferedBytes = Math.max(bufferedBytes, readPosition);
		return true;
	}

	@Override
	public void ensureBytesRequired(int length) throws IOException, InterruptedException {
		ensureBytes(length, false);
	}

	@Override
	public void resetPeek() {
		this.readPosition = 0;
	}

	@Override
	public long getPeekPosition() {
		return position + readPosition;
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public long getLength() {
		return length;
	}

	private void ensureCapacity(int length) {
		// Grows only when readPosition + length exceeds the array; Arrays.copyOf keeps the
		// buffered prefix, and Util.constrainValue sets the new length from double the current one
		// and bounds built from bufferSize and tailMargin.
		int requiredLength = readPosition + length;
		if (requiredLength > buffer.length) {
			int newLength = Util.constrainValue(buffer.length * 2, bufferSize + requiredLength,
					requiredLength + tailMargin);
			buffer = Arrays.copyOf(buffer, newLength);
		}
	}

	private int consumeBuffered(int desiredLength) {
		int rawBytesRead = Math.min(bufferedBytes, desiredLength);
		compactBuffer(rawBytesRead);
		return rawBytesRead;
	}

	private int readFromBuffer(byte[] target, int offset, int desiredLength) {
		if (bufferedBytes == 0) {
			return 0;
		}
		int rawBytesRead = Math.min(bufferedBytes, desiredLength);
		System.arraycopy(buffer, 0, target, offset, rawBytesRead);
		compactBuffer(rawBytesRead);
		return rawBytesRead;
	}

	private void compactBuffer(int rawBytesRead) {
		bufferedBytes -= rawBytesRead;
		readPosition = 0;
		byte[] newBuffer = buffer;
		// A new array of bufferedBytes + bufferSize is made only when bufferedBytes is below
		// buffer.length - tailMargin. Example: slice length 100, buffer grown to 200, 40 bytes
		// left: 40 < 100, so a 140-byte array replaces it.
		if (bufferedBytes < buffer.length - tailMargin) {
			newBuffer = new byte[bufferedBytes + bufferSize];
		}
		System.arraycopy(buffer, rawBytesRead, newBuffer, 0, bufferedBytes);
		buffer = newBuffer;
	}

	private int readFromStream(byte[] target, int offset, int desiredLength, int bytesAlreadyRead,
							   boolean allowEndOfInput) throws InterruptedException, IOException {
		// Checks and clears the interrupt flag before each stream read, so the loops in readFully,
		// skipFully and ensureBytes can be cancelled.
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		int rawBytesRead = stream.read(target, offset + bytesAlreadyRead, desiredLength - bytesAlreadyRead);
		if (rawBytesRead == -1) {
			// End of stream becomes -1 only when this call read nothing and the caller allows it.
			if (bytesAlreadyRead == 0 && allowEndOfInput) {
				return -1;
			}
			throw new EOFException();
		}
		return bytesAlreadyRead + rawBytesRead;
	}

	private void advancePosition(int bytesRead) {
		if (bytesRead != -1) {
			position += bytesRead;
		}
	}

}
