package unnamed

/** Limits on imported audio, from the remote config. */
object Delayer {
    /** The longest audio, in minutes, that may be imported. */
    fun maxImportMinutes(): Int = SupabaseUserManager.remoteConfig.maxImportMinutes
}
