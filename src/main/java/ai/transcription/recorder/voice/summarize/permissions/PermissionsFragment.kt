/*
 * Permissions screen that lists grant states and sends the user to system settings. The view model
 * re-reads the states when the view is created and on every resume, and two collectors started
 * with the view consume its uiState. Results of runtime permission requests become enabled flags
 * per permission type. Clicks on the settings card and buttons go to PermissionsClickListener
 * instances that hold this fragment.
 */
package ai.transcription.recorder.voice.summarize.permissions

import ai.transcription.recorder.voice.summarize.databinding.FragmentPermissionsBinding
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.card.MaterialCardView
import unnamed.AnalyticsTracker
import unnamed.InjectableFragment
import unnamed.ErrorReporter
import unnamed.FragmentInitializer
import unnamed.PermissionType
import unnamed.PermissionsAdapter
import unnamed.PermissionsClickListener
import unnamed.PermissionsStateCollector
import unnamed.collectWhenStarted
import unnamed.showMessage
import unnamed.viewBinding

class PermissionsFragment : InjectableFragment(8) {
    val binding by viewBinding(FragmentPermissionsBinding::bind)
    private val viewModel: PermissionsViewModel by viewModels()

    private val permissionAdapter: PermissionsAdapter by lazy(FragmentInitializer(this, 20))

    val fragmentTag: String = "PermissionsFragment"
    override fun getFragmentName(): String = fragmentTag

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A cancelled request delivers an empty array and counts as denied. Only the first result
        // is checked, so each request code is expected to ask for one permission.
        val granted = grantResults.isNotEmpty() && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED

        // Code 1 maps to the microphone and code 2 to notifications; any other code is ignored.
        when (requestCode) {
            1 -> viewModel.setTypeEnabled(PermissionType.MIC, granted)
            2 -> viewModel.setTypeEnabled(PermissionType.POST_NOTIFICATIONS, granted)
        }
    }

    fun openNotificationSettings() {
        // If no activity handles the intent, startActivity throws; the failure is caught, a
        // message is shown and the error is reported instead of crashing.
        runCatching {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                },
            )
        }.onFailure { throwable ->
            showMessage(2132017273, null, 30)
            ErrorReporter.report(throwable)
        }
    }

    fun openAppSettings(onOpened: () -> Unit) {
        // Logged before the attempt, so a failed launch is still counted.
        AnalyticsTracker.logEvent("open_recap_system_settings")
        // onOpened runs only when startActivity returned without throwing.
        runCatching {
            startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireContext().packageName, null)
                },
            )
        }.onFailure { ErrorReporter.report(it) }.onSuccess { _ ->
            onOpened()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from system settings resumes the fragment, so changes made there are picked up
        // here.
        viewModel.refreshPermissionStates(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Refreshed before the collectors below start, so they begin from current grant states.
        viewModel.refreshPermissionStates(context)

        collectWhenStarted(viewModel.uiState, PermissionsStateCollector(this, 1))

        binding.recyclerView.adapter = permissionAdapter

        collectWhenStarted(viewModel.uiState, PermissionsStateCollector(this, 0))

        binding.settingsCard.root.setOnClickListener(PermissionsClickListener(this, 0))

        binding.closeButton.setOnClickListener(PermissionsClickListener(this, 1))

        binding.continueButton.setOnClickListener(PermissionsClickListener(this, 2))
    }
}
