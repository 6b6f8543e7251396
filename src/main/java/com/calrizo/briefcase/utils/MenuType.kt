/*
 * Distinguishes the three places where explorer menu actions appear.
 */
package com.calrizo.briefcase.utils

enum class MenuType {
    ACTION_BAR,
    CONTEXT_MENU,
    MULTI_SELECT;
}
