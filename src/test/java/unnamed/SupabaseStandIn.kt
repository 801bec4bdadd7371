/*
 * Runs the Python Supabase stub as a child process for a test class and reads the URL and anon key
 * from its first output line into the supabase.url and supabase.key system properties. stop()
 * undoes all of this. speech() makes test audio in the same scratch folder.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** Starts stubs/supabase_stub.py on a free port, seeded with [seed] (JSON `{table: [rows]}`), and points supabase.url/key at it. */
class SupabaseStandIn(seed: String? = null) {
    /** A scratch folder for the test's files, deleted by [stop]. */
    val dir: File = Files.createTempDirectory("supabase-stand-in").toFile()
    private val process: Process
    val url: String

    init {
        // Port 0 leaves the choice of port to the stub, which reports it in its ready line.
        val args = mutableListOf("python3", "stubs/supabase_stub.py", "--port", "0")
        if (seed != null) args += listOf("--seed", File(dir, "seed.json").apply { writeText(seed) }.path)
        process = ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Blocks until the stub prints its first line; end of output before that means the stub
        // exited.
        val ready = process.inputStream.bufferedReader().readLine() ?: error("stand-in did not start")
        val match = Regex("url=(\\S+) anon_key=(\\S+)").find(ready) ?: error(ready)
        url = match.groupValues[1]
        System.setProperty("supabase.url", url)
        System.setProperty("supabase.key", match.groupValues[2])
    }

    /** [sentence] spoken by festival's kal voice (which pocketsphinx recognises well) into a WAV file. */
    fun speech(sentence: String): File {
        val text = File(dir, "speech.txt").apply { writeText(sentence) }
        val wav = File(dir, "speech.wav")
        val tts = ProcessBuilder("text2wave", "-eval", "(voice_kal_diphone)", "-o", wav.path, text.path).redirectErrorStream(true).start()
        // A non-zero exit from text2wave fails the call.
        check(tts.waitFor() == 0) { "text2wave failed" }
        return wav
    }

    fun stop() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
        System.clearProperty("supabase.url")
        System.clearProperty("supabase.key")
        dir.deleteRecursively()
    }
}
