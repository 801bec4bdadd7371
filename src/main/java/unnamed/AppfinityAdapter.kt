package unnamed

/** The promoted-apps list under the name `ConstantProvider#11` builds. */
class AppfinityAdapter : ai.transcription.recorder.voice.summarize.appfinity.PromotedAppsAdapter()
