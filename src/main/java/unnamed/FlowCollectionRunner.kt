package unnamed

class FlowCollectionRunner(private val value: Any?, private val flow: RowFlow, @Suppress("UNUSED_PARAMETER") continuation: Any? = null) :
  suspend (ConfigCollector) -> Unit {
  override suspend operator fun invoke(collector: ConfigCollector) {
    // The initial value always reaches the collector before any flow item.
    collector.send(value)
    flow.collect(CollectorAdapter(collector))
  }
}
