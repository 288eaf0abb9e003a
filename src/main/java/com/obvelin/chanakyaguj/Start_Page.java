/*
 * Fills the start list from the bundled database. The database is copied out of the assets and
 * opened, then the chanakya and info tables are read as JSON. Each row joins rows while its name
 * joins names at the same index. chapterCount is set between the two reads and splits the list, so
 * a tap opens the chapter screen or the information screen with the tapped row.
 */
package com.obvelin.chanakyaguj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvelin.adapter.Chanakyainfo;
import com.obvelin.util.SqlLiteDbHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class Start_Page extends Activity {

    // The chapters (table chanakya) come first, then the information entries (table info).
    ArrayList<Chanakyainfo> rows = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    /**
     * Index where the information entries begin; positions below it are chapters.
     */
    int chapterCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);

        SqlLiteDbHelper dbHelper = new SqlLiteDbHelper(this);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.openDataBase();
            addRows(dbHelper.getAllValurFromTable("chanakya"));
            // Read after the first table only: three chapter rows give 3, so position 3 is the
            // first info entry.
            chapterCount = rows.size();
            addRows(dbHelper.getAllValurFromTable("info"));
        } catch (Exception e) {
            // A failure is only logged, and the list shows whatever rows were added before it.
            Log.e("Error", String.valueOf(e));
        }
        dbHelper.close();

        ListView lvList = findViewById(R.id.lvList);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Each screen reads the row under its own extra key, chanakya or detail.
                if (position < chapterCount) {
                    intent = new Intent(Start_Page.this, Detail_Chanakya.class);
                    intent.putExtra("chanakya", rows.get(position));
                } else {
                    intent = new Intent(Start_Page.this, Detail_Info.class);
                    intent.putExtra("detail", rows.get(position));
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Throws JSONException if an object lacks name or content; an empty array adds nothing.
     */
    private void addRows(String json) throws JSONException {
        JSONArray resultSet = new JSONArray(json);
        for (int i = 0; i < resultSet.length(); i++) {
            Chanakyainfo info = new Chanakyainfo();
            info.name = resultSet.getJSONObject(i).getString("name");
            info.content = resultSet.getJSONObject(i).getString("content");
            rows.add(info);
            names.add(info.name);
        }
    }
}
