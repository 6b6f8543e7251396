/*
 * Opens the search container activity when the explorer view model asks for it. A consumed
 * OpenContainer action builds an Intent for SearchContainer and fills its extras through the
 * companion's createArgs, using the action's graph id and root file. The screen fragment then
 * starts it. Other actions and already-consumed events do nothing.
 */
package app.alerts;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.files.SingleUseEvent;

import com.calrizo.core.ui.activity.SearchContainer;

import fileexplorer.ContainerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeSearchMenuStateChange$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SearchMenuStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the event for this run; create sets it.
   public Object value;
   public final ExplorerScreen screen;

   public SearchMenuStateObserver(ExplorerScreen screen, Continuation<? super SearchMenuStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SearchMenuStateObserver observer = new SearchMenuStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      // Creates an instance for this event and runs it at once.
      SearchMenuStateObserver observer = (SearchMenuStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ContainerView.ContainerAction action = (ContainerView.ContainerAction) ((SingleUseEvent) this.value).consume();
      if (action != null) {
         Fragment fragment = this.screen;
         if (action instanceof ContainerView.ContainerAction.OpenContainer) {
            // requireContext needs the fragment to be attached when the event is handled.
            Intent intent = new Intent(fragment.requireContext(), SearchContainer.class);
            SearchContainer.Companion companion = SearchContainer.Companion;
            ContainerView.ContainerAction.OpenContainer openContainer = (ContainerView.ContainerAction.OpenContainer) action;
            // The graph id and root file reach the new activity only as the extras that createArgs
            // builds.
            intent.putExtras(companion.createArgs(openContainer.graphId, openContainer.rootFile));
            fragment.startActivity(intent);
         }
      }

      return Unit.INSTANCE;
   }
}
