package com.calrizo

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import app.logging.CrashlyticsLogger
import app.logging.CrashlyticsTree
import app.logging2.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin

/**
 * The application: keeps the application context for the classes that read it statically, plants
 * the crash-reporting log tree and starts Koin with the app's modules.
 */
class CalrizoApplication : Application(), Configuration.Provider {

    /**
     * WorkManager starts on first use (the cleanup schedule); the app runs in one process, named
     * after its package, which is where WorkManager runs work at once.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()


    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Firebase's init provider does this before onCreate on a device; where no provider ran
        // (the Robolectric host) the crash-reporting tree below still finds its FirebaseApp.
        FirebaseApp.initializeApp(this)
        // Plants the crash-reporting tree as Timber.plant does: into the list, then the array the calls read.
        synchronized(AppLogger.trees) {
            AppLogger.trees.add(CrashlyticsTree(CrashlyticsLogger()))
            AppLogger.treeArray = AppLogger.trees.toTypedArray()
        }
        startKoin {
            androidContext(this@CalrizoApplication)
            fragmentFactory()
            modules(
                app.di2.AppModules.appModule,
                app.di2.DataModule.dataModule,
                app.di2.DatabaseModule.module,
                app.di3.AppModules.appModule,
                app.di.AppModules.appModule,
                app.di3.splashViewModelModule,
                di.modules.MusicModule.musicModule,
                app.injection.AppModules.appModule,
                app.sharing.di.SharingModule.sharingModule,
                app.di4.AppModuleHolder.appModule,
                app.koin.AppModule.appModule,
                app.di.domain.DomainModule.module
            )
        }
    }

    companion object {
        lateinit var appContext: Context
    }
}
