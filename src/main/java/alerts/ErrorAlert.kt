/*
 * Message box whose account field is a Lazy that fetches ResourceProvider from Koin on first read.
 */
package alerts

import com.calrizo.core.ui.custom.MessageBox
import org.koin.android.ext.android.getKoin
import resources.ResourceProvider

class ErrorAlert : MessageBox() {
    @JvmField val account = lazy { getKoin().get<ResourceProvider>() }

    companion object
}
