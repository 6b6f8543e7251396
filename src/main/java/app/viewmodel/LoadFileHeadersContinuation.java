/*
 * Keeps the state of FileDetailsViewModel.obtainFileVersions across its suspension points: two
 * result slots, the state label and the view model.
 */
package app.viewmodel;

import coroutines.Continuation;
import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.viewmodel.FileDetailsViewModel",
   f = "FileDetailsViewModel.kt",
   l = {280, 281, 293, 297, 302, 307},
   m = "obtainFileVersions"
)
public final class LoadFileHeadersContinuation extends ContinuationImpl {
   public Object firstResult;
   public Object secondResult;
   public int label;
   public final FileDetailsViewModel owner;
   public FileDetailsViewModel viewModel;

   public LoadFileHeadersContinuation(FileDetailsViewModel owner, Continuation<? super LoadFileHeadersContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.secondResult = result;
      // The sign bit marks a resume by the usual Kotlin coroutine convention, so
      // obtainFileVersions continues from the saved label with this object; the resumed value
      // arrives in secondResult.
      this.label |= Integer.MIN_VALUE;
      return FileDetailsViewModel.obtainFileVersions(this.owner, null, this);
   }
}
