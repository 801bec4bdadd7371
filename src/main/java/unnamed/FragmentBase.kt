package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom-sheet base: Material's [BottomSheetDialogFragment] under its old name, with the
 * short names the sheets and their callers still use. Each hands on to the library member of the
 * same meaning.
 */
abstract class FragmentBase(contentLayoutId: Int) : BottomSheetDialogFragment(contentLayoutId) {
    /** dialog */
    val I0: Dialog?
        get() = dialog

    /** show(manager, tag) */
    fun h0(manager: FragmentManager, tag: String?) = show(manager, tag)

    /** dismiss() */
    fun i0() = dismiss()

    /** setArguments(args) */
    fun a0(args: Bundle?) {
        arguments = args
    }

    /** requireView() */
    fun Y(): View = requireView()

    /** viewLifecycleOwner */
    fun u(): LifecycleOwner = viewLifecycleOwner

    /** parentFragment */
    fun X(): Fragment? = parentFragment

    /** getString(id) */
    fun s(resId: Int): String = getString(resId)

    /** getString(id, args) */
    fun t(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)
}
