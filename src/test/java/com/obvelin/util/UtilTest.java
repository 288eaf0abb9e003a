/*
 * Checks two helpers under Robolectric. PreferenceManager counters must survive a second onCreate.
 * SqlLiteDbHelper must copy the bundled database over the existing one and return a table as a
 * JSON array of name and content objects.
 */
package com.obvelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void countersKeepTheirOwnValuesAcrossANewStart() {
        PreferenceManager app = PreferenceManager.getInstance();
        assertEquals(0, app.getCounter());
        app.setCounter(1);
        app.setListBackCounter(2);
        app.setDetBackCounter(3);

        // Calling onCreate again stands for a new start; each counter must read back its own
        // value, not another's or zero.
        app.onCreate();
        assertEquals(1, PreferenceManager.getInstance().getCounter());
        assertEquals(2, PreferenceManager.getInstance().getListBackCounter());
        assertEquals(3, PreferenceManager.getInstance().getDetBackCounter());
    }

    @Test
    public void copiesTheBundledDatabaseOverAnyOldOneAndReturnsRowsAsJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        helper.CopyDataBaseFromAsset();
        // Emptying the table shows that a later copy restores it: an empty table reads as "[]" and
        // the next copy brings back three rows.
        helper.getWritableDatabase().delete("chanakya", null, null);
        assertEquals("[]", helper.getAllValurFromTable("chanakya"));

        helper.CopyDataBaseFromAsset();
        JSONArray rows = new JSONArray(helper.getAllValurFromTable("chanakya"));
        assertEquals(3, rows.length());
        JSONObject first = rows.getJSONObject(0);
        assertEquals(2, first.length());
        assertEquals("અધ્યાય ૧", first.getString("name"));
        assertFalse(first.getString("content").isEmpty());
    }
}
