/*
 * Shows a screen titled "Recycler Bin" from the activity_recycle_bin layout and closes when back
 * is pressed. It loads no data of its own.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

public class GALRecycleBinActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Recycler Bin");


    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Calls finish directly in place of the default back handling.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }
}
