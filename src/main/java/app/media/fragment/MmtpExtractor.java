/*
 * Demuxes MMT packets, one per extract call. Each call reads a packet with a fresh PacketReader,
 * gives its header timing to PacketCounter to detect drift, and passes the packet to
 * MmtPacketParser, whose sink is the ExtractorOutput given to setOutput. bytesConsumed sums bytes
 * read since the last error reset and goes to the parser with each packet. The stream is reported
 * as not seekable, with zero duration and no seek points.
 */
package app.media.fragment;

import com.lantalia.media.ibis.Logger;
import java.io.IOException;
import java.util.Map;

public class MmtpExtractor implements Extractor, SeekMap {
	public static String VERSION = "20180410012";

	public interface EventListener {
		void onEvent(int event, long timeUs);

		void onMetadata(Map<String, String> metadata);

		void onMessage(String message);
	}

	private EventListener listener;
	public static final ExtractorFactory FACTORY = new ExtractorFactory() {
		@Override
		public Extractor[] createExtractors() {
			return new Extractor[]{new MmtpExtractor()};
		}
	};

	public enum ReadState {
		READ_MODE,
		READ_MODE_ERROR,
		FRAGMENT_META_DONE,
		FRAGMENT_DONE,
		ERROR,
		NTP_ROTATE
	}

	private ExtractorOutput output;
	private PacketCounter clockSync;
	private MmtPacketParser demuxer;
	private long bytesConsumed;

	public MmtpExtractor() {
		Logger.debug("MMTPExtractor", "MMTExtractor version : " + MmtpExtractor.VERSION);
		clockSync = new PacketCounter();
		demuxer = new MmtPacketParser();
		bytesConsumed = 0;
	}

	@Override
	public void setOutput(ExtractorOutput output) {
		this.output = output;
		this.demuxer.setSink(output);
	}

	@Override
	public boolean sniff(DataReader input) throws IOException, InterruptedException {
		// All three packets are read even after one fails; the input passes only if every read
		// succeeds.
		boolean valid = true;
		for (int i =0; i < 3; i++) {
			PacketReader reader = new PacketReader();
			valid &= reader.readPacket(input);
		}

		return valid;
	}

	private boolean isEndOfStream(DataReader input) {
		return input.getPosition() == input.getLength();
	}

	@Override
	public int extract(DataReader input, PositionHolder seekPosition, ExtractorOutput attachedExtractor) throws IOException, InterruptedException {
		if (isEndOfStream(input)) {
			Logger.error("MMTPExtractor", "MMTExtractor EOS");
			return -1;
		}

		long offset = input.getPosition();

		// Event 101 goes out at the start, and again after an ERROR reset sets bytesConsumed back
		// to 0.
		if (bytesConsumed <= 0 && listener != null)
			listener.onEvent(101, 0);

		ReadState readRet = ReadState.READ_MODE;
		PacketReader reader = new PacketReader();
		boolean isPkt = reader.readPacket(input);
		// Counts what readPacket consumed, whether or not it found a packet.
		bytesConsumed += (input.getPosition() - offset);
		if (isPkt) {
			try {
				SampleHeader header = reader.getHeader();
				long drifted = clockSync.checkCounter(header.getPacketSize(), header.getDecodeTime(), input.getPosition());
				if (drifted > 0 && listener != null)
					listener.onEvent(1001, drifted); // notify drifted
				// Exceptions from the drift check or the parser land in the ERROR branch below.
				readRet = demuxer.parsePacket(reader, bytesConsumed, input instanceof ByteArrayExtractorInput);
			} catch (Exception e) {
				e.printStackTrace();
				readRet = MmtpExtractor.ReadState.ERROR;
			}

			// Continuing states return 0, NTP_ROTATE returns -1, and READ_MODE_ERROR falls through
			// to the code after the switch.
			switch (readRet) {
				case READ_MODE:
					return 0;
				case FRAGMENT_META_DONE: // fall through
				case FRAGMENT_DONE:
					return 0;
				case ERROR: {
					if (isEndOfStream(input)) {
						Logger.error("MMTPExtractor", "MMTExtractor EOS");
						return -1;
					}
					Logger.error("MMTPExtractor", "MMT Load Error retry");
					demuxer.reset();
					bytesConsumed = 0;
					return 0;
				}
				case NTP_ROTATE: {
					return -1;
				}
				default:
					break;
			}
		}

		// Reached when no packet was read or the parser returned READ_MODE_ERROR; unlike the ERROR
		// branch, bytesConsumed is kept.
		if (isEndOfStream(input)) {
			Logger.error("MMTPExtractor", "MMTExtractor EOS");
			return -1;
		}
		Logger.error("MMTPExtractor", "MMT Header Parse Error. rettry");
		demuxer.reset();
		return 0;
	}

	@Override
	public void release() {
		if (clockSync != null) {
			clockSync.reset();
			clockSync = null;
		}
		if (demuxer != null) {
			demuxer.reset();
			demuxer = null;
		}
		bytesConsumed = 0;
	}

	@Override
	public void seek(long position, long timeUs) {
		// nothing
	}

	// for seek map.

	@Override
	public boolean isSeekable() {
		return false;
	}

	@Override
	public long getDuration() {
		return 0L;
	}

	@Override
	public SeekMap.SeekPoints getSeekMap(long timeUs) {
		return null;
	}

	@Override
	public String getMimeType() {
		return "application/mtt";
	}
}
