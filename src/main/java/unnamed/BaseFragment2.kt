package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The app's screen base: AndroidX [Fragment] under its old name, with the short names the screens
 * still call on it. Each hands on to the Fragment API of the same meaning.
 */
abstract class BaseFragment2 : Fragment() {
    /** requireActivity() */
    fun V(): FragmentActivity = requireActivity()

    /** requireContext() */
    fun W(): Context = requireContext()

    /** viewLifecycleOwner */
    fun u(): LifecycleOwner = viewLifecycleOwner

    /** childFragmentManager */
    fun n(): FragmentManager = childFragmentManager

    /** parentFragment */
    fun X(): Fragment? = parentFragment

    /** getString(id) */
    fun s(resId: Int): String = getString(resId)

    /** getString(id, args) */
    fun t(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

    /** requestPermissions(permissions, requestCode) */
    @Suppress("DEPRECATION")
    fun U(requestCode: Int, permissions: Array<String>) = requestPermissions(permissions, requestCode)
}
