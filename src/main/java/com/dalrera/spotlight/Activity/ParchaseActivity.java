/*
 * Shows the purchase fragment on its own screen, placed into the containt container of
 * activity_parchase, and returns to MainActivity on back.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.p7700g.video.PurchaseFragment;
import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

public class ParchaseActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parchase);
        FragmentManager fragmentManager=getSupportFragmentManager();
        // replace() swaps the container's content for the purchase fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With a null tag the fragment cannot be looked up by tag later.
        transaction.replace(R.id.containt, new PurchaseFragment(), null);
        transaction.commit();
    }
    @Override
    public final void onBackPressed() {
        // Starts a new MainActivity and finishes this one; super.onBackPressed follows.
        Intent intent = new Intent(ParchaseActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
