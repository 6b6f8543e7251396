/*
 * Holds a key and a value string; @Keep preserves the class through code shrinking.
 */
package com.calrizo.communication;

import androidx.annotation.Keep;

@Keep
class RebrandClient$BrandStringObject {
    private final String key;
    private final String value;

    public RebrandClient$BrandStringObject(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
