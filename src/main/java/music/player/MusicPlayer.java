/*
 * Defines a queue-based music player: adding and setting tracks, play, prepare and stop, skipping
 * forward and back, reading the current track and position, and switching repeat and shuffle.
 */
package music.player;

import com.calrizo.music.domain.entity.MusicFileEntity;

public interface MusicPlayer {
    void addToQueue(MusicFileEntity musicTrackEntity);

    MusicFileEntity getCurrentTrack();

    long getPosition();

    boolean hasNext();

    boolean isPlaying();

    boolean isRepeat();

    boolean isShuffle();

    void play();

    /**
     * Moves to the next track of the queue, started unless startPaused.
     */
    void playNext(boolean startPaused);

    void prepare();

    void setRepeat(boolean repeat);

    void setShuffle(boolean shuffle);

    void setTrack(MusicFileEntity musicTrackEntity);

    void skipNext();

    void skipPrevious();

    void stop();
}
