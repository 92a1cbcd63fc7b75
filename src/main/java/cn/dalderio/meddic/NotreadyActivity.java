/*
 * Shows the notready layout and nothing else; it keeps no state and handles no input.
 */
package cn.dalderio.meddic;

import android.app.Activity;
import android.os.Bundle;

public class NotreadyActivity extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notready);
    }

}
