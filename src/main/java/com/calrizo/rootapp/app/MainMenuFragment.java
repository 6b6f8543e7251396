/*
 * Builds a side navigation menu from a menu resource, shows it in a ListView under a header with
 * the account's name and email, and routes item choices to the hosting MainActivity. onCreate sets
 * the shared fields (brand colors, a themed context and inflater, and the inflated menu) that
 * onCreateView, updateAccountInfo and the adapter all read, so it must run first.
 * updateAccountInfo shows or hides items by the account's feature flags and applies brand titles.
 * h acts on a chosen item id, opening a dialog for logout or language, or else replacing the
 * content fragment.
 */
package com.calrizo.rootapp.app;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.e;
import androidx.appcompat.view.menu.g_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import com.calrizo.language.ui.ChangeLanguageDialog;
import com.openaccess.R;

import compat.DimensionUtils;

import account.DeviceInfoProvider;
import account.EntityLookupContinuation;

import session.SessionStore;

import app.branding.BaseBrandInfo;
import app.branding.BrandManager;

import binding.ImageBindingAdapter;

import java.util.Objects;

@Deprecated
@SuppressLint("RestrictedApi")
public class MainMenuFragment extends androidx.fragment.app.q0_2 {
    /**
     * h casts this to MainActivity, so it must hold a MainActivity; a null value fails at
     * requireNonNull.
     */
    public MainMenuHost host;
    /**
     * Filled from R.menu.main in onCreate; updateAccountInfo changes item visibility and titles on
     * it, and the adapter reads its items for display.
     */
    public androidx.appcompat.view.menu.e menu;
    /**
     * Either a ContextThemeWrapper over the activity with the theme from
     * ImageBindingAdapter.THEME_ATTRS, or the activity itself when no theme is set.
     */
    public ContextThemeWrapper contextWrapper;
    public LayoutInflater inflater;
    public BrandManager labels;
    /**
     * Pressed items use the brand highlight color, and all other states use
     * R.color.mainmenu_text_normal.
     */
    public ColorStateList textColors;

    public interface MainMenuHost {
    }

    /**
     * The long argument is cast to int and compared with menu resource ids. The language dialog
     * opens only on API 33 and up; on older versions R.id.app_language falls through to the
     * content-switching path below.
     */
    @Override
    public final void h(long j) {
        MainMenuHost mainMenuHost = host;
        int i = (int) j;
        MainActivity mainActivity = (MainActivity) mainMenuHost;
        Objects.requireNonNull(mainActivity);
        if (i == R.id.logout) {
            new MainActivity.LogoutDialogFragment().n(mainActivity.y(), "logoutDialog");
            return;
        }
        if (i == R.id.app_language && Build.VERSION.SDK_INT >= 33) {
            new ChangeLanguageDialog().n(mainActivity.y(), "ChangeLanguageDialog");
            return;
        }
        // This runs before the reselect check, so choosing the item that is already active still
        // calls popAllFragments.
        mainActivity.popAllFragments();
        if (i == mainActivity.activeMenuItem) {
            mainActivity.closeMainMenu();
        } else {
            // Only R.id.briefcase gets a fragment tag ("briefcase_directory"); every other
            // fragment is added with a null tag.
            Fragment fragment = mainActivity.createContentFragment(i);
            String str = null;
            if (i == R.id.briefcase) {
                str = "briefcase_directory";
            }
            FragmentManager fragmentManager = mainActivity.y();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.h = 0;
            transaction.i(R.id.content_frame, fragment, str);
            transaction.e();
            mainActivity.closeMainMenu();
            // Recorded after the transaction so that choosing the same id again only closes the
            // menu.
            mainActivity.activeMenuItem = i;
        }
    }

    /**
     * Does nothing when the fragment is not added or the session has no account. Past those checks
     * it calls getView(), so it must not run before the view is created.
     */
    public final void updateAccountInfo() {
        if (!isAdded()) {
            return;
        }
        DeviceInfoProvider deviceInfoProvider = SessionStore.getInstance(getActivity()).session.account;
        if (deviceInfoProvider == null) {
            return;
        }
        // Holds the per-account flags that decide which menu items are visible.
        EntityLookupContinuation entityLookupContinuation = deviceInfoProvider.features;

        ((TextView) getView().findViewById(R.id.accountName)).setText(String.format("%s %s", deviceInfoProvider.firstName, deviceInfoProvider.lastName));
        ((TextView) getView().findViewById(R.id.accountEmail)).setText(deviceInfoProvider.email);

        MenuItem findItem = menu.findItem(R.id.devices);
        findItem.setVisible(entityLookupContinuation.devicesEnabled);
        findItem.setTitle(labels.brandInfo.getDevicesTitle());

        MenuItem findItem2 = menu.findItem(R.id.briefcase);
        findItem2.setVisible(entityLookupContinuation.briefcaseEnabled);
        findItem2.setTitle(labels.brandInfo.getBriefcaseTitle());

        MenuItem findItem3 = menu.findItem(R.id.team_folders);
        findItem3.setVisible(entityLookupContinuation.teamFoldersEnabled);
        findItem3.setTitle(labels.brandInfo.getTeamFoldersTitle());

        // Upload and mobile backup items follow the briefcase flag, not a flag of their own.
        menu.findItem(R.id.upload_files).setVisible(entityLookupContinuation.briefcaseEnabled);
        menu.findItem(R.id.mobile_backup).setVisible(entityLookupContinuation.briefcaseEnabled);
        menu.findItem(R.id.upload_files).setVisible(entityLookupContinuation.briefcaseEnabled);
        menu.findItem(R.id.music).setVisible(entityLookupContinuation.musicEnabled);

        // Both conditions must hold: API 33 or higher and the resource bool set. The API check
        // matches the one in h, so a visible item always opens the dialog.
        boolean enableLanguagePicker = Build.VERSION.SDK_INT >= 33 && requireContext().getResources().getBoolean(R.bool.enable_language_picker);
        menu.findItem(R.id.app_language).setVisible(enableLanguagePicker);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Called here because the view now exists, which updateAccountInfo needs for getView().
        updateAccountInfo();
        i(menuAdapter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        labels = BrandManager.getInstance(getContext());
        Resources resources = getResources();
        BaseBrandInfo brandInfo = labels.brandInfo;
        // State lists match the first entry that fits, so the pressed entry comes first. The empty
        // state array matches any state, so placing it first would hide the highlight.
        textColors = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{brandInfo.getHighlightColor(), DimensionUtils.ColorResources.getColor(resources, R.color.mainmenu_text_normal, null)});

        TypedArray obtainStyledAttributes = getActivity().obtainStyledAttributes(null, ImageBindingAdapter.THEME_ATTRS, 0, 0);
        // -1 is the fallback when the first attribute in THEME_ATTRS is not set in the activity
        // theme.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        if (resourceId != -1) {
            contextWrapper = new ContextThemeWrapper(getActivity(), resourceId);
            inflater = LayoutInflater.from(contextWrapper);
        } else {
            contextWrapper = getActivity();
            inflater = getActivity().getLayoutInflater();
        }

        androidx.appcompat.view.menu.e menuBuilder = new androidx.appcompat.view.menu.e(contextWrapper);
        menu = menuBuilder;
        // The menu must be inflated here, before updateAccountInfo calls findItem on its items.
        new MenuInflater(contextWrapper).inflate(R.menu.main, menuBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the fragment's themed inflater instead of the one passed in, so the list picks up
        // the theme resolved in onCreate.
        ListView listView = (ListView) inflater.inflate(R.layout.main_menu, viewGroup, false);
        // The header is added with isSelectable false, so it cannot be chosen as a menu item.
        listView.addHeaderView(inflater.inflate(R.layout.main_menu_header, listView, false), null, false);
        return listView;
    }

    public final BaseAdapter menuAdapter = new BaseAdapter() {
        public final long getItemId(int i) {
            // Each element of menu.m() is cast to g_2, and its field a is returned as the row id.
            return ((androidx.appcompat.view.menu.g_2) menu.m().get(i)).a;
        }

        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused; only a null convertView inflates a new one.
            if (view == null) {
                view = inflater.inflate(R.layout.main_menu_item, viewGroup, false);
            }
            MenuItem menuItem = (MenuItem) getItem(i);
            TextView textView = view.findViewById(R.id.menu_item_text);
            textView.setText(menuItem.getTitle());
            textView.setTextColor(textColors);
            ((ImageView) view.findViewById(android.R.id.icon)).setImageDrawable(menuItem.getIcon());
            return view;
        }

        public final int getCount() {
            return menu.m().size();
        }

        public final Object getItem(int i) {
            return menu.m().get(i);
        }
    };
}
