package app.media.fragment;

import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Tracks the priorities of running tasks (a higher number is a higher priority).
 */
public final class PriorityControl {

	private final PriorityQueue<Integer> queue = new PriorityQueue<>(10, Collections.<Integer>reverseOrder());

	public synchronized void add(int priority) {
		queue.add(priority);
	}

	public synchronized void remove(int priority) {
		queue.remove(priority);
	}
}
