package app.media.fragment;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Reads PSSH boxes: size, "pssh", version and flags, system id, key ids (version 1 only), data
 * size and data.
 */
public final class PsshParser {

	private static final int TYPE_PSSH = MediaUtil.parseFourCc("pssh");

	/**
	 * The system id, or null when atom is no valid PSSH box.
	 */
	public static UUID parseUuid(byte[] atom) {
		PsshAtom parsedAtom = parsePsshAtom(atom);
		return parsedAtom == null ? null : parsedAtom.uuid;
	}

	/**
	 * The box version, or -1 when atom is no valid PSSH box.
	 */
	public static int getVersion(byte[] atom) {
		PsshAtom parsedAtom = parsePsshAtom(atom);
		return parsedAtom == null ? -1 : parsedAtom.version;
	}

	/**
	 * The system-specific data, or null when atom is no valid PSSH box or is for another system
	 * than uuid (a null uuid accepts any).
	 */
	public static byte[] parseSchemeSpecificData(byte[] atom, UUID uuid) {
		PsshAtom parsedAtom = parsePsshAtom(atom);
		if (parsedAtom == null || (uuid != null && !uuid.equals(parsedAtom.uuid))) {
			return null;
		}
		return parsedAtom.schemeData;
	}

	private static PsshAtom parsePsshAtom(byte[] atom) {
		if (atom == null || atom.length < 32) {
			return null;
		}
		ByteReader reader = new ByteReader(atom);
		int atomSize = reader.readInt();
		if (atomSize != reader.remaining() + 4 || reader.readInt() != TYPE_PSSH) {
			return null;
		}
		int version = BoxTypes.parseVersion(reader.readInt());
		if (version > 1) {
			return null;
		}
		ByteBuffer uuidBytes = ByteBuffer.wrap(atom, reader.getPosition(), 16);
		UUID uuid = new UUID(uuidBytes.getLong(), uuidBytes.getLong());
		reader.skipBytes(16);
		if (version == 1) {
			int keyIdCount = reader.readUnsignedIntToInt();
			reader.skipBytes(16 * keyIdCount);
		}
		int dataSize = reader.readUnsignedIntToInt();
		if (dataSize != reader.remaining()) {
			return null;
		}
		byte[] data = new byte[dataSize];
		reader.readBytes(data, 0, dataSize);
		return new PsshAtom(uuid, version, data);
	}

	private static class PsshAtom {

		private final UUID uuid;
		private final int version;
		private final byte[] schemeData;

		PsshAtom(UUID uuid, int version, byte[] schemeData) {
			this.uuid = uuid;
			this.version = version;
			this.schemeData = schemeData;
		}
	}

	private PsshParser() {
	}
}
