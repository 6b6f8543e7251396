package app.devices;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calrizo.core.ui.activity.SearchContainer;
import com.calrizo.devices.ui.screens.DevicesScreen;

import di.j_2;

import fileexplorer.ContainerView;

import app.files.SingleUseEvent;

import gi.d_2;

import app.functional.p;

import viewmodel.ViewModelScopes;

@ii.e(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeSearchMenuStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class SearchMenuStateCollector extends ii.h_2 implements p {
    public Object value;
    public final DevicesScreen screen;

    public SearchMenuStateCollector(DevicesScreen devicesScreen, d_2<? super SearchMenuStateCollector> continuation) {
        super(2, (d_2) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final d_2<j_2> create(Object obj, d_2<?> continuation) {
        SearchMenuStateCollector searchMenuStateCollector = new SearchMenuStateCollector(this.screen, (d_2) continuation);
        searchMenuStateCollector.value = obj;
        return (d_2<j_2>) (d_2) searchMenuStateCollector;
    }

    @Override
    public final Object k(Object obj, Object continuation) {
        return ((SearchMenuStateCollector) (Object) create((SingleUseEvent) obj, (d_2) continuation)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        ContainerView.ContainerAction containerAction = (ContainerView.ContainerAction) ((SingleUseEvent) this.value).consume();
        if (containerAction != null) {
            Fragment fragment = this.screen;
            if (containerAction instanceof ContainerView.ContainerAction.OpenContainer) {
                Intent intent = new Intent(fragment.requireContext(), SearchContainer.class);
                SearchContainer.Companion companion = SearchContainer.Companion;
                ContainerView.ContainerAction.OpenContainer openContainer = (ContainerView.ContainerAction.OpenContainer) containerAction;
                // The graph id and root file are passed on as extras for the SearchContainer.
                intent.putExtras(companion.createArgs(openContainer.graphId, openContainer.rootFile));
                fragment.startActivity(intent);
            }
        }
        return j_2.a;
    }
}
