/*
 * Backs a screen where the user names a backup folder for this device and then creates it. Each
 * text change is normalized and checked by FileNameSanitizer, and the outcome goes to the
 * validation channel as an ErrorEffect. createFolder saves the normalized name in the
 * SavedStateHandle and shows a dialog. It then calls checkAccess on the IO dispatcher and turns
 * the Result into dialogs, errors on dialogChannel, or a CloseAndReturn effect. If the creation
 * job is cancelled, resolveDeviceFolderName runs and sends a default name built from the device
 * model.
 */
package backup.viewmodel

import account.sync.AccountEssentials
import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.backup3.BrandedResources
import app.backup2.BackupRepository
import app.branding.BrandManager
import com.openaccess.R
import ui.state.ErrorEffect
import ui.state.FieldAction
import ui.state.UiEffect
import app.files.SingleUseEvent
import java.io.IOException
import java.util.Properties
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.explorer.NavigationSupportAppScreenViewModel
import app.result.Result
import app.briefcase.extensions.FileNameSanitizer
import fileexplorer.BaseView

class   CreateBackupFolderViewModel(
    private val   backupUsecase: BackupRepository,
    private val   accountEssentials: AccountEssentials,
    internal val   brandManager: BrandManager,
    internal val   savedStateHandle: SavedStateHandle,
    val   resourceProvider: BrandedResources,
    private val   applicationContext: Application,

) : NavigationSupportAppScreenViewModel(applicationContext,resourceProvider),
    BaseView {

    /**
     * Buffered channels keep effects until collected, and receiveAsFlow hands each to one
     * collector; a dialog made anew collects again.
     */
    internal val     actionChannel = Channel<SingleUseEvent<UiEffect>>(Channel.BUFFERED)
    /**
     * Carries the dialogs and the CloseAndReturn results that createFolder, emitActionResult and
     * cancelCreation send.
     */
    val onNavigationEffect = actionChannel.receiveAsFlow()
    private val     resultChannel = Channel<SingleUseEvent<FieldAction>>(Channel.BUFFERED)
    /**
     * Carries the SetDefaultName suggestion made by resolveDeviceFolderName.
     */
    val onResultEffect = resultChannel.receiveAsFlow()
    private val     validationChannel = Channel<SingleUseEvent<ErrorEffect>>(Channel.BUFFERED)
    val onValidationEffect = validationChannel.receiveAsFlow()
    /**
     * Holds the latest creation coroutine so cancelCreation can cancel it; each createFolder call
     * overwrites it.
     */
    private var     createJob: Job? = null

    val appContext: Application
        get() = applicationContext

    /**
     * A null query sends nothing. Otherwise it sends exactly one effect: Hide for a valid name,
     * the name-required error for a blank one, or an error listing the characters the sanitizer
     * rejected.
     */
    fun onTextChanged(query: CharSequence?){

        val text = query?.toString()
        viewModelScope.launch {

            text?.let {

                val name = FileNameSanitizer.normalize(query.toString())
                val result = FileNameSanitizer.validate(name)

                when (result) {
                    is FileNameSanitizer.ValidationResult.Valid -> {
                        validationChannel.send(SingleUseEvent(ErrorEffect.Hide.INSTANCE))
                    }
                    is FileNameSanitizer.ValidationResult.Blank -> {
                        validationChannel.send(
                            SingleUseEvent(
                                ErrorEffect.ShowError(
                                    resourceProvider.getNameRequiredError()
                                )
                            )
                        )
                    }
                    is FileNameSanitizer.ValidationResult.InvalidCharacters -> {
                        validationChannel.send(
                            SingleUseEvent(
                                ErrorEffect.ShowError(
                                    resourceProvider.getInvalidCharacterError(result.invalidCharacters)
                                )
                            )
                        )
                    }
                }
            }


        }
    }

    /**
     * With no account entity it sends SetDefaultName(null). Otherwise it passes the model name and
     * the name template to saveAccount and sends back what that returns.
     */
    private    suspend fun resolveDeviceFolderName() {
        val account = accountEssentials.getAccountEntity()
        val deviceName = if (account != null) {
            // Build.MODEL with spaces turned into underscores is the lookup key in the bundled
            // properties asset. For example, "Pixel 7" looks up "Pixel_7" and keeps "Pixel 7" if
            // that key is absent.
            var niceModelName = android.os.Build.MODEL
            val properties = Properties()
            try {
                properties.load(applicationContext.assets.open("android_models.properties"))
                niceModelName =
                    properties.getProperty(niceModelName.replace(' ', '_'), niceModelName)
                Log.i("AndroidModels", "Retrieved nice model name: $niceModelName")
            } catch (e: IOException) {
                // If the asset can't be opened, the raw Build.MODEL value is used.
                Log.e("AndroidModels", "Failed to open android_models.properties: $e")
            }
            val resourceString = resourceProvider.getStringResource(R.string.mobile_backup_default_device_name_template)
            backupUsecase.saveAccount(
                account,
                niceModelName,
                resourceString
            )
        } else {
            null
        }
        resultChannel.send(SingleUseEvent(FieldAction.SetDefaultName(deviceName as CharSequence?)))
    }

    fun createFolder(text: CharSequence?) {

        // Kotlin turns a null text into the string "null" here, before normalizing.
        val name = FileNameSanitizer.normalize(text.toString())
        // The name is stored in saved state, and the success branch reads it back from there.
        savedStateHandle["key_saved_device_name"] = name

        val folderName =
            resourceProvider.getStringResource(R.string.mobile_backup_folder_preferred_name)

        createJob = viewModelScope.launch {
            // A true result ends the job before any dialog or request.
            if (checkAndAlertWhenNoInternet()) {
                return@launch
            }
            actionChannel.send(SingleUseEvent(UiEffect.ShowDialog(-5))
            )
            // The dialog is already shown, so a missing account ends the job with no result
            // emitted.
            val accountResult = accountEssentials.getAccountEntity() ?: return@launch
            var folderCreatedResult =  withContext(Dispatchers.IO){
                backupUsecase.checkAccess(
                    brandManager.stringConfig.defaultDomain,
                    accountResult.subDomain,
                    accountResult.accountId,
                    folderName,
                    name
                )
            }

            // Success data other than false, including null, closes with RESULT_OK and the saved
            // name. Data equal to false shows dialog 2 and keeps the screen open.
            if (folderCreatedResult is Result.Success<*>) {
                if (folderCreatedResult.data != false) {
                    val deviceName = savedStateHandle.get<String>("key_saved_device_name")
                    emitActionResult(Activity.RESULT_OK, deviceName)
                } else {
                    actionChannel.send(SingleUseEvent(UiEffect.ShowDialog(2)
                    )
                    )
                }
            } else if (folderCreatedResult is Result.ServiceError) {
                // A service error is shown and the screen then also closes with result code -2.
                dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(folderCreatedResult)))
                emitActionResult(-2, null)
            } else if (folderCreatedResult is Result.ErrorInfo) {
                // A timeout shows a Timeout connection error and keeps the screen open. Any other
                // reason closes with -2 and no message, and Result types not matched here send
                // nothing.
                if (folderCreatedResult.reason == Result.ErrorReason.TIMEOUT) {
                    dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(Result.ConnectionError.Timeout(null))))
                } else {
                    emitActionResult(
                        -2, null
                    )
                }
            }
        }

            // Only a CancellationException cause, such as from cancelCreation, launches
            // resolveDeviceFolderName. Normal completion or a failure does nothing here.
            createJob!!.invokeOnCompletion ( {
                th -> if(th is CancellationException){
                viewModelScope.launch {
                    resolveDeviceFolderName()
                }

            }
        })
    }


    /**
     * The request code is whatever saved state holds under request_code_from_action_class, or
     * null. It is sent with the given result code and data as one map.
     */
    internal suspend fun   emitActionResult(resultCode: Int, targetData: String?) {
        // Wrap directly in SingleUseEvent
        actionChannel.send(
            SingleUseEvent(
                UiEffect.CloseAndReturn(
                    mapOf(
                        "request_code_from_action_class" to savedStateHandle.get<Any>("request_code_from_action_class"),
                        "result_code_from_action_class" to resultCode,
                        "target_data_from_action_class" to targetData
                    )
                )
            )
        )
    }

/**
 * Sends RESULT_CANCELED with no data even when no job exists. Because cancelling triggers the
 * completion handler, a SetDefaultName effect may also be sent.
 */
fun    cancelCreation(){
    createJob?.cancel()
     viewModelScope.launch {
        emitActionResult(
            Activity.RESULT_CANCELED,
            null
        )
    }
}

}
