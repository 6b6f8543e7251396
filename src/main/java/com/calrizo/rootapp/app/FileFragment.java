/*
 * Shows the details screen for one file passed in the arguments: its dates, size, an optional
 * image preview and a list of stored versions, plus a menu of actions. Two loaders feed the
 * screen, id 2 for the preview bitmap and id 1 for the versions. Their callbacks update the views
 * and the adapter that onActivityCreated sets up, so those must exist before the loaders start.
 * Dialogs report back through onDialogResult by request code, and file actions go through
 * screenTracker.
 */
package com.calrizo.rootapp.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.app.account.session.model.Session;
import core.app.analytics.Analytics;
import core.app.analytics.AnalyticsEvents;
import core.app.analytics.Screen;
import core.app.api.ApiClient;
import core.app.api.ApiLoader;
import core.app.dialogs.AddToPlaylistDialog;
import core.app.dialogs.DeleteDialog;
import core.app.dialogs.RenameDialog;
import core.app.dialogs.ResultDialog;
import core.app.dialogs.SetActiveVersionDialog;
import core.app.files.actions.FileAction;
import core.app.files.screen.FileActionHandler;
import core.app.format.SizeFormatter;
import core.app.model.FileTypes;
import core.app.model.FileVersion;
import core.app.playback.PlayerConnection;
import core.app.streaming.StreamLauncher;
import core.app.ui.base.BaseFragment;
import core.app.ui.session.SessionExpiry;

import com.calrizo.CalrizoApplication;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.calrizo.exceptions.ResponseException;
import com.calrizo.exceptions.SessionException;
import com.calrizo.objects.File;
import com.openaccess.R;

import f.m.b.p;
import f.p.b.b_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

public class FileFragment extends BaseFragment implements ResultDialog.Listener {

    /**
     * The actual file that we are dealing with.
     */
    public File file;

    /**
     * The folder that is the parent of the file.
     */
    public File parentFile;

    /**
     * Handles the file actions started from this screen.
     */
    public final FileActionHandler screenTracker;

    /**
     * Filled by the version loader callback and read by the adapter and by onVersionClick. It
     * starts empty, so the list shows no version rows until the first load ends.
     */
    public List<FileVersion> versions = new ArrayList<>();
    public BaseAdapter adapter;
    public ListView listView;
    public TextView sizeView;
    public TextView createdView;
    public TextView lastModifiedView;
    public TextView previewText;
    public DynamicFileIcon noPreviewIcon;
    public ImageView previewImage;
    public ProgressBar previewProgress;

    // Callbacks

    public f.p.a.a.a_2<List<FileVersion>> versionsLoaderCallbacks = new f.p.a.a.a_2<List<FileVersion>>() {

        @Override
        public void a(b_2<List<FileVersion>> loader, List<FileVersion> result) {
            // A null result means the load failed, and the loader's exception says why. Only a
            // SessionException triggers expiry handling and tracking. Any other failure returns
            // silently and leaves the current versions in place.
            if (result == null) {
                IOException e = ((FileFragment.VersionListLoader) loader).exception;
                if (e instanceof SessionException) {
                    SessionExpiry.handle(FileFragment.this);
                    Analytics.track(AnalyticsEvents.sessionExpired("File version loader"));
                }
                return;
            }
            // Clearing and refilling the same list keeps the adapter reading the list it was built
            // over. notifyDataSetChanged then redraws the rows.
            FileFragment.this.versions.clear();
            FileFragment.this.versions.addAll(result);
            FileFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public b_2<List<FileVersion>> b(int id, Bundle args) {
            // Each loader captures the current activity and file. The cast in a relies on this
            // method always returning a VersionListLoader.
            return new FileFragment.VersionListLoader(FileFragment.this.getActivity(), FileFragment.this.file);
        }

        @Override
        public void c(b_2<List<FileVersion>> loader) {
        }

    };

    public f.p.a.a.a_2<Bitmap> previewLoaderCallbacks = new f.p.a.a.a_2<Bitmap>() {
        @Override
        public b_2<Bitmap> b(int id, Bundle args) {
            return new FileFragment.ImagePreviewLoader(FileFragment.this.getActivity(), FileFragment.this.file);
        }

        @Override
        public void a(b_2<Bitmap> loader, Bitmap data) {
            // The progress bar and fallback icon are hidden in both cases. A failure then shows
            // the icon and text again, and a success shows the bitmap.
            noPreviewIcon.setVisibility(View.GONE);
            previewProgress.setVisibility(View.GONE);
            if (data == null) {
                IOException e = ((FileFragment.ImagePreviewLoader) loader).exception;
                Log.e(getTag(), "From image preview ...The exception is; " + e.getClass().getSimpleName());
                if (e instanceof SessionException) {
                    SessionExpiry.handle(FileFragment.this);
                    Analytics.track(AnalyticsEvents.sessionExpired("File image preview loader"));
                }

                noPreviewIcon.setVisibility(View.VISIBLE);
                previewText.setVisibility(View.VISIBLE);
            } else {
                previewImage.setImageBitmap(data);
                previewImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void c(b_2<Bitmap> loader) {
        }
    };

    /**
     * Created in onCreate with a locale-best pattern in UTC. onActivityCreated and the adapter
     * both format with it, so onCreate must have run first.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Creates the action handler at construction, so it exists before any menu item or dialog
     * result reaches it.
     */
    public FileFragment() {
        setHasOptionsMenu(true);
        this.screenTracker = new FileActionHandler(this, Screen.FileDetails);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Object result) {
        // Request codes match those passed to showFor in this class: 1 is delete, 3 is rename and
        // 4 is set active version. Code 0 from add to playlist has no case and is ignored.
        switch (requestCode) {
            case 1: // Delete
                // Acts only on a confirmed delete while the fragment is still attached to a
                // fragment manager.
                if (resultCode == Activity.RESULT_OK && getFragmentManager() != null) {
                    p fragmentManager = getFragmentManager();
                    fragmentManager.A(fragmentManager.new h_2(null, -1, 0), false);
                }
                break;
            case 3: // Rename
                if (resultCode == Activity.RESULT_OK) {
                    Activity activity = getActivity();
                    // If the fragment has lost its activity, the rename result is dropped and file
                    // keeps its old name and row version.
                    if (activity == null) {
                        return;
                    }
                    File f = (File) result;
                    file.setName(f.getName());
                    // Copies the row version together with the name, so file matches the renamed
                    // copy in both fields.
                    file.setRowVersion(f.getRowVersion());
                    activity.setTitle(file.getDisplayName());
                }
                break;
            case 2: // Restore
            case 4: // Set Active Version
                if (resultCode == Activity.RESULT_OK) {
                    // A restore or active-version change alters which version is current, so
                    // loader 1 is requested again with the same callbacks to refresh the list.
                    getLoaderManager().d(1, null, versionsLoaderCallbacks);
                }
                break;
            case 990: // Download
            case 991: // View File
            case 992: // Edit File
            case 993: // Share File
                // Results for codes 990 to 993 go back to screenTracker. After that,
                // actionMode.c() is called if an action mode is open.
                screenTracker.handleResult(requestCode, resultCode, result);
                if (actionMode != null) {
                    actionMode.c();
                }
                break;
        }
    }

    public void onVersionClick(ListView l, int position) {
        // Taps on versions are ignored when the file cannot be modified.
        if (!file.canModify()) {
            return;
        }
        // The header added in onCreateView takes list position 0, so positions are shifted by the
        // header count. With one header, tap position 1 maps to versions[0], and a header tap
        // gives -1, which the range check rejects.
        position = position - l.getHeaderViewsCount();
        if (position >= 0 && position < versions.size()) {
            FileVersion selectedVersion = versions.get(position);
            // Tapping the current version does nothing. Any other version opens the set-active
            // dialog with request code 4, which onDialogResult handles.
            if (!selectedVersion.current) {
                SetActiveVersionDialog dialog = new SetActiveVersionDialog();
                dialog.file = file;
                dialog.version = selectedVersion;
                dialog.showFor(this, 4);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header views live inside the list returned by onCreateView, so lookups through the
        // root view find them.
        View v = getView();

        createdView = (TextView) v.findViewById(R.id.createdTextView);
        // These three views are null-checked, but the preview views below are used directly and
        // must exist in the layout.
        if (createdView != null) {
            createdView.setText(dateFormat.format(file.getCreatedDate()));
        }

        lastModifiedView = (TextView) v.findViewById(R.id.lastModifiedDateTextView);
        if (lastModifiedView != null) {
            lastModifiedView.setText(dateFormat.format(file.getLastModifiedDate()));
        }

        sizeView = (TextView) v.findViewById(R.id.sizeTextView);
        if (sizeView != null) {
            // The byte unit string comes from the application's resources and is handed to
            // SizeFormatter together with the raw size.
            sizeView.setText(SizeFormatter.format(file.getSize(), CalrizoApplication.e.getString(R.string.BytesPrefix)));
        }

        previewText = (TextView) v.findViewById(R.id.previewText);
        previewProgress = (ProgressBar) v.findViewById(R.id.previewProgress);
        previewImage = (ImageView) v.findViewById(R.id.previewImage);
        noPreviewIcon = (DynamicFileIcon) v.findViewById(R.id.noPreviewIcon);
        noPreviewIcon.setFile(file);

        // Only file types with a preview start loader 2. For other types the preview views keep
        // their layout defaults.
        if (FileTypes.hasPreview(file.getFileType())) {
            previewProgress.setVisibility(View.VISIBLE);
            noPreviewIcon.setVisibility(View.INVISIBLE);
            previewText.setVisibility(View.INVISIBLE);
            getLoaderManager().c(2, null, previewLoaderCallbacks);
        }

        // Built before the version loader starts below, because the loader callback calls
        // notifyDataSetChanged on it.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return versions.size();
            }

            @Override
            public Object getItem(int position) {
                return versions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given, and inflates file_version only when
                // none is.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    convertView = inflater.inflate(R.layout.file_version, parent, false);
                }

                FileVersion version = versions.get(position);

                DynamicFileIcon icon = (DynamicFileIcon) convertView.findViewById(R.id.icon);
                // Each row shows the icon for file itself, not a per-version icon.
                icon.setFile(file);

                TextView topLine = (TextView) convertView.findViewById(R.id.topLine);
                topLine.setText(String.format(getString(R.string.version_n), version.number));

                TextView bottomLine = (TextView) convertView.findViewById(R.id.bottomLine);
                // The version's details and date, formatted in UTC like the header dates, fill the
                // second line.
                String text = getResources().getString(R.string.version_details, version.details, dateFormat.format(version.date));
                bottomLine.setText(text, (Object) text instanceof Spanned ? TextView.BufferType.SPANNABLE : TextView.BufferType.NORMAL);

                return convertView;
            }
        };

        listView = (ListView) v.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onVersionClick((ListView) adapterView, position);
            }
        });
        listView.setAdapter(adapter);

        // Root type 5 gets no version list: the loader is not started and the label and divider
        // are hidden, so the list holds only its header.
        if (file.getRootType() != 5) {
            getLoaderManager().c(1, null, versionsLoaderCallbacks);
        } else {
            View versionsLabel = v.findViewById(R.id.versionsLabel);
            versionsLabel.setVisibility(View.GONE);
            View versionsDivider = v.findViewById(R.id.versionsDivider);
            versionsDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The FILE argument is required, because the rest of the class dereferences file without
        // checks.
        file = (File) getArguments().getSerializable("FILE");
        parentFile = (File) getArguments().getSerializable("PARENT_FILE");
        // When no parent is passed, a root File is built from the file's account id, parent id and
        // root type, with an empty string as the last argument.
        if (parentFile == null) {
            parentFile = File.newRootFile(file.getAccountId(), file.getParentId(), file.getRootType(), "");
        }
        // getBestDateTimePattern rearranges the skeleton for the device locale. The formatter then
        // prints times in UTC rather than the device's time zone.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE, dd MMM yyyy HH:mm:ss");
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.file, menu);

        // Files that cannot be modified lose edit, rename and delete. Add to playlist shows only
        // for audio, and stream needs a root type other than 5 and a streamable file.
        if (!file.canModify()) {
            menu.findItem(R.id.edit).setVisible(false);
            menu.findItem(R.id.rename).setVisible(false);
            menu.findItem(R.id.delete).setVisible(false);
        }
        menu.findItem(R.id.addToPlaylist).setVisible(FileTypes.isAudio(file));
        menu.findItem(R.id.stream).setVisible(file.getRootType() != 5 && FileTypes.isStreamable(file));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the root view, with file_header as its first, non-selectable row. That
        // header is why onVersionClick subtracts the header count.
        ListView list = (ListView) layoutInflater.inflate(R.layout.file, container, false);
        View headerView = layoutInflater.inflate(R.layout.file_header, list, false);
        list.addHeaderView(headerView, null, false);
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Screen screen = Screen.FileDetails;
        // Each handled item returns true, and unknown ids go to the superclass. Only delete
        // records an analytics event here.
        if (menuItem.getItemId() == R.id.delete) {
            DeleteDialog.newInstance(file).showFor(this, 1);
            Analytics.track(AnalyticsEvents.fileAction("Delete", file, screen));

        } else if (menuItem.getItemId() == R.id.rename) {
            RenameDialog dialog = new RenameDialog();
            dialog.name = file.getName();
            dialog.file = file;
            dialog.showFor(this, 3);

        } else if (menuItem.getItemId() == R.id.download) {
            screenTracker.perform(FileAction.FILE_DOWNLOAD, new File[]{file});

        } else if (menuItem.getItemId() == R.id.view) {
            screenTracker.perform(FileAction.VIEW_FILE, new File[]{file});

        } else if (menuItem.getItemId() == R.id.edit) {
            screenTracker.perform(FileAction.EDIT_FILE, new File[]{file});

        } else if (menuItem.getItemId() == R.id.share) {
            screenTracker.perform(FileAction.SHARE_FILE, new File[]{file});

        } else if (menuItem.getItemId() == R.id.addToPlaylist) {
            AddToPlaylistDialog dialog = AddToPlaylistDialog.newInstance(file, false);
            dialog.showFor(FileFragment.this, 0);

        } else if (menuItem.getItemId() == R.id.stream) {
            StreamLauncher.stream(PlayerConnection.getInstance(getContext()), getActivity(), file, screen);

        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting the title on every start keeps it in line with the file's current display name,
        // including after a rename.
        getActivity().setTitle(file.getDisplayName());
    }

    /**
     * A class that is responsible for pulling back the preview.
     */
    public static class ImagePreviewLoader extends ApiLoader<Bitmap> {
        public File file;

        /**
         * Constructor that will require a Context and a File when instantiated.
         *
         * @param context The context that the instance is running under.
         * @param file    The file that will have it preview shown
         */
        public ImagePreviewLoader(Context context, File file) {
            super(context);
            this.file = file;
        }

        @Override
        public Bitmap load() throws IOException {
            // Fetches the preview bitmap for file through the loader's api client, passing null as
            // the second argument.
            return api.getPreview(file, null);
        }
    }

    /**
     * A class that is responsible for getting the version list of the current file.
     */
    public static class VersionListLoader extends ApiLoader<List<FileVersion>> {
        public File file;

        /**
         * Constructor that will require a Context and a File when instantiated.
         *
         * @param context The context that the instance is running under.
         * @param file    The file whose versions are listed
         */
        public VersionListLoader(Context context, File file) {
            super(context);
            this.file = file;
        }

        @Override
        public List<FileVersion> load() throws IOException {
            ApiClient client = this.api;
            File file = this.file;
            Context context = client.context;
            Session session = client.session;
            String[] params = new String[2];
            // Sends the GetVersionList action with a Backup flag of "True" or "False", taken from
            // file.isBackup().
            params[0] = "Backup";
            params[1] = file.isBackup() ? "True" : "False";
            Request request = client.buildRequest("AjaxHandler.ashx", b.d.a.c.a.g(context, session, file, "GetVersionList", params));
            // The response data is cast to JSONArray, so the call expects an array body.
            JSONArray json = (JSONArray) client.executor.execute(request, null).data;
            List<FileVersion> versions = new ArrayList<>();
            try {
                int length = json.length();
                for (int i = 0; i < length; i++) {
                    // Fills the list from the last JSON element to the first, which reverses the
                    // order: elements [a, b, c] become [c, b, a].
                    versions.add(new FileVersion(file, json.getJSONObject(length - i - 1)));
                }
            } catch (JSONException ex) {
                // A malformed element is rethrown as ResponseException, so the whole load fails
                // instead of returning a partial list.
                throw new ResponseException(ex);
            }
            return versions;
        }
    }

}
