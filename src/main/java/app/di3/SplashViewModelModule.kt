package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.SplashViewModel

/**
 * The splash screen's view model, built from the application context.
 */
val splashViewModelModule = module {
    viewModel { SplashViewModel(androidContext()) }
}
