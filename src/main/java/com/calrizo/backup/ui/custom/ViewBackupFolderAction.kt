package com.calrizo.backup.ui.custom

import app.share.ActionDialogFragment
import androidx.navigation.fragment.navArgs
import app.backupfolder.ViewBackupFolderActionArgs
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.login.ResponseMapper
import app.result.Result
import app.files.api.FileServiceApi
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.core.utils.RootType
import com.calrizo.objects.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Action dialog for viewing a backup folder; hands the device's folder (named in its arguments,
 * in the backup folder of its arguments) back.
 */
class ViewBackupFolderAction : ActionDialogFragment() {
    private val navArgs: ViewBackupFolderActionArgs by navArgs()
    private val fileServiceApi: FileServiceApi by inject()
    private val responseMapper: ResponseMapper by inject()

    /**
     * Hands the device's backup folder back to the mobile backup screen as this action's result
     * (its request code, RESULT_OK, the folder), which opens it, and leaves; without a device name
     * or an answer for its folder, the backup folder itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runWhenResumed {
            lifecycleScope.launch {
                val folder = deviceFolder() ?: navArgs.rootFile
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "target_data_from_action_class", mapOf(
                        "request_code_from_action_class" to navArgs.requestCode,
                        "result_code_from_action_class" to Activity.RESULT_OK,
                        "target_data_from_action_class" to folder
                    )
                )
                findNavController().popBackStack()
            }
        }
    }

    /** The device's folder as set-up made it: asked for with GetIfExists, the server hands back the one there. */
    private suspend fun deviceFolder(): File? {
        if (navArgs.deviceName.isEmpty()) return null
        val result = try {
            responseMapper.toResult(FileDTO::class.java,
                fileServiceApi.createFolder(mBrandManager.stringConfig.defaultDomain, navArgs.rootFile.id, navArgs.deviceName, true))
        } catch (e: Exception) {
            return null
        }
        val folder = (result as? Result.Success)?.data ?: return null
        return File.newRootFile(navArgs.rootFile.accountId, folder.id, RootType.BACKUP.ordinal, folder.name)
    }
}
