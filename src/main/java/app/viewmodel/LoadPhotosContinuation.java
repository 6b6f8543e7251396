/*
 * Keeps the state of SlideshowViewModel.loadPhotos between its suspension points: the resumed
 * result, the state label, the view model and a file.
 */
package app.viewmodel;

import com.calrizo.briefcase.domain.entity.FileEntity;

import coroutines.Continuation;
import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.viewmodel.SlideshowViewModel",
   f = "SlideshowViewModel.kt",
   l = {98, 100, 104},
   m = "loadPhotos"
)
public final class LoadPhotosContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SlideshowViewModel owner;
   public SlideshowViewModel viewModel;
   // Keeps the file across a suspension so loadPhotos still has it after resuming.
   public FileEntity file;

   public LoadPhotosContinuation(SlideshowViewModel owner, Continuation<? super LoadPhotosContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume by the usual Kotlin coroutine convention, so loadPhotos
      // continues from the stored label.
      this.label |= Integer.MIN_VALUE;
      return SlideshowViewModel.loadPhotos(this.owner, null, this);
   }
}
