package com.calrizo.objects.share;

import com.google.gson.annotations.SerializedName;

/** Who a share is for: a public link, or named users. */
public enum ShareType {
    @SerializedName("Private") PRIVATE,
    @SerializedName("Public") PUBLIC
}
