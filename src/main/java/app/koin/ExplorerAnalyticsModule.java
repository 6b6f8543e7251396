/*
 * Assembles a BriefcaseUsecase from two scoped dependencies: a FileRepository resolved without a
 * qualifier, and an AnalyticsGateway resolved under the explorer analytics qualifier. Both lookups
 * run before the constructor, so a missing definition for either one stops construction.
 */
package app.koin;

import android.support.v4.media.ScopeHelpers;

import app.briefcase.files.BriefcaseUsecase;

import app.functional.Function2;

import app.script.AppUtils;

import briefcase.files.FileRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.maintenance.AnalyticsGateway;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class ExplorerAnalyticsModule extends Lambda implements Function2
{
    public static final ExplorerAnalyticsModule INSTANCE;

    public ExplorerAnalyticsModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        // This FileRepository comes from the briefcase.files package. It is a different type from
        // the app.briefcase.files.FileRepository that the view-model factories request.
        final FileRepository repository = (FileRepository) ScopeHelpers.checkedGet($this$single, "$this$single", (ParametersHolder) params, "it", FileRepository.class, null, null);
        // Only a gateway registered with exactly this qualifier string matches; an unqualified
        // AnalyticsGateway is not picked up as a fallback.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_explorer_analytics_gateway");
        final AnalyticsGateway explorerAnalyticsGateway = (AnalyticsGateway) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(explorerAnalyticsGateway, "explorerAnalyticsGateway");
        return new BriefcaseUsecase(repository, explorerAnalyticsGateway);
    }
    
    static
    {
        INSTANCE = new ExplorerAnalyticsModule();
    }
}
