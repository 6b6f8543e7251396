/*
 * Deprecated view with no behaviour of its own: both constructors reach the superclass, and the
 * one-argument form passes null attributes.
 */
package app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyCompatView extends p7.c_2 {
  public LegacyCompatView(Context context) {
    this(context, null);
  }

  public LegacyCompatView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
