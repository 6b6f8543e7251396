package download.db

import android.content.SharedPreferences

/** The preferences the transfer repository keeps its flags in. */
class FileTransferDataStore(val prefs: SharedPreferences)
