/*
 * Keeps the state of FileDetailsViewModel.loadFile between its suspension points: the last resumed
 * result, the state label and the view model.
 */
package app.viewmodel;

import coroutines.Continuation;
import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.viewmodel.FileDetailsViewModel",
   f = "FileDetailsViewModel.kt",
   l = {269, 272},
   m = "loadFile"
)
public final class FetchFileInfoContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FileDetailsViewModel owner;
   public FileDetailsViewModel viewModel;

   public FetchFileInfoContinuation(FileDetailsViewModel owner, Continuation<? super FetchFileInfoContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells loadFile, by the usual Kotlin coroutine convention, that it is
      // being resumed with this object, so it continues from the stored label instead of starting
      // over.
      this.label |= Integer.MIN_VALUE;
      return FileDetailsViewModel.loadFile(this.owner, null, this);
   }
}
