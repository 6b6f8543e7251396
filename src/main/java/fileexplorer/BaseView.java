package fileexplorer;

import app.files.SingleUseEvent;
import app.result.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * Base screen contract: publishes one-shot user messages (dialogs, alerts, toasts, snackbars and
 * error reports) for the screen to show.
 */
public interface BaseView {
  Flow<SingleUseEvent<UiMessage>> getDialogFlow();

  /**
   * The kinds of message a screen shows; each subtype carries what its display needs.
   */
  public abstract class UiMessage {
    public UiMessage() {
    }

    /**
     * A message box with a title and a message, both string resource ids.
     */
    public static class ResourceMessage extends UiMessage {
      public final int titleRes;
      public final int messageRes;

      public ResourceMessage(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
      }

      @Override
      public String toString() {
        return getClass().getSimpleName() + "(titleRes=" + titleRes + ", messageRes=" + messageRes + ")";
      }
    }

    /** A message box given by title and message resource ids. */
    public static final class Dialog extends ResourceMessage {
      public Dialog(int title, int message) {
        super(title, message);
      }
    }

    /** Tells the user that an upload service is already running. */
    public static final class UploadServiceRunning extends ResourceMessage {
      public UploadServiceRunning(int titleRes, int messageRes) {
        super(titleRes, messageRes);
      }
    }

    /**
     * A dialog given by title and message resource ids.
     */
    public static class DialogMessage extends UiMessage {
      public final int titleResId;
      public final int messageResId;

      public DialogMessage(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
      }
    }

    /**
     * An alert: either resource ids or already resolved texts (then the ids are 0).
     */
    public static final class Alert extends DialogMessage {
      public final String titleText;
      public final String messageText;

      public Alert(int titleResId, int messageResId) {
        super(titleResId, messageResId);
        this.titleText = null;
        this.messageText = null;
      }

      public Alert(String titleText, String messageText) {
        super(0, 0);
        this.titleText = titleText;
        this.messageText = messageText;
      }
    }

    /** A snackbar anchored to the screen's anchor view. */
    public static final class AnchoredSnack extends UiMessage {
      public final String anchorMessage;

      public AnchoredSnack(String anchorMessage) {
        this.anchorMessage = anchorMessage;
      }
    }

    /** A short toast of a string resource. */
    public static class ToastMessage extends UiMessage {
      public final int resourceId;

      public ToastMessage(int resourceId) {
        this.resourceId = resourceId;
      }
    }

    public static final class Toast extends ToastMessage {
      public Toast(int resourceId) {
        super(resourceId);
      }
    }

    /** A service or connection error, shown by the screen's error display. */
    public static class ErrorMessage extends UiMessage {
      public final Result.ServiceError error;

      public ErrorMessage(Result.ServiceError error) {
        this.error = error;
      }
    }

    public static final class ShowError extends ErrorMessage {
      public ShowError(Result.ServiceError error) {
        super(error);
      }
    }
  }
}
