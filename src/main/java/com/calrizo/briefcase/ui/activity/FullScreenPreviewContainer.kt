package com.calrizo.briefcase.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The full-screen preview; its toolbar's navigation click goes to the activity's back handling.
 */
class FullScreenPreviewContainer : AppCompatActivity()
