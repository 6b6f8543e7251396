package com.calrizo.music.ui.screens

import androidx.navigation.NavDirections
import app.music.navigation.MusicScreenTabDirections
import app.ui.base.BaseFragment
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import legacy.FileExtensions

/**
 * The music tab's start destination: opens the music home screen on the account's root folder,
 * beneath which the music categories are listed.
 */
class MusicLandingTab : BaseFragment() {

    override fun getRootScreen(): NavDirections {
        val file = FileExtensions.createFile(requireContext(), preferences.accountEntity?.toLegacyAccount()).apply {
            this.name = getString(R.string.music_product)
            this.isFromBackup = false
        }
        return MusicScreenTabDirections.ActionMusicScreenTabToMusicHomeScreen(FileEntity().apply { fromFile(file) })
    }
}
