package app.media.fragment;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads the bytes a DataSpec describes.
 */
public interface DataSource {

	interface Factory {

		DataSource createDataSource();
	}

	/**
	 * Returns the number of bytes that can be read, or -1 when unknown.
	 */
	long open(DataSpec dataSpec) throws IOException;

	/**
	 * Returns the number of bytes read, or -1 at the end of input.
	 */
	int read(byte[] buffer, int offset, int readLength) throws IOException;

	/**
	 * Null before open and after close.
	 */
	Uri getUri();

	Map<String, List<String>> getResponseHeaders();

	void close() throws IOException;
}
