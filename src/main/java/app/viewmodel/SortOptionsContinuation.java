/*
 * Keeps the state of SortOptionsViewModel.fetchSortOptions between its suspension points: the
 * resumed result, the state label and one intermediate value.
 */
package app.viewmodel;

import coroutines.Continuation;
import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.viewmodel.SortOptionsViewModel",
   f = "SortOptionsViewModel.kt",
   l = {64, 69, 74, 79},
   m = "fetchSortOptions"
)
public final class SortOptionsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SortOptionsViewModel owner;
   public Object firstResult;

   public SortOptionsContinuation(SortOptionsViewModel owner, Continuation<? super SortOptionsContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume by the usual Kotlin coroutine convention, so fetchSortOptions
      // picks up from the saved label with this object.
      this.label |= Integer.MIN_VALUE;
      return SortOptionsViewModel.fetchSortOptions(this.owner, this);
   }
}
