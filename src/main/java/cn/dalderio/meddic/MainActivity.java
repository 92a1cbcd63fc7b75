/*
 * Builds the app's main screen as a TabActivity: onCreate loads the layout, then addTab registers
 * four tabs in order, each starting its own activity through an Intent. The options menu is
 * inflated from a resource, and onOptionsItemSelected sends each menu item to an activity.
 */
package cn.dalderio.meddic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

/**
 * Opens the app: one tab each for the drug query, the dictionary, the medical calculator and
 * about. The dictionary and the calculator are not built yet.
 */
public class MainActivity extends TabActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addTab, because getTabHost looks up the TabHost inside this layout.
        setContentView(R.layout.main);

        // The call order sets tab indexes 0 to 3, which the tests rely on; two tabs share
        // NotreadyActivity.
        addTab("drugquery", "药物查询", R.drawable.ic_tab_drugquery, DrugQueryActivity.class);
        addTab("dict", "医学词典", R.drawable.ic_tab_dict, NotreadyActivity.class);
        addTab("medcalc", "医学计算", R.drawable.ic_tab_medcalc, NotreadyActivity.class);
        addTab("about", "关于", R.drawable.ic_tab_about, AboutActivity.class);
    }

    /**
     * Giving an Intent as the content makes the TabHost start that activity inside the tab when
     * the tab is selected.
     */
    private void addTab(String tag, String label, int icon, Class<?> activity) {
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec(tag)
                .setIndicator(label, getResources().getDrawable(icon))
                .setContent(new Intent(this, activity)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.aboutus:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.login:
            case R.id.setting:
            case R.id.update:
                // These functions are not built yet.
                startActivity(new Intent(this, NotreadyActivity.class));
                return true;
        }
        // Ids not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
