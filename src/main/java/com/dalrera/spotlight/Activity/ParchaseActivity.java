package com.dalrera.spotlight.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;

import com.p7700g.video.BaseFragment;
import com.p7700g.video.PurchaseFragment;
import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

/**
 * Hosts a single PurchaseFragment in R.id.containt.
 */
public class ParchaseActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parchase);
        BaseFragment baseFragment=getSupportManager();
        // Op 2 replaces the container's content
        BackStackRecord transaction = new BackStackRecord(baseFragment);
        // A new PurchaseFragment is created on every onCreate. The null tag means it is not looked
        // up by tag.
        transaction.doAddOp(R.id.containt, new PurchaseFragment(), null, 2);
        transaction.e();
    }
    @Override
    public final void onBackPressed() {
        // The extra is not set, so MainActivity falls into its home set-up.
        Intent intent = new Intent(ParchaseActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
