package unnamed

// param 0 skips values that are not pipeline items; any other value passes everything on
internal suspend fun PipelineScope.collectWithTransform(
    param: Int,
    value: Any?,
    transformFn: suspend (Any?, Any?) -> PipelineItem?,
) {
    if (param == 0 && value !is PipelineItem) return
    // transformFn gets the current item and the new value; a null result emits nothing.
    val transformed = transformFn(current, value)
    if (transformed != null) {
        this.emitItem(transformed)
    }
}
