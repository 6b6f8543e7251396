/*
 * Observes one-shot events for the music player screen and acts on whichever side the branch value
 * selects. With branch 0 it consumes a files action and updates the playlist adapter, the player,
 * the screen's playback state or its action mode: refresh swaps in a new adapter holder, clear
 * empties everything and stops playback, list data replaces the rows, removal drops deleted files
 * and stops the player if the current track was among them, and a click either refreshes the
 * selection or plays the track. Any other branch consumes a files command and, for a prepare
 * command, shows a dialog listing the given files.
 */
package app.music.navigation;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.music.domain.entity.MusicFileEntity;
import com.calrizo.music.ui.screens.MusicPlayerScreen;

import actionmode.ActionModeHandle;
import adapters.AdapterHolder;
import adapters.DefaultAdapterHolder;
import app.cast.CastManager;
import app.cast.PlaybackSource;
import app.cast.PlaybackTarget;
import collections.CollectionsKt;
import collections.EmptyList;
import app.music.contract.MusicFilesContract;
import coroutines.ViewModelScopes;
import dialogs.MusicFilesDialog;
import app.files.SingleUseEvent;
import intrinsics.Intrinsics;
import music.player.MusicPlayer;
import app.music.explorer.MusicPlayerListAdapter;
import app.music.explorer.NotifyFilesRemovedCoroutine;
import app.music.viewmodel.MusicPlayedCoroutine;
import app.music.viewmodel.MusicPlayerViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlaybackStateObserver implements Observer {
    public final int branch;
    public final MusicPlayerScreen screen;

    public PlaybackStateObserver(MusicPlayerScreen musicPlayerScreen, int branch) {
        this.branch = branch;
        this.screen = musicPlayerScreen;
    }

    @Override
    public final void onChanged(Object value) {
        // branch 0 handles file list actions, any other value handles file commands
        switch (this.branch) {
            case 0: {
                MusicPlayerScreen screen = this.screen;
                SingleUseEvent singleUseEvent = (SingleUseEvent) value;
                MusicPlayerScreen.Companion companion = MusicPlayerScreen.Companion;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // consume hands over the payload; a null result makes the whole branch do nothing.
                MusicFilesContract.FilesAction filesAction = (MusicFilesContract.FilesAction) singleUseEvent.consume();
                if (filesAction != null) {
                    AdapterHolder holder = screen.adapterHolder;
                    RecyclerView.Adapter<RecyclerView.ViewHolder> adapterMusic = holder != null ? holder.adapter : null;
                    // musicAdapter is null when there is no holder or its adapter is another type,
                    // and every step below that needs it is then skipped.
                    MusicPlayerListAdapter musicAdapter = (Object) adapterMusic instanceof MusicPlayerListAdapter ? (MusicPlayerListAdapter) (Object) adapterMusic : null;
                    if (filesAction instanceof MusicFilesContract.FilesAction.FilesRefresh) {
                        // Refresh only replaces the holder with a new adapter built on the view
                        // model; the old adapter's data is not touched here.
                        screen.adapterHolder = new DefaultAdapterHolder(new MusicPlayerListAdapter(screen.getViewModel()), 1.0F);
                    } else if (filesAction instanceof MusicFilesContract.FilesAction.FilesClear) {
                        // Clearing empties the rows, then stops the player, then drops the
                        // playback state's item list, so the list, the player and the stored items
                        // are reset together.
                        if (musicAdapter != null) {
                            musicAdapter.setData(EmptyList.INSTANCE);
                        }

                        MusicPlayer player = screen.musicPlayer;
                        if (player != null) {
                            player.stop();
                        }

                        screen.getPlaybackState().items.clear();
                    } else if (filesAction instanceof MusicFilesContract.FilesAction.FilesListData) {
                        if (musicAdapter != null) {
                            musicAdapter.setData(((MusicFilesContract.FilesAction.FilesListData)filesAction).items);
                        }
                    } else if (filesAction instanceof MusicFilesContract.FilesAction.FilesNotifyRemoved) {
                        MusicFilesContract.FilesAction.FilesNotifyRemoved notifyRemoved = (MusicFilesContract.FilesAction.FilesNotifyRemoved)filesAction;
                        Iterable $this$map$iv = notifyRemoved.deletedFiles;
                        // Collects the ids of the deleted files; the initial capacity is the
                        // collection's size, or 10 when the iterable has no known size.
                        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                        Iterator iterator = $this$map$iv.iterator();

                        while(iterator.hasNext()) {
                            Object item$iv$iv = iterator.next();
                            MusicFileEntity it = (MusicFileEntity)item$iv$iv;
                            destination$iv$iv.add(it.getId());
                        }

                        FileEntity currentFile = screen.getPlaybackState().currentFile;
                        // If the track held in the playback state has one of the removed ids, it
                        // is forgotten and the player stopped, e.g. deleting ids [4, 7] while
                        // track 7 is current.
                        if (((List)destination$iv$iv).contains((currentFile != null ? currentFile.getId() : null))) {
                            screen.getPlaybackState().currentFile = null;
                            MusicPlayer player = screen.musicPlayer;
                            if (player != null) {
                                player.stop();
                            }
                        }

                        if (musicAdapter != null) {
                            Iterable removedFiles = notifyRemoved.deletedFiles;
                            Intrinsics.checkNotNullParameter(removedFiles, "removedFiles");
                            Iterator removedIterator = removedFiles.iterator();

                            while(removedIterator.hasNext()) {
                                MusicFileEntity musicFile = (MusicFileEntity)removedIterator.next();
                                Intrinsics.checkNotNullParameter(musicFile, "musicFile");
                                // indexOf followed by remove drops the first matching row; files
                                // not in the list give -1 and are skipped, e.g. rows [a, b, c]
                                // with deleted [b, x] become [a, c].
                                int position = musicAdapter.files.indexOf(musicFile);
                                if (-1 != position) {
                                    musicAdapter.files.remove(position);
                                }
                            }

                            // Launched once, after every removal has been applied to files, on the
                            // adapter's own dispatcher.
                            ViewModelScopes.launch(musicAdapter.dispatcher, null, 0, new NotifyFilesRemovedCoroutine(musicAdapter, null), 3);
                        }
                    } else if (filesAction instanceof MusicFilesContract.FilesAction.FilesMusicClicked) {
                        MusicFileEntity musicFile = ((MusicFilesContract.FilesAction.FilesMusicClicked)filesAction).musicFile;
                        ActionModeHandle actionMode = screen.actionMode;
                        // While an action mode is open a click belongs to selection, so the mode
                        // is invalidated and the selection refreshed instead of playing.
                        if (actionMode != null) {
                            actionMode.invalidate();
                            screen.refreshSelection();
                        } else {
                            CastManager caster = screen.castManager;
                            if (caster != null) {
                                // The cast manager is pointed at the music player as its source
                                // before playback starts.
                                caster.setSource(PlaybackSource.MusicPlayer);
                            }

                            MusicPlayer player = screen.musicPlayer;
                            MusicPlayer service = player;
                            if (player != null) {
                                // A player that is already playing switches to the clicked file;
                                // an idle one starts it with play.
                                if (service.isPlaying()) {
                                    service.switchTo(musicFile);
                                } else {
                                    service.play(musicFile);
                                }

                                // The played notification goes to the view model only when a
                                // player exists; without one the click neither plays nor records
                                // anything.
                                MusicPlayerViewModel viewModel = screen.getViewModel();
                                PlaybackTarget target = screen.playbackTarget;
                                Intrinsics.checkNotNullParameter(target, "playbackTarget");
                                ViewModelScopes.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new MusicPlayedCoroutine(viewModel, target, null), 3);
                            }
                        }
                    }
                }

                return;
            }
            default: {
                MusicPlayerScreen screen = this.screen;
                SingleUseEvent singleUseEvent = (SingleUseEvent) value;
                MusicPlayerScreen.Companion companion = MusicPlayerScreen.Companion;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                MusicFilesContract.FilesCommand filesCommand = (MusicFilesContract.FilesCommand) singleUseEvent.consume();
                // Only a prepare command is handled; other commands are consumed and dropped.
                if (filesCommand != null && filesCommand instanceof MusicFilesContract.FilesCommand.FilesPrepare) {
                    MusicFilesDialog.Companion dialogCompanion = MusicFilesDialog.Companion;
                    List<MusicFileEntity> musicFiles = ((MusicFilesContract.FilesCommand.FilesPrepare)filesCommand).musicFiles;
                    Intrinsics.checkNotNullParameter(musicFiles, "musicFiles");
                    MusicFilesDialog fragment = new MusicFilesDialog();
                    fragment.musicFiles = musicFiles;
                    // Setting the screen as target fragment with request code 2 lets the dialog
                    // deliver its result back to this screen.
                    fragment.setTargetFragment(screen, 2);
                    fragment.show(screen.getParentFragmentManager(), null);
                }

                return;
            }
        }
    }
}
