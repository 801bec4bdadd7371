/*
 * Performs one of several deferred actions chosen by kind each time invoke runs. Its operands come
 * from the untyped outer and item fields, and each branch casts them itself. The actions range
 * from UI work (snackbars, sending a chat answer, retranscribing a recording, attaching view
 * listeners) to building kotlinx.serialization descriptors and JsonNames lookup maps, writing JSON
 * snapshots into app-specific external storage, launching flow collection and cutting the path out
 * of a URL. Side-effect branches return Unit and the others return what they build. A kind paired
 * with operands of the wrong type fails with ClassCastException.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import ai.transcription.recorder.voice.summarize.authentication.AccountFragment
import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import io.ktor.http.Url
import java.io.File
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

/**
 * kind picks the branch in invoke. Any value outside 0 to 12 falls to the final branch, which
 * expects a MaterialSwitch and a checked-change listener.
 */
class DeferredAction2(
    val kind: Int,
    val outer: Any?,
    val item: Any?
) : ValueProvider {

    // Kind 8: builds a descriptor for the given serial name
    constructor(name: String, serializer: SealedClassSerializer<*>) : this(8, serializer, name)

    override fun invoke(): Any {
        // GlobalScope is used only by kinds 7 and 9, so the work they launch is not cancelled with
        // any screen.
        val scope = kotlinx.coroutines.GlobalScope
        when (kind) {

            0 -> {
                val accountFragment = outer as AccountFragment
                val activity = accountFragment.requireActivity() as NavigationActivity
                val anchor = activity.snackbarAnchor
                // Kind 0 shows a snackbar over the activity's anchor view with item as its text,
                // tied to the fragment's view lifecycle owner. It throws ClassCastException if the
                // activity is not a NavigationActivity.
                ActionDispatcher.showSnackbar(
                    anchor,
                    2132017502,
                    2131231185,
                    item as String,
                    2131099792,
                    -2,
                    null,
                    accountFragment.viewLifecycleOwner,
                    null,
                    null,
                    null,
                    32032
                )
                return Unit
            }

            1 -> {
                val frag = outer as ChattingFragment
                KeyboardHelper.hide(frag.view)
                // The scroll runs 120 ms later on the fragment's lifecycle scope, after the
                // keyboard hide has been requested, and is cancelled if that lifecycle ends first.
                LauncherAppsProvider.launchDelayed(frag.lifecycleScope, 120L) { ScrollToBottomCoroutine(null, frag, null).invoke(this) }
                val text = item as String?
                if (text.isNullOrBlank()) {
                    // A null or blank message sends nothing and reruns the chat startup coroutine
                    // instead.
                    frag.lifecycleScope.launch { ChattingStartupCoroutine(frag, null).invoke(this) }
                } else {
                    val viewModel = frag.chatViewModel
                    val viewModelScope = CoroutineLauncher.viewModelScope(viewModel)
                    // Non-blank text is sent from the view model's scope, so the send is not tied
                    // to this fragment's view.
                    CoroutineLauncher.launch(viewModelScope, null, null, SendAnswerCoroutine(viewModel, null, text), 3)
                }
                // The input is cleared on both paths, while the send has only been scheduled, not
                // finished.
                frag.clearInput()
                return Unit
            }

            2 -> {
                val entries = outer as Array<out Enum<*>>
                val storeName = item as String
                // Kind 2 describes an enum as an ENUM descriptor named item, with one OBJECT
                // element per constant. For item "Mode" and constants A and B, the elements are A
                // with descriptor "Mode.A" and B with descriptor "Mode.B".
                return kotlinx.serialization.descriptors.buildSerialDescriptor(storeName, kotlinx.serialization.descriptors.SerialKind.ENUM) {
                    for (entry in entries) {
                        element(entry.name, kotlinx.serialization.descriptors.buildSerialDescriptor("$storeName.${entry.name}", kotlinx.serialization.descriptors.StructureKind.OBJECT))
                    }
                }
            }

            3 -> {
                val ctx = outer as Context
                // Kinds 3 to 5 write a JSON snapshot under the app-specific external files
                // directory. mkdir creates only this last directory level.
                val dir = File(ctx.getExternalFilesDir(null), "chat_conversation")
                if (!dir.exists()) dir.mkdir()
                val transcript = item as TranscriptResponse
                // The file name is keyed by transcript id, so saving the same id again overwrites
                // the earlier file. The absolute path is returned.
                val file = File(dir, "recap_chat_conversation_${transcript.id}.json")
                val json = JsonProvider.json
                file.writeText(json.encodeToString(TranscriptResponse.serializer(), transcript))
                return file.absolutePath
            }

            4 -> {
                val ctx = outer as Context
                val dir = File(ctx.getExternalFilesDir(null), "transcriptions")
                if (!dir.exists()) dir.mkdir()
                val transcript = item as TranscriptionWithSpeakers
                // Kind 4 keys the file by created rather than by id, so two transcripts with the
                // same created value share one file.
                val file = File(dir, "recap_transcription_${transcript.created}.json")
                val json = JsonProvider.json
                file.writeText(json.encodeToString(TranscriptionWithSpeakers.serializer(), transcript))
                return file.absolutePath
            }

            5 -> {
                val ctx = outer as Context
                val dir = File(ctx.getExternalFilesDir(null), "transcriptions")
                if (!dir.exists()) dir.mkdir()
                val transcript = item as StorageAction
                // Kind 5 writes into the same directory and with the same name prefix as kind 4,
                // but keyed by id.
                val file = File(dir, "recap_transcription_${transcript.id}.json")
                val json = JsonProvider.json
                file.writeText(json.encodeToString(StorageAction.serializer(), transcript))
                return file.absolutePath
            }

            6 -> {
                // Kind 6 maps every alternative name from an element's @JsonNames annotation to
                // that element's index, in insertion order.
                val def = LinkedHashMap<String, Int>()
                val offers = item as Json
                val descriptor = outer as SerialDescriptor
                LauncherAppsProvider.validateDescriptor(offers, descriptor)
                val totalElements = descriptor.elementsCount
                for (i in 0 until totalElements) {
                    val annotations = descriptor.getElementAnnotations(i)
                    val namesAnnotations = ArrayList<JsonNames>()
                    for (ann in annotations) {
                        if (ann is JsonNames) {
                            namesAnnotations.add(ann)
                        }
                    }
                    // Elements with no @JsonNames annotation, or with more than one, are skipped.
                    val namesAnnotation = namesAnnotations.singleOrNull() ?: continue
                    val names = namesAnnotation.names

                    for (name in names) {
                        val kindStr = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // A name that is already claimed, whether by another element or earlier in
                        // the same annotation, aborts with a SerializationException naming both
                        // elements. For example, element 0 with names a and b and element 2 with
                        // name b fails when element 2's b is reached.
                        if (def.containsKey(name)) {
                            throw SerializationException(
                                "The suggested name '" + name + "' for $kindStr " +
                                    descriptor.getElementName(i) + " is already one of the names for $kindStr " +
                                    descriptor.getElementName(def.getValue(name)) + " in " + descriptor
                            )
                        } else {
                            def[name] = i
                        }
                    }
                }
                val map = def
                // An empty result is returned as the shared emptyMap() rather than as the
                // LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            7 -> {
                val collector = item as Flow<*>
                // Kind 7 collects the flow only for its side effects, in GlobalScope combined with
                // outer as the context, and returns the launched Job.
                return (scope + outer as CoroutineContext).launch { collector.collect() }
            }

            8 -> {
                // Kind 8 returns the sealed serializer's own descriptor. The name in item is not
                // read here.
                return (outer as SealedClassSerializer<*>).descriptor
            }

            9 -> {
                val fragment = outer as AndroidRecording
                // Kind 9 copies the recording with every transcription result and the replicate
                // job id cleared. It passes both the copy and the original to
                // RetranscribeCoroutine in GlobalScope, so the work keeps running after the
                // fragment navigates back below.
                val recordingCopy = fragment.copy(
                    transcription = null,
                    summary = null,
                    transcriptionWithSpeakers = null,
                    transcriptionWithSpeakersLocation = null,
                    bulletList = null,
                    transcriptionV2 = null,
                    replicateJobId = null
                )
                val notFinishedFragment = item as TranscriptionFragment
                CoroutineLauncher.launch(scope, null, null, RetranscribeCoroutine(notFinishedFragment, recordingCopy, fragment, null), 3)
                val activity = notFinishedFragment.activity
                // Without a NavigationActivity there is no snackbar anchor, so the same message is
                // shown through the fragment and the case is reported. Both paths then leave the
                // screen.
                if (activity is NavigationActivity) {
                    val anchor = activity.snackbarAnchor
                    val notStartedTitle = fragment.title
                    ActionDispatcher.showSnackbar(
                        anchor,
                        2132017814,
                        2131231176,
                        notStartedTitle,
                        2131099792,
                        0,
                        null,
                        notFinishedFragment.u(),
                        null,
                        null,
                        null,
                        32176
                    )
                    ActionDispatcher.navigateBack(notFinishedFragment)
                } else {
                    val message = notFinishedFragment.getString(
                        2132017814,
                        fragment.title
                    )
                    ActionDispatcher.showFragmentMessage(notFinishedFragment, null, message, 29)
                    AppLogger.instance.report(Throwable("SnackbarAnchorIsNull"))
                    ActionDispatcher.navigateBack(notFinishedFragment)
                }
                return Unit
            }

            10 -> {
                val segments = outer as ArrayList<*>
                if (segments.isNotEmpty()) {
                    val pathSign = item as Url
                    val startIndex = pathSign.protocol.name.length + 3
                    val indexOfSlash = pathSign.toString().indexOf('/', startIndex)
                    if (indexOfSlash != -1) {
                        val hostPart = pathSign.toString()
                        val end = hostPart.indexOfAny(charArrayOf('?', '#'), indexOfSlash, false)
                        return if (end == -1) hostPart.substring(indexOfSlash) else hostPart.substring(indexOfSlash, end)
                    }
                }
                return ""
            }

            11 -> {
                // Kinds 11 and 12 and the fallback branch only attach item as a listener to the
                // view in outer, then return Unit.
                val view = outer as View
                val onFocusChangeListener = item as View.OnFocusChangeListener
                view.setOnFocusChangeListener(onFocusChangeListener)
                return Unit
            }

            12 -> {
                val editText = outer as EditText
                val onEditorActionListener = item as TextView.OnEditorActionListener
                editText.setOnEditorActionListener(onEditorActionListener)
                return Unit
            }

            else -> {
                val switch = outer as MaterialSwitch
                val checkedListener = item as CompoundButton.OnCheckedChangeListener
                switch.setOnCheckedChangeListener(checkedListener)
                return Unit
            }
        }
    }
}
