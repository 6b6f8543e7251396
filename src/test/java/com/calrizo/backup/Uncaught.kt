package com.calrizo.backup

/**
 * Collects into [list] what the app's threads throw uncaught, all but a database's "closed" error:
 * Robolectric closes the databases at each test's end, and a backup run that a test ended (its
 * preparation goes on in a scope of its own) may still write its run record after that.
 */
fun collectUncaught(list: MutableList<Throwable>) = Thread.setDefaultUncaughtExceptionHandler { _, e ->
    val closedDatabase = (e is android.database.SQLException || e is IllegalStateException) && e.message.orEmpty().contains("closed")
    if (!closedDatabase) list.add(e)
}
