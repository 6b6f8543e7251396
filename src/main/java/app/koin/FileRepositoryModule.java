/*
 * Wires a BriefcaseRepository from nine scoped dependencies: a FileServiceApi, a BriefcaseDao, a
 * Gson instance, BriefcasePreferences, and five converters that are told apart only by qualifier.
 * All lookups run first, in order, then every value is null-checked, and finally the constructor
 * receives the values in the order they were fetched.
 */
package app.koin;

import android.support.v4.media.ScopeHelpers;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;

import app.files.api.FileServiceApi;

import app.files.db.BriefcaseDao;
import app.files.db.BriefcasePreferences;

import app.functional.Function2;

import app.script.AppUtils;

import briefcase.files.BriefcaseRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class FileRepositoryModule extends Lambda implements Function2
{
    public static final FileRepositoryModule INSTANCE;

    public FileRepositoryModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        // checkedGet receives the scope and the parameters, each with its name, and resolves
        // FileServiceApi with no qualifier.
        final FileServiceApi api = (FileServiceApi) ScopeHelpers.checkedGet($this$single, "$this$single", (ParametersHolder) params, "it", FileServiceApi.class, null, null);
        final BriefcaseDao dao = (BriefcaseDao) $this$single.get(Reflection.getOrCreateKotlinClass(BriefcaseDao.class), null, null);
        final Gson gson = (Gson) $this$single.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        final BriefcasePreferences dataStore = (BriefcasePreferences) $this$single.get(Reflection.getOrCreateKotlinClass(BriefcasePreferences.class), null, null);
        // Several definitions share the TwoWayListConverter and TwoWayConverter types, so the
        // qualifier string is the only thing that selects one. A typo in it causes a lookup
        // failure at runtime, not a compile error.
        final Qualifier listMapperQualifier = AppUtils.wrapString("qualifier_briefcase_file_list_mapper");
        final TwoWayListConverter listMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), listMapperQualifier, null);
        final Qualifier versionListMapperQualifier = AppUtils.wrapString("qualifier_briefcase_file_version_list_mapper");
        final TwoWayListConverter versionListMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), versionListMapperQualifier, null);
        final Qualifier fileMapperQualifier = AppUtils.wrapString("qualifier_briefcase_file_mapper");
        // This is the same qualified converter that FileMapperModule wraps, so the repository and
        // that list converter share one mapper definition.
        final TwoWayConverter fileMapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), fileMapperQualifier, null);
        final Qualifier sortOptionsMapperQualifier = AppUtils.wrapString("qualifier_briefcase_sort_option_mapper");
        // SortOptionMapperModule resolves the same qualifier, so the repository and that module's
        // ListConverter depend on the same converter definition.
        final TwoWayConverter sortOptionsMapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), sortOptionsMapperQualifier, null);
        final Qualifier sortOptionsListMapperQualifier = AppUtils.wrapString("qualifier_briefcase_sort_option_list_mapper");
        final TwoWayListConverter sortOptionsListMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), sortOptionsListMapperQualifier, null);
        final Module appModule = AppModule.appModule;
        // Nulls are rejected before the constructor runs, so a missing or null dependency stops
        // construction before any repository exists.
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(listMapper, "listMapper");
        Intrinsics.checkNotNullParameter(versionListMapper, "versionListMapper");
        Intrinsics.checkNotNullParameter(fileMapper, "fileMapper");
        Intrinsics.checkNotNullParameter(sortOptionsMapper, "sortOptionsMapper");
        Intrinsics.checkNotNullParameter(sortOptionsListMapper, "sortOptionsListMapper");
        // Argument order must match the constructor. The three list converters and the two single
        // converters share types, so only their position separates them here.
        return new BriefcaseRepository(api, dao, gson, dataStore, listMapper, versionListMapper, fileMapper, sortOptionsMapper, sortOptionsListMapper);
    }
    
    static
    {
        INSTANCE = new FileRepositoryModule();
    }
}
