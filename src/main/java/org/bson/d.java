/*
 * Declares encoding an e into a byte array or putting it into an output set through set.
 */
package org.bson;

public interface d {
    public void done();

    public byte[] encode(e object);

    public int putObject(e object);

    public void set(org.bson.a.c_2 output);

}
