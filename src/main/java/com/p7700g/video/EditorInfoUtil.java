/*
 * Stores surrounding text and selection offsets in an EditorInfo's extras under the same keys
 * EditorInfoCompat reads.
 */
package com.p7700g.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoUtil {
  /**
   * 共享的空数组
   */
  public static final String[] EMPTY_STRINGS = new String[0];

  public static void setSurroundingText(
          EditorInfo editorInfo, CharSequence surroundingText, int cursorOffset, int anchorOffset) {
    // extras may be null on a fresh EditorInfo, so it is created on first use.
    if (editorInfo.extras == null) {
      editorInfo.extras = new Bundle();
    }
    // The text is copied into a SpannableStringBuilder, keeping its spans apart from the caller's
    // object; null is stored as null.
    editorInfo.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            surroundingText != null ? new SpannableStringBuilder(surroundingText) : null);
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorOffset);
    // anchorOffset goes under the selection-end key, cursorOffset under the selection-head key.
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", anchorOffset);
  }

}
