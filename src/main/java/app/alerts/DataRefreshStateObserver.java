/*
 * Reacts to one-shot refresh-state events for the explorer screen. Each emitted SingleUseEvent
 * gets its own instance through create, and its payload is consumed once. A StopRefresh payload
 * turns off the pull-to-refresh spinner. Any other state, or an event that was already consumed,
 * leaves the screen untouched.
 */
package app.alerts;

import app.files.SingleUseEvent;

import fileexplorer.FileExplorerViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeDataRefreshStateChange$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DataRefreshStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the SingleUseEvent for this run; create sets it before invokeSuspend reads it.
   public Object value;
   public final ExplorerScreen screen;

   public DataRefreshStateObserver(ExplorerScreen screen, Continuation<? super DataRefreshStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // A new instance for each emission keeps each event's value apart while all of them share
      // the same screen.
      DataRefreshStateObserver observer = new DataRefreshStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      DataRefreshStateObserver observer = (DataRefreshStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // Runs the body at once with Unit as the result. The body has no suspension point, so it
      // always finishes inside this call.
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // consume returns null once the event has been taken, so a repeated delivery does nothing.
      FileExplorerViewModel.RefreshState state = (FileExplorerViewModel.RefreshState) ((SingleUseEvent) this.value).consume();
      if (state != null) {
         ExplorerScreen screen = this.screen;
         if (state instanceof FileExplorerViewModel.RefreshState.StopRefresh) {
            screen.getBinding().refreshLayout.setRefreshing(false);
         }
      }

      return Unit.INSTANCE;
   }
}
