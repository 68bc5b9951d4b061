/*
 * On a tap on any of eight views in the blog layout, this activity starts BlogDetails with a
 * "blogname" string extra naming the view that was tapped, and BlogDetails uses that word to pick
 * which article to show. The eight listeners differ only in the view id they attach to and the
 * word they send, which is always the same as the id's name. The activity keeps no state of its
 * own.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

public class BlogActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        // The word sent must match one of the literals BlogDetails compares against exactly,
        // including case. A word that matches none, such as "First", still opens the details
        // screen, but with no article text set.
        findViewById(R.id.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names BlogDetails.class, so no intent filter is used. The new screen
                // opens on top of this one, which stays on the back stack, so pressing back
                // returns here.
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","first");
                startActivity(intent_setting);
            }
        });

        findViewById(R.id.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","second");
                startActivity(intent_setting);
            }
        });
        findViewById(R.id.third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","third");
                startActivity(intent_setting);
            }
        });
        // From here on the ids and keys use cardinal words ("four" to "eight"), while the first
        // three use ordinals. BlogDetails checks for "four", not "fourth", so both sides must keep
        // this spelling.
        findViewById(R.id.four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","four");
                startActivity(intent_setting);
            }
        });
        findViewById(R.id.five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","five");
                startActivity(intent_setting);
            }
        });
        findViewById(R.id.six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","six");
                startActivity(intent_setting);
            }
        });

        findViewById(R.id.seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","seven");
                startActivity(intent_setting);
            }
        });

        // This is the last of the eight keys. Adding a ninth article means a new view id here and
        // a new matching branch in BlogDetails.
        findViewById(R.id.eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_setting = new Intent(BlogActivity.this, BlogDetails.class);
                intent_setting.putExtra("blogname","eight");
                startActivity(intent_setting);
            }
        });

    }
}
