package app.authentication.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started from the two-factor form after the mode is switched: binds the form again for the new
 * mode (titles, code length, hint), as the screen does when it opens.
 */
class RequestCodeRoutine(
    private val viewModel: ChallengeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bindLayoutData()
    }
}
