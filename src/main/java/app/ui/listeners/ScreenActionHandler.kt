package app.ui.listeners

/**
 * A screen with one click action.
 */
interface ScreenActionHandler {
    fun handleAction()
}
