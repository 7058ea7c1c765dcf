package app.media.fragment;

/**
 * A DataSource that reads over HTTP.
 */
public interface HttpDataSource extends DataSource {

	interface Factory extends DataSource.Factory {

		@Override
		HttpDataSource createDataSource();
	}

	/**
	 * Sets a header sent with every later request; a header of the DataSpec with the same name
	 * wins.
	 */
	void setRequestProperty(String name, String value);
}
