package app.media.fragment;

/**
 * Told about the transfers of a data source.
 */
public interface TransferListener<S> {

	void onTransferStart(S source, DataSpec dataSpec);

	void onBytesTransferred(S source, int bytesTransferred);

	void onTransferEnd(S source);
}
