/*
 * Coroutine body that runs for each SingleUseEvent carrying a Loadable.LoadState for the devices
 * screen. On a Load state it fills the binding's empty-state view with the state's icon, icon
 * size, secondary and primary texts and the accent colour. It then registers that view as the
 * list's empty view. Other states and null events leave the screen unchanged. create makes a new
 * instance per event, and invoke runs it at once.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DevicesLayoutBinding;

import app.branding.BrandThemer;

import com.calrizo.devices.ui.screens.DevicesScreen;
import com.openaccess.R;

import kotlin.Unit;

import fileexplorer.Loadable;

import app.files.SingleUseEvent;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import xi.e0_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeEmptyListStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class EmptyListStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the event for this run; create sets it.
    public Object value;
    public final DevicesScreen screen;

    public EmptyListStateCollector(DevicesScreen devicesScreen, Continuation<? super EmptyListStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EmptyListStateCollector emptyListStateCollector = new EmptyListStateCollector(this.screen, (Continuation) continuation);
        emptyListStateCollector.value = obj;
        return (Continuation<Unit>) (Continuation) emptyListStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EmptyListStateCollector) (Object) create((SingleUseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Loadable.LoadState loadState = (Loadable.LoadState) ((SingleUseEvent) this.value).consume();
        if (loadState != null) {
            DevicesScreen devicesScreen = this.screen;
            if (loadState instanceof Loadable.LoadState.Load) {
                DevicesLayoutBinding devicesLayoutBinding = devicesScreen.binding;
                if (devicesLayoutBinding != null) {
                    View view = devicesLayoutBinding.emptyState;
                    // Subviews are looked up under empty_view_root inside the binding's emptyState
                    // view, so that layout must contain the icon, message and title ids.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.empty_view_root);
                    ImageView iconView = (ImageView) constraintLayout.findViewById(R.id.icon);
                    // Width and height are written into the icon's current layout params, using
                    // the values the Load state carries.
                    iconView.getLayoutParams().width = ((Loadable.LoadState.Load) loadState).emptyIconWidth;
                    iconView.getLayoutParams().height = ((Loadable.LoadState.Load) loadState).emptyIconHeight;
                    ((ImageView) constraintLayout.findViewById(R.id.icon)).setImageResource(((Loadable.LoadState.Load) loadState).emptyIcon);
                    ((TextView) constraintLayout.findViewById(R.id.message)).setText(((Loadable.LoadState.Load) loadState).secondaryText);
                    TextView textView = (TextView) constraintLayout.findViewById(R.id.title);
                    // primaryText goes to the title and secondaryText to the message.
                    textView.setText(((Loadable.LoadState.Load) loadState).primaryText);
                    // The accent colour is applied after the title text is set, using the screen's
                    // theme context.
                    BrandThemer.applyAccentTextColor(devicesScreen.getThemeContext(), textView);
                    DevicesLayoutBinding devicesLayoutBinding2 = devicesScreen.binding;
                    if (devicesLayoutBinding2 != null) {
                        // Hands the configured view to the list's setEmptyView; this is repeated
                        // on every Load event.
                        devicesLayoutBinding2.devicesList.setEmptyView(view);
                    } else {
                        // A missing binding leads to e0_2.K and then a throw.
                        e0_2.K("binding");
                        throw null;
                    }
                } else {
                    e0_2.K("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
