/*
 * Shows one folder's contents in a list and handles what users do with its files. When the FILE
 * argument is present, the folder is listed at once by loader id 1. When only a PATH is given,
 * loader id 3 first resolves it through PathFileLoader, stores the result as currentFile and then
 * starts the list loader. Unless a load fails with a session or response error, it replaces files,
 * rebuilds the selection from saved ids, repoints the adapter and fills the empty frame when there
 * is nothing to show. Taps, context, options and selection menus open dialogs or hand work to
 * fileActions, and results come back through handleResult, keyed by request code.
 */
package com.calrizo.rootapp.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;

import base.app.AccountManager;
import base.app.account.Account;
import base.app.account.MediaTypes;
import base.app.account.Plan;
import base.app.actions.files.FileActions;
import base.app.actions.types.FileAction;
import base.app.analytics.EventFactory;
import base.app.analytics.Section;
import base.app.analytics.Tracker;
import base.app.auth.AuthStore;
import base.app.dialogs.CameraDialog;
import base.app.dialogs.DeleteFileDialog;
import base.app.dialogs.DeleteFilesDialog;
import base.app.dialogs.FileDialogs;
import base.app.dialogs.ImportDialog;
import base.app.dialogs.NameList;
import base.app.dialogs.NewFolderDialog;
import base.app.dialogs.PlaylistDialog;
import base.app.dialogs.RenameDialog;
import base.app.dialogs.ShareLinkDialog;
import base.app.media.Streamer;
import base.app.navigation.ActionHost;
import base.app.navigation.FileOpener;
import base.app.network.ApiClient;
import base.app.network.BaseFileLoader;
import base.app.network.FileListLoader;
import base.app.network.FileParser;
import base.app.settings.PreferencesStore;
import base.app.transfer.upload.model.ResultItem;
import base.app.ui.common.AlertDialogs;
import base.app.ui.common.BaseFragment;
import base.app.ui.common.FileAdapter;
import base.app.ui.session.SessionUtils;
import base.app.ui.sharing.LinkSharer;
import base.app.widgets.BaseSelectionCallback;
import base.app.widgets.SearchListener;
import base.app.widgets.SearchViews;
import base.theme.views.tint.CheckBoxTinter;

import com.calrizo.exceptions.ResponseException;
import com.calrizo.exceptions.SessionException;
import com.calrizo.objects.File;
import com.openaccess.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes used here are 6 for the picker and import, 22 for a new folder, 3 for a single
 * delete, 8 for a multiple delete, 4 for rename, 9 for a public link, 0 for a playlist and 7 for
 * the camera.
 */
public class DirectoryFragment extends BaseFragment implements ActionHost, FileDialogs.Listener {
  /**
   * Static, so every instance of this fragment shares one backup flag. It is set from saved state
   * and from currentFile when the options menu is built, and it is copied onto each file that is
   * opened.
   */
  public static boolean fromBackup;
  /**
   * Replaced by a new list on each completed load, so onLoadFinished must repoint the adapter's
   * own reference.
   */
  public List<File> files = new ArrayList<>();
  /**
   * Files ticked in selection mode; the adapter is given this same set while the mode runs.
   */
  public HashSet<File> selectedFiles = new HashSet<>();
  /**
   * Ids restored from saved state and matched against the newly loaded File objects after each
   * load, since saved state keeps only ids.
   */
  public HashSet<String> selectedIds = new HashSet<>();
  /**
   * Runs view, edit, share and download, and receives the results for codes 990 to 993 from
   * handleResult.
   */
  public final FileActions fileActions;
  public AccountManager accountInfo;
  public File currentFile;
  public PreferencesStore preferences;
  public FileAdapter adapter;
  public MenuItem searchItem;
  /**
   * The last list loader returned for id 1; sort changes are pushed to it when it is set.
   */
  public FileListLoader fileLoader;
  /**
   * 0 sorts by name and 1 by date. It is applied when the list loader is created and saved across
   * recreation.
   */
  public int sortOrder;
  public ListView listView;
  public String title;

  /**
   * The options menu is enabled and fileActions is bound to this fragment as its host at
   * construction, before any arguments are read.
   */
  public DirectoryFragment() {
    setHasOptionsMenu(true);
    this.fileActions = new FileActions(this, null);
  }

  /**
   * Opens the system document picker for any openable file of any MIME type with request code 6;
   * the chosen Uri arrives in onActivityResult.
   */
  public static void launchFilePicker(Fragment fragment) {
    Intent pickFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    pickFile.setType("*/*");
    pickFile.addCategory(Intent.CATEGORY_OPENABLE);
    fragment.startActivityForResult(pickFile, 6);
  }

  @Override
  public void handleResult(int i, int j, Object o) {
    switch (i) {
      case 990: //-- FILE_DOWNLOAD
      case 991: //-- VIEW_FILE
      case 993: //-- SHARE_FILE
      case 992: //-- EDIT_FILE
        fileActions.onResult(i, j, o);
        if (actionMode != null) {
          actionMode.c();
        }
        return;
      default:
        if (o == null) {
          return;
        }
    }

    switch (i) {
      case 6:
        // The upload is logged under the side panel section when the is_request_side_panel
        // argument is set, and under the briefcase section otherwise; o must be a ResultItem here.
        if (j == Activity.RESULT_OK && getArguments() != null) {
          if (getArguments().getBoolean("is_request_side_panel", false)) {
            Tracker.logEvent(EventFactory.forUpload(Section.SidePanel, (ResultItem) o, this.currentFile));
          } else {
            Tracker.logEvent(EventFactory.forUpload(Section.Briefcase, (ResultItem) o, this.currentFile));
          }
        }
        break;
      case 22:
        // A folder made through NewFolderDialog comes back with code 22 and is logged with the new
        // File.
        if (j == Activity.RESULT_OK) {
          Tracker.logEvent(EventFactory.forFile((File) o, "Create Folder"));
        }
        break;
    }
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates the list layout, wires up taps and the context menu, and binds a FileAdapter over
    // the files list.
    View rootView = inflater.inflate(R.layout.directory, container, false);

    listView = rootView.findViewById(android.R.id.list);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes files directly, so files must match what the adapter is showing.
        File file = files.get(position);

        if (actionMode == null) { //-- action mode not active
          // With no active network the file is not opened, and the dialog text differs for folders
          // and files.
          ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
          if (networkInfo == null) {
            AlertDialogs.newInstance(R.string.no_internet, file.isDirectory() ? R.string.no_internet_folder : R.string.no_internet_file)
                    .showDialog(getFragmentManager(), "noInternetDialog");
          } else {
            file.setFromBackup(fromBackup);
            FileOpener.open(getActivity(), file);
          }
        } else { //-- action mode active
          // Only files can be ticked; taps on directories do nothing while selection mode is on.
          if (file.isFile() && !file.isDirectory()) { //-- if file
            // remove returns true when the file was already selected, so checked is the new state:
            // a selected file is removed and unchecked, and an unselected one is added and
            // checked.
            boolean checked = !selectedFiles.remove(file);
            if (checked) {
              selectedFiles.add(file);
              // i is called only when the selection moves between empty and one file, which is
              // exactly when onPrepareActionMode's enabled flag flips.
              if (selectedFiles.size() == 1) {
                actionMode.i();
              }
            } else {
              if (selectedFiles.size() == 0) {
                actionMode.i();
              }
            }
            ((Checkable) view).setChecked(checked);
            updateSelectionTitle();
          }
        }
      }
    });

    // onCreateContextMenu and onContextItemSelected read the tapped row from the
    // AdapterContextMenuInfo position.
    registerForContextMenu(listView);
    adapter = new FileAdapter(getActivity(), files);
    listView.setAdapter(adapter);

    return rootView;
  }

  @Override
  public void initLoader(Bundle savedInstanceState) {
    // A folder given in the arguments is listed at once with id 1. Otherwise loader id 3 resolves
    // ROOT_FILE and PATH first, and parentLoaderCallbacks starts id 1 once the folder is known.
    if (currentFile != null) {
      fileLoader = (FileListLoader) getLoaderManager().c(1, null, directoryLoaderCallbacks);
    } else {
      Bundle args = getArguments();
      File fileRoot = (File) args.getSerializable("ROOT_FILE");
      String path = args.getString("PATH");
      // Only the two keys that PathFileLoader needs are copied into a fresh bundle.
      Bundle _args = new Bundle();
      _args.putSerializable("ROOT_FILE", fileRoot);
      _args.putString("PATH", path);
      getLoaderManager().c(3, _args, parentLoaderCallbacks);
    }
  }

  @Override
  public void refresh() {
    super.refresh();
    // Goes through d rather than c, with the same id and callbacks, and keeps the returned loader
    // in fileLoader so later sort changes reach it.
    fileLoader = (FileListLoader) getLoaderManager().d(1, null, directoryLoaderCallbacks);
  }

  public LoaderCallbacks<File[]> directoryLoaderCallbacks = new LoaderCallbacks<File[]>() {
    @Override
    public Loader<File[]> onCreateLoader(int id, Bundle args) {
      // Reads currentFile when created, so currentFile must already be set when loader id 1 is
      // started.
      FileListLoader loader = new FileListLoader(getActivity(), currentFile);
      loader.setSortOrder(sortOrder);
      return loader;
    }

    @Override
    public void onLoadFinished(Loader<File[]> loader, File[] data) {
      // A null result means the load failed, and the loader's stored error decides between logout,
      // an error message or an empty list.
      if (data != null) {
        files = new ArrayList<>(Arrays.asList(data));
      } else {
        BaseFileLoader baseFileLoader = (BaseFileLoader) loader;
        IOException exception = baseFileLoader.error;
        if (exception != null && exception instanceof SessionException) {
          String message = getActivity().getString(R.string.details_have_expired);
          // When this thread has no message loop, logout is run inside a freshly prepared one, so
          // it blocks until that loop quits; the session-expired event and the return only run
          // afterwards, and the file list is never updated for this load.
          boolean preparedLooper = Looper.myLooper() == null;
          if (preparedLooper)
            Looper.prepare();

          Log.w(getClass().getName(), "Running response exception backup thread......logging out user..");
          SessionUtils.logOut(getActivity(), message);

          // When a loop was prepared above, everything after this call waits for it to end, so code
          // placed below it does not run straight after logout starts.
          if (preparedLooper)
            Looper.loop();
          Tracker.logEvent(EventFactory.forSessionExpired("Directory files loader"));

          return;
        } else if (exception != null && exception instanceof ResponseException) {
          Log.w(getClass().getName(), exception.getMessage());
          final DirectoryFragment fr = DirectoryFragment.this;

          FrameLayout frame = (FrameLayout) fr.getView().findViewById(android.R.id.empty);
          if (frame == null) {
            return;
          }
          frame.removeAllViews();
          fr.getActivity().getLayoutInflater().inflate(R.layout.briefcase_empty, frame, true);
          TextView title = frame.findViewById(R.id.title);
          title.setText(fr.getString(R.string.response_error_message));
          TextView textView = frame.findViewById(R.id.text);
          textView.setText("");
          return;
        }
        // A failure with no stored error, or with an error of another type, is shown as an empty
        // folder.
        files = new ArrayList<>();
      }

      // Each loaded file whose id is in selectedIds is added and every other loaded file is
      // removed. For example, after recreation with saved ids A and C, a reload listing A, B and C
      // selects the new A and C objects.
      for (File file : files) {
        if (selectedIds.contains(file.getId())) {
          selectedFiles.add(file);
        } else {
          selectedFiles.remove(file);
        }
      }
      // The selection count may have changed, so i is called on the mode and the title is
      // recounted.
      if (actionMode != null) {
        actionMode.i();
        updateSelectionTitle();
      }

      if (adapter != null) {
        // files now points at a new list, so the adapter is repointed before it is notified.
        adapter.files = files;
        adapter.notifyDataSetChanged();

        DirectoryFragment pf = DirectoryFragment.this;
        pf.hideProgress();
        FrameLayout frame = (FrameLayout) pf.getView().findViewById(android.R.id.empty);
        if (frame != null) {
          // The empty frame is cleared on each load and refilled only when there are no files; the
          // layout depends on being online and on the folder's root type and parent.
          frame.removeAllViews();
          if (pf.files.size() <= 0) {
            if (pf.isOnline) {
              // Root type 1 with no parent uses the briefcase layout titled with the branded
              // briefcase name. Root type 3 with no parent uses the team folders layout, with the
              // branded name in both title and text.
              if (pf.currentFile.getRootType() == 1 && pf.currentFile.getParentId() == null) {
                pf.getActivity().getLayoutInflater().inflate(R.layout.briefcase_empty, frame, true);
                TextView title = frame.findViewById(R.id.title);
                title.setText(pf.getString(R.string.briefcase_empty_top, pf.accountInfo.branding.getBriefcaseName()));
              } else if (pf.currentFile.getRootType() == 3 && pf.currentFile.getParentId() == null) {
                pf.getActivity().getLayoutInflater().inflate(R.layout.team_folders_empty, frame, true);
                TextView title = frame.findViewById(R.id.title);
                title.setText(pf.getString(R.string.team_folders_empty_top, pf.accountInfo.branding.getTeamFoldersName()));
                TextView desc = frame.findViewById(R.id.text);
                desc.setText(pf.getString(R.string.team_folders_empty_bottom, pf.accountInfo.branding.getTeamFoldersName()));
              } else {
                pf.getActivity().getLayoutInflater().inflate(R.layout.directory_empty, frame, true);
              }
            } else {
              // Offline, an empty list shows the view from createOfflineView instead.
              View emptyView = pf.createOfflineView(pf.getActivity().getLayoutInflater(), frame);
              frame.addView(emptyView);
            }
          }
        }
      }
      onContentLoaded();
    }

    @Override
    public void onLoaderReset(Loader<File[]> loader) {
    }
  };

  public final void updateCheckBoxes() {
    // Walks only the rows on screen, since child views exist only for those. The child index is
    // the position minus the first visible position, so with positions 10 to 14 visible, position
    // 12 is child 2.
    int firstPos = listView.getFirstVisiblePosition();
    int lastPos = listView.getLastVisiblePosition();
    for (int i = firstPos; i <= lastPos; i++) {
      File file = files.get(i);
      // Directory rows are skipped, matching the tap handler, which never selects them.
      if (!file.isDirectory()) {
        View listItem = listView.getChildAt(i - firstPos);
        CheckBox checkBoxView = listItem.findViewById(R.id.checkBox);
        // Checkboxes show only while actionMode is set and are then tinted from the account; once
        // the mode is off, the row is also unchecked.
        checkBoxView.setVisibility(actionMode != null ? View.VISIBLE : View.GONE);
        if (checkBoxView.getVisibility() == View.VISIBLE) {
          CheckBoxTinter.apply(checkBoxView, accountInfo);
        }
        if (actionMode == null) { //-- selection mode is off
          ((Checkable) listItem).setChecked(false);
        }
      }
    }
  }

  public final void startSelectionMode() {
    // Does nothing offline. Otherwise it starts the action mode with a SelectionCallback, sets its
    // title and shares selectedFiles with the adapter so row states follow the set.
    if (!isOnline)
      return;
    //-- Activate selection mode
    actionMode = ((AppCompatActivity) getActivity()).r().A(new SelectionCallback(getActivity(), accountInfo));
    getActivity().setTheme(R.style.Theme_calrizo);
    updateSelectionTitle();
    if (adapter != null) {
      adapter.selectedFiles = selectedFiles;
      updateCheckBoxes();
      // Long clicks are turned off while selecting, and onDestroyActionMode turns them back on.
      listView.setLongClickable(false);
    }
    actionMode.i();
  }

  public void updateSelectionTitle() {
    // Needs an active actionMode. With no selection the title is the select prompt; otherwise the
    // plural resource is formatted with the count, so 3 selected files gives the plural form for 3
    // with 3 filled in.
    if (selectedFiles.isEmpty()) {
      actionMode.n(R.string.select_files);
    } else {
      String selected = String.format(getResources().
              getQuantityString(R.plurals.n_files_selected, selectedFiles.size()),
              selectedFiles.size());
      actionMode.o(selected);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A fragment recreated in selection mode restores the selected ids and restarts the mode, and
    // the ids are matched to files when the list load finishes. The backup flag was already
    // restored in onCreate.
    if (savedInstanceState != null && savedInstanceState.getBoolean("actionMode")) {
      selectedIds.addAll(savedInstanceState.getStringArrayList("selectedFiles"));
      startSelectionMode();
    } else if (savedInstanceState != null) {
      fromBackup = savedInstanceState.getBoolean("is_from_backup");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful pick from launchFilePicker is handled. The picked Uri goes to ImportDialog
    // for the current folder, shown with code 6, which handleResult logs as an upload.
    if (requestCode != 6 || resultCode != Activity.RESULT_OK)
      return;

    Uri selectedFileUri = data.getData();

    ImportDialog fragment = ImportDialog.instance.create(currentFile, selectedFileUri);
    fragment.showForResult(this, 6);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The context menu position indexes files, and the analytics section comes from the current
    // folder's root type.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    File file = files.get(info.position);
    Section section = Section.fromRootType(currentFile.getRootType());

    int itemId = item.getItemId();
    if (itemId == R.id.delete) {
      // A single delete uses code 3, the same code as a one-file delete in selection mode.
      DeleteFileDialog dialog = DeleteFileDialog.forFile(file);
      dialog.showForResult(this, 3);
      Tracker.logEvent(EventFactory.forFileAction("Delete", file, section));
    } else if (itemId == R.id.rename) {
      // Rename starts from the file's current name and reports with code 4.
      RenameDialog renameDialog = new RenameDialog();
      renameDialog.currentName = file.getName();
      renameDialog.file = file;
      renameDialog.showForResult(this, 4);
    } else if (itemId == R.id.view) {
      fileActions.perform(FileAction.VIEW_FILE, new File[]{file});
    } else if (itemId == R.id.edit) {
      fileActions.perform(FileAction.EDIT_FILE, new File[]{file});
    } else if (itemId == R.id.share || itemId == R.id.share_with_app) {
      fileActions.perform(FileAction.SHARE_FILE, new File[]{file});
    } else if (itemId == R.id.share_public_link) {
      ShareLinkDialog dialog = new ShareLinkDialog();
      // The public link dialog gets a LinkSharer built on the ApiClient instance and reports with
      // code 9.
      LinkSharer linkSharer = new LinkSharer(ApiClient.getInstance(getActivity()));
      dialog.file = file;
      dialog.linkSharer = linkSharer;
      dialog.showForResult(this, 9);
      Tracker.logEvent(EventFactory.forFileAction("Share public link", file, section));
    } else if (itemId == R.id.download) {
      fileActions.perform(FileAction.FILE_DOWNLOAD, new File[]{file});
    } else if (itemId == R.id.addToPlaylist) {
      PlaylistDialog dialog = PlaylistDialog.forFile(file, true);
      dialog.showForResult(this, 0);
    } else if (itemId == R.id.stream) {
      Streamer.stream(preferences, getActivity(), file, section);
    } else if (itemId == R.id.selectItems) {
      startSelectionMode();
    } else {
      return super.onContextItemSelected(item);
    }
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Arguments must be present. FILE gives the folder directly; without it PATH is needed and its
    // last segment becomes the title, so "/Docs/Reports" becomes "Reports" and a path with no
    // slash is used whole.
    accountInfo = AccountManager.get(getContext());
    Bundle args = getArguments();
    currentFile = (File) args.getSerializable("FILE");
    Log.d("DirectoryFragment", "managed tro create a file:................" + currentFile);
    if (currentFile != null) {
      title = currentFile.getDisplayName();
    } else {
      title = args.getString("PATH");
      int idx = title.lastIndexOf('/');
      if (idx >= 0) {
        title = title.substring(idx + 1);
      }
    }
    // Sort order and backup flag are restored before any loader reads them.
    if (savedInstanceState != null) {
      sortOrder = savedInstanceState.getInt("sortOrder");
      fromBackup = savedInstanceState.getBoolean("is_from_backup");
    }
    // When requested by arguments, the document picker opens as soon as the fragment is first created.
    if (savedInstanceState == null && args.getBoolean("ShowFilePicker"))
      launchFilePicker(this);

    preferences = PreferencesStore.get(getContext());
    // All fields are set before super.onCreate runs.
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
    File file = files.get(info.position);

    FragmentActivity pa = getActivity();
    MenuInflater inflater = pa.getMenuInflater();
    // Items are shown per file: download and view for files, and edit for files that can be
    // modified.
    inflater.inflate(R.menu.file, menu);

    menu.findItem(R.id.download).setVisible(file.isFile());
    menu.findItem(R.id.view).setVisible(file.isFile());
    menu.findItem(R.id.edit).setVisible(file.isFile() && file.canModify());

    // In root type 1 folders the plain share item is hidden and share-with-app is shown for files.
    // The public link item appears only when the signed-in account's plan allows public links and
    // the user type check passes. Elsewhere plain share is shown for files.
    if (currentFile.getRootType() == 1) {
      menu.findItem(R.id.share_with_app).setVisible(file.isFile());

      AuthStore pf = AuthStore.get(getActivity());
      Account account = pf.state.account;
      if (account != null) {
        Plan planInfo = account.plan;
        if (planInfo != null && planInfo.allowsPublicLinks && f.f.a.h.c.v(accountInfo.user.type) != 3) {
          menu.findItem(R.id.share_public_link).setVisible(true);
        }
      }
      menu.findItem(R.id.share).setVisible(false);
    } else {
      menu.findItem(R.id.share).setVisible(file.isFile());
    }

    // Rename and delete follow whether the current folder can be modified, not the tapped file.
    menu.findItem(R.id.rename).setVisible(currentFile.canModify());
    menu.findItem(R.id.delete).setVisible(currentFile.canModify());

    // Streaming is offered for streamable media except in root type 5, and add to playlist for
    // playable media.
    menu.findItem(R.id.stream).
            setVisible(
                    file.getRootType() != 5
                            && MediaTypes.isStreamable(file));

    menu.findItem(R.id.addToPlaylist).setVisible(MediaTypes.isPlayable(file));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.search_and_refresh, menu);
    super.onCreateOptionsMenu(menu, inflater);
    searchItem = menu.findItem(R.id.search);

    // Search is set up only for root types 1 and 3, with a hint chosen for backup, briefcase or
    // team folders. In other folders, or while the folder is still unknown, the item is hidden.
    if (currentFile != null &&
            (currentFile.getRootType() == 1 ||
                    currentFile.getRootType() == 3)) {
      // The static backup flag is refreshed from the current folder here.
      fromBackup = currentFile.isFromBackup();
      SearchView searchView = SearchViews.create(getActivity(), accountInfo.branding, searchItem);
      SearchViews.setHint(searchView, fromBackup ? R.string.search_backup_hint :
                      currentFile.getRootType() == 1 ?
                              R.string.search_briefcase_hint : R.string.search_team_folders_hint,
              getActivity());
      searchView.refreshDrawableState();

      FragmentManager fm = getFragmentManager();
      MenuItem si = searchItem;
      File cfile = currentFile;
      Section section = Section.fromRootType(cfile.getRootType());

      // Queries go to a SearchListener holding the folder, item and section captured at this
      // point.
      searchView.setOnQueryTextListener(new SearchListener(fm, cfile, si, section));
    } else
      searchItem.setVisible(false);

    // Folder actions are added only once currentFile is known, so a folder still being resolved
    // from a path shows only search and refresh.
    if (currentFile != null) {
      inflater.inflate(R.menu.directory, menu);

      // The checked sort item mirrors sortOrder, so a restored order shows correctly.
      menu.findItem(sortOrder == 0 ? R.id.sortByName : R.id.sortByDate)
              .setChecked(true);

      boolean enableStreamDirectory;
      File file = currentFile;
      if (file.isDirectory()) {
        // Whole-folder actions need a directory. Root types 1 and 5 always allow them, 3 needs a
        // parent id, 2 needs a parent id other than the fixed value below, and every other type is
        // refused.
        switch (file.getRootType()) {
          case 1:
            enableStreamDirectory = true;
            break;
          case 2:
            enableStreamDirectory = !(file.getParentId() == null ||
                    file.getParentId().equals("11111111111111111111111111111111"));
            break;
          case 3:
            enableStreamDirectory = file.getParentId() != null;
            break;
          case 5:
            enableStreamDirectory = true;
            break;
          default:
            enableStreamDirectory = false;
            break;
        }
      } else {
        enableStreamDirectory = false;
      }
      // When refused, slideshow, add all to playlist and select items are hidden and disabled; the
      // null checks skip any item the inflated menu lacks.
      if (!enableStreamDirectory) {
        MenuItem slideshow = menu.findItem(R.id.slideshow);
        if (slideshow != null) {
          slideshow.setEnabled(false);
          slideshow.setVisible(false);
        }

        MenuItem addAll = menu.findItem(R.id.addToPlaylist);
        if (addAll != null) {
          addAll.setEnabled(false);
          addAll.setVisible(false);
        }

        MenuItem selectItems = menu.findItem(R.id.selectItems);
        if (selectItems != null) {
          selectItems.setEnabled(false);
          selectItems.setVisible(false);
        }
      }

      // Folders that cannot be modified lose upload, take photo and create folder.
      if (!currentFile.canModify()) {
        MenuItem upload_image = menu.findItem(R.id.uploadImage);
        if (upload_image != null) {
          upload_image.setEnabled(false);
          upload_image.setVisible(false);
        }

        MenuItem take_photo = menu.findItem(R.id.takePhoto);
        if (take_photo != null) {
          take_photo.setEnabled(false);
          take_photo.setVisible(false);
        }

        MenuItem create_folder = menu.findItem(R.id.createFolder);
        if (create_folder != null) {
          create_folder.setEnabled(false);
          create_folder.setVisible(false);
        }
      }

      // Backup folders also lose take photo, even when they can be modified.
      if (currentFile.isFromBackup()) {
        MenuItem take_photo = menu.findItem(R.id.takePhoto);
        if (take_photo != null) {
          take_photo.setEnabled(false);
          take_photo.setVisible(false);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.slideshow) {
      // The slideshow is given the current folder as its file extra.
      Intent slideshow = new Intent(getActivity(), SlideshowActivity.class);
      slideshow.putExtra("com.calrizo.CalrizoIntent.EXTRA_FILE", currentFile);
      startActivity(slideshow);
      Tracker.logEvent(EventFactory.forFile(currentFile, "View Slideshow"));
    } else if (itemId == R.id.addToPlaylist) {
      PlaylistDialog dialog = PlaylistDialog.forFile(currentFile, false);
      dialog.showForResult(this, 0);
    } else if (itemId == R.id.uploadImage) {
      Tracker.logAction(EventFactory.forAction("Upload File"));
      launchFilePicker(this);
    } else if (itemId == R.id.createFolder) { //-- Create a folder
      Tracker.logAction(EventFactory.forAction("Create Folder"));
      NewFolderDialog dialog = new NewFolderDialog();
      dialog.parentFolder = currentFile;

      // The default name avoids clashes with names in files. Siblings that pass the comparison
      // with the base name B are collected, then numbering starts at 2. With B and "B (2)" both
      // collected, the loop tries B, then "B (2)", and settles on "B (3)".
      String baseName = getResources().getString(R.string.new_folder);
      String name = baseName;
      NameList siblings = new NameList();
      for (File sibling : files) {
        if (j.a.a.b.b_2.b(sibling.getName(), baseName, true)) {
          siblings.add(sibling.getName());
        }
      }

      //-- number the default name until it no longer clashes with a sibling
      int idx = 1;
      while (siblings.contains(name)) {
        name = String.format(Locale.getDefault(), "%s (%d)", baseName, ++idx);
      }

      dialog.folderName = name;
      dialog.showForResult(this, 22);
    } else if (itemId == R.id.takePhoto) {
      Tracker.logAction(EventFactory.forAction("Take Photo"));
      // The dialog is retained across configuration changes, its photoCount is reset to zero
      // before each show, and it reports with code 7.
      CameraDialog dialog = new CameraDialog();
      dialog.setRetainInstance(true);
      dialog.folder = currentFile;
      CameraDialog.photoCount = 0;
      dialog.showForResult(this, 7);
    } else if (itemId == R.id.selectItems) {
      startSelectionMode();
    } else if (itemId == R.id.sortByName) {
      // Sort choices store the order for the next loader and pass it to the current loader when
      // there is one.
      item.setChecked(true);
      sortOrder = 0;
      if (fileLoader != null) {
        fileLoader.setSortOrder(0);
      }
    } else if (itemId == R.id.sortByDate) {
      item.setChecked(true);
      sortOrder = 1;
      if (fileLoader != null) {
        fileLoader.setSortOrder(1);
      }
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Ids are saved rather than File objects so the selection can be matched again after the next
    // load; the actionMode flag is written only while the mode is active.
    super.onSaveInstanceState(outState);
    outState.putInt("sortOrder", sortOrder);
    outState.putBoolean("is_from_backup", fromBackup);
    if (actionMode != null) {
      outState.putBoolean("actionMode", true);
      ArrayList<String> selected = new ArrayList<>(selectedFiles.size());
      for (File file : selectedFiles) {
        selected.add(file.getId());
      }
      outState.putStringArrayList("selectedFiles", selected);
    }
  }

  @Override
  public boolean onSearchRequested() {
    // Expands search only when its item is visible and returns false otherwise.
    return searchItem.isVisible() && searchItem.expandActionView();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Uses the title worked out in onCreate from the folder name or the last path segment.
    getActivity().setTitle(title);
  }

  /**
   * Resolves a path under a root file to a File by calling GetFileByPath on the API, sending the
   * path and whether the root is a backup.
   */
  public static class PathFileLoader extends BaseFileLoader {

    public File file;
    public String path;

    public PathFileLoader(Context context, File file, String path) {
      super(context);
      this.file = file;
      this.path = path;
    }

    @Override
    public Object fetch() throws IOException {
      Request request = apiClient.buildRequest("AjaxHandler.ashx",
              "Method", "GetFileByPath",
              "Path", path,
              "Backup", Boolean.toString(file.isBackup())
      );

      // The response body is read as a JSON object.
      JSONObject json = (JSONObject) apiClient.requestHandler.execute(request, null, JSONObject.class).body;

      try {
        // The parsed file takes its parent id from ParentID. A missing or malformed field throws
        // JSONException, which is rethrown as ResponseException so the callbacks see it as the
        // loader's error.
        File file = FileParser.fromJson(this.file, json);
        file.setParentId(json.getString("ParentID"));
        return file;
      } catch (JSONException e) {
        throw new ResponseException(e);
      }
    }
  }

  public LoaderCallbacks<File> parentLoaderCallbacks = new LoaderCallbacks() {

    @Override
    public Loader<File> onCreateLoader(int id, Bundle args) {
      // Rebuilds the loader from the ROOT_FILE and PATH keys passed in by initLoader.
      File root = (File) args.getSerializable("ROOT_FILE");
      return new PathFileLoader(getActivity(), root, args.getString("PATH"));
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
      File data = (File) result;
      // A null result is either an expired session, which logs out, or any other failure, which
      // shows "folder not found" when online and the offline view otherwise.
      if (data == null) {
        BaseFileLoader baseFileLoader = (BaseFileLoader) loader;
        IOException exception = baseFileLoader.error;
        if (exception != null && exception instanceof SessionException) {
          // Same pattern as the directory loader: without an existing loop the logout runs in one
          // prepared here, and the analytics event is logged only once that loop returns.
          boolean preparedLooper = Looper.myLooper() == null;
          if (preparedLooper)
            Looper.prepare();
          String message = getActivity().getString(R.string.details_have_expired);

          Log.w(getClass().getName(), "Running response exception loadThumb......logging our user..");
          SessionUtils.logOut(getActivity(), message);

          if (preparedLooper)
            Looper.loop();
          Tracker.logEvent(EventFactory.forSessionExpired("Directory parent loader"));
        } else {
          DirectoryFragment pf = DirectoryFragment.this;

          pf.hideProgress();
          FrameLayout frame = (FrameLayout) pf.getView().findViewById(android.R.id.empty);
          if (frame != null) {
            View empty;
            if (pf.isOnline) {
              empty = pf.getActivity().getLayoutInflater().inflate(R.layout.directory_empty, frame, false);
              ((TextView) empty).setText(R.string.folder_not_found);
              ((TextView) empty).setAllCaps(pf.getResources().getBoolean(R.bool.allCapsHeaders));
            } else
              empty = pf.createOfflineView(pf.getActivity().getLayoutInflater(), frame);

            frame.removeAllViews();
            frame.addView(empty);
          }
        }
      } else {
        // currentFile must be set before loader id 1 starts, because the list loader's
        // onCreateLoader reads it.
        currentFile = data;

        FragmentActivity pa = getActivity();
        pa.p();

        fileLoader = (FileListLoader) getLoaderManager().c(1, null, directoryLoaderCallbacks);
      }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
  };

  /**
   * Runs the contextual bar for multi-select, enabling its actions by selection state and clearing
   * the selection when the bar ends.
   */
  public class SelectionCallback extends BaseSelectionCallback {

    public SelectionCallback(Activity activity, AccountManager accountInfo) {
      super(activity, accountInfo);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Actions are enabled only while at least one file is selected.
      boolean enabled = !selectedFiles.isEmpty();
      Log.d("DirectoryFragment", "Calling on prepare action Mode ...with seleclected emnpty files of: ."+ !selectedFiles.isEmpty());
      setItemsEnabled(menu, enabled);
      return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      super.onDestroyActionMode(mode);
      //-- Return to normal mode
      actionMode = null;
      selectedFiles.clear();
      adapter.selectedFiles = null;
      updateCheckBoxes();
      listView.setLongClickable(true);
    }

    public void setItemsEnabled(Menu menu, boolean enabled) {
      menu.findItem(R.id.download).setEnabled(enabled);
      menu.findItem(R.id.share).setEnabled(enabled);
      menu.findItem(R.id.addToPlaylist).setEnabled(enabled);
      // Delete needs both a selection and a current folder that can be modified.
      menu.findItem(R.id.delete).setEnabled(enabled && currentFile.canModify());
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      //-- Respond to clicks on the actions in the CAB
      File[] files = selectedFiles.toArray(new File[selectedFiles.size()]);
      int itemId = item.getItemId();
      if (itemId == R.id.share) {
        // Share and download leave the mode open; handleResult calls c on it when their result
        // arrives.
        fileActions.perform(FileAction.SHARE_FILE, files);
      } else if (itemId == R.id.download) {
        fileActions.perform(FileAction.FILE_DOWNLOAD, files);
      } else if (itemId == R.id.addToPlaylist) {
        // Playlist and delete call c right after showing their dialog.
        PlaylistDialog dialog = PlaylistDialog.forFiles(files);
        dialog.showForResult(DirectoryFragment.this, 0);
        mode.c();
      } else if (itemId == R.id.delete) {
        // One file uses the single-file delete dialog with code 3; more than one uses
        // DeleteFilesDialog with code 8.
        if (files.length == 1) {
          DeleteFileDialog fragment = DeleteFileDialog.forFile(files[0]);
          fragment.showForResult(DirectoryFragment.this, 3);
        } else {
          DeleteFilesDialog dialog = new DeleteFilesDialog();
          dialog.files = files;
          dialog.showForResult(DirectoryFragment.this, 8);
        }
        mode.c();
      }

      return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      super.onCreateActionMode(mode, menu);

      //-- Inflate the contextual action bar menu
      MenuInflater inflater = mode.f();
      inflater.inflate(R.menu.directory_item, menu);

      //-- Hide delete if the current folder can't be modified
      menu.findItem(R.id.delete).setVisible(currentFile.canModify()).setEnabled(currentFile.canModify());

      setItemsEnabled(menu, true);
      return true;
    }
  }
}
