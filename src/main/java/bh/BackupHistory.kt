package bh

import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * Deletes the local backup databases (one file per account, "local_backup_account_<id>.db"),
 * which hold the history of backup runs.
 */
fun clearBackupHistory() {
    val context = KoinJavaComponent.get<Context>(Context::class.java)
    context.databaseList()
        .filter { it.startsWith("local_backup_account_") && it.endsWith(".db") }
        .forEach { context.deleteDatabase(it) }
}
