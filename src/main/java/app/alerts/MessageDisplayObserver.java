/*
 * Shows snackbar messages requested by the navigation view model. Each SingleUseEvent is consumed
 * once. A ShowSnack payload is passed, with its string resource id and duration, to SnackbarUtils
 * on the navigation-aware screen; anything else is ignored.
 */
package app.alerts;

import app.files.SingleUseEvent;
import app.files.SnackbarUtils;

import fileexplorer.NavigationViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.NavigationSupportAppScreen$observeMessageDisplayChange$1",
   f = "NavigationSupportAppScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class MessageDisplayObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the event for this run; create sets it.
   public Object value;
   public final NavigationSupportAppScreen screen;

   public MessageDisplayObserver(NavigationSupportAppScreen screen, Continuation<? super MessageDisplayObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MessageDisplayObserver observer = new MessageDisplayObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      // Makes one instance for each emission and runs it at once, since nothing in the body
      // suspends.
      MessageDisplayObserver observer = (MessageDisplayObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null result means another consumer already took this event, so no second snackbar
      // appears.
      NavigationViewModel.SnackEvent event = (NavigationViewModel.SnackEvent) ((SingleUseEvent) this.value).consume();
      if (event != null) {
         NavigationSupportAppScreen screen = this.screen;
         if (event instanceof NavigationViewModel.SnackEvent.ShowSnack) {
            NavigationViewModel.SnackEvent.ShowSnack showSnack = (NavigationViewModel.SnackEvent.ShowSnack) event;
            // The message is passed as a resource id for SnackbarUtils, not as ready-made text.
            SnackbarUtils.showSnackbarRes(screen, showSnack.messageResId, showSnack.duration);
         }
      }

      return Unit.INSTANCE;
   }
}
