/*
 * Makes skip() cover the whole count when it can: whenever the wrapped stream's skip moves zero
 * bytes, one byte is read instead, and the loop stops early only at end of stream.
 */
package com.evtavik.btvmobile.zeta.datetime;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipInputStream extends FilterInputStream {
	public SkipInputStream(InputStream in) {
		super(in);
	}
	@Override
	public long skip(long count) throws IOException {
		long skiped = 0;
		long one = 0;
		while (skiped < count) {
			one = in.skip(count - skiped); 
			if(one != 0) {
				skiped += one;
			} else {
				if(read() >= 0) {
					skiped += 1;
				} else {
					break;
				}
			}
		}
		return skiped;  
	}
}
