/*
 * Saves the state of a suspended deleteFile call: file and action survive the suspension, label
 * marks the resume point and result takes the resumed value.
 */
package app.dialogs;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.calrizo.briefcase.ui.action.DeleteAction", f = "DeleteAction.kt", l = {121}, m = "deleteFile")
public final class DeleteFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public com.calrizo.briefcase.domain.entity.FileEntity file;

  public app.dialogs.DeleteFilesDialog action;

  public int label;

  public java.lang.Object result;

  public final app.dialogs.DeleteFilesDialog receiver;

  public DeleteFileContinuation(app.dialogs.DeleteFilesDialog deleteAction, kotlin.coroutines.Continuation<? super app.dialogs.DeleteFileContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    receiver = deleteAction;
  }

  @java.lang.Override
  public final java.lang.Object invokeSuspend(java.lang.Object object) {
    this.result = object;
    // Setting the sign bit of label marks this as a resumption, and deleteFile is re-entered with
    // this object rather than with a fresh file argument.
    this.label |= Integer.MIN_VALUE;
    return receiver.deleteFile(null, this);
  }
}
