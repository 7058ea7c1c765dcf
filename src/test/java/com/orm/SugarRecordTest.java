/*
 * Exercises the ORM through a small record class, Item, whose fields map to snake_case columns
 * such as user_number and expire_date. Each test starts with SugarContext.init on a local folder
 * under the app's files directory and ends by terminating both the local and the SD context. The
 * boolean passed to save, delete and Select.from picks the database: true for the local one, false
 * for the SD one. The tests cover a save-find-delete round trip, typed conditions and updates, the
 * SD database kept apart, and a table created earlier without the newer columns.
 */
package com.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.orm.query.Condition;
import com.orm.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** Download records kept through the Sugar fork, as DownloadDbManager keeps them. */
@RunWith(RobolectricTestRunner.class)
public class SugarRecordTest {

    /**
     * Field names become snake_case columns, as the conditions show: userNumber is queried as
     * user_number and expireDate as expire_date.
     */
    public static class Item extends SugarRecord {
        String userNumber;
        String contentId;
        String fileName;
        long expireDate;
        boolean drm;

        public Item() {
        }

        Item(String userNumber, String contentId, long expireDate) {
            this.userNumber = userNumber;
            this.contentId = contentId;
            this.expireDate = expireDate;
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SugarContext.init(context, dir("local"));
    }

    @After
    public void tearDown() throws Exception {
        SugarContext.terminate();
        // Both contexts are terminated after every test, including tests that never set up the SD
        // one.
        SugarSDContext.terminate();
    }

    /**
     * Creates the folder if missing and returns its path with a trailing slash, so a file name can
     * be appended directly.
     */
    private String dir(String name) {
        File d = new File(context.getFilesDir(), name);
        d.mkdirs();
        return d.getPath() + "/";
    }

    @Test
    public void saveFindDelete() {
        Item item = new Item("u1", "c1", 500L);
        item.drm = true;
        // save returns the row id, positive once inserted, and the database file must then exist
        // in the local folder.
        assertTrue(item.save(true) > 0);
        assertTrue(new File(dir("local"), Config.DB_FILENAME).exists());

        Item found = Select.from(Item.class, true).where(
                Condition.prop("user_number").eq("u1"),
                Condition.prop("content_id").eq("c1")).first();
        assertEquals(item.getId(), found.getId());
        assertEquals(500L, found.expireDate);
        assertTrue(found.drm);
        // A field that was never set reads back as null.
        assertNull(found.fileName);

        assertTrue(found.delete(true));
        assertNull(Select.from(Item.class, true).where(Condition.prop("content_id").eq("c1")).first());
        // A fresh Item was never saved, so deleting it returns false.
        assertFalse(new Item().delete(true));
    }

    @Test
    public void conditionsUpdateAndSeparateDatabases() {
        new Item("u1", "a", 9L).save(true);
        new Item("u1", "b", 10L).save(true);
        // Long.MAX_VALUE checks that a full 64-bit value survives storage and comparison.
        Item kept = new Item("u1", "c", Long.MAX_VALUE);
        kept.fileName = "c.mp4";
        kept.drm = true;
        kept.save(true);
        new Item("u2", "d", 100L).save(true);

        // expire_date compares as a number, not as text ("9" > "10")
        List<Item> live = Select.from(Item.class, true).where(
                Condition.prop("user_number").eq("u1"), Condition.prop("expire_date").gt(9L)).list();
        // Of u1's 9, 10 and Long.MAX_VALUE, only 10 and MAX_VALUE are greater than 9, giving 2.
        assertEquals(2, live.size());
        assertEquals(1, Select.from(Item.class, true).where(Condition.prop("expire_date").lt(10L)).count());
        assertEquals(1, Select.from(Item.class, true).where(Condition.prop("expire_date").eq(Long.MAX_VALUE)).count());
        assertEquals(1, Select.from(Item.class, true).where(Condition.prop("file_name").isNotNull()).count());
        // eq(null) must match the three rows with no file name, so it has to act like IS NULL,
        // since SQL's = NULL matches nothing.
        assertEquals(3, Select.from(Item.class, true).where(Condition.prop("file_name").eq(null)).count());
        assertEquals(1, Select.from(Item.class, true).where(Condition.prop("drm").eq(true)).count());

        // saving a loaded record again replaces its row
        kept.expireDate = 5L;
        kept.save(true);
        // Still four rows: the record kept its id, so the second save replaced its row instead of
        // adding one.
        assertEquals(4, Select.from(Item.class, true).count());
        assertEquals(5L, Select.from(Item.class, true).where(Condition.prop("content_id").eq("c")).first().expireDate);

        // false picks the SD database, which holds its own rows
        SugarSDContext.init(context, dir("sd"));
        new Item("u3", "e", 1L).save(false);
        assertEquals(1, Select.from(Item.class, false).count());
        // The local database is untouched by the SD save and still holds its four rows.
        assertEquals(4, Select.from(Item.class, true).count());
    }

    @Test
    public void olderTableGetsNewColumns() {
        SQLiteDatabase db = SugarContext.getSugarContext().getSugarDb().getDB();
        // Creates ITEM by hand with only ID and USER_NUMBER, as an older schema would, and inserts
        // one row before the ORM touches the table.
        db.execSQL("CREATE TABLE ITEM (ID INTEGER PRIMARY KEY AUTOINCREMENT, USER_NUMBER TEXT)");
        db.execSQL("INSERT INTO ITEM (USER_NUMBER) VALUES ('old')");

        // This save can only succeed if content_id and expire_date get added to the existing
        // table; the old row then reads back with contentId null.
        new Item("u1", "c1", 7L).save(true);
        Item old = Select.from(Item.class, true).where(Condition.prop("user_number").eq("old")).first();
        assertNull(old.contentId);
        assertEquals(7L, Select.from(Item.class, true).where(Condition.prop("content_id").eq("c1")).first().expireDate);
    }
}
