package org.bson.a;

import org.bson.io.OutputBuffer;

/**
 * The buffer that d writes to: the served OutputBuffer.
 */
public abstract class c_2 extends OutputBuffer {
}
