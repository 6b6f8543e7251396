/*
 * Drives a navigation container screen. When initialized, it sends a single SetContentView action
 * for the nav-destination container layout into the inherited navigation effects channel. After
 * saved state is restored, it launches NavDestinationInitializeAction in the view model scope to
 * resume a pending deep-link destination. The resource provider goes to the superclass and is also
 * kept here for getResourceProvider.
 */
package app.dashboard2;

import android.app.Application;
import android.os.Bundle;

import resources.BrandedResourceProvider;
import app.explorer.NavContainerViewModel;
import app.files.SingleUseEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import fileexplorer.ViewActions;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.Channel;

import xi.e0_2;

import java.util.Objects;

public final class NavDestinationContainerViewModel extends NavContainerViewModel {

    public final BrandedResourceProvider resourceProvider;

    public NavDestinationContainerViewModel(BrandedResourceProvider resourceProvider, Application appContext) {
        super(appContext, resourceProvider);
        e0_2.j(resourceProvider, "resourceProvider");
        e0_2.j(appContext, "appContext");
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final Object initializeNav(Continuation<? super Unit> continuation) {
        Channel<SingleUseEvent<ViewActions.Action>> navEffects = getNavEffects();
        // This throws NullPointerException if the provider is null, before anything is sent.
        Objects.requireNonNull(this.resourceProvider);
        // The action is wrapped in a SingleUseEvent before it goes into the channel.
        Object result = navEffects.send(new SingleUseEvent<>(new ViewActions.Action.SetContentView(com.openaccess.R.layout.activity_nav_destination_container)), continuation);
        // If send suspends because the channel cannot take the event yet, the COROUTINE_SUSPENDED
        // marker is returned so that the caller suspends too. Otherwise the method completes with
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // The base class restores its state before the coroutine is launched, so that any
        // navigation happens after that restore.
        super.restoreState(bundle);
        // The bundle may be null here. NavDestinationInitializeAction checks for that and then
        // does nothing.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavDestinationInitializeAction(bundle, this, null));
    }

    @Override
    public final BrandedResourceProvider getResourceProvider() {
        return this.resourceProvider;
    }
}
