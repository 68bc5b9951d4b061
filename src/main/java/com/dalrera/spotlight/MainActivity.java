/*
 * Entry screen that hands a video path to the player. onCreate inflates the layout through the
 * lazy binding and reads the "videopath" extra. A non-empty path starts PlayerActivity with a
 * PlayerParams holding the path and an empty subtitle list, and then this screen finishes. An
 * empty path only shows a toast and leaves the screen open, while a missing extra finishes without
 * playing anything. The constructor only sets up the lazy binding, so the layout is not inflated
 * until onCreate first reads it.
 */
package com.dalrera.spotlight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.p7700g.video.MainBinding;
import com.p7700g.video.PlayerParams;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.ViewBindings;
import com.player.player.view.PlayerActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends BaseActivity {
  /**
   * Lazy MainBinding. The first getValue inflates and checks the layout, and throws
   * NullPointerException if a required child view is missing.
   */
  public final Lazy binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding is first read here, so this is where inflation and the view checks happen.
      this.setContentView((View) ((MainBinding) this.binding.getValue()).root);

      String videoPath = this.getIntent().getStringExtra("videopath");

        boolean isEmpty;
        // isEmpty is true only for a path that is non-null and has length zero. For example, null
        // gives false, "" gives true, and "a.mp4" gives false.
        emptyCheck: {
            if (videoPath != null) {
                if (videoPath.length() == 0) {
                    isEmpty = true;
                    break emptyCheck;
                }
            }

            isEmpty = false;
        }

      // Only an empty string reaches the toast, and that branch returns without finishing.
      if (videoPath != null && isEmpty) {
         Toast.makeText(this, "Please insert video url", Toast.LENGTH_SHORT).show();
      } else {
          ArrayList subtitles = new ArrayList<>();
          // A null path skips the player but still reaches finish.
          if (videoPath != null) {
              PlayerParams params = new PlayerParams(videoPath, subtitles);
              Intent intent = new Intent(this, PlayerActivity.class);
              intent.putExtra("playerParamsExtra", params);
              this.startActivity(intent);
          }

          this.finish();
      }
   }

  public MainActivity() {
      // Inflates activity_main and checks that all required child views exist.
      final class ActivityBinder extends Lambda implements Function0 {
         ActivityBinder() {
            super(0);
         }

         @Override
         public final Object invoke() {
            View view = MainActivity.this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
            // missingId is updated before each lookup, so when a lookup fails the exception names
            // the view that was being checked.
            int missingId = R.id.add_customer;
            if ((ImageView) ViewBindings.findChildViewById(R.id.add_customer, view) != null) {
               missingId = R.id.back;
               if ((ImageView) ViewBindings.findChildViewById(R.id.back, view) != null) {
                  missingId = R.id.fragmentcontainar;
                  if ((FrameLayout) ViewBindings.findChildViewById(R.id.fragmentcontainar, view) != null) {
                     missingId = R.id.im_all;
                     if ((ImageView) ViewBindings.findChildViewById(R.id.im_all, view) != null) {
                        missingId = R.id.im_all_selected;
                        if ((ImageView) ViewBindings.findChildViewById(R.id.im_all_selected, view) != null) {
                           missingId = R.id.im_home;
                           if ((ImageView) ViewBindings.findChildViewById(R.id.im_home, view) != null) {
                              missingId = R.id.im_home_selected;
                              if ((ImageView) ViewBindings.findChildViewById(R.id.im_home_selected, view) != null) {
                                 missingId = R.id.im_parcchase;
                                 if ((ImageView) ViewBindings.findChildViewById(R.id.im_parcchase, view) != null) {
                                    missingId = R.id.im_parcchase_selected;
                                    if ((ImageView) ViewBindings.findChildViewById(R.id.im_parcchase_selected, view) != null) {
                                       // The root is cast to DrawerLayout only after the first
                                       // nine child views have been found, and the binding wraps
                                       // that root.
                                       DrawerLayout layout = (DrawerLayout) view;
                                       missingId = R.id.rl_all;
                                       if ((RelativeLayout) ViewBindings.findChildViewById(R.id.rl_all, view) != null) {
                                          missingId = R.id.rl_home;
                                          if ((RelativeLayout) ViewBindings.findChildViewById(R.id.rl_home, view) != null) {
                                             missingId = R.id.rl_parchase;
                                             if ((RelativeLayout) ViewBindings.findChildViewById(R.id.rl_parchase, view) != null) {
                                                return new MainBinding(layout);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reached when any lookup returns null; the message is "Missing required view with ID:
            // " followed by that id's resource name.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      // LazyKt.lazy runs the binder once, on the first getValue, and by default synchronizes that
      // first run.
      binding = LazyKt.lazy(new ActivityBinder());
  }

}
