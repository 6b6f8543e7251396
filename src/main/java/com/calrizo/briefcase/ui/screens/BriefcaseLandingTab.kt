/*
 * Supplies the start destination for the briefcase tab: it builds a root folder named after the
 * brand's briefcase product and passes it to the explorer screen through a navigation action.
 */
package com.calrizo.briefcase.ui.screens

import androidx.navigation.NavDirections
import app.ui.base.BaseFragment
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.objects.File
import legacy.FileExtensions
import app.briefcase.navigation.BriefcaseExplorerTabDirections

class BriefcaseLandingTab : BaseFragment() {

    override fun getRootScreen(): NavDirections {
        // When no account entity is stored, the ?. call yields null and createFile receives null
        // as its account.
        val accountDao = preferences.accountEntity?.toLegacyAccount()

        val file: File = FileExtensions.createFile(requireContext(), accountDao).apply {
            this.name = account.brandInfo.briefcaseProductName
            this.isFromBackup = false
        }

        val rootFolder = FileEntity().apply { fromFile(file) }
        return BriefcaseExplorerTabDirections.actionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(rootFolder, false, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
