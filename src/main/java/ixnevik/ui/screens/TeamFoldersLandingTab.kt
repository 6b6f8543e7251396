/*
 * Supplies the team folders tab's root screen: a root File for the stored account is created,
 * renamed with the brand's team folders product name, copied into a FileEntity and passed to the
 * navigation action for the team folders explorer.
 */
package ixnevik.ui.screens

import androidx.navigation.NavDirections
import app.navigation.teamfolders.TeamFoldersNavigation
import app.ui.base.BaseFragment
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.objects.File

class TeamFoldersLandingTab : BaseFragment() {
    override fun getRootScreen(): NavDirections
        {
            val account = preferences.accountEntity?.toLegacyAccount()

            // Throws NullPointerException through account!! when no account entity is stored.
            val team = File.newRootFile(
                account!!.accountId,
                "33333333333333333333333333333333",
                3,
                "Team Folders"
            )
            team.setName(this.account.brandInfo.teamFoldersProductName)
            team.setFromBackup(false)
            val folder = FileEntity()
            folder.fromFile(team)
            return TeamFoldersNavigation.ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen(folder, false, "")
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
