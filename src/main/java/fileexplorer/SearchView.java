/*
 * Adds a search box to the view-action contract: callers clear or set its text and raise the
 * keyboard, while the view model pushes SearchAction events, wrapped in SingleUseEvent, to drive
 * the search UI. AddSearchHint carries hint text and compares by it. The other six kinds carry no
 * data and are used through their shared instance fields.
 */
package fileexplorer;

import app.files.SingleUseEvent;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public interface SearchView extends ViewActions {
  Flow<SingleUseEvent<SearchAction>> getSearchActions();

  void clearSearch();

  void setSearchText(CharSequence text);

  void showKeyboard();

  public abstract class SearchAction {
    public SearchAction() {
    }

    public SearchAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class AddSearchHint extends SearchAction {
      public final String hint;

      /**
       * The hint must be non-null, which lets hashCode call hint.hashCode directly; equal hint
       * strings give equal actions.
       */
      public AddSearchHint(String hint) {
        super(null);
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.hint = hint;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddSearchHint)) return false;

        AddSearchHint addSearchHint = (AddSearchHint) o;

        return Intrinsics.areEqual(hint, addSearchHint.hint);
      }

      @Override
      public int hashCode() {
        return hint.hashCode();
      }

      @Override
      public String toString() {
        return "AddSearchHint(hint=" + hint + ")";
      }
    }

    public static final class ClearHint extends SearchAction {
      /**
       * None of the payload-free kinds override equals, so a new ClearHint() is not equal to
       * ClearHint.instance; match with instanceof or the instance field.
       */
      public static final ClearHint instance = new ClearHint();

      public ClearHint() {
        super(null);
      }
    }

    public static final class Submit extends SearchAction {
      public static final Submit instance = new Submit();

      public Submit() {
        super(null);
      }
    }

    /**
     * This Cancel is distinct from Action.Cancel, which is also inherited through ViewActions, so
     * qualify the name wherever both are in scope.
     */
    public static final class Cancel extends SearchAction {
      public static final Cancel instance = new Cancel();

      public Cancel() {
        super(null);
      }
    }

    public static final class Open extends SearchAction {
      public static final Open instance = new Open();

      public Open() {
        super(null);
      }
    }

    public static final class Close extends SearchAction {
      public static final Close instance = new Close();

      public Close() {
        super(null);
      }
    }

    public static final class Focus extends SearchAction {
      public static final Focus instance = new Focus();

      public Focus() {
        super(null);
      }
    }
  }
}
