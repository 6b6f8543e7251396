/*
 * Deprecated view that only forwards both constructors to its superclass; the one-argument form
 * passes null attributes.
 */
package app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends q7.a_2 {
  public LegacyView(Context context) {
    this(context, null);
  }

  public LegacyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
