/*
 * Hosts the login navigation graph and keeps a back button in sync with the nav host's back stack.
 * When back lands on the splash screen, it sends the task to the background. On creation it
 * installs the system splash screen on Android 12 and later and sets a Koin-provided fragment
 * factory before super.onCreate. It finishes early when a launcher intent reaches an instance that
 * is not the task root. It then routes each consumed navigation event through IntentRouting and,
 * on a fresh start, launches a coroutine that signs a returning user in.
 */
package com.calrizo.authentication.ui.activity

import androidx.lifecycle.viewModelScope
import app.authentication.viewmodel.LoginAuthenticateCoroutine
import auth2.IntentRouting
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.openaccess.R
import login.ui.LayoutReadyListener
import app.authentication.viewmodel.LoginViewModel2
import app.reseller.DefaultResellerBrandInfo
import app.ui.listeners.TaggedClickListener
import callbacks.ActionBarHost
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginAuthenticatorActivity : AppCompatActivity(), ActionBarHost {

    private val serviceLazy = inject<DefaultResellerBrandInfo>()

    /**
     * Resolved lazily through Koin's viewModel delegate and exposed as a field so Java callers can
     * read it.
     */
    @JvmField
    val authViewModel: Lazy<LoginViewModel2> = viewModel()

    override fun getHostActionBar() = supportActionBar

    // Shows the back button only when the nav host has more than one entry on its back stack
    fun commonBackClickOperations() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val count = navHostFragment.childFragmentManager.backStackEntryCount

        // Hides the button for zero or one entry and shows it from two upward, so a count of 1
        // hides it and a count of 2 shows it.
        if (1 >= count) {
            findViewById<AppCompatImageView>(R.id.back_button)?.visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.back_button)?.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the default back handling, so it checks where navigation ended up. If that is
        // the splash screen, the whole task moves to the background.
        findNavController(R.id.nav_host_fragment).takeIf {
            it.currentDestination?.id == R.id.FSplashScreen
        }?.let {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            installSplashScreen()

            val content = findViewById<View>(android.R.id.content)!!
            content.viewTreeObserver
                .addOnPreDrawListener(LayoutReadyListener(this, content))
        }

        // Must come before super.onCreate, because fragments restored from saved state are created
        // there through this factory.
        supportFragmentManager.fragmentFactory = get()

        super.onCreate(savedInstanceState)

        try {
            // A launcher intent reaching a non-root instance means the task already exists, so
            // this copy finishes and the existing one stays in front.
            if (!isTaskRoot) {
                val intent = intent
                val action = intent.action

                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        setContentView(R.layout.login_authenticator)

        // Sets the initial visibility, and the listener below updates it on each later back stack
        // change.
        commonBackClickOperations()

        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        fragment.childFragmentManager.addOnBackStackChangedListener(
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    commonBackClickOperations()
                }
            }
        )

        // A stored refresh token signs the returning user in without the form; success routes on
        // as a sign-in from the form does.
        val loginViewModel = authViewModel.value
        loginViewModel.navigationEvent.observe(this) { event -> event?.consume()?.let { IntentRouting.routeIntentAction(this, it) } }
        // Skipped after recreation or once the view model reports it is done, so a rotation does
        // not start a second sign-in.
        if (savedInstanceState == null && !loginViewModel.isDone) {
            loginViewModel.viewModelScope.launch { LoginAuthenticateCoroutine(Ref.ObjectRef(), loginViewModel).authenticateReturningUser() }
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<AppCompatImageView>(R.id.back_button)?.setOnClickListener(
            TaggedClickListener(this, 2)
        )
    }
}
