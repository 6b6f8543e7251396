/*
 * Records view events by handing each one to an analytics gateway on the IO dispatcher. track
 * switches context with withContext and runs a TrackEventBlock, whose invokeSuspend makes the
 * gateway call, and the caller's coroutine waits until that finishes. The gateway is supplied once
 * at construction and shared by every call.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.functional.Function2;
import app.maintenance.AnalyticsGateway;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import scopes.ViewModelScopes;

public final class ViewAnalyticsUsecase implements ViewAnalytics {
    @NonNull
    public final AnalyticsGateway<ViewEvent> gateway;

    public ViewAnalyticsUsecase(@NonNull AnalyticsGateway<ViewEvent> viewAnalyticsGateway) {
        Intrinsics.checkNotNullParameter(viewAnalyticsGateway, "viewAnalyticsGateway");
        this.gateway = viewAnalyticsGateway;
    }

    @Override
    @Nullable
    public Object track(@NonNull ViewEvent viewEvent, @NonNull Continuation<? super Unit> continuation) {
        // Runs the block on the IO dispatcher rather than on the caller's dispatcher, passing the
        // caller's continuation so it resumes when the block completes.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new TrackEventBlock(this, viewEvent, null), continuation);
        // If withContext suspended, its marker is passed up so the caller suspends too; otherwise
        // the block's value is discarded and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @DebugMetadata(c = "com.calrizo.core.domain.ViewAnalyticsUsecase$execute$2", f = "ViewAnalyticsUsecase.kt", l = {}, m = "invokeSuspend")
    private static final class TrackEventBlock extends SuspendLambda implements Function2<Object, Object, Object> {

        final ViewAnalyticsUsecase usecase;
        final ViewEvent viewEvent;

        TrackEventBlock(ViewAnalyticsUsecase usecase, ViewEvent viewEvent, Continuation<? super TrackEventBlock> continuation) {
            // Arity 2 matches the scope and continuation pair that invoke receives.
            super(2, (Continuation) continuation);
            this.usecase = usecase;
            this.viewEvent = viewEvent;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            // Builds a fresh block bound to the same use case and event for the given
            // continuation; the obj argument is not used.
            return (Continuation<Unit>) (Continuation) new TrackEventBlock(this.usecase, this.viewEvent, (Continuation) continuation);
        }

        @Nullable
        @Override
        public final Object invoke(@NotNull Object coroutineScope, @Nullable Object continuation) {
            TrackEventBlock trackEventBlock = (TrackEventBlock) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            // Runs the body directly on the new block and returns Unit, ignoring whatever
            // invokeSuspend returns.
            trackEventBlock.invokeSuspend(unit);
            return unit;
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NonNull Object obj) {
            // Passes the resumed value to throwOnFailure first, and only then forwards the event
            // to the gateway.
            ViewModelScopes.throwOnFailure(obj);
            this.usecase.gateway.track(this.viewEvent);
            return Unit.INSTANCE;
        }
    }
}
