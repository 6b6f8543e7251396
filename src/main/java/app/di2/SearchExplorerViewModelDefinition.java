/*
 * Builds the search results screen's SearchExplorerViewModel each time Koin resolves it. Koin
 * calls invoke with the resolving Scope as receiver and the call's parameters, and every
 * constructor argument is fetched from that scope by type with no qualifier.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import app.briefcase.files.FileRepository;
import app.functional.Function2;
import app.search.SearchExplorerViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.FileListResources;

/**
 * viewModel definition for SearchExplorerViewModel, the search results screen's: the explorer's
 * file use case, the screen's saved state, the file list resources and the Application.
 */
public final class SearchExplorerViewModelDefinition extends Lambda implements Function2 {
    /**
     * The object holds no state, so this one instance serves every resolution.
     */
    public static final SearchExplorerViewModelDefinition INSTANCE = new SearchExplorerViewModelDefinition();

    public SearchExplorerViewModelDefinition() {
        // The arity of 2 matches invoke's two arguments, the scope and the parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are checked for null but never read.
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // Resolution throws if a type is not registered, or if no Android context was given to
        // Koin.
        return new SearchExplorerViewModel(
                (FileRepository) scope.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null),
                (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null),
                (FileListResources) scope.get(Reflection.getOrCreateKotlinClass(FileListResources.class), null, null),
                ModuleExtKt.androidApplication(scope));
    }
}
