/*
 * Estimates download bitrate by timing transfers reported through the TransferListener callbacks
 * and adding each finished transfer to a weighted percentile window. Overlapping transfers share
 * one timing span: the clock starts when the active count rises from zero, and each end closes the
 * span and restarts it while others are still open. The window's median becomes the estimate once
 * enough time or bytes have been seen. Each end is posted to an optional listener through the
 * given handler.
 */
package com.lantalia.media.ibis;

import android.os.Handler;
import android.os.SystemClock;

import app.media.fragment.Assertions;
import app.media.fragment.DataSpec;
import app.media.fragment.DrmUuids;
import app.media.fragment.TransferListener;
import app.media.fragment.TransferMeter;

import java.util.ArrayList;
import java.util.List;

public final class BandwidthMeter implements TransferMeter, TransferListener<Object> {

	private final Handler eventHandler;
	private final TransferMeter.EventListener listener;
	private final PercentileWindow<Sample> slidingPercentile;

	protected float playbackSpeed;
	
	/**
	 * Holds the constructor's initial bitrate until the 2 s or 512 KiB threshold in onTransferEnd
	 * is first reached.
	 */
	private long bitrateEstimate;
	private long totalElapsedMs;
	private long totalBytes;
	private long bytesInTransfer;
	private long transferStartMs;
	private int activeTransfers;

	private List<Sample> samples;

	public BandwidthMeter(long initialBitrate) {

		this(null, initialBitrate, null);
	}

	public BandwidthMeter(Handler eventHandler, long initialBitrate,
			TransferMeter.EventListener eventListener) {

		// Uses a default maximum window weight of 2000.
		this(eventHandler, eventListener, initialBitrate, 2000);
	}

	public BandwidthMeter(Handler eventHandler, TransferMeter.EventListener eventListener,
			long initialBitrate, int maxWeight) {

		this.eventHandler = eventHandler;
		this.listener = eventListener;
		this.slidingPercentile = new PercentileWindow<>(maxWeight);
		this.bitrateEstimate = initialBitrate;
		this.samples = new ArrayList<>();
		this.playbackSpeed = 1.0f;
	}

	@Override
	public synchronized long getBitrateEstimate() {
		// The estimate is divided by the playback speed when DrmUuids.isPositiveFinite accepts it,
		// e.g. 4,000,000 at speed 2.0 gives 2,000,000; otherwise the raw estimate is returned.
		if (DrmUuids.isPositiveFinite(playbackSpeed)) {
			return (long)(bitrateEstimate / playbackSpeed);
		} else {
			return bitrateEstimate;
		}
	}
	
	public synchronized Sample[] getSamples() {

		// Returns a new array, so callers cannot change the list that onTransferEnd refills.
		return samples.toArray(new Sample[samples.size()]);
	}

	public synchronized long getTotalBytes() {
		return totalBytes;
	}

	@Override
	public synchronized void onTransferStart(Object source, DataSpec dataSpec) {

		// Only the first of overlapping transfers starts the clock; later starts just raise the
		// count.
		if (activeTransfers == 0) {
			transferStartMs = SystemClock.elapsedRealtime();
		}
		activeTransfers++;
	}

	@Override
	public synchronized void onBytesTransferred(Object source, int bytes) {
		bytesInTransfer += bytes;
	}

	@Override
	public synchronized void onTransferEnd(Object source) {

		Assertions.checkState(activeTransfers > 0);
		long nowMs = SystemClock.elapsedRealtime();
		// Time since the last start-from-idle or the last end, so overlapping transfers split the
		// wall time between them instead of counting it twice.
		int sampleElapsedMs = (int) (nowMs - transferStartMs);
		totalElapsedMs += sampleElapsedMs;
		totalBytes += bytesInTransfer;

		// A zero-length span still adds to the totals, but it adds no sample, which avoids
		// dividing by zero below.
		if (sampleElapsedMs > 0) {

			// Integer arithmetic in long happens before the float conversion, e.g. 250,000 bytes
			// in 500 ms gives 250000 * 8000 / 500 = 4,000,000 bits per second.
			float bitsPerSecond = bytesInTransfer * 8000L / sampleElapsedMs;
			Sample sample = new Sample(bytesInTransfer, sampleElapsedMs);

			// Each sample is weighted by the square root of its byte count, e.g. 250,000 bytes
			// gives weight 500, so large transfers count more, but not in proportion to their
			// size.
			slidingPercentile.addSample(
					(int) Math.sqrt(bytesInTransfer), bitsPerSecond, sample);
			// estimate only once 2 s of transfers or 512 KiB have been seen
			if (totalElapsedMs >= 2000L
					|| totalBytes >= 524288L) {
				
				bitrateEstimate = (long) slidingPercentile
						.getPercentile(0.5f);
				// The exposed sample list is replaced by the window's current contents only when a
				// new estimate is taken.
				samples.clear();
				samples.addAll(slidingPercentile.getValues());
			}
		}

		// The listener is told about every end, even one that produced no sample, and gets the
		// current estimate.
		notifyListener(sampleElapsedMs, bytesInTransfer, bitrateEstimate);

		// While other transfers remain open, the span restarts here so the next end measures only
		// the time after this one; the shared byte counter is reset either way.
		if (--activeTransfers > 0) {
			transferStartMs = nowMs;
		}
		bytesInTransfer = 0;
	}

	@Override
	public synchronized long getValueAbove(int weight) {
		return (long) slidingPercentile.getValueAbove(weight);
	}

	private void notifyListener(final int elapsedMs, final long bytes,
			final long bitrate) {

		// Both a handler and a listener are needed; the callback runs on the handler's thread, not
		// under this object's lock.
		if (eventHandler != null && listener != null) {

			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onBandwidthSample(elapsedMs, bytes, bitrate);
				}
			});
		}
	}

	public static final class Sample {
		public long bytes;
		public long durationMs;

		public Sample(long bytes, long durationMs) {
			this.bytes = bytes;
			this.durationMs = durationMs;
		}
		
	}

	@Override
	public void setPlaybackSpeed(float speed) {
		playbackSpeed = speed;
	}

}
