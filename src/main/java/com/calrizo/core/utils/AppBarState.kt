/*
 * Names three app bar states: expanded, collapsed and idle.
 */
package com.calrizo.core.utils

enum class AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
