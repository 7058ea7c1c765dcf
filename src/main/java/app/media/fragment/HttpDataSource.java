package app.media.fragment;

/**
 * A DataSource that reads over HTTP.
 */
public interface HttpDataSource extends DataSource {

	interface Factory extends DataSource.Factory {

		@Override
		HttpDataSource createDataSource();
	}
}
