/*
 * Carries the state of a suspended MusicPlayerViewModel.renderListData call, which has three
 * suspension points: label tracks progress, result keeps the value it resumes with, and
 * savedViewModel holds the view model across suspension. On resume it re-enters renderListData
 * with null and itself.
 */
package app.music.viewmodel;

@ii.e(c = "com.calrizo.music.ui.viewmodel.MusicPlayerViewModel", f = "MusicPlayerViewModel.kt", l = { 191, 194, 197 }, m = "renderListData")
public final class RenderListDataContinuation extends ii.c_2 {
    public MusicPlayerViewModel savedViewModel;
    public Object result;
    public int label;
    public final MusicPlayerViewModel viewModel;
    
    public RenderListDataContinuation(final MusicPlayerViewModel viewModel, final gi.d_2<? super RenderListDataContinuation> continuation) {
        super((gi.d_2) continuation);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // High bit tells the suspended call that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return MusicPlayerViewModel.renderListData(this.viewModel, null, this);
    }
}
