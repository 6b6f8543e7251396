/*
 * Picks the generated binding class to build for an inflated layout. A platform layout id is first
 * translated through a static SparseIntArray into a small local code. The root view's tag string
 * then chooses among that layout's resource-folder variants. The static block fills the table once
 * at class load, and getLayoutId and both getDataBinder overloads all read it, so they agree on
 * which layouts this mapper owns. getLayoutId works in the other direction, turning a tag string
 * back into a resource id by reflection over R.layout. Layouts the table lacks yield null or 0
 * rather than an error, and collectDependencies names one further mapper from the androidx
 * base-adapters package.
 */
package com.calrizo.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AccountInfoBindingImpl;
import app.ui.binding.AppBarBinding;
import app.ui.binding.BackupConfigureBinding;
import app.ui.binding.BackupConfigureDetailBinding;
import app.ui.binding.BackupFolderBinding;
import app.ui.binding.BackupProgressBinding2;
import app.ui.binding.BackupProgressBinding3;
import app.ui.binding.ConfirmOptOutBindingImpl;
import app.ui.binding.DevicesFragmentBinding;
import app.ui.binding.DevicesHeaderBinding;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.FileDetailsBinding;
import app.ui.binding.FileDetailsBinding2;
import app.ui.binding.FileIconItemBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FileItemBinding2;
import app.ui.binding.FileItemBinding3;
import app.ui.binding.FileListBinding;
import app.ui.binding.FilePreviewBinding;
import app.ui.binding.FileRowBindingImpl;
import app.ui.binding.FileRowBinding2;
import app.ui.binding.FileVersionItemBinding;
import app.ui.binding.FragmentContainerBindingImpl;
import app.ui.binding.GalleryBindingImpl;
import app.ui.binding.ImagePreviewBindingImpl;
import app.ui.binding.ImageProgressBinding;
import app.ui.binding.LanguageDropdownBinding;
import app.ui.binding.LoadingBinding;
import app.ui.binding.LoginFragmentBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.MainLayoutBinding;
import app.ui.binding.MainSearchBinding;
import app.ui.binding.MenuItemBindingImpl;
import app.ui.binding.SollaNorBinding;
import app.ui.binding.SollaNorConfigureBinding;
import app.ui.binding.SollaNorInformationBinding;
import app.ui.binding.MusicHomeMenuItemBinding;
import app.ui.binding.MusicMenuBindingImpl;
import app.ui.binding.MusicPlayerBinding;
import app.ui.binding.NavHeaderBinding;
import app.ui.binding.PreviewScreenBinding;
import app.ui.binding.ResetPasswordBinding;
import app.ui.binding.HeaderButtonBindingImpl;
import app.ui.binding.SharingFragmentBinding;
import app.ui.binding.SortOptionItemBinding;
import app.ui.binding.SortOptionsBinding;
import app.ui.binding.SortOptionsBindingImpl;
import app.ui.binding.SortOptionsBinding3;
import app.ui.binding.TextLabelBindingImpl;
import app.ui.binding.ToolbarPagerBinding;
import app.ui.binding.TrackItemBinding;
import app.ui.binding.TwoFactorAuthBinding;

/**
 * Maps layout resource ids to their binding classes, checking the layout tag of the inflated view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {



    /**
     * Builds a fresh list on every call, holding one newly created mapper; the initial capacity of
     * 1 matches that single entry, so the list never grows.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Written with its full package name because its simple name is the same as this class's,
        // which would clash with an import.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

	/**
	 * Local codes run from 1 to 49 with no gaps and none is 0, because SparseIntArray.get returns
	 * 0 for a missing key, so 0 must keep meaning "not a layout of this mapper". Adding a layout
	 * needs three matching edits: a new unused positive code here, a put in the static block, and
	 * a case in the single-view getDataBinder.
	 */
	private static final int LAYOUT_ACTIVITYEXTERNALUPLOADHANDLER = 1;
	private static final int LAYOUT_ACTIVITYHOMEDASHBOARD = 2;
	private static final int LAYOUT_ACTIVITYNAVDESTINATIONCONTAINER = 3;
	private static final int LAYOUT_ACTIVITYPREVIEWFULLSCREEN = 4;
	private static final int LAYOUT_ACTIVITYSEARCHCONTAINER = 5;
	private static final int LAYOUT_BRIEFCASEMENUOPTIONSBOTTOMSHEET = 6;
	private static final int LAYOUT_CHALLENGESCREEN2FA = 7;
	private static final int LAYOUT_CHANGELANGUAGE = 8;
	private static final int LAYOUT_DEVICESFRAGMENT = 9;
	private static final int LAYOUT_DEVICESITEM = 10;
	private static final int LAYOUT_DIALOGSLIDESHOWTILES = 11;
	private static final int LAYOUT_FILEDETAILSCONTAINER = 12;
	private static final int LAYOUT_FILEEXPLORERSORTOPTIONS = 13;
	private static final int LAYOUT_FOLDERDOWNLOADDIALOGCONTENTVIEW = 14;
	private static final int LAYOUT_FRAGMENTFILEDETAILS = 15;
	private static final int LAYOUT_FRAGMENTFULLSCREENPREVIEW = 16;
	private static final int LAYOUT_ITEMBRIEFCASEEXPLORERGRIDVIEW = 17;
	private static final int LAYOUT_ITEMBRIEFCASEEXPLORERLISTVIEW = 18;
	private static final int LAYOUT_ITEMDEVICESSECTIONHEADER = 19;
	private static final int LAYOUT_ITEMEXPLORERHEADERVIEW = 20;
	private static final int LAYOUT_ITEMFILEDETAILSBASICINFO = 21;
	private static final int LAYOUT_ITEMFILEDETAILSHEADER = 22;
	private static final int LAYOUT_ITEMFILESORTOPTION = 23;
	private static final int LAYOUT_ITEMFILEVERSION = 24;
	private static final int LAYOUT_ITEMMENUBOTTOMSHEET = 25;
	private static final int LAYOUT_ITEMMUSICEXPLORERGRIDVIEW = 26;
	private static final int LAYOUT_ITEMMUSICEXPLORERLISTVIEW = 27;
	private static final int LAYOUT_ITEMMUSICHOME = 28;
	private static final int LAYOUT_ITEMSEARCHEXPLORERGRIDVIEW = 29;
	private static final int LAYOUT_ITEMSEARCHEXPLORERLISTVIEW = 30;
	private static final int LAYOUT_ITEMSLIDESHOWTHUMB = 31;
	private static final int LAYOUT_LAYOUTCREATEBACKUPFOLDER = 32;
	private static final int LAYOUT_LAYOUTEXPLORERSCREEN = 33;
	private static final int LAYOUT_LAYOUTHEADERNAVIGATIONVIEW = 34;
	private static final int LAYOUT_LAYOUTLOGINVIEW = 35;
	private static final int LAYOUT_LAYOUTMOBILEBACKUPCONFIGURESCREEN = 36;
	private static final int LAYOUT_LAYOUTMUSICHOME = 37;
	private static final int LAYOUT_LAYOUTRESETPASSWORD = 38;
	private static final int LAYOUT_LAYOUTRESETPASSWORDSUCCESS = 39;
	private static final int LAYOUT_LOADINGANIMATION = 40;
	/**
	 * Keyed in the static block by R.layout.mobile_backup, not by a layout whose file name this
	 * constant spells.
	 */
	private static final int LAYOUT_SOLLANOR = 41;
	private static final int LAYOUT_MOBILEBACKUPINFORMATION = 42;
	private static final int LAYOUT_MOBILEBACKUPPROGRESSSECTION = 43;
	private static final int LAYOUT_MOBILEBACKUPSETUP = 44;
	private static final int LAYOUT_MUSICPLAYERITEM = 45;
	private static final int LAYOUT_MUSICPLAYERSCREEN = 46;
	private static final int LAYOUT_SHARING = 47;
	private static final int LAYOUT_SHARINGITEM = 48;
	private static final int LAYOUT_VIEWFILEICON = 49;

	/**
	 * The capacity of 49 equals the number of put calls below, so filling the table needs no
	 * growth. Keys are the app's R.layout ids and values are the local codes above. Being static,
	 * one table is shared by every instance of this mapper.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(49);

	static {
		// Runs once when the class loads, before any method here can read the table. Each R.layout
		// id appears in exactly one put; if two puts ever used the same key, the later code would
		// silently replace the earlier one.
		layoutIds.put(R.layout.activity_external_upload_handler, LAYOUT_ACTIVITYEXTERNALUPLOADHANDLER);
		layoutIds.put(R.layout.activity_home_dashboard, LAYOUT_ACTIVITYHOMEDASHBOARD);
		layoutIds.put(R.layout.activity_nav_destination_container, LAYOUT_ACTIVITYNAVDESTINATIONCONTAINER);
		layoutIds.put(R.layout.activity_preview_full_screen, LAYOUT_ACTIVITYPREVIEWFULLSCREEN);
		layoutIds.put(R.layout.activity_search_container, LAYOUT_ACTIVITYSEARCHCONTAINER);
		layoutIds.put(R.layout.briefcase_menu_options_bottom_sheet, LAYOUT_BRIEFCASEMENUOPTIONSBOTTOMSHEET);
		layoutIds.put(R.layout.challenge_screen_2fa, LAYOUT_CHALLENGESCREEN2FA);
		layoutIds.put(R.layout.change_language, LAYOUT_CHANGELANGUAGE);
		// R.layout.devices maps to the code named LAYOUT_DEVICESFRAGMENT, whose case expects the
		// tag layout/devices_0.
		layoutIds.put(R.layout.devices, LAYOUT_DEVICESFRAGMENT);
		layoutIds.put(R.layout.devices_item, LAYOUT_DEVICESITEM);
		layoutIds.put(R.layout.dialog_slideshow_tiles, LAYOUT_DIALOGSLIDESHOWTILES);
		layoutIds.put(R.layout.file_details_container, LAYOUT_FILEDETAILSCONTAINER);
		layoutIds.put(R.layout.file_explorer_sort_options, LAYOUT_FILEEXPLORERSORTOPTIONS);
		layoutIds.put(R.layout.folder_download_dialog_content_view, LAYOUT_FOLDERDOWNLOADDIALOGCONTENTVIEW);
		layoutIds.put(R.layout.fragment_file_details, LAYOUT_FRAGMENTFILEDETAILS);
		layoutIds.put(R.layout.fragment_full_screen_preview, LAYOUT_FRAGMENTFULLSCREENPREVIEW);
		layoutIds.put(R.layout.item_briefcase_explorer_grid_view, LAYOUT_ITEMBRIEFCASEEXPLORERGRIDVIEW);
		layoutIds.put(R.layout.item_briefcase_explorer_list_view, LAYOUT_ITEMBRIEFCASEEXPLORERLISTVIEW);
		layoutIds.put(R.layout.item_devices_section_header, LAYOUT_ITEMDEVICESSECTIONHEADER);
		layoutIds.put(R.layout.item_explorer_header_view, LAYOUT_ITEMEXPLORERHEADERVIEW);
		layoutIds.put(R.layout.item_file_details_basic_info, LAYOUT_ITEMFILEDETAILSBASICINFO);
		layoutIds.put(R.layout.item_file_details_header, LAYOUT_ITEMFILEDETAILSHEADER);
		layoutIds.put(R.layout.item_file_sort_option, LAYOUT_ITEMFILESORTOPTION);
		layoutIds.put(R.layout.item_file_version, LAYOUT_ITEMFILEVERSION);
		layoutIds.put(R.layout.item_menu_bottom_sheet, LAYOUT_ITEMMENUBOTTOMSHEET);
		layoutIds.put(R.layout.item_music_explorer_grid_view, LAYOUT_ITEMMUSICEXPLORERGRIDVIEW);
		layoutIds.put(R.layout.item_music_explorer_list_view, LAYOUT_ITEMMUSICEXPLORERLISTVIEW);
		layoutIds.put(R.layout.item_music_home, LAYOUT_ITEMMUSICHOME);
		layoutIds.put(R.layout.item_search_explorer_grid_view, LAYOUT_ITEMSEARCHEXPLORERGRIDVIEW);
		layoutIds.put(R.layout.item_search_explorer_list_view, LAYOUT_ITEMSEARCHEXPLORERLISTVIEW);
		layoutIds.put(R.layout.item_slideshow_thumb, LAYOUT_ITEMSLIDESHOWTHUMB);
		layoutIds.put(R.layout.layout_create_backup_folder, LAYOUT_LAYOUTCREATEBACKUPFOLDER);
		layoutIds.put(R.layout.layout_explorer_screen, LAYOUT_LAYOUTEXPLORERSCREEN);
		layoutIds.put(R.layout.layout_header_navigation_view, LAYOUT_LAYOUTHEADERNAVIGATIONVIEW);
		layoutIds.put(R.layout.layout_login_view, LAYOUT_LAYOUTLOGINVIEW);
		layoutIds.put(R.layout.layout_mobile_backup_configure_screen, LAYOUT_LAYOUTMOBILEBACKUPCONFIGURESCREEN);
		layoutIds.put(R.layout.layout_music_home, LAYOUT_LAYOUTMUSICHOME);
		layoutIds.put(R.layout.layout_reset_password, LAYOUT_LAYOUTRESETPASSWORD);
		layoutIds.put(R.layout.layout_reset_password_success, LAYOUT_LAYOUTRESETPASSWORDSUCCESS);
		layoutIds.put(R.layout.loading_animation, LAYOUT_LOADINGANIMATION);
		// R.layout.mobile_backup maps to LAYOUT_SOLLANOR, so getDataBinder's case for that code
		// tests the tag layout/mobile_backup_0.
		layoutIds.put(R.layout.mobile_backup, LAYOUT_SOLLANOR);
		layoutIds.put(R.layout.mobile_backup_information, LAYOUT_MOBILEBACKUPINFORMATION);
		layoutIds.put(R.layout.mobile_backup_progress_section, LAYOUT_MOBILEBACKUPPROGRESSSECTION);
		layoutIds.put(R.layout.mobile_backup_setup, LAYOUT_MOBILEBACKUPSETUP);
		layoutIds.put(R.layout.music_player_item, LAYOUT_MUSICPLAYERITEM);
		layoutIds.put(R.layout.music_player_screen, LAYOUT_MUSICPLAYERSCREEN);
		layoutIds.put(R.layout.sharing, LAYOUT_SHARING);
		layoutIds.put(R.layout.sharing_item, LAYOUT_SHARINGITEM);
		layoutIds.put(R.layout.view_file_icon, LAYOUT_VIEWFILEICON);
	}

	/**
	 * Builds the binding for a layout with a single root view. For example,
	 * R.layout.fragment_file_details gives code 15. A root tagged
	 * layout-land/fragment_file_details_0 then gets FileDetailsBinding, a root tagged
	 * layout/fragment_file_details_0 gets PreviewScreenBinding, and any other tag throws
	 * IllegalArgumentException carrying the received tag.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// An id missing from the table reads back as 0, which skips the whole switch and returns
		// null at the end.
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag is read only for mapped layouts. A null tag cannot be matched to any
			// variant, so it fails here with RuntimeException instead of reaching the per-layout
			// checks.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Every case returns a binding or throws, so no case falls through into the next. Tags
			// are compared with String.equals, so only a String tag with exactly that text
			// matches; a tag of any other type always ends in the IllegalArgumentException.
			switch(localizedLayoutId) {
				case  LAYOUT_ACTIVITYEXTERNALUPLOADHANDLER: {
					// Layouts with one variant accept only the plain layout-folder tag, so a tag
					// from a qualified folder such as layout-land throws here.
					if("layout/activity_external_upload_handler_0".equals(tag)) {
						return new FragmentContainerBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_external_upload_handler is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYHOMEDASHBOARD: {
					// The sw600dp folder is Android's smallest-width-600dp variant, and it gets a
					// different binding class from the default folder. Matches are exact, so the
					// order of the two checks does not change the result.
					if("layout-sw600dp/activity_home_dashboard_0".equals(tag)) {
						return new MainLayoutBinding(bindingComponent, view);
					}
					if("layout/activity_home_dashboard_0".equals(tag)) {
						return new MainActivityBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_home_dashboard is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYNAVDESTINATIONCONTAINER: {
					if("layout/activity_nav_destination_container_0".equals(tag)) {
						return new AppBarBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_nav_destination_container is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYPREVIEWFULLSCREEN: {
					if("layout/activity_preview_full_screen_0".equals(tag)) {
						return new ToolbarPagerBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_preview_full_screen is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYSEARCHCONTAINER: {
					if("layout/activity_search_container_0".equals(tag)) {
						return new MainSearchBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_search_container is invalid. Received: " + tag);
				}
				case  LAYOUT_BRIEFCASEMENUOPTIONSBOTTOMSHEET: {
					if("layout/briefcase_menu_options_bottom_sheet_0".equals(tag)) {
						// Three different layouts build three distinct sort-option classes:
						// SortOptionsBindingImpl here, SortOptionsBinding for
						// file_explorer_sort_options and SortOptionsBinding3 for
						// item_explorer_header_view. Swapping them would hand a view the wrong
						// binding.
						return new SortOptionsBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for briefcase_menu_options_bottom_sheet is invalid. Received: " + tag);
				}
				case  LAYOUT_CHALLENGESCREEN2FA: {
					if("layout/challenge_screen_2fa_0".equals(tag)) {
						return new TwoFactorAuthBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for challenge_screen_2fa is invalid. Received: " + tag);
				}
				case  LAYOUT_CHANGELANGUAGE: {
					if("layout/change_language_0".equals(tag)) {
						return new LanguageDropdownBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for change_language is invalid. Received: " + tag);
				}
				case  LAYOUT_DEVICESFRAGMENT: {
					if("layout/devices_0".equals(tag)) {
						return new DevicesFragmentBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for devices is invalid. Received: " + tag);
				}
				case  LAYOUT_DEVICESITEM: {
					if("layout/devices_item_0".equals(tag)) {
						return new DeviceItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for devices_item is invalid. Received: " + tag);
				}
				case  LAYOUT_DIALOGSLIDESHOWTILES: {
					if("layout/dialog_slideshow_tiles_0".equals(tag)) {
						return new GalleryBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog_slideshow_tiles is invalid. Received: " + tag);
				}
				case  LAYOUT_FILEDETAILSCONTAINER: {
					if("layout/file_details_container_0".equals(tag)) {
						return new MainBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for file_details_container is invalid. Received: " + tag);
				}
				case  LAYOUT_FILEEXPLORERSORTOPTIONS: {
					if("layout/file_explorer_sort_options_0".equals(tag)) {
						return new SortOptionsBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for file_explorer_sort_options is invalid. Received: " + tag);
				}
				case  LAYOUT_FOLDERDOWNLOADDIALOGCONTENTVIEW: {
					if("layout/folder_download_dialog_content_view_0".equals(tag)) {
						return new ConfirmOptOutBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for folder_download_dialog_content_view is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTFILEDETAILS: {
					// The landscape folder's root gets FileDetailsBinding, while the default
					// folder gets PreviewScreenBinding, so the class depends on which folder the
					// inflated root came from.
					if("layout-land/fragment_file_details_0".equals(tag)) {
						return new FileDetailsBinding(bindingComponent, view);
					}
					if("layout/fragment_file_details_0".equals(tag)) {
						return new PreviewScreenBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_file_details is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTFULLSCREENPREVIEW: {
					if("layout/fragment_full_screen_preview_0".equals(tag)) {
						return new FilePreviewBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_full_screen_preview is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMBRIEFCASEEXPLORERGRIDVIEW: {
					if("layout/item_briefcase_explorer_grid_view_0".equals(tag)) {
						return new FileItemBinding2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_briefcase_explorer_grid_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMBRIEFCASEEXPLORERLISTVIEW: {
					if("layout/item_briefcase_explorer_list_view_0".equals(tag)) {
						return new FileItemBinding3(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_briefcase_explorer_list_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMDEVICESSECTIONHEADER: {
					if("layout/item_devices_section_header_0".equals(tag)) {
						return new DevicesHeaderBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_devices_section_header is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMEXPLORERHEADERVIEW: {
					if("layout/item_explorer_header_view_0".equals(tag)) {
						return new SortOptionsBinding3(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_explorer_header_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMFILEDETAILSBASICINFO: {
					if("layout/item_file_details_basic_info_0".equals(tag)) {
						return new FileDetailsBinding2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_file_details_basic_info is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMFILEDETAILSHEADER: {
					if("layout/item_file_details_header_0".equals(tag)) {
						return new TextLabelBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_file_details_header is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMFILESORTOPTION: {
					if("layout/item_file_sort_option_0".equals(tag)) {
						return new SortOptionItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_file_sort_option is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMFILEVERSION: {
					if("layout/item_file_version_0".equals(tag)) {
						return new FileVersionItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_file_version is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMMENUBOTTOMSHEET: {
					if("layout/item_menu_bottom_sheet_0".equals(tag)) {
						return new MenuItemBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_menu_bottom_sheet is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMMUSICEXPLORERGRIDVIEW: {
					if("layout/item_music_explorer_grid_view_0".equals(tag)) {
						return new FileRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_music_explorer_grid_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMMUSICEXPLORERLISTVIEW: {
					if("layout/item_music_explorer_list_view_0".equals(tag)) {
						return new FileItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_music_explorer_list_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMMUSICHOME: {
					if("layout/item_music_home_0".equals(tag)) {
						return new MusicHomeMenuItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_music_home is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMSEARCHEXPLORERGRIDVIEW: {
					if("layout/item_search_explorer_grid_view_0".equals(tag)) {
						return new FileIconItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_search_explorer_grid_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMSEARCHEXPLORERLISTVIEW: {
					if("layout/item_search_explorer_list_view_0".equals(tag)) {
						return new FileRowBinding2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_search_explorer_list_view is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMSLIDESHOWTHUMB: {
					if("layout/item_slideshow_thumb_0".equals(tag)) {
						return new ImageProgressBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_slideshow_thumb is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTCREATEBACKUPFOLDER: {
					if("layout/layout_create_backup_folder_0".equals(tag)) {
						return new BackupFolderBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_create_backup_folder is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTEXPLORERSCREEN: {
					if("layout/layout_explorer_screen_0".equals(tag)) {
						return new FileListBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_explorer_screen is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTHEADERNAVIGATIONVIEW: {
					if("layout/layout_header_navigation_view_0".equals(tag)) {
						return new NavHeaderBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_header_navigation_view is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTLOGINVIEW: {
					if("layout/layout_login_view_0".equals(tag)) {
						return new LoginFragmentBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_login_view is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTMOBILEBACKUPCONFIGURESCREEN: {
					if("layout/layout_mobile_backup_configure_screen_0".equals(tag)) {
						return new SollaNorBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_mobile_backup_configure_screen is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTMUSICHOME: {
					if("layout/layout_music_home_0".equals(tag)) {
						return new MusicMenuBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_music_home is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTRESETPASSWORD: {
					if("layout/layout_reset_password_0".equals(tag)) {
						return new ResetPasswordBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTRESETPASSWORDSUCCESS: {
					if("layout/layout_reset_password_success_0".equals(tag)) {
						return new HeaderButtonBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_reset_password_success is invalid. Received: " + tag);
				}
				case  LAYOUT_LOADINGANIMATION: {
					if("layout/loading_animation_0".equals(tag)) {
						return new LoadingBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for loading_animation is invalid. Received: " + tag);
				}
				case  LAYOUT_SOLLANOR: {
					// The code is LAYOUT_SOLLANOR but the tag required is that of mobile_backup,
					// matching the key used for it in the static block.
					if("layout/mobile_backup_0".equals(tag)) {
						return new SollaNorInformationBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for mobile_backup is invalid. Received: " + tag);
				}
				case  LAYOUT_MOBILEBACKUPINFORMATION: {
					if("layout/mobile_backup_information_0".equals(tag)) {
						return new BackupProgressBinding2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for mobile_backup_information is invalid. Received: " + tag);
				}
				case  LAYOUT_MOBILEBACKUPPROGRESSSECTION: {
					if("layout/mobile_backup_progress_section_0".equals(tag)) {
						return new BackupProgressBinding3(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for mobile_backup_progress_section is invalid. Received: " + tag);
				}
				case  LAYOUT_MOBILEBACKUPSETUP: {
					// This layout has three variants, each with its own class: the default folder,
					// sw600dp-land and land. A tag from any other folder, such as plain sw600dp,
					// throws.
					if("layout/mobile_backup_setup_0".equals(tag)) {
						return new SollaNorConfigureBinding(bindingComponent, view);
					}
					if("layout-sw600dp-land/mobile_backup_setup_0".equals(tag)) {
						// Because the tag names the whole folder, layout-sw600dp-land and
						// layout-land never match each other, even though both are landscape
						// variants.
						return new BackupConfigureDetailBinding(bindingComponent, view);
					}
					if("layout-land/mobile_backup_setup_0".equals(tag)) {
						return new BackupConfigureBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for mobile_backup_setup is invalid. Received: " + tag);
				}
				case  LAYOUT_MUSICPLAYERITEM: {
					if("layout/music_player_item_0".equals(tag)) {
						return new TrackItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for music_player_item is invalid. Received: " + tag);
				}
				case  LAYOUT_MUSICPLAYERSCREEN: {
					if("layout/music_player_screen_0".equals(tag)) {
						return new MusicPlayerBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for music_player_screen is invalid. Received: " + tag);
				}
				case  LAYOUT_SHARING: {
					if("layout/sharing_0".equals(tag)) {
						return new SharingFragmentBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for sharing is invalid. Received: " + tag);
				}
				case  LAYOUT_SHARINGITEM: {
					if("layout/sharing_item_0".equals(tag)) {
						return new AccountInfoBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for sharing_item is invalid. Received: " + tag);
				}
				case  LAYOUT_VIEWFILEICON: {
					if("layout/view_file_icon_0".equals(tag)) {
						return new ImagePreviewBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for view_file_icon is invalid. Received: " + tag);
				}
			}
		}
		// With the table as the static block fills it, this is reached only for an id missing from
		// layoutIds; each code 1 to 49 has a case above that returns or throws.
		return null;
	}

	/**
	 * Covers layouts whose inflation yields several root views. Every path that does not throw
	 * returns null. The only effect of a mapped id is the null-tag check on the first root, since
	 * this overload has no switch to build a binding.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
	    // Checked before anything else so that views[0] below always exists; an empty array
	    // returns null even for a mapped layout.
	    if(views.length == 0) {
	        return null;
        }
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first root's tag is examined; tags on the other roots in the array are
			// never read.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * The layout id for a root tag "folder/name_0", as DataBindingUtil.bind(View) reads it; 0 for
	 * a tag that names no layout of this app.
	 */
	@Override
	public final int getLayoutId(String tag) {
		// Three quick rejections come before any reflection: a null tag, one without the _0
		// suffix, or one with no folder part before a slash. For example,
		// layout-land/fragment_file_details_0 passes all three.
		if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
			return 0;
		}
		try {
			// The name between the first slash and the trailing _0 is looked up as a public static
			// field of R.layout, and getInt(null) reads that static field. With the example tag,
			// indexOf('/') is 11, so the substring runs from 12 to length minus 2 and gives
			// fragment_file_details.
			int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
			// A real layout that is missing from this mapper's table still returns 0, so the
			// result agrees with getDataBinder about which layouts this mapper can bind.
			return layoutIds.get(layoutId) > 0 ? layoutId : 0;
		} catch (ReflectiveOperationException e) {
			// A name with no such field raises NoSuchFieldException, a
			// ReflectiveOperationException, and yields 0 instead of propagating.
			return 0;
		}
	}

	/** The app's bindings use numeric variable ids with no BR class, so no id has a name. */
	@Override
	public final String convertBrIdToString(int localId) {
		// Returned for every localId without looking at it, so no caller can get a name from this
		// mapper for any id.
		return null;
	}

}
