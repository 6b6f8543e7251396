/*
 * Reacts to one-shot brand-state events for the home dashboard and recolours its widgets. Each
 * event arrives through invoke, which uses create to build a fresh copy holding the event in
 * source and then runs invokeSuspend at once, with no suspension. invokeSuspend consumes the event
 * a single time. A Ready state tints the floating action button and the top toolbar with the brand
 * accent, and an Unavailable state tints the bottom bar indicator and the drawer header's account
 * name. Every branch reads the activity's binding and fails with an exception if it has not been
 * set.
 */
package app.dashboard.observers;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.openaccess.R;

import app.ui.binding.HomeDashboardBinding;
import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import kotlin.ResultKt;
import app.files.SingleUseEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@DebugMetadata(c = "com.calrizo.dashboard.ui.activity.HomeDashboardActivity$observeBrandingStateChange$1", f = "HomeDashboardActivity.kt", l = {}, m = "invokeSuspend")
public final class BrandingStateObserver extends SuspendLambda implements Function2<SingleUseEvent<BrandStateProvider.BrandState>, Continuation<? super Unit>, Object> {

    // The 2 passed to the superclass is the arity, matching invoke's two parameters: the event and
    // the continuation.
    public BrandingStateObserver(HomeDashboardActivity activity, Continuation<? super BrandingStateObserver> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per call keeps each run's event in its own source field, so concurrent
        // runs do not overwrite each other's event.
        BrandingStateObserver brandingStateObserver = new BrandingStateObserver(this.activity, (Continuation) continuation);
        brandingStateObserver.source = value;
        return (Continuation<Unit>) (Continuation) brandingStateObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<BrandStateProvider.BrandState> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((BrandingStateObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in result before the event is touched.
        ResultKt.throwOnFailure(result);
        // When consume() yields null there is nothing to apply, and the method returns Unit
        // without changing any view.
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) ((SingleUseEvent) this.source).consume();
        if (brandState != null) {
            HomeDashboardActivity activity = this.activity;
            // Only Ready and Unavailable are handled, and any other BrandState subtype falls
            // through with no UI change.
            if (brandState instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer toolbarViewModel = activity.getToolbarViewModel();
                HomeDashboardBinding homeDashboardBinding = activity.binding;
                if (homeDashboardBinding != null) {
                    FloatingActionButton menuActionsFab = homeDashboardBinding.fab;
                    Intrinsics.checkNotNullExpressionValue(menuActionsFab, "binding.fab");
                    // Throws NullPointerException if getToolbarViewModel gave null, before any
                    // view is touched.
                    Objects.requireNonNull(toolbarViewModel);
                    // -1 as a colour int is 0xFFFFFFFF, opaque white, so the icon is always white
                    // while the background takes the brand accent colour.
                    menuActionsFab.setImageTintList(ColorStateList.valueOf(-1));
                    menuActionsFab.setBackgroundTintList(ColorStateList.valueOf(toolbarViewModel.brandManager.brandInfo.getAccentColor()));
                    // The themer and binding are read again instead of reused, and both reads must
                    // be non-null. If the second binding read fails, the run aborts after the
                    // button is already tinted.
                    BrandThemer brandThemer = activity.getToolbarViewModel();
                    HomeDashboardBinding homeDashboardBinding2 = activity.binding;
                    if (homeDashboardBinding2 != null) {
                        MaterialToolbar materialToolbar = homeDashboardBinding2.topAppBar;
                        Intrinsics.checkNotNullExpressionValue(materialToolbar, "binding.topAppBar");
                        brandThemer.tintToolbar(materialToolbar, brandThemer.brandManager.brandInfo.getAccentColor());
                    } else {
                        // Throws UninitializedPropertyAccessException naming binding, so the throw
                        // null after it is never reached; the same holds for the other else
                        // branches below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (brandState instanceof BrandStateProvider.BrandState.Unavailable) {
                BrandThemer toolbarViewModel2 = activity.getToolbarViewModel();
                HomeDashboardBinding homeDashboardBinding3 = activity.binding;
                if (homeDashboardBinding3 != null) {
                    View bottomNavigation = homeDashboardBinding3.bottomNavigation;
                    // The indicator colour is set only when the bottom view is a
                    // BottomNavigationView. For any other view type this step is skipped silently,
                    // but the header step still runs.
                    NavigationBarView bottomNavigationView = bottomNavigation instanceof BottomNavigationView ? (BottomNavigationView) bottomNavigation : null;
                    Objects.requireNonNull(toolbarViewModel2);
                    if (bottomNavigationView != null) {
                        // Uses the themer's translucent accent, not the plain accent colour used
                        // in the Ready branch.
                        bottomNavigationView.setItemActiveIndicatorColor(ColorStateList.valueOf(toolbarViewModel2.getTranslucentAccent()));
                    }
                    HomeDashboardBinding homeDashboardBinding4 = activity.binding;
                    if (homeDashboardBinding4 != null) {
                        // When getHeaderView returns null for index 0, the account-name tint is
                        // skipped without error.
                        View childAt = homeDashboardBinding4.navigationView.getHeaderView(0);
                        if (childAt != null) {
                            BrandThemer brandThemer2 = activity.getToolbarViewModel();
                            View accountName = childAt.findViewById(R.id.account_name);
                            // A header that lacks the account_name view makes this check throw,
                            // unlike a missing header, and the cast below requires that view to be
                            // a TextView.
                            Intrinsics.checkNotNullExpressionValue(accountName, "header.findViewById(R.id.account_name)");
                            BrandThemer.applyAccentTextColor(brandThemer2, (TextView) accountName);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final HomeDashboardActivity activity;
    public Object source;
}
