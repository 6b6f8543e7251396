package app.di3

import app.backup.BackupDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.SplashViewModel

/**
 * The splash screen's view model, built from the application context, and the backup settings
 * store that the session's log-out clears (AccountEssentials.clearAllSessionData), and the
 * response mapper that the backup domain module's remote data source is given.
 */
val splashViewModelModule = module {
    viewModel { SplashViewModel(androidContext()) }
    single { BackupDataStore(androidContext()) }
    single { app.login.ResponseMapper() }
}
