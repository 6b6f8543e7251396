package app.destinations

import account.sync.AccountEssentials
import android.content.Context
import app.branding.BaseBrandInfo
import app.navigation.NavDestinationEntity
import app.tabs.ScreenTab
import app.tabs.TabState
import com.calrizo.authentication.domain.entity.AccountEntity
import com.openaccess.R
import resources.BrandedResourceProvider

/**
 * The dashboard's destinations for the signed-in account: the first list fills the primary
 * navigation bar, the second the navigation drawer. Screens the account's white-label features
 * switch off are left out. Null when no account is stored.
 */
suspend fun loadAppDestinations(
    accountEssentials: AccountEssentials,
    resourceProvider: BrandedResourceProvider,
    brandInfo: BaseBrandInfo
): Pair<List<NavDestinationEntity>, List<NavDestinationEntity>>? {
    val account = accountEssentials.getAccountEntity() ?: return null
    // An account without feature flags gets every screen.
    val features = account.whiteLabelFeatures
    val primary = ArrayList<NavDestinationEntity>()
    val secondary = ArrayList<NavDestinationEntity>()
    if (features?.isBriefcaseEnabled != false) {
        primary.add(NavDestinationEntity(ScreenTab.BRIEFCASE.screenId, brandInfo.briefcaseProductName, R.drawable.ic_file_directory))
    }
    primary.add(NavDestinationEntity(ScreenTab.DEVICES.screenId, resourceProvider.getStringResource(R.string.nav_devices), R.drawable.ic_device_mobile))
    if (features?.isTeamsFolderEnabled != false) {
        secondary.add(NavDestinationEntity(ScreenTab.TEAM_FOLDERS.screenId, brandInfo.teamFoldersProductName, R.drawable.ic_team_folder))
    }
    if (features?.isSharingEnabled != false) {
        secondary.add(NavDestinationEntity(ScreenTab.SHARING.screenId, resourceProvider.getStringResource(R.string.nav_sharing), R.drawable.ic_file_overlay_shared_public))
    }
    if (features?.isMusicEnabled != false) {
        secondary.add(NavDestinationEntity(ScreenTab.MUSIC.screenId, resourceProvider.getStringResource(R.string.nav_music), R.drawable.stat_music))
    }
    if (features?.isBackupEnabled != false) {
        secondary.add(NavDestinationEntity(ScreenTab.MOBILE_BACKUP.screenId, brandInfo.backupProductName, R.drawable.ic_mobile_backup_restart))
    }
    secondary.add(NavDestinationEntity(ScreenTab.UPLOAD.screenId, resourceProvider.getStringResource(R.string.nav_upload), R.drawable.ic_nav_upload))
    secondary.add(NavDestinationEntity(ScreenTab.CHANGE_LANGUAGE.screenId, resourceProvider.getStringResource(R.string.change_language_title), R.drawable.ic_nav_language))
    secondary.add(NavDestinationEntity(ScreenTab.LOGOUT.screenId, resourceProvider.getStringResource(R.string.nav_logout), R.drawable.ic_nav_logout))
    return Pair(primary, secondary)
}

/**
 * Where a back press on the dashboard leads. [tabPositionInPrimaryMenu] is the number of screens
 * stacked in the shown tab: while there are any, the press pops one ([TabState.NoTab]). At the
 * root of a primary tab other than the first the first tab is selected ([TabState.FirstTab]); at
 * the root of the first tab the app goes to the background ([TabState.SecondTab]). With no
 * account, or on a screen outside the primary menu, the press is consumed ([TabState.FourthTab]).
 */
fun resolveTabState(
    tab: ScreenTab,
    context: Context,
    currentAcount: AccountEntity?,
    tabPositionInPrimaryMenu: Int,
    firstDestinationOption: ScreenTab,
    indexOfPrimaryMenuTab: Int
): TabState {
    if (currentAcount == null || tab == ScreenTab.NONE) {
        return TabState.FourthTab.INSTANCE
    }
    if (tabPositionInPrimaryMenu > 0) {
        return TabState.NoTab.INSTANCE
    }
    return when {
        tab == firstDestinationOption || indexOfPrimaryMenuTab == 0 -> TabState.SecondTab.INSTANCE
        indexOfPrimaryMenuTab > 0 && firstDestinationOption != ScreenTab.NONE -> TabState.FirstTab(firstDestinationOption)
        else -> TabState.FourthTab.INSTANCE
    }
}
