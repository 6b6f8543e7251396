package events

import android.os.Bundle

/** Receives one analytics event, given as its bundle of parameters. */
fun interface EventListener {
    fun onEvent(bundle: Bundle)
}
