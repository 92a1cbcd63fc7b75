/*
 * Searches a drug dictionary held in a SQLite file that openDatabase copies from a raw resource to
 * external storage the first time and reopens after that. Each edit of the search field runs a
 * substring query over the english, pinyin and chinese columns and shows the matches in drugList.
 * Tapping a match queries its full record by english name and swaps drugList for drugInfo. The
 * database and the two adapters' cursors are shared state: a cursor is closed when it is replaced,
 * and all of them close in onDestroy.
 */
package cn.dalderio.meddic;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import cn.boodqian.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DrugQueryActivity extends Activity implements TextWatcher {

    /**
     * Null when openDatabase failed; afterTextChanged then does nothing, so the match list stays
     * empty.
     */
    private SQLiteDatabase database;
    private EditText actvWord;
    private ListView drugList;
    private ListView drugInfo;
    private Drawable searchIcon;
    private final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/dalderio";
    private final String DATABASE_FILENAME = "meddic.db";
    /**
     * Built on the first text change; after that only its cursor is swapped. druginfoAdapter,
     * below, is rebuilt on each tap that finds a record.
     */
    private SimpleCursorAdapter adapter = null;
    private SimpleCursorAdapter druginfoAdapter = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drugquery);

        // A failed open only raises a dialog, and setup goes on so the screen still appears.
        database = openDatabase();
        if (database == null)
            new AlertDialog.Builder(this)
            .setTitle("药物查询")
            .setMessage("无法打开药物数据库")
            .setPositiveButton("关闭", null)
            .show();

        actvWord = (EditText) findViewById(R.id.actvWord);
        drugList = (ListView) findViewById(R.id.drugList);
        drugInfo = (ListView) findViewById(R.id.drugInfo);

        actvWord.addTextChangedListener(this);
        searchIcon = this.getResources().getDrawable(android.R.drawable.ic_menu_search);
        // Posted so it runs after layout; inside onCreate getHeight would still be 0.
        actvWord.post(new Runnable() {
            @Override
            public void run() {
                int iconSize;
                TextPaint paint = actvWord.getPaint();
                float pixFontHight = -paint.ascent() + paint.descent();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actvWord
                        .getLayoutParams();
                Log.i(String.format("%f,%d,%d,%d", pixFontHight, actvWord.getHeight(),
                        lp.bottomMargin, lp.topMargin));
                // size the search icon to the text field's inner height
                iconSize = actvWord.getHeight()
                        - lp.bottomMargin - lp.topMargin;
                // Bounds must be set by hand because setCompoundDrawables draws the icon at its
                // current bounds. For example, a 48 px field with 4 px top and bottom margins
                // gives a 40 x 40 icon.
                searchIcon.setBounds(0, 0, iconSize, iconSize);
                actvWord.setCompoundDrawables(null, null, searchIcon, null);
            }
        });
        // The screen starts in list mode, with the detail list hidden.
        drugInfo.setVisibility(View.GONE);
        drugList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adapter returns its cursor moved to the tapped row, so the english
                // column reads that row's value.
                Cursor c = (Cursor) drugList.getItemAtPosition(position);
                String english = c.getString(c.getColumnIndex("english"));
                // oid is aliased to _id because the cursor adapter needs a column with that name.
                String query = "select oid as _id,chinese,english,alias,healthcare,application,usage,sideeffect,attention,norms from t_words where english is ?" ;
                Cursor cur = database.rawQuery(query, new String[] {
                    english
                });
                if(cur.getCount()>0) {
                    // The old adapter does not close its cursor when replaced, so it is closed
                    // here first.
                    if (druginfoAdapter != null)
                        druginfoAdapter.getCursor().close();
                    druginfoAdapter = new SimpleCursorAdapter(parent.getContext(),
                            R.layout.druginfo,
                            cur,
                            new String[] {
                                "chinese", "english", "alias",
                                "healthcare", "application", "usage",
                                "sideeffect", "attention", "norms"
                            }, new int[] {
                                R.id.chinese_info, R.id.english_info,
                                R.id.alias_info, R.id.healthcare_info,
                                R.id.application_info, R.id.usage_info,
                                R.id.sideeffect_info, R.id.attention_info,
                                R.id.norms_info
                            });
                    drugInfo.setAdapter(druginfoAdapter);
                    drugList.setVisibility(View.GONE);
                    drugInfo.setVisibility(View.VISIBLE);
                } else {
                    // No record found: the unused cursor is closed and an alert shown instead of
                    // switching views.
                    cur.close();
                    new AlertDialog.Builder(parent.getContext())
                    .setTitle("查询结果")
                    .setMessage("未找到该药物")
                    .setPositiveButton("关闭", null)
                    .show();
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && database != null) {
            // Typing "asp" binds "%asp%" to all three placeholders, matching that substring in any
            // of the three columns. Clearing the field gives "%%", which matches every row whose
            // column is not null.
            String query = "select oid as _id,chinese,english from t_words where english like ? or pinyin like ? or chinese like ?";
            Cursor cur = database.rawQuery(query, new String[] {
                    "%" + s.toString() + "%", "%" + s.toString() + "%", "%" + s.toString() + "%"
            });
            if (adapter == null) {
                adapter = new SimpleCursorAdapter(getBaseContext(), R.layout.druglist, cur,
                        new String[] {
                                "chinese", "english"
                        }, new int[] {
                                R.id.chinese, R.id.english
                        }
                        );
                drugList.setAdapter(adapter);
            }
            else
                adapter.changeCursor(cur);
            // Any edit returns to list mode, even while a drug's details are shown.
            drugList.setVisibility(View.VISIBLE);
            drugInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cursors are closed before the database they read from.
        if (adapter != null)
            adapter.getCursor().close();
        if (druginfoAdapter != null)
            druginfoAdapter.getCursor().close();
        if (database != null)
            database.close();
    }

    /**
     * Only afterTextChanged does work; these two are empty because TextWatcher requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // copies the bundled dictionary to external storage on first use, then opens it
    private SQLiteDatabase openDatabase() {
        // Any exception below leaves this null, which the caller treats as failure.
        SQLiteDatabase database = null;

        try {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the last folder, directly under the external storage root.
            if (!dir.exists())
                dir.mkdir();
            // The copy runs only when the file is missing; an existing file is reused as it is.
            if (!(new File(databaseFilename)).exists()) {
                // The copy goes to a temporary file that takes the real name only once complete,
                // so a copy cut short is never taken for the dictionary.
                File tmp = new File(databaseFilename + ".tmp");
                InputStream is = this.getResources().openRawResource(R.raw.dictionary);
                FileOutputStream fos = new FileOutputStream(tmp);
                try {
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    // Both streams are closed even if the copy throws; that exception then reaches
                    // the catch below.
                    fos.close();
                    is.close();
                }
                tmp.renameTo(new File(databaseFilename));
            }
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return database;
    }
}
