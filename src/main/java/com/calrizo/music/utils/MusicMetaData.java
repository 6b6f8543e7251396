package com.calrizo.music.utils;

/**
 * The music metadata a listing is grouped by.
 */
public enum MusicMetaData {
    TYPE_ALBUM,
    TYPE_ARTIST,
    TYPE_GENRE,
    TYPE_YEAR
}
