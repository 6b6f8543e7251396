/*
 * Declares the backup operations the app calls: creating a backup job, starting, scheduling,
 * tracking and cancelling uploads, reading and changing the sync and auto-backup settings,
 * clearing sync data, checking access and creating share links. Uploads are identified by a UUID,
 * which scheduleUpload, getUploadedBytes and cancelUpload share. Two nested sealed types follow,
 * each with hand-written value equality. BasePartResult is either a Success holding one string or
 * the stateless Idle. SettingEvent covers two setting changes that each carry a flag.
 */
package app.backup2

import app.files.OptimisationMode
import app.result.Result
import upload2.UploadState
import app.util.ProxyInputStream

import backup.BackupProgress

import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.domain.entity.FileEntity

import kotlinx.coroutines.flow.Flow

import java.util.UUID

/**
 * The suspend methods deliver their result when the call resumes; setSyncPaused, setWifiOnly and
 * saveAccount are plain calls.
 */
interface BackupRepository {
    /**
     * The compiled form took a raw list and did not state the result type.
     */
    suspend fun createBackupJob(first: String, second: String, third: String, items: List<String>, id: Long): Any

    /**
     * The String result is nullable, so callers must handle null.
     */
    suspend fun startUpload(id: Long, names: List<String>, first: String, second: String, third: String, fourth: String, fifth: String): String?

    suspend fun fetchFiles(first: String, second: String, third: String, id: Long, proxyInputStream: ProxyInputStream, fourth: String): Flow<UploadState<Result<FileEntity>>>

    suspend fun isSyncPaused(): Boolean

    suspend fun isAutoBackupEnabled(): Boolean

    /**
     * Reads the progress of the upload scheduled under this uuid and name.
     */
    suspend fun getUploadedBytes(uuid: UUID, name: String): Long

    suspend fun getDeviceName(): String

    suspend fun getSyncState(): BackupProgress?

    fun setSyncPaused(paused: Boolean)

    fun setWifiOnly(wifiOnly: Boolean)

    /**
     * Unlike setWifiOnly above, this setter suspends. SettingEvent.UseMobileDataToggled carries
     * the same kind of flag.
     */
    suspend fun setUseMobileData(useMobileData: Boolean)

    suspend fun updateBackupSettings(enabled: Boolean, optimisationMode: OptimisationMode)

    suspend fun setAutoBackup(enabled: Boolean)

    suspend fun clearSyncData()

    suspend fun scheduleUpload(id: Long, uuid: UUID, name: String, size: Long, backupProgress: BackupProgress)

    suspend fun cancelUpload(uuid: UUID)

    /**
     * The Boolean sits inside Result, so a failed check stays distinct from a false answer.
     */
    suspend fun checkAccess(first: String, second: String, number: Int, third: String, fourth: String): Result<Boolean>

    /**
     * The return type is Any?, so callers get no typed result from saving.
     */
    fun saveAccount(accountEntity: AccountEntity, first: String, second: String): Any?

    suspend fun createShareLink(first: String, second: String, number: Int, third: String): String?

    sealed class BasePartResult {

        // A null basePart is rejected at once instead of failing later in hashCode.
        class Success(@JvmField val basePart: String) : BasePartResult() {

            override fun toString(): String {
                return "Success(basePart=$basePart)"
            }

            /**
             * Checks identity first, then type, then the one field, so a Success never equals Idle
             * or any other subclass.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Success) {
                    return false
                }
                return basePart == other.basePart
            }

            /**
             * Hashes the same field that equals compares, so equal instances hash alike.
             */
            override fun hashCode(): Int {
                return basePart.hashCode()
            }
        }

        /**
         * Stateless, so the shared instance is used and identity serves as equality.
         */
        object Idle : BasePartResult()
    }

    sealed class SettingEvent {

        class SollaNorEnabled(@JvmField val enabled: Boolean) : SettingEvent() {

            override fun toString(): String {
                // The label reads isEnabled, although the field is named enabled.
                return "SollaNorEnabled(isEnabled=$enabled)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is SollaNorEnabled) {
                    return false
                }
                return enabled == other.enabled
            }

            override fun hashCode(): Int {
                return if (enabled) 1 else 0
            }
        }

        class UseMobileDataToggled(@JvmField val useMobileData: Boolean) : SettingEvent() {

            override fun toString(): String {
                // The label ends in Event, although the class name does not.
                return "UseMobileDataToggledEvent(useMobileData=$useMobileData)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is UseMobileDataToggled) {
                    return false
                }
                return useMobileData == other.useMobileData
            }

            override fun hashCode(): Int {
                // Same 1 or 0 hash as SollaNorEnabled, so the two can collide; equals still
                // tells them apart by type.
                return if (useMobileData) 1 else 0
            }
        }
    }
}
