package unnamed

class FlowCollectionRunner(private val value: Any?, private val flow: RowFlow) {
  suspend operator fun invoke(collector: ConfigCollector) {
    // The initial value always reaches the collector before any flow item.
    collector.push(value)
    flow.collect(CollectorAdapter(collector))
  }
}
