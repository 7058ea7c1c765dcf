package app.media.fragment;

import java.nio.ByteBuffer;

/**
 * A buffer one sample is read into: its data, presentation time and flags (bit 1 key frame).
 */
public final class SampleBuffer {

	public ByteBuffer data;
	public long timeUs;
	private int flags;

	public void addFlag(int flag) {
		flags |= flag;
	}

	public void clearFlag(int flag) {
		flags &= ~flag;
	}
}
