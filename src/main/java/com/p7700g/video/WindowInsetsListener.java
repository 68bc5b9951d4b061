/*
 * Callback taking a view and its insets wrapper, returning a wrapper.
 */
package com.p7700g.video;

import android.view.View;

/**
 *  WindowInsetsListener:窗口 insets 变化的回调
 */
public interface WindowInsetsListener {
  WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
