package com.calrizo.objects.share;

import com.google.gson.annotations.SerializedName;

/** Whether a share is the item's own (NONE) or comes from an enclosing folder (INHERITED). */
public enum ChildShareType {
    @SerializedName("None") NONE,
    @SerializedName("Inherited") INHERITED
}
