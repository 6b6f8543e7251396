/*
 * Keeps the state of FileDetailsViewModel.setupAndLoadImagePreview across suspension points: the
 * resumed result, the state label, the view model and the file in use.
 */
package app.viewmodel;

import com.calrizo.briefcase.domain.entity.FileEntity;

import coroutines.Continuation;
import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.viewmodel.FileDetailsViewModel",
   f = "FileDetailsViewModel.kt",
   l = {262, 263},
   m = "setupAndLoadImagePreview"
)
public final class UpdateSelectedFileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FileDetailsViewModel owner;
   public FileDetailsViewModel viewModel;
   public FileEntity file;

   public UpdateSelectedFileContinuation(FileDetailsViewModel owner, Continuation<? super UpdateSelectedFileContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume by the usual Kotlin coroutine convention, so
      // setupAndLoadImagePreview continues from the stored label instead of starting a new call.
      this.label |= Integer.MIN_VALUE;
      return FileDetailsViewModel.setupAndLoadImagePreview(this.owner, null, this);
   }
}
