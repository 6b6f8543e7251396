/*
 * Defines the navigation contract a screen view model exposes, joining BaseView, branding and
 * connection-state sources with calls to navigate, go back and reset. Navigation requests go out
 * as NavEvent values on getUiStates, transient messages as SnackEvent values on getEvents, and the
 * screen title through a MutableLiveData, each wrapped in SingleUseEvent. DefaultImpls fills in
 * omitted arguments for the optional-argument navigation calls and then delegates.
 */
package fileexplorer;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.branding.BrandStateProvider;

import app.explorer.NavigationSupportAppScreenViewModel;

import app.files.SingleUseEvent;

import app.tabs.ScreenTab;

import androidx.core.os.BundleKt;

import kotlinx.coroutines.flow.Flow;

import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public interface NavigationViewModel extends BaseView, BrandStateProvider, ConnectionState {
  void resetState();

  /**
   * navOptions may be null, meaning no extra options; DefaultImpls passes null when the caller
   * omitted them.
   */
  void navigate(NavDirections direction, NavOptions navOptions);

  void navigateBack();

  /**
   * Collectors must branch on the concrete NavEvent type. NavigateResId, NavigateDirections,
   * NavigateTab and NavigateContainer carry a target, while Back and Up carry none.
   */
  Flow<SingleUseEvent<NavEvent>> getUiStates();

  Flow<SingleUseEvent<SnackEvent>> getEvents();

  MutableLiveData<SingleUseEvent<String>> getTitle();

  public abstract class NavEvent {
    public NavEvent() {
    }

    public NavEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class NavigateResId extends NavEvent {
      public final NavOptions navOptions;
      public final int screenResId;
      public final Bundle inputArgs;

      /**
       * inputArgs must be non-null. navOptions may be null, and a null value then counts as no
       * options in equals and hashCode.
       */
      public NavigateResId(int screenResId, Bundle inputArgs, NavOptions navOptions) {
        super(null);
        Intrinsics.checkNotNullParameter(inputArgs, "inputArgs");
        this.screenResId = screenResId;
        this.inputArgs = inputArgs;
        this.navOptions = navOptions;
      }

      /**
       * Bit 4 of the mask marks navOptions as omitted and replaces whatever was passed with null.
       * Other bits are ignored, so inputArgs must still be supplied.
       */
      public NavigateResId(int screenResId, Bundle inputArgs, NavOptions navOptions, int mask,
          DefaultConstructorMarker defaultConstructorMarker) {
        this(screenResId, inputArgs, (mask & 4) != 0 ? null : navOptions);
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigateResId)) return false;

        NavigateResId that = (NavigateResId) o;

        if (screenResId != that.screenResId) return false;
        // Bundle keeps Object's equals, so two bundles with the same keys only match when they are
        // the same object.
        if (!Intrinsics.areEqual(inputArgs, that.inputArgs)) return false;
        return Intrinsics.areEqual(navOptions, that.navOptions);
      }

      @Override
      public int hashCode() {
        int result = screenResId;
        result = 31 * result + inputArgs.hashCode();
        return 31 * result + (navOptions == null ? 0 : navOptions.hashCode());
      }

      @Override
      public String toString() {
        return "WithResId(screenResId=" + screenResId + ", inputArgs=" + inputArgs + ", navOptions=" + navOptions + ")";
      }
    }

    public static final class NavigateDirections extends NavEvent {
      public final NavOptions options;
      public final NavDirections direction;

      public NavigateDirections(NavDirections direction, NavOptions options) {
        super(null);
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.direction = direction;
        this.options = options;
      }

      /**
       * Bit 2 of the mask marks the options as omitted, so the event carries null options.
       */
      public NavigateDirections(NavDirections direction, NavOptions options, int mask,
          DefaultConstructorMarker defaultConstructorMarker) {
        this(direction, (mask & 2) != 0 ? null : options);
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateDirections)) return false;
        NavigateDirections that = (NavigateDirections) other;
        // Whether two directions match depends on the equals of the NavDirections implementation
        // passed in.
        return Intrinsics.areEqual(direction, that.direction) && Intrinsics.areEqual(options, that.options);
      }

      @Override
      public int hashCode() {
        int result = direction.hashCode();
        return result * 31 + (options == null ? 0 : options.hashCode());
      }

      @Override
      public String toString() {
        return "WithDirections(direction=" + direction + ", options=" + options + ")";
      }
    }

    public static final class NavigateTab extends NavEvent {
      public final ScreenTab destinationTab;
      public final Bundle inputArgs;

      public NavigateTab(ScreenTab destinationTab, Bundle inputArgs) {
        super(null);
        Intrinsics.checkNotNullParameter(destinationTab, "destinationTab");
        Intrinsics.checkNotNullParameter(inputArgs, "inputArgs");
        this.destinationTab = destinationTab;
        this.inputArgs = inputArgs;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateTab)) return false;
        NavigateTab that = (NavigateTab) other;
        // destinationTab is compared with ==, so only the same ScreenTab instance matches; the
        // bundles compare through Bundle's identity-based equals.
        return destinationTab == that.destinationTab && Intrinsics.areEqual(inputArgs, that.inputArgs);
      }

      @Override
      public int hashCode() {
        int result = destinationTab.hashCode();
        return result * 31 + inputArgs.hashCode();
      }

      @Override
      public String toString() {
        return "WithDestinationTabAndArguments(destinationTab=" + destinationTab + ", inputArgs=" + inputArgs + ")";
      }
    }

    public static final class NavigateContainer extends NavEvent {
      public final int destinationGraphId;

      public NavigateContainer(int destinationGraphId) {
        super(null);
        this.destinationGraphId = destinationGraphId;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigateContainer)) return false;
        NavigateContainer that = (NavigateContainer) o;
        return destinationGraphId == that.destinationGraphId;
      }

      @Override
      public int hashCode() {
        // The graph id is itself the hash, so graph 12 hashes to 12.
        return destinationGraphId;
      }

      @Override
      public String toString() {
        return "WithDestinationContainer(destinationGraphId=" + destinationGraphId + ")";
      }
    }

    public static final class Back extends NavEvent {
      /**
       * Back and Up carry no data and do not override equals, so compare against the instance
       * field or use instanceof rather than building new objects.
       */
      public static final Back instance = new Back();

      public Back() {
        super(null);
      }
    }

    public static final class Up extends NavEvent {
      public static final Up instance = new Up();

      public Up() {
        super(null);
      }
    }
  }

  /**
   * Has one concrete kind, ShowSnack, which is identified by a message resource id and a duration.
   */
  public abstract class SnackEvent {
    public SnackEvent() {
    }

    public SnackEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
    }

    public static final class ShowSnack extends SnackEvent {
      public final int duration;
      public final int messageResId;

      public ShowSnack(int messageResId, int duration) {
        super(null);
        this.messageResId = messageResId;
        this.duration = duration;
      }

      public ShowSnack(int messageResId, int duration, int mask,
          DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask marks the duration as omitted, and it then defaults to 0.
        this(messageResId, (mask & 2) != 0 ? 0 : duration);
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowSnack)) return false;

        ShowSnack showSnack = (ShowSnack) o;

        if (messageResId != showSnack.messageResId) return false;
        return duration == showSnack.duration;
      }

      @Override
      public int hashCode() {
        int result = messageResId;
        // The message id is weighted by 31, so message 4 with duration 1 hashes to 125.
        return 31 * result + duration;
      }

      @Override
      public String toString() {
        return "ShowSnack(messageResId=" + messageResId + ", duration=" + duration + ")";
      }
    }
  }

  public final class DefaultImpls {
    // Bit 2 of the mask marks the options as omitted; those default to none.
    public static void navigateTo$default(NavigationViewModel navigationViewModel, NavDirections direction,
        NavOptions navOptions, int mask, Object handler) {
      navigationViewModel.navigate(direction, (mask & 2) != 0 ? null : navOptions);
    }

    // Bits 2 and 4 of the mask mark the arguments and the options as omitted; those default to a
    // new empty bundle and no options.
    public static void navigateWithArgs$default(NavigationViewModel navigationViewModel, int screenResId, Bundle inputArgs,
        NavOptions navOptions, int mask, Object handler) {
      // bundleOf builds a new empty bundle on each call, so a defaulted call gets its own bundle
      // rather than a shared one.
      Bundle defaultArgs = (mask & 2) != 0 ? BundleKt.bundleOf() : inputArgs;
      // Precondition: the receiver must be a NavigationSupportAppScreenViewModel, or this cast
      // throws ClassCastException before any navigation happens.
      NavigationSupportAppScreenViewModel navigationSupportAppScreenViewModel = (NavigationSupportAppScreenViewModel) navigationViewModel;
      // navigateWithInputs is not declared on this interface, so the cast is what makes it
      // reachable.
      navigationSupportAppScreenViewModel.navigateWithInputs(screenResId, defaultArgs, (mask & 4) != 0 ? null : navOptions);
    }
  }
}
