/*
 * Lets an activity hand its view-model store and creation extras to a retained component through
 * two plain methods.
 */
package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/** The view-model store and creation extras of an activity, as the retained component reads them. */
interface StoreOwner {
    fun modelStore(): ViewModelStore

    fun creationExtras(): CreationExtras
}
