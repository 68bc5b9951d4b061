/*
 * Shows an animated exit prompt: the text container slides in with the bottom animation, and the
 * second line uses the deley animation. Yes calls finishAffinity, which closes this screen and the
 * ones beneath it in the task. No acts like the back key and closes only this screen.
 */
package com.dalrera.spotlight.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

public class ExitActivity extends BaseActivity {
    @Override
    public final void onBackPressed() {
        super.onBackPressed(); // Call the default back button behavior
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        Animation containerAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom);
        Animation secondLineAnimation = AnimationUtils.loadAnimation(this, R.anim.deley);
        findViewById(R.id.tv_thankyou_container).startAnimation(containerAnimation);
        findViewById(R.id.tv_thankyou_2).startAnimation(secondLineAnimation);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed(); // Call the onBackPressed method
            }
        });
    }
}
