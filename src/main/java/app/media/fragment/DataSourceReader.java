package app.media.fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a DataSource as an InputStream. open() is optional: the first read opens the source.
 */
public final class DataSourceReader extends InputStream {

	private final DataSource dataSource;
	private final DataSpec dataSpec;
	private final byte[] singleByte = new byte[1];
	private boolean opened;
	private boolean closed;
	private long bytesRemaining = -1;

	public DataSourceReader(DataSource dataSource, DataSpec dataSpec) {
		this.dataSource = dataSource;
		this.dataSpec = dataSpec;
	}

	public void open() throws IOException {
		if (!opened) {
			bytesRemaining = dataSource.open(dataSpec);
			opened = true;
		}
	}

	/**
	 * The bytes the source announced and that are not read yet, or 0 when it announced none.
	 */
	@Override
	public int available() throws IOException {
		return bytesRemaining < 0 ? 0 : (int) Math.min(bytesRemaining, Integer.MAX_VALUE);
	}

	@Override
	public int read() throws IOException {
		int length = read(singleByte, 0, 1);
		return length == -1 ? -1 : (singleByte[0] & 0xFF);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (closed) {
			throw new IOException("closed");
		}
		open();
		int bytesRead = dataSource.read(buffer, offset, length);
		if (bytesRead > 0 && bytesRemaining > 0) {
			bytesRemaining = Math.max(0, bytesRemaining - bytesRead);
		}
		return bytesRead;
	}

	@Override
	public void close() throws IOException {
		if (!closed) {
			dataSource.close();
			closed = true;
		}
	}
}
