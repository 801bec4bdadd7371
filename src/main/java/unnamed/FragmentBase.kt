package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom-sheet base: Material's [BottomSheetDialogFragment] under its old name.
 */
abstract class FragmentBase(contentLayoutId: Int) : BottomSheetDialogFragment(contentLayoutId)
