package app.media.fragment;

import java.io.IOException;

/**
 * Sequential input that extractors and parsers read from. Besides reading and skipping, it can
 * peek ahead of the read position without consuming; resetPeek returns the peek position to the
 * read position.
 */
public interface DataReader {

	int read(byte[] target, int offset, int length) throws IOException, InterruptedException;

	/**
	 * Returns false only when allowEndOfInput is set and the input ends before any byte was read.
	 */
	boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
			throws IOException, InterruptedException;

	void readFullyRequired(byte[] target, int offset, int length) throws IOException, InterruptedException;

	int skip(int length) throws IOException, InterruptedException;

	boolean skipFully(int length, boolean allowEndOfInput) throws IOException, InterruptedException;

	void skipRequired(int length) throws IOException, InterruptedException;

	boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
			throws IOException, InterruptedException;

	void peekFullyRequired(byte[] target, int offset, int length) throws IOException, InterruptedException;

	boolean ensureBytes(int length, boolean allowEndOfInput) throws IOException, InterruptedException;

	void ensureBytesRequired(int length) throws IOException, InterruptedException;

	void resetPeek();

	long getPeekPosition();

	long getPosition();

	/**
	 * -1 when the length is unknown.
	 */
	long getLength();

	default void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
		readFullyRequired(target, offset, length);
	}

	default void skipFully(int length) throws IOException, InterruptedException {
		skipRequired(length);
	}

	default void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
		peekFullyRequired(target, offset, length);
	}
}
