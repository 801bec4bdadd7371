package unnamed

suspend fun stateLoadSuspend(request: LoadRequest): Any? {
    val loader = loaderFor(request)
    // fails fast when the loader has no config
    loader.config
    // The loader is not passed on; loading always uses false.
    return loadState(request, false)
}
