/*
 * Drives DrugQueryActivity under Robolectric, starting it with the intent that the main screen's
 * first tab gives it. The tests type into the search box and read back the rows each list shows.
 * They cover matching by English, pinyin or Chinese, the switch from the result list to the detail
 * list and back, reuse of a dictionary file already on external storage, and the alert shown when
 * the copy cannot be made.
 */
package cn.dalderio.meddic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrugQueryActivityTest {

    /**
     * Each call starts a fresh MainActivity to fetch tab 0's intent, then builds, creates and
     * resumes the query activity with it.
     */
    private DrugQueryActivity open() {
        return Robolectric.buildActivity(DrugQueryActivity.class, MainActivityTest.tabIntent(0)).setup().get();
    }

    /** The text that each row of the list shows in the view with the given id. */
    private static List<String> shown(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come straight from the adapter with no recycled view, so every position is read
            // no matter which rows the ListView has laid out.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchMatchesEnglishPinyinOrChinese() {
        DrugQueryActivity activity = open();
        EditText word = activity.findViewById(R.id.actvWord);
        ListView drugList = activity.findViewById(R.id.drugList);

        // setText alone triggers the search, and each new word replaces the list; "xyz" ends with
        // zero rows.
        word.setText("cillin");
        assertEquals(List.of("Amoxicillin"), shown(drugList, R.id.english));
        word.setText("buluo");
        assertEquals(List.of("布洛芬"), shown(drugList, R.id.chinese));
        word.setText("阿司匹林");
        assertEquals(List.of("阿司匹林", "阿司匹林肠溶片"), shown(drugList, R.id.chinese));
        word.setText("xyz");
        assertEquals(0, drugList.getCount());
    }

    @Test
    public void tappingRowShowsEveryRowWithThatEnglishName() {
        DrugQueryActivity activity = open();
        EditText word = activity.findViewById(R.id.actvWord);
        ListView drugList = activity.findViewById(R.id.drugList);
        ListView drugInfo = activity.findViewById(R.id.drugInfo);

        word.setText("changrong");
        // A null view is enough for performItemClick; position 0 and its id select the first
        // match.
        drugList.performItemClick(null, 0, drugList.getItemIdAtPosition(0));
        assertEquals(View.GONE, drugList.getVisibility());
        assertEquals(View.VISIBLE, drugInfo.getVisibility());
        assertEquals(List.of("阿司匹林", "阿司匹林肠溶片"), shown(drugInfo, R.id.chinese_info));
        assertEquals(List.of("片剂：0.3g", "肠溶片：100mg"), shown(drugInfo, R.id.norms_info));

        // Typing a new word must bring back the result list and hide the details.
        word.setText("changrongpian");
        assertEquals(View.VISIBLE, drugList.getVisibility());
        assertEquals(View.GONE, drugInfo.getVisibility());
    }

    @Test
    public void existingCopyIsKept() {
        // Puts a one-row t_words table at dalderio/meddic.db on external storage. Finding only
        // this row afterwards shows that the activity used the file rather than overwriting it.
        File dir = new File(Environment.getExternalStorageDirectory(), "dalderio");
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "meddic.db"), null);
        db.execSQL("create table t_words(chinese, english, pinyin)");
        db.execSQL("insert into t_words values (?, ?, ?)", new Object[] {"青霉素", "Penicillin", "qingmeisu"});
        db.close();

        DrugQueryActivity activity = open();
        ((EditText) activity.findViewById(R.id.actvWord)).setText("cillin");
        assertEquals(List.of("青霉素"), shown((ListView) activity.findViewById(R.id.drugList), R.id.chinese));
    }

    @Test
    public void dictionaryThatCannotBeCopiedIsReportedAndTypingDoesNotCrash() throws Exception {
        // a plain file where the dictionary's folder should be
        new File(Environment.getExternalStorageDirectory(), "dalderio").createNewFile();

        DrugQueryActivity activity = open();
        // The plain file blocks the folder, so the copy fails: an alert is expected, and a later
        // search returns no rows without crashing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((EditText) activity.findViewById(R.id.actvWord)).setText("cillin");
        assertEquals(0, ((ListView) activity.findViewById(R.id.drugList)).getCount());
    }
}
