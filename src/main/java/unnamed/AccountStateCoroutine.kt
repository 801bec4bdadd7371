/*
 * Deletes the user through SupabaseUserManager, then shows a snackbar on the delete button whose
 * text and icon depend on whether the deletion succeeded.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.authentication.AccountFragment
import com.google.android.material.button.MaterialButton

suspend fun AccountStateCoroutine(fragment: AccountFragment) {
  val booleanValue = SupabaseUserManager.deleteUser()
  // The snackbar is skipped when isActiveFragment returns false after the suspending delete call.
  if (fragment.isActiveFragment()) {
      val materialButton: MaterialButton = fragment.getBinding2().deleteButton
      ActionDispatcher.showSnackbar(materialButton, if (booleanValue) 2132017296 else 2132017295, if (booleanValue) 2131231176 else 2131231185, null, 2131099792, -2, null, fragment.viewLifecycleOwner, null, null, null, 0)
  }
}
