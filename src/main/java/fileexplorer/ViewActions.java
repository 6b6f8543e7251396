/*
 * Adds screen-level actions to the navigation contract. The view model emits Action events,
 * wrapped in SingleUseEvent, to swap the navigation graph or content layout, or to finish, cancel,
 * dismiss or reload, and it accepts restored state and the content view's measured size.
 * SetNavGraph and SetContentView compare by their single id, and the four payload-free kinds are
 * shared through instance fields.
 */
package fileexplorer;

import android.os.Bundle;

import app.files.SingleUseEvent;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface ViewActions extends NavigationViewModel {
  Flow<SingleUseEvent<Action>> getActions();

  void restoreState(Bundle savedInstanceState);

  void setContentViewSize(int width, int height);

  public abstract class Action {
    public Action() {
    }

    public Action(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class SetNavGraph extends Action {
      public final int graphId;

      /**
       * graphId is stored without checks, so any int, including 0, is accepted.
       */
      public SetNavGraph(int graphId) {
        super(null);
        this.graphId = graphId;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetNavGraph)) return false;
        SetNavGraph that = (SetNavGraph) o;
        return graphId == that.graphId;
      }

      @Override
      public int hashCode() {
        // SetNavGraph(9) and SetContentView(9) hash alike but are never equal, because each equals
        // checks its own class first.
        return graphId;
      }

      @Override
      public String toString() {
        return "SetNavGraph(graphId=" + graphId + ")";
      }
    }

    public static final class SetContentView extends Action {
      public final int layoutId;

      public SetContentView(int layoutId) {
        super(null);
        this.layoutId = layoutId;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetContentView)) return false;
        SetContentView that = (SetContentView) o;
        return layoutId == that.layoutId;
      }

      @Override
      public int hashCode() {
        return layoutId;
      }

      @Override
      public String toString() {
        return "SetContentView(layoutId=" + layoutId + ")";
      }
    }

    public static final class Finish extends Action {
      /**
       * Finish, Cancel, Dismiss and Reload do not override equals, so identity decides; emit and
       * compare the instance fields rather than new objects.
       */
      public static final Finish instance = new Finish();

      public Finish() {
        super(null);
      }
    }

    public static final class Cancel extends Action {
      public static final Cancel instance = new Cancel();

      public Cancel() {
        super(null);
      }
    }

    public static final class Dismiss extends Action {
      public static final Dismiss instance = new Dismiss();

      public Dismiss() {
        super(null);
      }
    }

    public static final class Reload extends Action {
      public static final Reload instance = new Reload();

      public Reload() {
        super(null);
      }
    }
  }
}
