/*
 * Holds the descriptive tags of one music file, keyed by its file id, as a serializable bean
 * filled through its constructors or setters. accountId sits apart from the tags: no constructor
 * sets it and toString leaves it out. getArtistAndAlbum turns two of the tags into one display
 * line.
 */
package com.calrizo.objects;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import java.io.Serializable;

public class MusicMetadata implements Serializable {

    private String fileId;
    private String title;
    private String artist;
    private String albumArtist;
    private String albumTitle;
    private String year;
    private String genre;
    /** The account the playlist row belongs to; null where none was stored. */
    private Integer accountId;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Stores the single albumArtist field, and getAlbumArtists returns that same value.
     */
    public void setAlbumArtists(String albumArtist) {
        this.albumArtist = albumArtist;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public MusicMetadata() {
        // default constructor for GSON
    }

    /**
     * Only the file id is set, so every tag and accountId stay null until a setter runs.
     */
    public MusicMetadata(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Sets every field except accountId, which stays null.
     */
    public MusicMetadata(String fileId, String title, String artist, String albumArtist, String albumTitle, String year, String genre) {
        this.fileId = fileId;
        this.title = title;
        this.artist = artist;
        this.albumArtist = albumArtist;
        this.albumTitle = albumTitle;
        this.year = year;
        this.genre = genre;
    }

    /**
     * Joins artist and album as "artist - album", dropping either side that is null or empty. With
     * artist "A" and album "B" it gives "A - B". A null album becomes "". The argument itself must
     * not be null.
     */
    public static String getArtistAndAlbum(MusicMetadata musicMetadata) {
        // isNullOrEmpty treats null and "" alike, so an artist of "" falls through to the
        // album-only branch, exactly as a null artist does.
        if (Strings.isNullOrEmpty(musicMetadata.getArtist())) {
            String album = musicMetadata.getAlbumTitle();
            return album == null ? "" : album;
        } else if (Strings.isNullOrEmpty(musicMetadata.getAlbumTitle())) {
            return musicMetadata.getArtist();
        }
        return musicMetadata.getArtist() + " - " + musicMetadata.getAlbumTitle();
    }

    public String getAlbumArtists() {
        return albumArtist;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getArtist() {
        return artist;
    }

    public String getFileId() {
        return fileId;
    }

    public String getGenre() {
        return genre;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper h = MoreObjects.toStringHelper(this);
        h.add("fileId", fileId);
        h.add("title", getTitle());
        h.add("artist", getArtist());
        h.add("albumArtists", getAlbumArtists());
        h.add("albumTitle", getAlbumTitle());
        h.add("year", getYear());
        h.add("genre", getGenre());

        return h.toString();
    }

}
