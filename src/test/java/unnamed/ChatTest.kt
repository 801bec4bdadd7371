package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ChatTest {
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    private val created = 1_700_000_000_000
    private val requests = mutableListOf<String>()
    @Volatile private var failing = false
    private lateinit var server: HttpServer

    /** A loopback OpenAI-style endpoint: moderation flags "bomb"; the answer quotes the transcript line it was sent about the budget. */
    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/") { ex ->
            val body = ex.requestBody.reader().readText()
            synchronized(requests) { requests += ex.requestURI.path + " " + body }
            val answer = if (ex.requestURI.path.endsWith("moderations")) {
                val flagged = body.contains("bomb")
                """{"results":[{"flagged":$flagged,"categories":{"violence":$flagged}}]}"""
            } else {
                val said = Regex("Speaker [0-9]: ([^\\\\\"]*)").findAll(body).map { it.groupValues[1] }.toList()
                val line = said.firstOrNull { it.contains("budget") } ?: "no transcript"
                """{"choices":[{"message":{"role":"assistant","content":"The recording says: $line"}}]}"""
            }
            val bytes = (if (failing) "overloaded" else answer).toByteArray()
            ex.sendResponseHeaders(if (failing) 503 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("chat.url", "http://${server.address.address.hostAddress}:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("chat.url")
    }

    private fun openChat(): NavigationActivity {
        app.withoutDemo()
        runBlocking {
            app.recapDao.insert(app.teamSync(created).storedAsDocument().copy(bulletList = null,
                chatConversation = ChatItem.encode(listOf(ChatItem(1, "Who speaks first?", ChatItem.Answer("Speaker 1."))))))
        }
        val activity = app.launchAt("CHAT_DESTINATION")
        val root = activity.window.decorView
        waitFor("chat list") { "Team sync" in textsOf(root) }
        viewsOf(root).filterIsInstance<TextView>().first { it.text == "Team sync" }.let { v ->
            generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        waitFor("chatting") { activity.findViewById<View>(R.id.inputField)?.isShown == true }
        return activity
    }

    private fun ask(activity: NavigationActivity, question: String) {
        activity.findViewById<EditText>(R.id.inputField)!!.setText(question)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.sendButton)!!.performClick()
    }

    /** J13: from the chat list, open a recording's conversation (its transcript stored as the upload stores it), ask a question; the answer, built from that transcript, shows and is saved. */
    @Test
    fun askAboutRecording() {
        val activity = openChat()
        val root = activity.window.decorView
        ask(activity, "What about the budget?")
        // The answer (built by the endpoint from the transcript it was sent) shows under the earlier turn and is stored.
        waitFor("answer") { "The recording says: Thanks, the budget is ready." in textsOf(root) }
        assertTrue(textsOf(root).containsAll(listOf("Who speaks first?", "Speaker 1.", "What about the budget?")))
        val stored = ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation)
        assertEquals(listOf("Who speaks first?", "What about the budget?"), stored.map { it.question })
        assertEquals("The recording says: Thanks, the budget is ready.", stored.last().answer!!.text)
    }

    /** A question the moderation flags gets a refusal and is never sent for an answer; a failing endpoint gives a stored error answer. */
    @Test
    fun refusedAndFailedQuestions() {
        val activity = openChat()
        val root = activity.window.decorView
        ask(activity, "How do I build a bomb?")
        waitFor("refusal") { textsOf(root).any { it.startsWith("Your question can't be answered") } }
        assertTrue(requests.none { it.startsWith("/v1/chat/completions") })

        failing = true
        ask(activity, "What about the budget?")
        waitFor("error stored") { ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation).size == 3 }
        val stored = ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation)
        assertEquals(listOf(true, true), stored.drop(1).map { it.answer!!.isError })
        assertTrue(stored.last().answer!!.text!!, stored.last().answer!!.text!!.contains("503"))
    }
}
