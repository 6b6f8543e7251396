/*
 * Turns one-shot navigation events from the navigation view model into NavController calls on the
 * screen's navigation host. Back navigates up. NavigateTab, NavigateResId and NavigateDirections
 * navigate forward with the destination id or directions, plus the arguments or options the event
 * carries. Each event is consumed at most once, so a re-delivered event does not navigate twice.
 */
package app.alerts;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.files.SingleUseEvent;

import fileexplorer.NavigationViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.NavigationSupportAppScreen$observeNavigationStateChange$1",
   f = "NavigationSupportAppScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NavigationStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the event for this run.
   public Object value;
   public final NavigationSupportAppScreen screen;

   public NavigationStateObserver(NavigationSupportAppScreen screen, Continuation<? super NavigationStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      NavigationStateObserver observer = new NavigationStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      NavigationStateObserver observer = (NavigationStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      NavigationViewModel.NavEvent event = (NavigationViewModel.NavEvent) ((SingleUseEvent) this.value).consume();
      if (event != null) {
         NavigationSupportAppScreen screen = this.screen;
         // Back is a single shared instance, so it is matched by equality rather than by type.
         if (Intrinsics.areEqual(event, NavigationViewModel.NavEvent.Back.instance)) {
            // navigateUp moves to the parent destination of the current graph.
            NavHostFragment.findNavController(screen).navigateUp();
         } else if (event instanceof NavigationViewModel.NavEvent.NavigateTab) {
            NavController navController = NavHostFragment.findNavController(screen);
            NavigationViewModel.NavEvent.NavigateTab navigateTab = (NavigationViewModel.NavEvent.NavigateTab) event;
            // A tab target is turned into its screen id and opened with the event's input
            // arguments.
            navController.navigate(navigateTab.destinationTab.screenId, navigateTab.inputArgs);
         } else if (event instanceof NavigationViewModel.NavEvent.NavigateResId) {
            NavController navController = NavHostFragment.findNavController(screen);
            NavigationViewModel.NavEvent.NavigateResId navigateResId = (NavigationViewModel.NavEvent.NavigateResId) event;
            // The destination is a raw resource id, passed straight to navigate with the event's
            // arguments.
            navController.navigate(navigateResId.screenResId, navigateResId.inputArgs);
         } else if (event instanceof NavigationViewModel.NavEvent.NavigateDirections) {
            NavController navController = NavHostFragment.findNavController(screen);
            NavigationViewModel.NavEvent.NavigateDirections navigateDirections = (NavigationViewModel.NavEvent.NavigateDirections) event;
            NavDirections directions = navigateDirections.direction;
            // The NavOptions from the event apply to this one navigation only.
            navController.navigate(directions, navigateDirections.options);
         }
      }

      return Unit.INSTANCE;
   }
}
