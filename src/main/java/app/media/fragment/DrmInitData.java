package app.media.fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The DRM initialization data a stream carries: one SchemeData per DRM system, and the
 * protection scheme type (cenc, cbcs ...), null when unknown.
 */
public final class DrmInitData {

	public final String schemeType;
	public final int schemeDataCount;
	private final SchemeData[] schemeDatas;

	public DrmInitData(String schemeType, List<SchemeData> schemeDatas) {
		this(schemeType, schemeDatas.toArray(new SchemeData[schemeDatas.size()]));
	}

	public DrmInitData(String schemeType, SchemeData... schemeDatas) {
		this.schemeType = schemeType;
		this.schemeDatas = schemeDatas;
		this.schemeDataCount = schemeDatas.length;
	}

	public SchemeData get(int index) {
		return schemeDatas[index];
	}

	/**
	 * The first entry for uuid that carries data, or null.
	 */
	public SchemeData get(UUID uuid) {
		for (SchemeData schemeData : schemeDatas) {
			if (schemeData.matches(uuid) && schemeData.hasData()) {
				return schemeData;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		List<UUID> uuids = new ArrayList<>(schemeDataCount);
		for (SchemeData schemeData : schemeDatas) {
			uuids.add(schemeData.uuid);
		}
		return "DrmInitData(" + schemeType + ", " + Arrays.toString(uuids.toArray()) + ")";
	}

	/**
	 * Initialization data for one DRM system; a null uuid stands for every system.
	 */
	public static final class SchemeData {

		public final UUID uuid;
		public final String mimeType;
		public final byte[] data;

		public SchemeData(UUID uuid, String mimeType, byte[] data) {
			this.uuid = uuid;
			this.mimeType = mimeType;
			this.data = data;
		}

		public boolean matches(UUID schemeUuid) {
			return uuid == null || uuid.equals(schemeUuid);
		}

		public boolean hasData() {
			return data != null;
		}
	}
}
