/*
 * Message box whose account field is a Lazy that fetches ExplorerBottomSheet from Koin on first
 * read.
 */
package alerts

import app.explorer2.ExplorerBottomSheet
import com.calrizo.core.ui.custom.MessageBox
import org.koin.android.ext.android.getKoin

class AccountAlert : MessageBox() {
    @JvmField val account = lazy { getKoin().get<ExplorerBottomSheet>() }

    companion object
}
