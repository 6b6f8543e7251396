/*
 * Builds the DeepLinkContainerRepository singleton as a DeepLinkContainerRepositoryImpl over the
 * DashboardPreferences bound under a named qualifier.
 */
package app.injection;

import app.dashboard.DashboardPreferences;
import app.dashboard.DeepLinkContainerRepositoryImpl;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import org.koin.core.qualifier.QualifierKt;

public final class DashboardStoreDefinition extends Lambda implements Function2 {
    public static final DashboardStoreDefinition INSTANCE = new DashboardStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // This name must equal the one AppModuleDefinition registers DashboardPreferences under;
        // an unqualified lookup would miss that binding and resolution would fail.
        Qualifier qualifier = QualifierKt.named("qualifier_dashboard_local_data_store");
        DashboardPreferences dashboardPreferences = (DashboardPreferences) scope.get(
                Reflection.getOrCreateKotlinClass(DashboardPreferences.class), qualifier, null);
        return new DeepLinkContainerRepositoryImpl(dashboardPreferences);
    }

    public DashboardStoreDefinition() {
        // Arity two matches invoke's scope and parameters arguments.
        super(2);
    }
}
