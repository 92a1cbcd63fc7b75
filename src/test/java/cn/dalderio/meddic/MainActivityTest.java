/*
 * Checks the main screen under Robolectric. tabIntent launches MainActivity and reads the intent
 * behind a chosen tab; the tests here and in DrugQueryActivityTest use it to start each screen the
 * way its tab would. The tests cover which activity each tab and menu item opens, and the text
 * that the about and not-ready screens show.
 */
package cn.dalderio.meddic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app from its launcher and returns the intent of the given tab. */
    static Intent tabIntent(int tab) {
        TabHost tabHost = Robolectric.setupActivity(MainActivity.class).getTabHost();
        tabHost.setCurrentTab(tab);
        // Reads the Intent that addTab stored as the tab's content, through Robolectric shadows of
        // the TabHost and its TabSpec.
        return shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
    }

    private static String started(Activity main) {
        // getNextStartedActivity removes a recorded launch from the shadow. With one launch before
        // each check, each call sees the launch just made.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensFourTabsAndMenu() {
        Class<?>[] screens = {
                DrugQueryActivity.class, NotreadyActivity.class, NotreadyActivity.class, AboutActivity.class
        };
        for (int tab = 0; tab < screens.length; tab++)
            assertEquals(screens[tab].getName(), tabIntent(tab).getComponent().getClassName());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The menu is filled through onCreateOptionsMenu so that findItem can resolve the inflated
        // ids.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.aboutus));
        assertEquals(AboutActivity.class.getName(), started(main));
        for (int id : new int[] {R.id.login, R.id.setting, R.id.update}) {
            main.onOptionsItemSelected(menu.findItem(id));
            assertEquals(NotreadyActivity.class.getName(), started(main));
        }
    }

    @Test
    public void aboutShowsNameVersionAndBrief() {
        Activity about = Robolectric.buildActivity(AboutActivity.class, tabIntent(3)).setup().get();
        assertEquals("医药词典 v1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals(about.getString(R.string.brief), ((TextView) about.findViewById(R.id.breif)).getText().toString());
    }

    @Test
    public void notreadyShowsItsMessage() {
        Activity notready = Robolectric.buildActivity(NotreadyActivity.class, tabIntent(1)).setup().get();
        ViewGroup content = notready.findViewById(android.R.id.content);
        // Expects the message TextView to be the first child of the content frame, that is, set
        // directly as the content view.
        assertEquals("该功能尚未完成，敬请期待", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
