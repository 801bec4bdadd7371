package unnamed

import java.io.File

/** An imported file after transcoding: the m4a (null when it failed or was too long), the probe, and the import's id. */
data class ImportResult(
    val file: File?,
    val mediaInfo: MediaInfo?,
    val id: Long,
)
