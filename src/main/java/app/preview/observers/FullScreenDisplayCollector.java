/*
 * Coroutine body that moves FullScreenPreviewContainer's view pager to the position carried by a
 * StartViewPager event. The container and event are captured at construction, and create copies
 * both into each new instance. The value passed to create, a coroutine scope from invoke, is not
 * used. invokeSuspend has no suspension point, so it runs straight through.
 */
package app.preview.observers;

import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer;

import kotlin.Unit;
import app.explorer3.ViewerEvent;
import app.functional.Function2;
import app.ui.binding.ToolbarPagerBaseBinding;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import scopes.ViewModelScopes;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer$observeScreenDisplayChanges$1$1$1", f = "FullScreenPreviewContainer.kt", l = {}, m = "invokeSuspend")
public final class FullScreenDisplayCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   
    public final FullScreenPreviewContainer container;
    
    // Must be a ViewerEvent.StartViewPager; invokeSuspend casts it without checking.
    public final ViewerEvent displayState;

    public FullScreenDisplayCollector(FullScreenPreviewContainer container, ViewerEvent displayState, Continuation<? super FullScreenDisplayCollector> completion) {
        super(2, (Continuation)completion);
    
        this.container = container;
        this.displayState = displayState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is ignored; only the captured container and event matter.
        return (Continuation<Unit>)(Continuation)(new FullScreenDisplayCollector(container, displayState, (Continuation)completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FullScreenDisplayCollector)(Object)create((CoroutineScope)p1, (Continuation<?>)p2)).
                    invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown before the pager is touched.
        ViewModelScopes.throwOnFailure($result);
        
        // A binding that is not yet set throws UninitializedPropertyAccessException.
        ToolbarPagerBaseBinding binding = container.binding;
        
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        
        // Any other ViewerEvent type throws ClassCastException here. The false argument jumps
        // straight to the page without smooth scrolling.
        binding.viewPager.setCurrentItem(((ViewerEvent.StartViewPager)this.displayState).currentPosition, false);
        
        return Unit.INSTANCE;
    }
}
