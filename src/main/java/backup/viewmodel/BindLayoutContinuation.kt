/*
 * Pushes the device completed status into statusText through its l call.
 */
package backup.viewmodel

internal class BindLayoutContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		viewModel.statusText.l(viewModel.getDeviceCompletedStatus())
    }
}
