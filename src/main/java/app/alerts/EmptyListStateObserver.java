/*
 * Applies one-shot load-state events to the explorer's empty-list placeholder. A Load payload
 * supplies the icon, its size, a title and a message, which are written into the placeholder views
 * found under the top spacer. The title then gets the brand accent color, and the spacer is
 * registered as the recycler's empty view. Each event gets its own instance through create, and
 * invoke runs it at once. An already-consumed event, or any other state, changes nothing.
 */
package app.alerts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.branding.BrandThemer;
import app.files.SingleUseEvent;

import com.openaccess.R;

import fileexplorer.Loadable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeEmptyListStateChange$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class EmptyListStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the event delivered to this run; create sets it.
   public Object value;
   public final ExplorerScreen screen;

   public EmptyListStateObserver(ExplorerScreen screen, Continuation<? super EmptyListStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      EmptyListStateObserver observer = new EmptyListStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      // Builds a copy for this event and runs its body at once, since the body never suspends.
      EmptyListStateObserver observer = (EmptyListStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Null after the first consume, so each load state is applied at most once.
      Loadable.LoadState state = (Loadable.LoadState) ((SingleUseEvent) this.value).consume();
      if (state != null) {
         ExplorerScreen screen = this.screen;
         if (state instanceof Loadable.LoadState.Load) {
            View emptyContainer = screen.getBinding().topSpacer;
            // Every placeholder lookup goes through empty_view_root inside the spacer, so that
            // layout is expected to contain the icon, message and title ids used below.
            ConstraintLayout root = (ConstraintLayout) emptyContainer.findViewById(R.id.empty_view_root);
            ImageView icon = (ImageView) root.findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            Loadable.LoadState.Load load = (Loadable.LoadState.Load) state;
            // The icon is sized from the payload by writing width and height onto its existing
            // layout params, before the image is set.
            layoutParams.width = load.getEmptyIconWidth();
            icon.getLayoutParams().height = load.getEmptyIconHeight();
            ((ImageView) root.findViewById(R.id.icon)).setImageResource(load.getEmptyIcon());
            ((TextView) root.findViewById(R.id.message)).setText(load.getSecondaryText());
            TextView title = (TextView) root.findViewById(R.id.title);
            title.setText(load.getPrimaryText());
            // The accent color is applied after the text is set, so the title is themed again each
            // time a Load state arrives.
            BrandThemer.applyAccentTextColor(screen.getBrandThemer(), title);
            // The spacer is registered as the empty view last, after its content has been filled
            // in.
            screen.getBinding().recyclerView.setEmptyView(emptyContainer);
         }
      }

      return Unit.INSTANCE;
   }
}
