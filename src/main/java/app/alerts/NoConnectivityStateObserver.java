/*
 * Reflects connectivity events on a navigation-aware screen. Offline themes the offline overlay's
 * text and retry button, wires the button to retryConnection on the connectivity view model, and
 * makes the overlay visible. Online hides the overlay. Reload rebuilds the current destination of
 * the relevant navigation host: it pops that destination and navigates to it again with the
 * arguments of the host's last child fragment. Each event is consumed once, and other kinds are
 * ignored.
 */
package app.alerts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;

import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.files.ViewExtensionsKt;

import com.openaccess.R;

import fileexplorer.ConnectionState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.NavigationSupportAppScreen$observeNoConnectivityStateChange$1",
   f = "NavigationSupportAppScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NoConnectivityStateObserver extends SuspendLambda implements Function2 {
   // Holds the event delivered for this run.
   public Object value;
   public final NavigationSupportAppScreen screen;

   public NoConnectivityStateObserver(NavigationSupportAppScreen screen, Continuation<? super NoConnectivityStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      NoConnectivityStateObserver observer = new NoConnectivityStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      NoConnectivityStateObserver observer = (NoConnectivityStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ConnectionState.Event event = (ConnectionState.Event) ((SingleUseEvent) this.value).consume();
      if (event != null) {
         NavigationSupportAppScreen screen = this.screen;
         boolean isOffline = Intrinsics.areEqual(event, ConnectionState.Event.Offline.INSTANCE);
         if (isOffline) {
            // The screen may have no offline overlay, and then every step on it is skipped.
            View offlineView = screen.getOfflineView();
            if (offlineView != null) {
               TextView offlineText = (TextView) offlineView.findViewById(R.id.you_are_offline_text);
               if (offlineText != null) {
                  BrandThemer.applyAccentTextColor(screen.getBrandThemer(), offlineText);
               }
            }

            if (offlineView != null) {
               MaterialButton tryAgain = (MaterialButton) offlineView.findViewById(R.id.try_again);
               if (tryAgain != null) {
                  screen.getBrandThemer().applyButtonColors(tryAgain);
                  // The click action is set again on each Offline event. A tap asks the
                  // connectivity view model to retry but does not hide the overlay; it stays until
                  // an Online event arrives.
                  ViewExtensionsKt.setClickAction(tryAgain, clicked -> {
                     screen.getConnectivityViewModel().retryConnection();
                     return Unit.INSTANCE;
                  });
               }
            }

            // The overlay is fetched again from the screen before it is made visible.
            View shownView = screen.getOfflineView();
            if (shownView != null) {
               shownView.setVisibility(View.VISIBLE);
            }
         } else if (Intrinsics.areEqual(event, ConnectionState.Event.Online.INSTANCE)) {
            View offlineView = screen.getOfflineView();
            if (offlineView != null) {
               offlineView.setVisibility(View.GONE);
            }
         } else if (event instanceof ConnectionState.Event.Reload) {
            ConnectionState.Event.Reload reload = (ConnectionState.Event.Reload) event;
            int navHostId = reload.getNavHostId();
            // Inside a NavDestinationContainer activity the container's host id is used; otherwise
            // the plain nav host id is used.
            int hostId = screen.requireActivity() instanceof NavDestinationContainer ? reload.getContainerNavHostId() : navHostId;
            Fragment fragment = screen.requireActivity().getSupportFragmentManager().findFragmentById(hostId);
            NavHostFragment host;
            // If the fragment at that id is not a NavHostFragment, or there is none, the reload
            // stops.
            if (fragment instanceof NavHostFragment) {
               host = (NavHostFragment) fragment;
            } else {
               host = null;
            }

            if (host != null) {
               // Re-open the current destination with the arguments of the topmost fragment
               NavController navController = host.getNavController();
               List<Fragment> fragments = host.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "host.childFragmentManager.fragments");
               // The arguments are taken from the last fragment in the host's child list, which is
               // treated as the topmost one.
               Bundle arguments = fragments.get(fragments.size() > 0 ? fragments.size() - 1 : 0).getArguments();
               NavDestination destination = navController.getCurrentDestination();
               if (destination != null) {
                  int destinationId = destination.getId();
                  // Popping inclusively removes the current destination before navigating to the
                  // same id. The destination is therefore recreated with those arguments instead
                  // of a duplicate being stacked on top.
                  navController.popBackStack(destinationId, true);
                  navController.navigate(destinationId, arguments, null, null);
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
