/*
 * Keeps the file details toolbar in step with its collapsing app bar. Offset fractions fade the
 * screen title. Each state change recolors the toolbar through the brand themer: collapsed removes
 * the background and uses the registering event's collapsed tint, while expanded and every other
 * state restore the event's background resource and pass -1 as the tint. Only collapsed and
 * expanded are reported to the view model. Every step reads the screen's binding and throws
 * UninitializedPropertyAccessException if it is unset, so the listener must only fire while the
 * screen's view exists.
 */
package app.briefcase.navigation;

import com.google.android.material.appbar.MaterialToolbar;
import com.calrizo.core.utils.AppBarState;

import app.branding.BrandThemer;
import app.explorer3.ToolbarEvent;
import app.ui.appbar.AppBarStateChangeListener;
import app.ui.binding.BrowseToolbarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener extends AppBarStateChangeListener {
    /**
     * The event that registered this listener. It is cast to ToolbarEvent.RegisterAppBarListener
     * for its colors and background, so any other event type would fail with ClassCastException on
     * the first state change; ScreenChangeCollector only builds this listener inside its
     * RegisterAppBarListener branch.
     */
    public final ToolbarEvent $event;
    public final FileDetailsScreen this$0;

    public AppBarOffsetListener(FileDetailsScreen fileDetailsScreen, ToolbarEvent toolbarEvent) {
        this.this$0 = fileDetailsScreen;
        this.$event = toolbarEvent;
    }

    @Override
    public final void onOffsetFraction(float f) {
        // The fraction goes straight to alpha with no clamping: f = 0.5 animates the title to half
        // opacity, and f = 0 hides it.
        BrowseToolbarBinding browseToolbarBinding = this.this$0.binding;
        if (browseToolbarBinding != null) {
            browseToolbarBinding.screenTitle.animate().alpha(f);
        } else {
            // throwUninitializedPropertyAccessException always throws, so the following throw null
            // is never reached. The same pattern repeats after every binding read below.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onStateChanged(AppBarState appBarState) {
        // A null state is ignored and leaves the toolbar as it is.
        if (appBarState != null) {
            FileDetailsScreen fileDetailsScreen = this.this$0;
            ToolbarEvent toolbarEvent = this.$event;
            switch (appBarState) {
                case COLLAPSED:
                    FileDetailsScreen.Companion companion = FileDetailsScreen.Companion;
                    // Only this case and EXPANDED notify the view model; the default case recolors
                    // without telling it.
                    fileDetailsScreen.getViewModel().onAppBarStateChanged(appBarState);
                    BrowseToolbarBinding binding = fileDetailsScreen.binding;
                    if (binding != null) {
                        // When collapsed the toolbar has no background and uses the event's
                        // collapsed tint.
                        binding.toolbar.setBackground(null);
                        BrandThemer brandThemer = fileDetailsScreen.getBrandThemer();
                        // The binding field is read and checked again before each use, and each
                        // read throws if it has become unset.
                        BrowseToolbarBinding binding2 = fileDetailsScreen.binding;
                        if (binding2 != null) {
                            MaterialToolbar materialToolbar = binding2.toolbar;
                            Intrinsics.checkNotNullExpressionValue(materialToolbar, "binding.toolbar");
                            BrowseToolbarBinding binding3 = fileDetailsScreen.binding;
                            if (binding3 != null) {
                                // The collapsed tint comes from the registering event, so the
                                // collapsed colors are whatever that event carried when it
                                // arrived.
                                brandThemer.applyToolbarColors(materialToolbar, binding3.mediaRouteButton, binding3.screenTitle, ((ToolbarEvent.RegisterAppBarListener) toolbarEvent).tintColorWhenCollapsed);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                case EXPANDED:
                    FileDetailsScreen.Companion companion2 = FileDetailsScreen.Companion;
                    fileDetailsScreen.getViewModel().onAppBarStateChanged(appBarState);
                    BrowseToolbarBinding binding4 = fileDetailsScreen.binding;
                    if (binding4 != null) {
                        // Expanded restores the event's background resource, replacing the null
                        // background set when the bar collapsed.
                        binding4.toolbar.setBackgroundResource(((ToolbarEvent.RegisterAppBarListener) toolbarEvent).appBarBackgroundRes);
                        BrandThemer brandThemer2 = fileDetailsScreen.getBrandThemer();
                        BrowseToolbarBinding binding5 = fileDetailsScreen.binding;
                        if (binding5 != null) {
                            MaterialToolbar materialToolbar2 = binding5.toolbar;
                            Intrinsics.checkNotNullExpressionValue(materialToolbar2, "binding.toolbar");
                            BrowseToolbarBinding binding6 = fileDetailsScreen.binding;
                            if (binding6 != null) {
                                // -1 is passed where the collapsed branch passes the event's
                                // collapsed tint.
                                brandThemer2.applyToolbarColors(materialToolbar2, binding6.mediaRouteButton, binding6.screenTitle, -1);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                // Any state other than COLLAPSED or EXPANDED gets the same background and -1 tint
                // as EXPANDED, but it is not forwarded to the view model.
                default:
                    BrowseToolbarBinding binding7 = fileDetailsScreen.binding;
                    if (binding7 != null) {
                        binding7.toolbar.setBackgroundResource(((ToolbarEvent.RegisterAppBarListener) toolbarEvent).appBarBackgroundRes);
                        BrandThemer brandThemer3 = fileDetailsScreen.getBrandThemer();
                        BrowseToolbarBinding binding8 = fileDetailsScreen.binding;
                        if (binding8 != null) {
                            MaterialToolbar materialToolbar3 = binding8.toolbar;
                            Intrinsics.checkNotNullExpressionValue(materialToolbar3, "binding.toolbar");
                            BrowseToolbarBinding binding9 = fileDetailsScreen.binding;
                            if (binding9 != null) {
                                brandThemer3.applyToolbarColors(materialToolbar3, binding9.mediaRouteButton, binding9.screenTitle, -1);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
            }
        }
    }
}
