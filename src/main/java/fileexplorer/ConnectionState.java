/*
 * Describes a source of connection-change events and the fixed set of event kinds it emits, each
 * wrapped in SingleUseEvent. ResumeWhenConnected carries two host ids and compares by value;
 * Connected and Disconnected carry no data and are shared through their instance fields.
 */
package fileexplorer;

import kotlinx.coroutines.flow.Flow;

import app.files.SingleUseEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface ConnectionState {
  Flow<SingleUseEvent<ConnectionEvent>> getConnectionState();

  public abstract class ConnectionEvent {
    public ConnectionEvent() {
    }

    /**
     * The marker argument is ignored. Subclasses pass null here, and the call simply runs the
     * no-argument constructor.
     */
    public ConnectionEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class ResumeWhenConnected extends ConnectionEvent {
      public final int destinationContainerHostId;
      public final int dashboardContainerHostId;

      /**
       * The dashboard id comes first and the destination id second, which is the reverse of the
       * field order, so positional callers must follow this signature.
       */
      public ResumeWhenConnected(int dashboardContainerHostId, int destinationContainerHostId) {
        super(null);
        this.dashboardContainerHostId = dashboardContainerHostId;
        this.destinationContainerHostId = destinationContainerHostId;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResumeWhenConnected)) return false;

        ResumeWhenConnected that = (ResumeWhenConnected) o;

        if (dashboardContainerHostId != that.dashboardContainerHostId) return false;
        return destinationContainerHostId == that.destinationContainerHostId;
      }

      @Override
      public int hashCode() {
        int result = dashboardContainerHostId;
        // The dashboard id is weighted by 31, so (3, 5) hashes to 98 and (5, 3) hashes to 158.
        return 31 * result + destinationContainerHostId;
      }

      @Override
      public String toString() {
        return "ResumeWhenConnected(dashboardContainerHostId=" + dashboardContainerHostId + ", destinationContainerHostId=" + destinationContainerHostId + ")";
      }
    }

    public static final class Disconnected extends ConnectionEvent {
      /**
       * equals is not overridden, so a newly constructed Disconnected is not equal to this
       * instance; match with instanceof or compare against this field.
       */
      public static final Disconnected instance = new Disconnected();

      public Disconnected() {
        super(null);
      }
    }

    public static final class Connected extends ConnectionEvent {
      public static final Connected instance = new Connected();

      public Connected() {
        super(null);
      }
    }
  }
}
