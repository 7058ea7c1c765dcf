/*
 * Encodes documents with BasicBSONEncoder and reads them back through readObject on g. It checks
 * the types and values at each level of the result, and that truncated input fails with
 * BSONException.
 */
package org.bson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bson.types.BasicBSONList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** An NSPCS body decoded as HttpClient decodes it, read as NspcsManager and LogUtil read it. */
@RunWith(RobolectricTestRunner.class)
public class GDecoderTest {

    @Test
    public void decodedDocumentIsBothTypes() {
        BasicBSONList list = new BasicBSONList();
        list.add(new BasicBSONObject("service_id", "s1"));
        // Three levels: result at the top, then body with count and serviceid_list, then a
        // one-element list whose element holds service_id.
        BasicBSONObject body = new BasicBSONObject("serviceid_list", list).append("count", 1);
        byte[] data = new BasicBSONEncoder().encode(new BasicBSONObject("result", "0000").append("body", body));

        e doc = new g().readObject(data);
        assertTrue(doc instanceof BSONObject);
        assertEquals("0000", doc.get("result"));
        Object read = doc.get("body");
        assertTrue(read instanceof e && read instanceof BSONObject);
        Object ids = ((BSONObject) read).get("serviceid_list");
        assertTrue(ids instanceof e && ids instanceof BasicBSONList);
        Object first = ((BasicBSONList) ids).get(0);
        assertTrue(first instanceof e && first instanceof BSONObject);
        assertEquals("s1", ((BSONObject) first).get("service_id"));
        // count was appended as an int, so it must come back as Integer 1; a Long 1 would not be
        // equal.
        assertEquals(1, ((BSONObject) read).get("count"));
    }

    @Test
    public void truncatedBodyFailsAsBsonException() {
        byte[] data = new BasicBSONEncoder().encode(new BasicBSONObject("result", "0000"));
        try {
            // Dropping the last three bytes leaves the document's leading int32 length larger than
            // the bytes given.
            new g().readObject(Arrays.copyOf(data, data.length - 3));
            fail();
        } catch (BSONException expected) {
        }
    }
}
