package app.backup

import java.util.Date

/**
 * A device backup set as a device list entry shows it: its name and the date it was last backed
 * up (null when it never was).
 */
data class BackupSet(val name: String, val date: Date?)
