/*
 * Tests the chat screens against a loopback HTTP server that the test starts and points the app at
 * through the chat.url system property. The server records each request, answers moderation calls
 * by flagging bodies that contain bomb, and answers chat calls by quoting the transcript line
 * about the budget. With failing set, it returns 503 for everything. openChat() stores a recording
 * with one earlier chat turn and opens its conversation, and ask() types and sends a question.
 * Results are read from the screen text and from the chatConversation that recapDao stores,
 * decoded through ChatItem.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.ComponentName
import android.content.IntentFilter
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ChatTest {
    /**
     * A getter so that each access reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    /**
     * A fixed created value that keys the stored recording in recapDao.get.
     */
    private val created = 1_700_000_000_000
    /**
     * The server's handler thread appends here while the test reads, so both sides lock on the
     * list.
     */
    private val requests = mutableListOf<String>()
    /**
     * Volatile because the test thread sets it and the server thread reads it.
     */
    @Volatile private var failing = false
    private lateinit var server: HttpServer

    /** A loopback OpenAI-style endpoint: moderation flags "bomb"; the answer quotes the transcript line it was sent about the budget. */
    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/") { ex ->
            val body = ex.requestBody.reader().readText()
            // Each entry is the path, a space, then the body, so filters can match on the path
            // prefix.
            synchronized(requests) { requests += ex.requestURI.path + " " + body }
            val answer = if (ex.requestURI.path.endsWith("moderations")) {
                val flagged = body.contains("bomb")
                """{"results":[{"flagged":$flagged,"categories":{"violence":$flagged}}]}"""
            } else {
                // The pattern takes the text after "Speaker N: " up to a backslash or quote, so a
                // match stops at the end of the JSON string.
                val said = Regex("Speaker [0-9]: ([^\\\\\"]*)").findAll(body).map { it.groupValues[1] }.toList()
                // If no transcript line mentions budget, the answer says no transcript, which
                // would fail the answer checks.
                val line = said.firstOrNull { it.contains("budget") } ?: "no transcript"
                """{"choices":[{"message":{"role":"assistant","content":"The recording says: $line"}}]}"""
            }
            // When failing is set, every request, moderation included, gets 503 and a plain-text
            // body.
            val bytes = (if (failing) "overloaded" else answer).toByteArray()
            ex.sendResponseHeaders(if (failing) 503 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The app reads the chat endpoint from this property, so it must be set before any chat
        // screen opens.
        System.setProperty("chat.url", "http://${server.address.address.hostAddress}:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("chat.url")
        // The user state is process-wide and is cleared after each test.
        SupabaseUserManager.userState.value = null
    }

    private fun openChat(): NavigationActivity {
        app.withoutDemo()
        runBlocking {
            // The recording is stored as the upload stores it, without bullets and with one
            // earlier question and answer.
            app.recapDao.insert(app.teamSync(created).storedAsDocument().copy(bulletList = null,
                chatConversation = ChatItem.encode(listOf(ChatItem(1, "Who speaks first?", ChatItem.Answer("Speaker 1."))))))
        }
        val activity = app.launchAt("CHAT_DESTINATION")
        val root = activity.window.decorView
        waitFor("chat list") { "Team sync" in textsOf(root) }
        // The title is a plain TextView, so the tap goes to its nearest parent that has a click
        // listener.
        viewsOf(root).filterIsInstance<TextView>().first { it.text == "Team sync" }.let { v ->
            generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        // The conversation is open once its input field is shown.
        waitFor("chatting") { activity.findViewById<View>(R.id.inputField)?.isShown == true }
        return activity
    }

    private fun ask(activity: NavigationActivity, question: String) {
        activity.findViewById<EditText>(R.id.inputField)!!.setText(question)
        // Idling lets main-looper work from the text change run before send is tapped.
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.sendButton)!!.performClick()
    }

    /** From the chat list, open a recording's conversation (its transcript stored as the upload stores it), ask a question; the answer, built from that transcript, shows and is saved. */
    @Test
    fun askAboutRecording() {
        val activity = openChat()
        val root = activity.window.decorView
        // The expected answer quotes the teamSync transcript line that mentions the budget.
        ask(activity, "What about the budget?")
        // The answer (built by the endpoint from the transcript it was sent) shows under the earlier turn and is stored.
        waitFor("answer") { "The recording says: Thanks, the budget is ready." in textsOf(root) }
        // The earlier turn, with its question and answer, is still shown above the new one.
        assertTrue(textsOf(root).containsAll(listOf("Who speaks first?", "Speaker 1.", "What about the budget?")))
        // The stored chatConversation is decoded to check what is saved, not just what is shown.
        val stored = ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation)
        // The new turn is appended after the earlier one, in the order they were asked.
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
        // A flagged question never reaches the chat completions path.
        assertTrue(requests.none { it.startsWith("/v1/chat/completions") })

        // From here on every request fails with 503, the moderation call included.
        failing = true
        ask(activity, "What about the budget?")
        // Three turns are stored: the earlier turn, the refusal and the failed question.
        waitFor("error stored") { ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation).size == 3 }
        val stored = ChatItem.decode(runBlocking { app.recapDao.get(created) }!!.chatConversation)
        // Both the refused and the failed questions are stored with answers marked as errors.
        assertEquals(listOf(true, true), stored.drop(1).map { it.answer!!.isError })
        // The stored error text includes the 503 status, and that text is also the failure
        // message.
        assertTrue(stored.last().answer!!.text!!, stored.last().answer!!.text!!.contains("503"))
    }

    /**
     * For a new signed-in user: the Chat tab says there is nothing to chat about, then lists the two transcribed
     * recordings (newest first) under the user's minutes; two questions about one are answered from its transcript.
     * The mic opens the language sheet, whose action opens the plan screen; choosing a language starts listening.
     */
    @Test
    fun newUserChatsAboutATranscribedRecording() {
        app.withoutDemo()
        // A partial user with 42 minutes, decoded with ignoreUnknownKeys; no recordings exist yet.
        SupabaseUserManager.userState.value = Json { ignoreUnknownKeys = true }
            .decodeFromString(RecapUser.Companion.serializer(), """{"userId":"new","email":"n@example.com","minutes":42}""")
        val activity = app.launchAt("CHAT_DESTINATION")
        val root = activity.window.decorView
        waitFor("empty chat list") { "Nothing to chat about yet: transcribe a recording first" in textsOf(root) }
        // The chat screen shows the user's minutes as given.
        assertEquals("42", activity.findViewById<TextView>(R.id.creditsText)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.accountInfoButton)!!.visibility)

        // Later created values sort first, so Planning and then Voice memo are newer than Team
        // sync.
        val later = created + 60_000
        // A single segment whose text mentions the budget, so answers about Planning quote it.
        val planning = Segment("The budget grows next year.", 0, 3000, "Speaker 1", 1, words = emptyList())
        runBlocking {
            app.recapDao.insert(app.teamSync(created))
            app.recapDao.insert(app.teamSync(later).copy(title = "Planning",
                transcriptionWithSpeakers = TranscriptionWithSpeakers(1, later, listOf(planning), "en")))
            // The newest row has no transcript, so the chat list must leave it out.
            app.recapDao.insert(app.teamSync(later + 1).copy(title = "Voice memo", transcriptionWithSpeakers = null))
        }
        val titles = listOf("Voice memo", "Planning", "Team sync")
        // Filtering to the known titles checks both which rows are shown and their order: newest
        // transcribed first.
        waitFor("both transcribed recordings") { textsOf(root).filter { it in titles } == listOf("Planning", "Team sync") }
        viewsOf(root).filterIsInstance<TextView>().first { it.text == "Planning" }.let { v ->
            generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        waitFor("chatting") { activity.findViewById<View>(R.id.inputField)?.isShown == true }
        // Reads the Planning conversation afresh from the database on each call.
        fun stored() = ChatItem.decode(runBlocking { app.recapDao.get(later) }!!.chatConversation)
        ask(activity, "What about the budget?")
        waitFor("first answer") { stored().size == 1 }
        ask(activity, "And the budget after that?")
        // Each answer is stored before the next wait, so the count rises by one per question.
        waitFor("second answer") { stored().size == 2 }
        assertEquals(List(2) { "The recording says: The budget grows next year." }, stored().map { it.answer!!.text })
        val sent = synchronized(requests) { requests.filter { it.startsWith("/v1/chat/completions") } }
        // Neither request carried Team sync's transcript, so the conversation was built only from
        // Planning.
        assertTrue(sent.size == 2 && sent.none { "Thanks, the budget is ready." in it })

        // A tap on the mic with no language yet opens the sheet; its action opens the plan screen (declared).
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).run {
            val service = ComponentName("speech.engine", "speech.engine.Recognizer")
            // A recognition service is registered so that speech recognition appears available to
            // the screen.
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        }
        activity.findViewById<View>(R.id.micButton)!!.performClick()
        waitFor("voice sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.actionButton)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.actionButton).performClick()
        // The plan screen is built from the intent the action started, and it shows the same 42
        // minutes.
        val plan = Robolectric.buildActivity(SubscriptionDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(textsOf(plan.window.decorView).contains("42"))
        // Choosing a language closes the sheet and listens in it at once; so does the sheet a long press opens.
        fun chooseEnglish(): ShadowSpeechRecognizer {
            // The last recognizer is kept so the wait below can tell when a new one has been
            // created.
            val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
            viewsOf(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().first { it.text == "English" }.performClick()
            // A new recognizer instance shows that choosing the language started listening.
            waitFor("listening") { ShadowSpeechRecognizer.getLatestSpeechRecognizer().let { it != null && it !== before } }
            return Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        }
        // The recognizer intent carries the chosen language code.
        assertEquals("en", chooseEnglish().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        activity.findViewById<View>(R.id.micButton)!!.performLongClick()
        // The long press must open a new sheet, not show the earlier one again.
        waitFor("voice sheet again") { ShadowDialog.getLatestDialog() !== sheet && ShadowDialog.getLatestDialog()?.isShowing == true }
        // The language is chosen again on the new sheet and listening starts with the same code.
        assertEquals("en", chooseEnglish().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    }
}
