/*
 * Koin single definition for FileRepository. It returns a DevicesRepository built from four
 * dependencies resolved in the scope: the AjaxHandlerApi, the unqualified DeviceDao and Gson, and
 * the list converter registered under "backupSetListMapper". Because AppModules declares it as a
 * singleton, these lookups run once, and the same repository backs the RemoteFileSource use case.
 * Gson is not declared in AppModules, so it has to be resolvable elsewhere in the scope.
 */
package app.di;

import app.convert.TwoWayListConverter;

import app.devices.data.DevicesRepository;

import app.devices2.DeviceDao;

import app.functional.Function2;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import webservice.ajax.AjaxHandlerApi;

public final class BackupSetRepositoryDefinition extends Lambda implements Function2 {
    public static final BackupSetRepositoryDefinition INSTANCE = new BackupSetRepositoryDefinition();

    public BackupSetRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        AjaxHandlerApi api = (AjaxHandlerApi) android.support.v4.media.b_2.n($this$single, "$this$single", (ParametersHolder) o1, "it", AjaxHandlerApi.class, null, null);
        DeviceDao dao = (DeviceDao) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceDao.class), null, null);
        Gson gson = (Gson) $this$single.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        // The string must match the qualifier AppModules gives the TwoWayListConverter.
        Qualifier qualifier = AppUtils.wrapString("backupSetListMapper");
        TwoWayListConverter backupSetListMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), qualifier, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(backupSetListMapper, "backupSetListMapper");
        return new DevicesRepository(api, dao, gson, backupSetListMapper);
    }
}
