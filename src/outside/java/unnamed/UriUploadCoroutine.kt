/*
 * Passes the given Uri to the store service's upload call.
 */
package unnamed

import android.net.Uri

suspend fun uploadUri(store: UriStore, uri: Uri){
    store.service.upload(uri)
}
