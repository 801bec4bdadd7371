package unnamed

suspend fun subscribeChannel() {
    val table = CoreHelpers.getTableQuery(
        SupabaseUserManager.supabaseClient,
        SupabaseUserManager.remoteConfigTable
    )

    val rowType = RowTypes.rowType
    val mapper = RowMapper(rowType.name, MapperConfig(2))

    val client = table.client as PostgrestClient
    val channel = resolvePlugin(client.pluginRef) as MessageChannel

    val topic = ChannelIds.channelId(
        table.schemaName as String,
        table.tableName as String,
        channel
    )

    // The channel name and the lookup key are built the same way, so a registered repository is
    // found again under its own name.
    val channelName = "realtime:" + topic
    val config = RealtimeConfig().apply {
        // Both flags are off for this channel's config.
        acknowledge = false
        receiveOwn = false
    }
    val builder = RealtimeBuilder().apply {
        key = ""
    }

    // Reuse an existing channel for this topic, otherwise register a new one
    val channelKey = "realtime:" + topic
    val channels = channel.channels
    val repository: PostgrestRepository
    if (channels.containsKey(channelKey)) {
        repository = channels[channelKey]!! as PostgrestRepository
    } else {
        repository = PostgrestRepository(channel, channelName, config, builder)
        // Storing the new repository makes a later subscription to the same topic reuse it instead
        // of creating another.
        channel.mutableChannels.put(channelKey, repository)
    }

    val queryBlock = SchemaTableQueryCoroutine(
        repository,
        table,
        mapper,
        null
    )

    val rowsFlow = ProducerFlow(queryBlock)
    val runner = SuspendActionRunner(
        channel,
        repository,
        null,
        1
    )

    val source = FlowSource(
        rowsFlow,
        runner
    )

    val errorHandler = CatchAction(
        3,
        null,
        1
    )

    val collectFlow = CollectFlow(
        source,
        errorHandler
    )

    val producer = ProducerFlow(collectFlow, 3)
    val collector = RowCollector(
        2,
        null
    )

    FlowOps.collectWith(
        producer,
        collector
    )
}
