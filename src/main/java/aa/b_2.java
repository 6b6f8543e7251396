package aa;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * R8's merged static holder that the compiled view-model lambdas call, with the members they call,
 * each handing on to the library: Z is viewModelScope, j0 is launch with its defaults mask (bit 1
 * the context, bit 2 the start), E0 is Result's throwOnFailure.
 */
public final class b_2 {
    private b_2() {
    }

    public static CoroutineScope Z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static Job j0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }

    public static void E0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
