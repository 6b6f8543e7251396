/*
 * Describes a stream of load-state events in which Load holds the empty-state presentation: an
 * icon id, its width and height, and two lines of text. Equality and hashing cover all five
 * fields, so two Load values with the same content count as the same state.
 */
package fileexplorer;

import kotlinx.coroutines.flow.Flow;

import app.files.SingleUseEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public interface Loadable {
  Flow<SingleUseEvent<LoadState>> getStates();

  public abstract class LoadState {
    public LoadState() {
    }

    public LoadState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class Load extends LoadState {
      public final int emptyIcon;
      public final int emptyIconHeight;
      public final int emptyIconWidth;
      public final String primaryText;
      public final String secondaryText;

      /**
       * Width comes before height in the arguments, although height is declared first among the
       * fields. Both texts must be non-null, or construction throws.
       */
      public Load(int emptyIcon, int emptyIconWidth, int emptyIconHeight, String primaryText,
          String secondaryText) {
        super(null);
        // These checks let hashCode call hashCode on both texts without null guards.
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        Intrinsics.checkNotNullParameter(secondaryText, "secondaryText");
        this.emptyIcon = emptyIcon;
        this.emptyIconWidth = emptyIconWidth;
        this.emptyIconHeight = emptyIconHeight;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
      }

      public int getEmptyIcon() { return emptyIcon; }
      public int getEmptyIconHeight() { return emptyIconHeight; }
      public int getEmptyIconWidth() { return emptyIconWidth; }
      public String getPrimaryText() { return primaryText; }
      public String getSecondaryText() { return secondaryText; }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Load)) return false;

        Load load = (Load) o;

        // The cheap int comparisons run first, so the texts are only compared when all three
        // numbers match.
        if (emptyIcon != load.emptyIcon) return false;
        if (emptyIconWidth != load.emptyIconWidth) return false;
        if (emptyIconHeight != load.emptyIconHeight) return false;
        if (!Intrinsics.areEqual(primaryText, load.primaryText)) return false;
        return Intrinsics.areEqual(secondaryText, load.secondaryText);
      }

      @Override
      public int hashCode() {
        // Folds the fields in constructor order with multiplier 31. For example, icon 1, width 2
        // and height 3 give 31*(31*1+2)+3 = 1026 before the texts are mixed in.
        int result = emptyIcon;
        result = 31 * result + emptyIconWidth;
        result = 31 * result + emptyIconHeight;
        result = 31 * result + primaryText.hashCode();
        return 31 * result + secondaryText.hashCode();
      }

      @Override
      public String toString() {
        return "Load(emptyIcon=" + emptyIcon + ", emptyIconWidth=" + emptyIconWidth + ", emptyIconHeight=" + emptyIconHeight + ", primaryText=" + primaryText + ", secondaryText=" + secondaryText + ")";
      }
    }
  }
}
