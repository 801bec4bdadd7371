/*
 * Collects the auth plugin's status and returns early when the plugin or its status is missing.
 */
package unnamed

internal suspend fun MessageChannel.collectAuthState() {
    val auth = (binding as ChannelBinding).plugins.installed["auth"] as? AuthPlugin ?: return
    val status = (auth as AuthPluginImpl).status ?: return
    status.collect(StatusCollector(this, 3))
}
