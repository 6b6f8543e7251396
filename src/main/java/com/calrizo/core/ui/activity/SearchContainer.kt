package com.calrizo.core.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The search screen.
 */
class SearchContainer : AppCompatActivity() {

    /**
     * Navigates up to the parent activity, or finishes this one when no parent is declared.
     */
    fun navigateUp(): Boolean = onNavigateUp()
}
