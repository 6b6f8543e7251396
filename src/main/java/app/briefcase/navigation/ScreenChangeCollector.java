/*
 * Sets up and updates the file details screen from ToolbarEvent values, each wrapped in a
 * SingleUseEvent and handled in one non-suspending invokeSuspend call. Depending on the event, it
 * wires the cast button, builds the list adapter and recycler view, installs the navigation click
 * listener, or makes the toolbar the activity's action bar. It can also append detail rows,
 * schedule a one-time scroll check, register AppBarOffsetListener or resize the preview. Some
 * branches depend on earlier ones: PopulateFileDetails does nothing until InitialiseList has set
 * the screen's adapter, and ScrollLayoutListener reads that same adapter. Every branch that
 * touches the binding throws if it is still unset.
 */
package app.briefcase.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.collections.CollectionsKt;

import app.files.DependencyHolder;
import app.files.SingleUseEvent;

import app.ui.listeners.NavigationClickListener;

import kotlin.jvm.functions.Function2;

import app.explorer3.ToolbarEvent;
import briefcase.ui.adapter.FileDetailsViewAdapter;
import app.branding.BrandManager;
import app.branding.BrandThemer;
import app.ui.binding.BrowseToolbarBinding;
import app.model.key.BriefcaseItemKey;

import com.google.android.gms.cast.framework.CastButtonFactory;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "com.calrizo.briefcase.ui.screens.FileDetailsScreen$observeScreenChange$1", f = "FileDetailsScreen.kt", l = {}, m = "invokeSuspend")
public final class ScreenChangeCollector extends SuspendLambda implements Function2<SingleUseEvent<? extends ToolbarEvent>, Continuation<? super Unit>, Object> {
    // The event for this run. create writes it, and invokeSuspend reads it once.
    public Object L$0;
    public final FileDetailsScreen this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each event gets a fresh instance bound to the same screen, so L$0 is never shared.
        ScreenChangeCollector screenChangeCollector = new ScreenChangeCollector(this.this$0, (Continuation) continuation);
        screenChangeCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) screenChangeCollector;
    }

    @Override
    public final Object invoke(SingleUseEvent<? extends ToolbarEvent> singleUseEvent, Continuation<? super Unit> continuation) {
        ScreenChangeCollector screenChangeCollector = (ScreenChangeCollector) (Object) create(singleUseEvent, continuation);
        // invokeSuspend never suspends, so invoke returns Unit only after the event has been
        // applied.
        screenChangeCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null content means there is nothing to handle; none of the branches run.
        ToolbarEvent contentIfNotHandled = (ToolbarEvent) ((SingleUseEvent) this.L$0).consume();
        if (contentIfNotHandled != null) {
            FileDetailsScreen fileDetailsScreen = this.this$0;
            // ToolbarClear is matched by equality with its single instance, while the other events
            // are matched by type.
            if (Intrinsics.areEqual(contentIfNotHandled, ToolbarEvent.ToolbarClear.INSTANCE)) {
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context requireContext = fileDetailsScreen.requireContext();
                BrowseToolbarBinding binding = fileDetailsScreen.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MediaRouteButton mediaRouteButton = binding.mediaRouteButton;
                // Attach the cast route selector to the media route button
                // If the layout has no media route button, the selector and registration are
                // skipped, but the dialog setup below still runs.
                if (mediaRouteButton != null) {
                    // Sets the cast context's route selector and keeps a weak reference to the
                    // button, so the button list does not hold the view after the screen is
                    // destroyed.
                    CastButtonFactory.setUpMediaRouteButton(requireContext, mediaRouteButton);
                }
            } else if (contentIfNotHandled instanceof ToolbarEvent.InitialiseList) {
                FileDetailsScreen.Companion companion = FileDetailsScreen.Companion;
                ToolbarEvent.InitialiseList initialiseList = (ToolbarEvent.InitialiseList) contentIfNotHandled;
                // Each InitialiseList builds a new adapter and overwrites the screen's field.
                // Later PopulateFileDetails events and scroll checks read that field.
                fileDetailsScreen.adapter = new FileDetailsViewAdapter(fileDetailsScreen.getViewModel(), initialiseList.resourceProvider);
                BrowseToolbarBinding binding = fileDetailsScreen.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
                // ScrollLayoutListener later casts this layout manager to LinearLayoutManager.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(fileDetailsScreen.getContext(), 1, false));
                BrowseToolbarBinding binding2 = fileDetailsScreen.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The adapter is attached after the layout manager, and both come from the same
                // InitialiseList event.
                binding2.recyclerView.setAdapter(fileDetailsScreen.adapter);
                BrowseToolbarBinding binding3 = fileDetailsScreen.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Nested scrolling stays enabled so the list takes part in its parent's nested
                // scroll handling.
                binding3.recyclerView.setNestedScrollingEnabled(true);
            } else if (contentIfNotHandled instanceof ToolbarEvent.RegisterNavigationIconListener) {
                BrowseToolbarBinding binding4 = fileDetailsScreen.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.toolbar.setNavigationOnClickListener(new NavigationClickListener(fileDetailsScreen, 2));
            } else if (contentIfNotHandled instanceof ToolbarEvent.AddToolbar) {
                // getActivity is null when the fragment is detached, and then the whole branch is
                // skipped. The cast assumes the host is an AppCompatActivity and fails otherwise.
                FragmentActivity activity = fileDetailsScreen.getActivity();
                if (activity != null) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    BrowseToolbarBinding binding5 = fileDetailsScreen.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    appCompatActivity.setSupportActionBar(binding5.toolbar);
                    ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        // Once the toolbar becomes the action bar it can show the activity title,
                        // so that title is cleared to an empty string.
                        supportActionBar.setTitle("");
                    }
                    BrowseToolbarBinding binding6 = fileDetailsScreen.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View rootView = binding6.toolbar;
                    Intrinsics.checkNotNullExpressionValue(rootView, "binding.toolbar");
                    // Despite its name, isLightTheme holds the value of usesDarkToolbar(). A dark
                    // toolbar clears all system UI flags (0). Otherwise 8192,
                    // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, asks for dark status bar icons.
                    boolean isLightTheme = ((BrandManager) DependencyHolder.lazyDependency.getValue()).brandInfo.usesDarkToolbar();
                    if (isLightTheme) {
                        rootView.setSystemUiVisibility(0);
                    } else if (!isLightTheme) {
                        rootView.setSystemUiVisibility(8192);
                    }
                }
            } else if (contentIfNotHandled instanceof ToolbarEvent.PopulateFileDetails) {
                // Rows are appended to what the adapter already shows, not replaced: with 3 rows
                // shown and 2 in the event, 5 are submitted. If InitialiseList has not run yet,
                // the adapter is null and the rows are dropped.
                ListAdapter fileDetailsViewAdapter = fileDetailsScreen.adapter;
                if (fileDetailsViewAdapter != null) {
                    ToolbarEvent.PopulateFileDetails populateFileDetails = (ToolbarEvent.PopulateFileDetails) contentIfNotHandled;
                    // A null fileDetails list throws before anything is submitted.
                    Intrinsics.checkNotNullParameter(populateFileDetails.fileDetails, "items");
                    List<BriefcaseItemKey> currentList = fileDetailsViewAdapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
                    // ListAdapter's current list cannot be modified in place, and submitting the
                    // same list instance is ignored. A mutable copy is therefore built and passed
                    // to submitList.
                    List<BriefcaseItemKey> updatedList = CollectionsKt.toMutableList(currentList);
                    updatedList.addAll(populateFileDetails.fileDetails);
                    fileDetailsViewAdapter.submitList(updatedList);
                }
            } else if (contentIfNotHandled instanceof ToolbarEvent.ToolbarReset) {
                BrowseToolbarBinding binding7 = fileDetailsScreen.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The scroll check waits for the next global layout, when the recycler view has
                // placed its rows. ScrollLayoutListener removes itself after one run, so each
                // ToolbarReset triggers one check.
                binding7.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(fileDetailsScreen));
            } else if (contentIfNotHandled instanceof ToolbarEvent.RegisterAppBarListener) {
                FileDetailsScreen.Companion companion2 = FileDetailsScreen.Companion;
                BrandThemer brandThemer = fileDetailsScreen.getBrandThemer();
                BrowseToolbarBinding binding8 = fileDetailsScreen.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialToolbar materialToolbar = binding8.toolbar;
                Intrinsics.checkNotNullExpressionValue(materialToolbar, "binding.toolbar");
                BrowseToolbarBinding binding9 = fileDetailsScreen.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The event's default tint is applied right away, before any app bar state change
                // can reach the listener.
                brandThemer.applyToolbarColors(materialToolbar, binding9.mediaRouteButton, binding9.screenTitle, ((ToolbarEvent.RegisterAppBarListener) contentIfNotHandled).defaultTintColor);
                BrowseToolbarBinding binding10 = fileDetailsScreen.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppBarLayout appBarLayout = binding10.appBar;
                // A layout without an app bar gets no offset listener, so the toolbar keeps the
                // default tint and the title never fades.
                if (appBarLayout != null) {
                    // The same event is handed to the listener, which later reads its collapsed
                    // tint and background resource from it.
                    appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(fileDetailsScreen, contentIfNotHandled));
                }
            } else if (contentIfNotHandled instanceof ToolbarEvent.ImagePreviewHeight) {
                // A null height leaves the preview size unchanged.
                Number number = ((ToolbarEvent.ImagePreviewHeight) contentIfNotHandled).height;
                if (number != null) {
                    int intValue = number.intValue();
                    BrowseToolbarBinding binding11 = fileDetailsScreen.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = binding11.filePreview.getLayoutParams();
                    if (layoutParams != null) {
                        // The height is written into the existing layout params without calling
                        // setLayoutParams, so it only shows once the view is laid out again.
                        layoutParams.height = intValue;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ScreenChangeCollector(FileDetailsScreen fileDetailsScreen, Continuation<? super ScreenChangeCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fileDetailsScreen;
    }
}
