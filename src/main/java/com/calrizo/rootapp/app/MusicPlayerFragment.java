/*
 * Shows the shared playlist as a list with play, skip, shuffle and repeat controls, and sends
 * playback either to a bound local MusicService or to the CastManager's cast player. onStart
 * registers a local broadcast receiver for state changes, adds a cast listener, passes the
 * playlist observer to the track list and calls switchPlayer to pick a player. onStop undoes each
 * of these and releases the player, leaving the field null until onStart runs again. switchPlayer
 * carries the current track, position and paused state across when the mode changes, and
 * updatePlaybackControls redraws the buttons from whichever player is set. A multi-select action
 * mode lets the user remove several tracks, and that mode and the context-menu selection are kept
 * across recreation through the saved-instance bundle.
 */
package com.calrizo.rootapp.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.app.AppSettings;
import base.app.analytics.Analytics;
import base.app.analytics.PlaybackEvent;
import base.app.binding.ObservableListCallback;
import base.app.cast.CastControllerHelper;
import base.app.cast.CastListener;
import base.app.cast.CastManager;
import base.app.cast.CastPlayer;
import base.app.cast.CastSource;
import base.app.model.Track;
import base.app.player.Player;
import base.app.player.Playlist;
import base.app.player.TrackList;
import base.app.ui.fragment.ActionModeFragment;
import base.app.ui.fragment.ButtonTouchListener;
import base.app.ui.fragment.ClearPlaylistClickListener;
import base.app.ui.fragment.MessageDialogFragment;
import base.app.ui.fragment.MusicServiceConnection;
import base.app.ui.fragment.PlayButtonClickListener;
import base.app.ui.fragment.PlaylistAdapter;
import base.app.ui.fragment.PlaylistChangeCallback;
import base.app.ui.fragment.SkipButtonClickListener;
import base.app.ui.fragment.ToggleChangeListener;
import base.app.ui.util.UiUtils;
import base.app.view.BaseActionModeCallback;

import com.calrizo.app.MusicService;
import com.calrizo.widget.CheckableImageButton;
import com.openaccess.R;

import java.util.ArrayList;

public class MusicPlayerFragment extends ActionModeFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Current playback target. It is null before onStart, after onStop, and right after
     * switchPlayer clears it to bind the service in mode 1, so readers such as
     * updatePlaybackControls and the receiver check for null.
     */
    public Player player;
    public Playlist playlist;
    public MusicPlayerFragment.StateChangeReceiver stateReceiver;
    public ServiceConnection serviceConnection;
    public AppSettings settings;
    public ListView listView;
    public BaseAdapter adapter;
    public ImageButton playButton;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public CheckableImageButton shuffleButton;
    public CheckableImageButton repeatButton;
    /**
     * Set when the context menu is built and cleared after a menu item is handled. It is written
     * to the saved state so it survives recreation.
     */
    public boolean contextOpen;
    /**
     * Row index for the context menu. A long click stores it, and onContextItemSelected falls back
     * to it when the menu item carries no AdapterContextMenuInfo.
     */
    public int contextSelection;
    public CastManager playbackManager;
    public CastListener playbackListener;
    /**
     * Built around a PlaylistChangeCallback for this fragment and handed to the playlist's track
     * list in onStart and again in onStop.
     */
    public f.k.j_2.a<f.k.j_2<Track>> playlistObserver;
    /**
     * Holds the "specific_action" extra of the last state-change broadcast. It is only logged, by
     * updatePlaybackControls.
     */
    public String lastAction;

    static {
        DEFAULT_INDEX = 0;
    }

    public MusicPlayerFragment() {
        PlaylistChangeCallback callback = new PlaylistChangeCallback(this);
        this.playlistObserver = new ObservableListCallback<>(callback);
        this.lastAction = null;
        // Without this, the fragment would not get onCreateOptionsMenu or onPrepareOptionsMenu
        // calls.
        this.setHasOptionsMenu(true);
    }

    /**
     * Redraws the play button and toggles from the player's state. With no player, the play button
     * and toggles are left as they are and only the list and empty view are refreshed.
     */
    public final void updatePlaybackControls() {
        Resources var2 = this.getResources();
        Log.d("MusicPlayerFragment", "The current action is from playstate changed is: " + this.lastAction);
        Player current = this.player;
        if(current != null) {
            // A player that is not ready keeps its current icon and only gets the disabled tint. A
            // playing player shows the pause icon labelled "stop". Any other state shows the play
            // icon labelled "play".
            if(!current.isReady()) {
                UiUtils.tintDrawable(R.color.musicplayer_play_pause_disabled, 255, var2, this.playButton.getDrawable());
            } else if(this.player.isPlaying()) {
                b.d.a.c.a.Z(var2.getDrawable(R.drawable.btn_music_player_pause_normal), this.settings.theme.getAccentColor());
                this.playButton.setImageResource(R.drawable.btn_music_player_pause_normal);
                this.playButton.setContentDescription(this.getActivity().getText(R.string.stop));
            } else {
                UiUtils.tintDrawable(R.color.musicplayer_foreground_inactive, 255, var2, var2.getDrawable(R.drawable.btn_music_player_play_normal));
                this.playButton.setImageResource(R.drawable.btn_music_player_play_normal);
                this.playButton.setContentDescription(this.getActivity().getText(R.string.play));
            }

            // The toggles follow the player's own flags, so they match whatever the service or
            // cast player restored.
            this.shuffleButton.setChecked(this.player.isShuffle());
            this.repeatButton.setChecked(this.player.isRepeat());
        }

        // This runs whether or not a player is set, so the empty-playlist view stays correct while
        // no player is bound.
        this.updateEmptyState();
    }

    // Mode 1 plays through the local MusicService, mode 2 through the cast player.
    public final void switchPlayer(int mode) {
        Player current = this.player;
        // Asking for the mode that is already active does nothing, so repeated cast callbacks
        // cause no restart.
        if(current instanceof CastPlayer && mode == 2) {
            return;
        }
        if(current instanceof MusicService && mode == 1) {
            return;
        }

        // Track, position and paused state are captured before the old player is torn down, so
        // playback can resume at the same point on the new one.
        long position = 0L;
        Track track;
        int previousMode;
        boolean paused;
        if(current != null) {
            track = current.getCurrentTrack();
            position = this.player.getPosition();
            paused = !this.player.isPlaying();
            // previousMode is derived from the requested mode, not read from the old player.
            // Switching to 2 records 1, switching to 1 records 2, and 0 means there was no player
            // before.
            previousMode = mode != 1 ? 1 : 2;

            // The old player is stopped and released before the reference is dropped, so two
            // outputs never play at once.
            this.player.stop();
            this.player.release();
            this.player = null;
        } else {
            track = null;
            paused = false;
            previousMode = 0;
        }

        if(mode == 1) {
            // The service gets its settings from the on-screen toggles rather than from the old
            // player. The bind flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it
            // is not running.
            boolean repeat = this.repeatButton.isChecked();
            boolean shuffle = this.shuffleButton.isChecked();
            this.serviceConnection = new MusicServiceConnection(this, shuffle, repeat, track, position, paused);
            this.getActivity().bindService(new Intent(this.getActivity(), MusicService.class), this.serviceConnection, 1);
        } else {
            // Any mode other than 1 takes the cast branch. A held service binding is released
            // first so the local service is not kept bound while casting.
            if(this.serviceConnection != null) {
                this.getActivity().unbindService(this.serviceConnection);
                this.serviceConnection = null;
            }

            CastPlayer castPlayer = this.playbackManager.castPlayer;
            this.player = castPlayer;
            castPlayer.setShuffle(this.shuffleButton.isChecked());
            this.player.setRepeat(this.repeatButton.isChecked());
            // With no track carried over, the cast player only gets the shuffle and repeat flags
            // and nothing is loaded.
            if(track != null) {
                this.player.load(track, position, paused);
            }
        }

        // An analytics event is logged only when a track was handed over. It carries the playlist
        // size, the new mode and previousMode.
        if(track != null) {
            Analytics.log(PlaybackEvent.create(this.playlist.tracks.size(), mode, previousMode));
        }

        this.updatePlaybackControls();
    }

    /**
     * Returns the checked row indices of the list in the array's key order. The result is empty
     * when the list has no checked-state array.
     */
    public final ArrayList<Integer> getCheckedPositions() {
        SparseBooleanArray var2 = this.listView.getCheckedItemPositions();
        ArrayList<Integer> var1 = new ArrayList<>();
        if(var2 == null) {
            return var1;
        } else {
            for(int var3 = 0; var3 < var2.size(); var3++) {
                int var4 = var2.keyAt(var3);
                // The checked array can still hold keys whose value is false after a row is
                // unchecked. For example, {2:true, 5:false, 7:true} yields [2, 7].
                if(var2.get(var4)) {
                    var1.add(Integer.valueOf(var4));
                }
            }

            return var1;
        }
    }

    public final void updateActionModeTitle(f.b.g.a var1) {
        // With nothing checked, the title is the select_tracks prompt. Otherwise the
        // n_tracks_selected plural is chosen by the count and formatted with it; 3 checked rows
        // gives the form for 3 with 3 filled in.
        if(this.listView.getCheckedItemCount() == 0) {
            var1.n(R.string.select_tracks);
        } else {
            var1.o(String.format(this.getResources().getQuantityString(R.plurals.n_tracks_selected, this.listView.getCheckedItemCount()), Integer.valueOf(this.listView.getCheckedItemCount())));
        }

    }

    public final void updateEmptyState() {
        // The adapter is notified even when the view is gone, so list data stays current.
        this.adapter.notifyDataSetChanged();
        if(this.getView() != null) {
            FrameLayout var1 = (FrameLayout)this.getView().findViewById(android.R.id.empty);
            // The empty container is cleared on every call. Without that, each call on an empty
            // playlist would stack another copy of the placeholder layout.
            var1.removeAllViews();
            if(this.playlist.tracks.size() <= 0) {
                this.getActivity().getLayoutInflater().inflate(R.layout.music_player_empty, var1, true);
            }

        }
    }

    /**
     * Outside action mode, tapping a row plays that track. Inside it, the tap only changes the
     * selection, so the title and list are refreshed.
     */
    public void handleItemClick(int var1) {
        f.b.g.a var2 = this.actionMode;
        if(var2 != null) {
            var2.i();
            this.updateActionModeTitle(this.actionMode);
            this.updateEmptyState();
        } else {
            this.playTrack(var1);
        }

    }

    /**
     * Plays the track at a playlist index. The music player is first marked as the active cast
     * source, so cast callbacks treat this fragment as the owner of playback.
     */
    public final void playTrack(int var1) {
        Track var2 = this.playlist.tracks.get(var1);
        this.playbackManager.setActiveSource(CastSource.MusicPlayer);
        // In shuffle mode the track starts through playShuffled instead of plain play.
        if(this.player.isShuffle()) {
            this.player.playShuffled(var2);
        } else {
            this.player.play(var2);
        }

        // The analytics mode is 2 for a cast player and 1 otherwise, with previous mode 0 because
        // the player did not change.
        Analytics.log(PlaybackEvent.create(this.playlist.tracks.size(), this.player instanceof CastPlayer ? 2 : 1, 0));
    }

    @Override
    public void onActivityCreated(Bundle var1) {
        super.onActivityCreated(var1);
        this.playlist = Playlist.getInstance(this.getContext());
        View var5 = this.getView();

        // Only the play button is null-checked before a listener is attached. The other controls
        // are assumed to be in the music_player layout.
        ImageButton play = (ImageButton)var5.findViewById(R.id.playButton);
        this.playButton = play;
        if(play != null) {
            play.setOnClickListener(new PlayButtonClickListener(this));
        }

        ImageButton prev = (ImageButton)var5.findViewById(R.id.prevButton);
        this.prevButton = prev;
        prev.setOnClickListener(new SkipButtonClickListener(this, 2));
        prev.setOnTouchListener(new ButtonTouchListener(this, prev));

        ImageButton next = (ImageButton)var5.findViewById(R.id.nextButton);
        this.nextButton = next;
        next.setOnClickListener(new SkipButtonClickListener(this, 1));
        next.setOnTouchListener(new ButtonTouchListener(this, next));
        this.shuffleButton = (CheckableImageButton)var5.findViewById(R.id.shuffleButton);
        this.shuffleButton.setOnCheckedChangeListener(new ToggleChangeListener(this, 3));
        // Toggles are tinted here from their checked state as laid out. The preference values are
        // applied at the end of this method.
        this.tintToggleButton(this.shuffleButton, this.shuffleButton.isChecked());
        this.repeatButton = (CheckableImageButton)var5.findViewById(R.id.repeatButton);
        this.repeatButton.setOnCheckedChangeListener(new ToggleChangeListener(this, 4));
        this.tintToggleButton(this.repeatButton, this.repeatButton.isChecked());
        this.adapter = new PlaylistAdapter(this);
        this.listView = (ListView)this.getView().findViewById(android.R.id.list);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> var1, View var2, int var3, long var4) {
                MusicPlayerFragment.this.handleItemClick(var3);
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> var1, View var2, int var3, long var4) {
                // Returning false leaves the long press unconsumed, so the context menu registered
                // on the list still opens. The stored position serves as the fallback index for
                // that menu.
                MusicPlayerFragment.this.contextSelection = var3;
                return false;
            }
        });
        this.listView.setAdapter(this.adapter);
        this.registerForContextMenu(this.listView);
        Log.d("MusicPlayerFragment", "The savedInstansce from on activity created is: " + var1 + " The repeat is: " + this.repeatButton.isChecked()
                + " the shuffle is; " + this.shuffleButton.isChecked());
        if(var1 != null) {
            // When action mode was active, it is restarted with a new callback and the saved rows
            // are checked again, so the selection survives a configuration change.
            if(var1.getBoolean("actionMode")) {
                f.b.c.e_2 var10002 = (f.b.c.e_2)this.getActivity();
                MusicPlayerFragment.ActionModeCallback callback = new MusicPlayerFragment.ActionModeCallback(this.getActivity(), this.settings);
                this.actionMode = var10002.r().A(callback);
                for(Integer index : var1.getIntegerArrayList("selectedIndexes")) {
                    this.listView.setItemChecked(index, true);
                }

                this.updateActionModeTitle(this.actionMode);
                this.updateEmptyState();
            }

            this.contextOpen = var1.getBoolean("context_open", false);
            this.contextSelection = var1.getInt("context_open_selection");
        }

        // Initial toggle states are read from the "MusicService" preferences and default to off.
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences var6 = this.getActivity().getSharedPreferences("MusicService", 0);
        this.shuffleButton.setChecked(var6.getBoolean("shuffle", false));
        this.repeatButton.setChecked(var6.getBoolean("repeat", false));
    }

    @Override
    public boolean onContextItemSelected(MenuItem var1) {
        AdapterView.AdapterContextMenuInfo var2 = (AdapterView.AdapterContextMenuInfo)var1.getMenuInfo();
        boolean var3 = true;
        int var4;
        // The row comes from the menu info when it exists. Otherwise the position stored on long
        // click is used.
        if(var2 != null) {
            var4 = var2.position;
        } else {
            var4 = this.contextSelection;
        }

        switch(var1.getItemId()) {
            case R.id.play:
                this.playTrack(var4);
                break;
            // Removal is by index, and the empty view is refreshed in case the last track was
            // removed.
            case R.id.remove:
                ((f.k.i_2)this.playlist.tracks).remove(var4);
                this.updateEmptyState();
                break;
            default:
                var3 = super.onContextItemSelected(var1);
        }

        // The context state is reset after every item, including ones passed to the superclass, so
        // a stale selection is never saved.
        this.contextOpen = false;
        this.contextSelection = 0;
        return var3;
    }

    @Override
    public void onCreate(Bundle var1) {
        super.onCreate(var1);
        this.settings = AppSettings.getInstance(this.getContext());
        CastManager var2 = this.playbackManager = CastManager.getInstance(this.getContext());
        // The cast listener is created once per fragment instance. It is added to the manager in
        // onStart and removed in onStop.
        this.playbackListener = new MusicPlayerFragment.PlaybackListener(this, var2);
    }

    @Override
    public void onCreateContextMenu(ContextMenu var1, View var2, ContextMenu.ContextMenuInfo var3) {
        super.onCreateContextMenu(var1, var2, var3);
        this.getActivity().getMenuInflater().inflate(R.menu.playlist_item, var1);
        // Recorded so onSaveInstanceState can persist that the menu was showing.
        this.contextOpen = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu var1, MenuInflater var2) {
        super.onCreateOptionsMenu(var1, var2);
        var2.inflate(R.menu.playlist, var1);
    }

    @Override
    public View onCreateView(LayoutInflater var1, ViewGroup var2, Bundle var3) {
        return var1.inflate(R.layout.music_player, var2, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem var1) {
        int var2 = var1.getItemId();
        boolean var3;
        if(var2 == R.id.clear_playlist) {
            MusicPlayerFragment.ClearPlaylistDialog var5 = new MusicPlayerFragment.ClearPlaylistDialog();
            // The fragment is set as the dialog's target, which gives the dialog's click listener
            // a path back to this fragment.
            var5.setTargetFragment(this, 0);
            var5.j(this.getFragmentManager(), "clearPlaylistDialog");
            var3 = true;
        } else if(var2 == R.id.select_items) {
            f.b.c.e_2 var6 = (f.b.c.e_2)this.getActivity();
            MusicPlayerFragment.ActionModeCallback callback = new MusicPlayerFragment.ActionModeCallback(this.getActivity(), this.settings);
            // Starts multi-select mode with a callback that switches the list to multiple choice.
            this.actionMode = var6.r().A(callback);
            var3 = true;
        } else {
            var3 = super.onOptionsItemSelected(var1);
        }

        return var3;
    }

    @Override
    public void onPrepareOptionsMenu(Menu var1) {
        // Selecting and clearing make no sense on an empty playlist, so both items are disabled
        // then.
        var1.findItem(R.id.select_items).setEnabled(!this.playlist.tracks.isEmpty());
        var1.findItem(R.id.clear_playlist).setEnabled(!this.playlist.tracks.isEmpty());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Controls are refreshed whenever the fragment resumes, since playback may have changed
        // while it was paused.
        this.updatePlaybackControls();
    }

    @Override
    public void onSaveInstanceState(Bundle var1) {
        super.onSaveInstanceState(var1);
        // Checked rows are saved only while action mode is active. onActivityCreated restores them
        // only when the "actionMode" flag is present.
        if(this.actionMode != null) {
            var1.putBoolean("actionMode", true);
            var1.putIntegerArrayList("selectedIndexes", this.getCheckedPositions());
        }

        var1.putBoolean("context_open", this.contextOpen);
        var1.putInt("context_open_selection", this.contextSelection);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getActivity().setTitle(R.string.music_player);
        this.stateReceiver = new MusicPlayerFragment.StateChangeReceiver();
        // The receiver is registered only between onStart and onStop, so state broadcasts are
        // ignored while the fragment is stopped.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.stateReceiver, new IntentFilter("com.calrizo.media.ACTION_STATE_CHANGE"));
        CastManager var1 = this.playbackManager;
        CastListener var2 = this.playbackListener;
        var1.listeners.add(var2);
        // The mini controller is shown only if the music player already owns the cast session.
        if(this.playbackManager.activeSource == CastSource.MusicPlayer) {
            CastControllerHelper.showMiniController(this);
        }

        // The mode passed to switchPlayer comes from the cast manager. It runs after the listener
        // is added, so a connection change from here on still reaches switchPlayer.
        this.switchPlayer(f.f.a.h.c.x(this.playbackManager));
        TrackList var3 = this.playlist.tracks;
        f.k.j_2.a<f.k.j_2<Track>> var4 = this.playlistObserver;
        ((f.k.i_2)var3).c(var4);
    }

    @Override
    public void onStop() {
        // The steps below undo onStart: the receiver is unregistered, the service unbound, the
        // listener removed and the observer passed back to the track list.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.stateReceiver);
        if(this.serviceConnection != null) {
            this.getActivity().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }

        CastManager var1 = this.playbackManager;
        CastListener var2 = this.playbackListener;
        var1.listeners.remove(var2);
        Fragment var3 = this.getFragmentManager().H(R.id.mini_controller_container);
        if(var3 != null) {
            ViewGroup.LayoutParams var4 = var3.getView().getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the mini controller container goes
            // back to sizing itself to its content.
            var4.height = -2;
            var3.getView().setLayoutParams(var4);
        }

        Player current = this.player;
        if(current != null) {
            // The player is released and the field cleared. onStart sets it again through
            // switchPlayer.
            current.release();
            this.player = null;
        }

        TrackList var5 = this.playlist.tracks;
        f.k.j_2.a<f.k.j_2<Track>> var6 = this.playlistObserver;
        ((f.k.i_2)var5).a(var6);
        super.onStop();
    }

    /**
     * Tints a button with the theme accent color when enabled, or with the musicplayer_button
     * color when not.
     */
    public final void tintButton(ImageButton button, boolean enabled) {
        int color;
        if (enabled) {
            color = settings.theme.getAccentColor();
        } else {
            color = getResources().getColor(R.color.musicplayer_button, null);
        }

        b.d.a.c.a.Z(button.getDrawable(), color);
    }

    /**
     * Same as tintButton, except the off-state color is musicplayer_toggle_disbled.
     */
    public final void tintToggleButton(CheckableImageButton button, boolean enabled) {
        int color;
        if (enabled) {
            color = settings.theme.getAccentColor();
        } else {
            color = getResources().getColor(R.color.musicplayer_toggle_disbled, null);
        }

        b.d.a.c.a.Z(button.getDrawable(), color);
    }

    /**
     * Confirmation dialog for clearing the playlist. The dialog is built from the clear_playlist
     * strings, clear goes to ClearPlaylistClickListener, and cancel has no listener.
     */
    public static class ClearPlaylistDialog extends f.m.b.c {
        @Override
        public Dialog g(Bundle var1) {
            f.b.c.d_2.a var2 = UiUtils.createDialogBuilder(this.getActivity());
            var2.j(R.string.clear_playlist);
            var2.c(R.string.clear_playlist_message);
            var2.b(true);
            var2.h(R.string.clear, new ClearPlaylistClickListener(this));
            var2.e(R.string.cancel, null);
            return var2.a();
        }
    }

    /**
     * Handles playback broadcasts from the local broadcast manager.
     */
    public class StateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context var1, Intent var2) {
            MusicPlayerFragment fragment = MusicPlayerFragment.this;
            Player current = fragment.player;
            // The now-playing track is updated on every broadcast before the action is checked. It
            // is set to null when no player is set.
            if(current != null) {
                fragment.playlist.nowPlaying.track = current.getCurrentTrack();
            } else {
                fragment.playlist.nowPlaying.track = null;
            }

            if(var2.getAction().equals("com.calrizo.media.ACTION_STATE_CHANGE")) {
                MusicPlayerFragment.this.lastAction = var2.getStringExtra("specific_action");
                MusicPlayerFragment.this.updatePlaybackControls();
            }

            // An "error" extra shows the no-internet dialog whatever the action was.
            if(var2.getStringExtra("error") != null) {
                MessageDialogFragment.newInstance(R.string.no_internet, R.string.no_internet_generic).j(MusicPlayerFragment.this.getFragmentManager(), null);
            }

        }
    }

    /**
     * Reacts to cast connection events by moving playback between the local service and the cast
     * player.
     */
    public static class PlaybackListener implements CastListener {
        public final MusicPlayerFragment fragment;
        public final CastManager manager;

        public PlaybackListener(MusicPlayerFragment var1, CastManager var2) {
            this.fragment = var1;
            this.manager = var2;
        }

        @Override
        public void onConnecting() {}

        @Override
        public void onDisconnected() {
            // Losing the cast connection always falls back to the local service.
            this.fragment.switchPlayer(1);
        }

        @Override
        public void onConnected() {
            // A new connection takes over playback only when the music player is the active cast
            // source.
            if(this.manager.activeSource == CastSource.MusicPlayer) {
                this.fragment.switchPlayer(2);
                CastControllerHelper.showMiniController(this.fragment);
            }

        }

        @Override
        public void onSourceChanged(CastSource var1, CastSource var2) {
            // Source changes matter only while connected. Leaving the music player source goes
            // back to local playback, and entering it moves playback to the cast player and shows
            // the mini controller.
            if(this.manager.isConnected()) {
                if(var1 == CastSource.MusicPlayer) {
                    this.fragment.switchPlayer(1);
                } else if(var2 == CastSource.MusicPlayer) {
                    this.fragment.switchPlayer(2);
                    CastControllerHelper.showMiniController(this.fragment);
                }
            }

        }
    }

    /**
     * Drives the multi-select mode. Starting it switches the list to multiple choice, and
     * finishing it restores single-tap play and long-press menus.
     */
    public class ActionModeCallback extends BaseActionModeCallback {
        public ActionModeCallback(Activity var2, AppSettings var3) {
            super(var2, var3);
        }

        @Override
        public boolean a(f.b.g.a var1, Menu var2) {
            boolean var3;
            // Remove is enabled only while at least one row is checked.
            if(MusicPlayerFragment.this.listView.getCheckedItemCount() > 0) {
                var3 = true;
            } else {
                var3 = false;
            }

            var2.findItem(R.id.remove).setEnabled(var3);
            return true;
        }

        @Override
        public void b(f.b.g.a var1) {
            super.b(var1);
            // Choice mode 0 is ListView.CHOICE_MODE_NONE. Clearing choices and re-enabling long
            // clicks returns the list to normal taps and context menus, and nulling actionMode
            // sends later taps back to playTrack.
            MusicPlayerFragment.this.listView.clearChoices();
            MusicPlayerFragment.this.listView.setLongClickable(true);
            MusicPlayerFragment.this.listView.setChoiceMode(0);
            MusicPlayerFragment.this.actionMode = null;
            MusicPlayerFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public boolean c(f.b.g.a var1, MenuItem var2) {
            boolean var3;
            if(var2.getItemId() == R.id.remove) {
                // Tracks are collected first and removed by object afterwards, because removing by
                // index would shift later rows. For checked rows [2, 5], removing index 2 first
                // would move the old row 5 to index 4.
                ArrayList<Track> var5 = new ArrayList<>();
                for(Integer index : MusicPlayerFragment.this.getCheckedPositions()) {
                    int position = index;
                    var5.add(MusicPlayerFragment.this.playlist.tracks.get(position));
                }

                for(Track track : var5) {
                    ((f.k.i_2)MusicPlayerFragment.this.playlist.tracks).remove(track);
                }

                // The mode is finished after removal and the empty view refreshed, since removal
                // may have emptied the playlist.
                MusicPlayerFragment.this.actionMode.c();
                MusicPlayerFragment.this.updateEmptyState();
                var3 = true;
            } else {
                var3 = false;
            }

            return var3;
        }

        @Override
        public boolean d(f.b.g.a var1, Menu var2) {
            super.d(var1, var2);
            var1.f().inflate(R.menu.playlist_item, var2);
            // Play is hidden because a multi-row selection has no single track to play.
            var2.findItem(R.id.play).setEnabled(false).setVisible(false);
            // Choice mode 2 is ListView.CHOICE_MODE_MULTIPLE. Long clicks are turned off so they
            // do not open the per-row context menu during selection.
            MusicPlayerFragment.this.listView.setChoiceMode(2);
            MusicPlayerFragment.this.listView.setLongClickable(false);
            MusicPlayerFragment.this.updateActionModeTitle(var1);
            var2.findItem(R.id.remove).setEnabled(true);
            return true;
        }
    }

}
