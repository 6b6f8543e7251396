/*
 * Wraps a list of MusicMetadata that GSON reads from the JSON key resourceList. The getter returns
 * the list as stored, which is null if it was never set.
 */
package com.calrizo.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicMetadataList {

    @SerializedName("resourceList")
    private List<MusicMetadata> metadataList;

    public MusicMetadataList() {
        // default constructor for GSON
    }

    public MusicMetadataList(List<MusicMetadata> items) {
        this.metadataList = items;
    }

    public List<MusicMetadata> getMusicMetadata() {
        return metadataList;
    }

}
