/*
 * Applies brand colors to the explorer screen once branding is ready. A consumed Ready state
 * colors the swipe-refresh spinner and the linear progress indicator through the screen's
 * BrandThemer. Other states and already-consumed events change nothing. Each event runs in its own
 * instance made by create, and invoke runs it at once.
 */
package app.alerts;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeBrandingStateChange$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ExplorerBrandingStateObserver extends SuspendLambda implements Function2 {
   // Holds the event handed in for this run.
   public Object value;
   public final ExplorerScreen screen;

   public ExplorerBrandingStateObserver(ExplorerScreen screen, Continuation<? super ExplorerBrandingStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ExplorerBrandingStateObserver observer = new ExplorerBrandingStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      ExplorerBrandingStateObserver observer = (ExplorerBrandingStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null result means the event was already consumed, so the colors are not applied twice
      // for one event.
      BrandStateProvider.BrandState state = (BrandStateProvider.BrandState) ((SingleUseEvent) this.value).consume();
      if (state != null) {
         ExplorerScreen screen = this.screen;
         if (state instanceof BrandStateProvider.BrandState.Ready) {
            BrandThemer themer = screen.getBrandThemer();
            SwipeRefreshLayout swipeRefreshContainer = screen.getBinding().swipeRefreshContainer;
            // Fails fast with a named message if the binding's swipe-refresh container is null.
            Intrinsics.checkNotNullExpressionValue(swipeRefreshContainer, "binding.swipeRefreshContainer");
            themer.setRefreshColors(swipeRefreshContainer);
            // The binding's progress indicator is cast to LinearProgressIndicator before being
            // colored.
            screen.getBrandThemer().setProgressColor((LinearProgressIndicator) screen.getBinding().progressIndicator);
         }
      }

      return Unit.INSTANCE;
   }
}
