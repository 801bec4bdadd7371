package unnamed

import kotlinx.coroutines.flow.collectLatest

// Subscribes to realtime updates of the users table and collects the latest values.
class RealtimeChannelSubscriber(
    private val chatSource: RecapUser
) {
    suspend fun run() {
        val query = SupabaseUserManager.supabaseClient.getTableQuery(SupabaseUserManager.usersTable)
        val decoder = RowMapper(RecapUser::id.name, RowMapperFactory(1))
        val channel = query.client.supabaseClient.realtime as RealtimeClient
        val channelId = buildChannelId(query.schema, query.table, channel)
        val topic = "realtime:$channelId"
        val config = ChannelConfig().apply {
            // Requests neither server acknowledgement nor echoes of this client's own broadcasts.
            acknowledge = false
            receiveOwnBroadcasts = false
        }
        val attributes = ChannelAttributes().apply {
            key = ""
        }
        // Same string as topic, so one subscription is kept per schema and table.
        val key = "realtime:$channelId"
        // Reuse an already registered channel for this topic, otherwise register a new one
        val subscription = if (channel.subscriptions.containsKey(key)) {
            channel.subscriptions[key]!!
        } else {
            PostgrestRepository(channel, topic, config, attributes).also {
                // Registering it lets later subscribers to this table reuse the same subscription.
                channel.mutableSubscriptions[key] = it
            }
        }
        val fetchCoroutine = SingleRowFetchCoroutine(subscription, query, decoder, null, chatSource)
        val suspendable = SuspendWrapper(fetchCoroutine)
        val resource = SuspendActionRunner(channel, subscription, null, 0)
        val flow = FlowSource(suspendable, resource)
        val collectLatest = CollectFlow(flow, LatestCollector(3, null, 0))
        val supportFlow = SuspendWrapper(collectLatest, 3)
        val consumer = SuspendConsumer(2, null)
        // A newer value cancels the consumer's work on the previous one.
        supportFlow.collectLatest(consumer)
    }
}
