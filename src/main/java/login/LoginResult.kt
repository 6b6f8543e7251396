package login

/** Outcome of a sign-in attempt as the auth view model publishes it. */
sealed class LoginResult {
    /** The credentials were accepted; the session set-up still has to run. */
    object Authorized : LoginResult()

    /** Sign-in is finished and the session is ready. */
    object Completed : LoginResult()

    /** Sign-in was refused or could not be done. */
    object Failed : LoginResult()
}
