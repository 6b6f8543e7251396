/*
 * Coroutine body that reacts to one branding-state event. It consumes the BrandState from the
 * SingleUseEvent it was created with. When that state is Ready, it applies the screen's
 * BrandThemer to the view-backup button and then to the backup, cellular and documents switches.
 * create copies the event into a fresh instance's state field, and invoke runs that instance's
 * invokeSuspend at once, so each event is handled on its own instance. The screen's binding must
 * be set for theming to complete.
 */
package app.sollanor;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.SettingsBinding;
import app.util.ViewModelScopes;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.calrizo.backup.ui.screens.SollaNorScreen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calrizo.backup.ui.screens.SollaNorScreen$observeBrandingStateChange$1", f = "SollaNorScreen.kt", l = {}, m = "invokeSuspend")
public final class BrandingStateCoroutine extends SuspendLambda implements Function2 {
    // Holds the event passed to create; invokeSuspend casts it to SingleUseEvent, so it must be
    // one.
    public Object state;
    public final SollaNorScreen screen;

    // Arity 2 matches Function2: the event plus the continuation.
    public BrandingStateCoroutine(SollaNorScreen sollaNorScreen, Continuation<? super BrandingStateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.screen = sollaNorScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per call keeps each event's state separate; the instance that receives
        // create only acts as a template holding the screen.
        BrandingStateCoroutine brandingStateCoroutine = new BrandingStateCoroutine(this.screen, (Continuation) continuation);
        brandingStateCoroutine.state = obj;
        return (Continuation<Unit>) (Continuation) brandingStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body has no suspension points, so invokeSuspend finishes within this call; its own
        // return value is dropped and Unit is returned.
        BrandingStateCoroutine brandingStateCoroutine = (BrandingStateCoroutine) (Object) create((SingleUseEvent) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        brandingStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        SingleUseEvent singleUseEvent = (SingleUseEvent) this.state;
        // A null from consume skips all theming and just returns Unit.
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) singleUseEvent.consume();
        if (brandState != null) {
            SollaNorScreen sollaNorScreen = this.screen;
            // Any BrandState other than Ready is ignored and nothing is themed.
            if (brandState instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer buttonThemer = sollaNorScreen.getBrandThemer();
                // binding is re-read before each control. If it is null at any step, the matching
                // else branch ends in throw null, so the coroutine fails there, and controls
                // themed before that point stay themed.
                SettingsBinding binding = sollaNorScreen.binding;
                if (binding != null) {
                    MaterialButton viewBackupButton = binding.viewBackupButton;
                    Intrinsics.i(viewBackupButton, "binding.viewBackupButton");
                    buttonThemer.themeButton(viewBackupButton);
                    BrandThemer backupThemer = sollaNorScreen.getBrandThemer();
                    SettingsBinding backupBinding = sollaNorScreen.binding;
                    if (backupBinding != null) {
                        MaterialSwitch backupSwitch = backupBinding.switchEnableBackup;
                        Intrinsics.i(backupSwitch, "binding.switchEnableBackup");
                        backupThemer.themeSwitch(backupSwitch);
                        BrandThemer cellularThemer = sollaNorScreen.getBrandThemer();
                        SettingsBinding cellularBinding = sollaNorScreen.binding;
                        if (cellularBinding != null) {
                            MaterialSwitch cellularSwitch = cellularBinding.switchEnableCellular;
                            Intrinsics.i(cellularSwitch, "binding.switchEnableCellular");
                            cellularThemer.themeSwitch(cellularSwitch);
                            BrandThemer documentsThemer = sollaNorScreen.getBrandThemer();
                            SettingsBinding documentsBinding = sollaNorScreen.binding;
                            if (documentsBinding != null) {
                                MaterialSwitch documentsSwitch = documentsBinding.switchBackupDocuments;
                                Intrinsics.i(documentsSwitch, "binding.switchBackupDocuments");
                                documentsThemer.themeSwitch(documentsSwitch);
                            } else {
                                // Whatever Intrinsics.K does, the throw null after it means this
                                // path never returns normally.
                                Intrinsics.K("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.K("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.K("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.K("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
