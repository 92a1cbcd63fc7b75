/*
 * Shows the about screen by inflating the about layout, then filling the version view with the app
 * name and installed version name and the brief view with a fixed string resource. If the package
 * lookup fails, the stack trace is printed and both views keep whatever text the layout gives
 * them.
 */
package cn.dalderio.meddic;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            String version = String
                    .format("%s v%s", getString(R.string.app_name),
                            packageInfo.versionName);

            TextView version_tv = (TextView) findViewById(R.id.version);
            TextView breif_tv = (TextView) findViewById(R.id.breif);

            version_tv.setText(version);
            breif_tv.setText(getString(R.string.brief));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
