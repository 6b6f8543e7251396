package com.calrizo.devices.ui.screens

import androidx.navigation.NavDirections
import app.devices.DevicesScreenDirections
import app.ui.base.BaseFragment

/**
 * The devices tab's start destination: opens the devices list (DevicesScreen) at the top level.
 */
class DevicesLandingTab : BaseFragment() {

    override fun getRootScreen(): NavDirections =
        DevicesScreenDirections.ActionDevicesExplorerScreenTabToDevicesExplorerScreen()
}
