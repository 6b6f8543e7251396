package com.calrizo.backup.receiver

import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import backup.getLegacyBackupSettings
import com.calrizo.SignedIn
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupPermissionPromptReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = CloudServer.start(File("stubs/stubserver/seed.json"))

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManager.getInstance(app).pruneWork().result.get()
        server.stop()
        GlobalContext.stopKoin()
    }

    /**
     * After an app update, a device whose backup was set up before the set-up flag existed is marked
     * set up, its auto backup is scheduled again and the battery and permission prompts are posted;
     * with backup off, nothing is.
     */
    @Test
    fun appUpdateReschedulesTheBackupAndPromptsOnlyWhileBackupIsOn() {
        com.calrizo.communication.ApiClient.instance = null
        account.SessionStore.instance = null
        SignedIn.`as`("alice@example.com", "alice-pass")
        val settings = getLegacyBackupSettings(app)!!.apply { deviceName = "Pixel"; enabled = false; configureBackupComplete = false }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val work = WorkManager.getInstance(app)
        fun replaced(until: () -> Boolean) {
            app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
            for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (until()) break; Thread.sleep(50) }
        }

        replaced { settings.configureBackupComplete }
        assertEquals(true, settings.configureBackupComplete)
        assertEquals(0, work.getWorkInfosForUniqueWork("tag_auto_backup").get().size)
        assertEquals(0, notifications.allNotifications.size)

        settings.enabled = true
        replaced { work.getWorkInfosForUniqueWork("tag_auto_backup").get().isNotEmpty() }
        assertEquals(1, work.getWorkInfosForUniqueWork("tag_auto_backup").get().size)
        assertEquals(setOf(R.id.whitelist_app_prompt_notification, R.id.permission_prompt_notification),
            notifications.activeNotifications.map { it.id }.toSet())
    }
}
