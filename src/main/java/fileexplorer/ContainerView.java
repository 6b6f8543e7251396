/*
 * Publishes requests to open a container as single-use events. The only kind, OpenContainer, pairs
 * a navigation graph id with the root file to show, and two requests are equal only when both
 * match.
 */
package fileexplorer;

import com.calrizo.briefcase.domain.entity.FileEntity;

import app.files.SingleUseEvent;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public interface ContainerView {
  Flow<SingleUseEvent<ContainerAction>> getContainers();

  public abstract class ContainerAction {
    public ContainerAction() {
    }

    public ContainerAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class OpenContainer extends ContainerAction {
      public final FileEntity rootFile;
      public final int graphId;

      /**
       * rootFile is not null-checked, so it may be null; equals and hashCode both handle that
       * case.
       */
      public OpenContainer(int graphId, FileEntity rootFile) {
        super(null);
        this.graphId = graphId;
        this.rootFile = rootFile;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenContainer)) return false;
        OpenContainer that = (OpenContainer) o;
        return graphId == that.graphId && Intrinsics.areEqual(rootFile, that.rootFile);
      }

      @Override
      public int hashCode() {
        int result = graphId;
        // A null root file adds 0, so graph 7 with no file hashes to 217.
        return 31 * result + (rootFile == null ? 0 : rootFile.hashCode());
      }

      @Override
      public String toString() {
        return "OpenContainer(graphId=" + graphId + ", rootFile=" + rootFile + ")";
      }
    }
  }
}
