/*
 * Callbacks for an element parser: each call is keyed by an integer element id and reports a size,
 * a typed value or the start of a master element, or hands over input to read a child.
 */
package app.media.fragment;

import java.io.IOException;

interface MmtElementSink {
	int getElementSize(int id);

	void setDoubleElement(int id, double value) throws TtmlException;

	void readChildElement(int id, int index, DataReader input) throws IOException, InterruptedException;

	void setLongElement(int id, long value) throws TtmlException;

	void setLongPairElement(int id, long firstValue, long secondValue) throws TtmlException;

	void setStringElement(int id, String value) throws TtmlException;

	boolean isElementMaster(int id);

	void startMasterElement(int id) throws TtmlException;
}
