package com.p7700g.video;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Animation listener that makes the action mode view visible on start and requests
 * that insets be applied to its parent.
 */
public final class VisibilityAnimListener extends BaseAnimationListener {

  public final ActionModeHost target;

  public VisibilityAnimListener(ActionModeHost target) {
    this.target = target;
  }

  @Override
  public void onAnimationStart(View animation) {
    target.actionModeView.setVisibility(View.VISIBLE);

    if (target.actionModeView.getParent() instanceof View) {
      // Request that we apply insets (makes sure that we can correctly measure) when we
      // are visible
      View parent = (View) target.actionModeView.getParent();
      ViewCompat.requestApplyInsets(parent);
    }
  }

  @Override
  public void onAnimationEnd(View animation) {
    target.actionModeView.setAlpha(1f);
    target.fadeAnimation.setListener(null);
    target.fadeAnimation = null;
  }
}
