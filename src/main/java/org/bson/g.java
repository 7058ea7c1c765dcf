/*
 * Decodes BSON with BasicBSONDecoder's reader but returns documents as the nested Document class.
 * readObject passes a fresh Callback whose create and createList build Document and List objects.
 * Its createBSONCallback builds another Callback, so embedded documents and arrays take the same
 * classes. The b_2 overloads only cast the callback and call the inherited decode.
 */
package org.bson;

import org.bson.types.BasicBSONList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * The decoder of c_2 over the served BasicBSONDecoder. Documents and lists it reads are both the
 * in-tree e and the served BSONObject / BasicBSONList.
 */
public class g extends BasicBSONDecoder implements c_2 {

    public int decode(byte[] data, b_2 callback) {
        return decode(data, (BSONCallback) callback);
    }

    public int decode(InputStream input, b_2 callback) throws IOException {
        return decode(input, (BSONCallback) callback);
    }

    @Override
    public Document readObject(byte[] data) {
        Callback callback = new Callback();
        decode(data, callback);
        // The cast holds because the root object comes from Callback.create.
        return (Document) callback.get();
    }

    @Override
    public Document readObject(InputStream input) throws IOException {
        Callback callback = new Callback();
        decode(input, callback);
        return (Document) callback.get();
    }

    public static class Document extends BasicBSONObject implements e {
        @Override
        public void putAll(e object) {
            // Copies the entries of object.toMap() through the inherited Map-based putAll.
            putAll(object.toMap());
        }
    }

    public static class List extends BasicBSONList implements e {
        @Override
        public void putAll(e object) {
            putAll(object.toMap());
        }
    }

    private static class Callback extends BasicBSONCallback {
        @Override
        public BSONObject create() {
            return new Document();
        }

        @Override
        protected BSONObject createList() {
            return new List();
        }

        @Override
        public BSONCallback createBSONCallback() {
            return new Callback();
        }
    }
}
