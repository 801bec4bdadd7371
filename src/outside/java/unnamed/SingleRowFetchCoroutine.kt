package unnamed

import unnamed.HeadersBuilder
import io.ktor.http.HttpHeaders
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Fetches the single Postgrest row that belongs to the current user and then emits
 * realtime updates for it.
 *
 * @property repository The Postgrest repository used to perform the fetch.
 * @property request The [TableRequest] that identifies the schema/table to query.
 * @property mapperFactory Maps the fetched [RecapUser] to the key value that scopes the realtime updates.
 * @property userSession Provides the current [RecapUser] metadata that scopes the Postgrest filter.
 */
internal class SingleRowFetchCoroutine(
    private val repository: PostgrestRepository,
    private val request: TableRequest,
    private val mapperFactory: RowMapper,
    private val userSession: RecapUser,
) {
    /**
     * Performs the fetch, subscribes to realtime changes and forwards the row followed by its
     * updates into the collector.
     *
     * @param collector The downstream collector that receives emitted updates.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val schema = request.schema
        val tableName = request.table
        val singleEntry: Any?
        val mappedRow: String

        try {
            val client = repository.restClient
            val postgrest = client.getRestPlugin()

            val params = LinkedHashMap<String, List<String>>()
            val headers = HeadersBuilder(0)
            // A limit of 1 together with the object Accept header asks for one JSON object instead
            // of an array.
            params["limit"] = listOf(1L.toString())
            headers.append(HttpHeaders.Accept, "application/vnd.pgrst.object+json")
            val userId = userSession.userId ?: ""
            val existing = params["userId"] ?: emptyList()
            // The user filter, for example "eq.<userId>", is placed before any existing userId
            // values.
            params["userId"] = listOf("${FilterOperator.EQ.identifier}.$userId") + existing
            params["select"] = listOf("*")
            val tableRequest = SelectRequest(params.toQueryParameters(), schema, headers.build())

            val resultRow = RestRequestExecutor.execute(postgrest, tableName, tableRequest)
            singleEntry = (resultRow.client as Postgrest).serializer.decode(typeOf<RecapUser>(), resultRow.data)
            // Throws ClassCastException if the mapper returns anything other than a String.
            mappedRow = mapperFactory.map(singleEntry) as String
        } catch (e: RestException) {
            // Any RestException is replaced by an IllegalStateException, and the original cause is
            // dropped.
            error("Data matching filter and table name ${tableName} not found")
        }

        val rowFlow = repository.createRowFlow(
            resultType = PostgresRow::class,
            schema = schema,
            filter = SingleRowFilter(tableName, mapperFactory, mappedRow)
        )

        // The fetched row is always sent first, followed by the realtime updates in the order they
        // arrive.
        val flow = channelFlow<Any?> {
            send(singleEntry)
            rowFlow.collect { send(it) }
        }

        // channelFlow is cold, so nothing is collected until emitAll runs, and that happens after
        // subscribe.
        repository.subscribe()

        collector.emitAll(flow)
    }
}
