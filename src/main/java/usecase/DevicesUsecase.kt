/*
 * Turns the repository's backup sets into rows for the device list and passes other calls straight
 * through to it. Each result from listBackupSets is sorted by date, then split so sets with state
 * 1 follow a separator at the end. Results that are not successes go through unchanged, and any
 * exception in the flow becomes a logged UnknownException.
 */
package usecase

import android.util.Log
import app.backup.BackupSet
import app.devices.data.FileRepository
import app.device.item.DeviceItem
import briefcase.remote.RemoteFileSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import app.result.Result
import sorting.BackupDateComparator
import java.util.Collections
import java.util.Date

class DevicesUsecase(private val repository: FileRepository): RemoteFileSource {
    override suspend fun fetchSharedFiles(parentId: String, showExpired: Boolean): Flow<Result<List<DeviceItem>?>> {
        // transform runs once per upstream result, so each repository emission gives exactly one
        // emission here.
        return repository.listBackupSets(parentId,showExpired).transform<Result<out List<BackupSet>>, Result<List<DeviceItem>?>> {
            when(it) {
                is Result.Success -> {
                    val backupSets = it.data
                    if (backupSets == null) {
                        // Null data stays null rather than becoming an empty list; an empty list
                        // gives an empty success with no separator.
                        emit(Result.Success(null))
                    } else {
                        val sortedList = backupSets.let {
                            // Sorts the repository's list in place against the current time, then
                            // works on a copy.
                            Collections.sort(it, BackupDateComparator(Date()))
                            it.toMutableList()
                        }

                        val itemsToEndList = ArrayList<DeviceItem>()
                        val nonItemslist = ArrayList<DeviceItem>()

                        val iter = sortedList.listIterator()
                        var item: BackupSet?

                        // Backup sets with state 1 are moved behind a separator at the end of the list.
                        while (iter.hasNext()) {
                            item = iter.next()

                            if (item.state == 1) {
                                itemsToEndList.add(DeviceItem.FileItem(item))
                                iter.remove()
                            } else {
                                nonItemslist.add(DeviceItem.FileItem(item))
                            }
                        }

                        // Example: sorted states [0, 1, 2, 1] for A, B, C, D give A, C, separator,
                        // B, D; each group keeps its sorted order.
                        if(itemsToEndList.isNotEmpty()) {
                            nonItemslist.add(DeviceItem.SentinelItem)
                            nonItemslist.addAll(itemsToEndList)
                        }

                        emit(Result.Success(nonItemslist))
                    }
                }
                else -> {
                    // The cast only changes the declared type; the error or loading value itself
                    // is forwarded as is.
                    emit(it as Result<List<DeviceItem>?>)
                }

            }
        }.catch { e ->
            Log.e("DevicesUsecase", "Fetching backup sets flow failed", e)
            // After this emission the flow completes, so no later backup results arrive on it.
            emit(Result.UnknownException() as Result<List<DeviceItem>?>)
        }
    }

    /**
     * Clears every stored backup through the repository.
     */
    override suspend fun clearSession() {
        repository.clearAllBackups()
    }

    override suspend fun fetchLinkUrl(
        shareType: String?,
        itemId: String?
    ): Result<String?> {
       // Returns the Result of unlinkBackup unchanged.
       return repository.unlinkBackup(shareType,itemId)
    }

    override suspend fun fetchLinkStatus(
        shareType: String?,
        itemId: String?
    ): Result<String?> {
        // Returns the Result of deleteBackup unchanged.
        return repository.deleteBackup(shareType,itemId)
    }

}
