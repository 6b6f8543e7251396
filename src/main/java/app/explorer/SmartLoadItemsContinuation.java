/*
 * Carries state for ExplorerViewModel.smartLoadItems across resumptions in its fields. When
 * invokeSuspend runs, it saves the resume value, flags labelIndex and calls smartLoadItems again
 * with null and this object.
 */
package app.explorer;

import java.util.List;

import gi.d_2;
import ii.c_2;
import ii.e;

@e(c = "com.calrizo.core.ui.viewmodel.ExplorerViewModel", f = "ExplorerViewModel.kt", l = {712, 731, 732}, m = "smartLoadItems")
public final class SmartLoadItemsContinuation extends c_2 {
    public Object input;
    public int labelIndex;
    public Object result;
    public List items;
    public final ExplorerViewModel viewModel;

    public SmartLoadItemsContinuation(ExplorerViewModel viewModel, d_2<? super SmartLoadItemsContinuation> completion) {
        super((d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the label so the suspended call knows it is being resumed
        this.labelIndex |= Integer.MIN_VALUE;
        return ExplorerViewModel.smartLoadItems(viewModel, null, this);
    }
}
