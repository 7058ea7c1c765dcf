package app.media.fragment;

import java.util.ArrayDeque;

/**
 * An Allocator that keeps released buffers for reuse; when trimOnReset is set, reset drops those
 * beyond the target buffer size.
 */
public final class DefaultAllocator implements Allocator {

	private final boolean trimOnReset;
	private final int individualAllocationSize;
	private final ArrayDeque<byte[]> available = new ArrayDeque<>();
	private int targetBufferSize;
	private int allocatedCount;

	public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
		this.trimOnReset = trimOnReset;
		this.individualAllocationSize = individualAllocationSize;
	}

	public synchronized void reset() {
		if (trimOnReset) {
			setTargetBufferSize(0);
		}
	}

	/**
	 * Drops kept buffers beyond what the target size needs.
	 */
	public synchronized void setTargetBufferSize(int targetBufferSize) {
		this.targetBufferSize = targetBufferSize;
		int targetCount = (targetBufferSize + individualAllocationSize - 1) / individualAllocationSize;
		int keep = Math.max(0, targetCount - allocatedCount);
		while (available.size() > keep) {
			available.removeLast();
		}
	}

	@Override
	public synchronized byte[] allocate() {
		allocatedCount++;
		byte[] allocation = available.pollFirst();
		return allocation != null ? allocation : new byte[individualAllocationSize];
	}

	@Override
	public synchronized void release(byte[] allocation) {
		allocatedCount--;
		available.addFirst(allocation);
	}

	@Override
	public synchronized int getTotalBytesAllocated() {
		return allocatedCount * individualAllocationSize;
	}
}
