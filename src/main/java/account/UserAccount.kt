package account

import android.content.Context
import legacy.DeviceInfoProvider

/**
 * The signed-in user's account, or null when nobody is signed in.
 */
fun getUserAccount(context: Context): DeviceInfoProvider? = SessionStore.getInstance(context).state.account
