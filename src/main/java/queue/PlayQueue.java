package queue;

import com.calrizo.music.domain.entity.MusicFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tracks queued for playback, in playlist order and in a shuffled order.
 */
public final class PlayQueue {
    public final List<MusicFileEntity> tracks = new ArrayList<>();
    public final List<MusicFileEntity> shuffledTracks = new ArrayList<>();

    /**
     * Builds a new shuffled order of the tracks, with the given track (when queued) first, so
     * playback goes on from it.
     */
    public void shuffle(MusicFileEntity current) {
        shuffledTracks.clear();
        shuffledTracks.addAll(tracks);
        Collections.shuffle(shuffledTracks);
        if (current != null && shuffledTracks.remove(current)) {
            shuffledTracks.add(0, current);
        }
    }
}
