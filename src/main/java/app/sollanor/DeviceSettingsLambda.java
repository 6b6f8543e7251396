/*
 * Callback that sends the user to this app's system settings page: it builds the intent from the
 * screen's context with PermissionUtils.createAppSettingsIntent and starts it through the screen's
 * appSettingsLauncher.
 */
package app.sollanor;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.permissions.PermissionUtils;

import com.calrizo.backup.ui.screens.SollaNorScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceSettingsLambda extends Lambda implements Function0 {
    public final SollaNorScreen screen;

    public DeviceSettingsLambda(SollaNorScreen sollaNorScreen) {
        super(0);
        this.screen = sollaNorScreen;
    }

    @Override
    public final Object invoke() {
        ActivityResultLauncher<Intent> launcher = this.screen.appSettingsLauncher;
        // The intent needs the screen's context, so the screen must have one whenever invoke runs.
        Context requireContext = this.screen.requireContext();
        Intrinsics.i(requireContext, "requireContext()");
        launcher.launch(PermissionUtils.createAppSettingsIntent(requireContext), null);
        return Unit.INSTANCE;
    }
}
