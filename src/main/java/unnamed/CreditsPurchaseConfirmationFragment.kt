/*
 * Shows a one-button dialog confirming a credits purchase, built from two longs stored in the
 * fragment's arguments under the companion's keys. Because the getters read the arguments each
 * time, the values survive recreation, since fragment arguments are restored with the fragment.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Confirms a finished credits purchase: the credits bought ([KEY_PURCHASED_CREDITS]) and the
 * balance, which already holds them ([KEY_CURRENT_BALANCE]).
 */
class CreditsPurchaseConfirmationFragment : DialogFragment() {

    /**
     * A missing key and missing arguments both give 0.
     */
    private val currentBalance: Long
        get() = arguments?.getLong(KEY_CURRENT_BALANCE) ?: 0L

    private val purchasedCredits: Long
        get() = arguments?.getLong(KEY_PURCHASED_CREDITS) ?: 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The title shows the gain with a plus sign, for example "+120", in the balance text
        // format.
        return MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.credits_balance, "+$purchasedCredits"))
            .setMessage(context.getString(R.string.credits_added_minutes, currentBalance.toString()))
            .setPositiveButton(R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val KEY_CURRENT_BALANCE = "KEY_CURRENT_BALANCE"
        const val KEY_PURCHASED_CREDITS = "KEY_PURCHASED_CREDITS"
    }
}
