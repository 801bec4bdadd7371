/*
 * Acts as one function object whose behavior is picked by kind at construction, with target
 * holding the object that behavior acts on and arg the value it is invoked with. invoke casts both
 * to the types its branch expects, so a kind paired with the wrong target fails with
 * ClassCastException. The branches update view state from observed values, close or cancel
 * resources, install Ktor client plugins, end request jobs, build serial descriptors and build a
 * Postgrest HTTP request. Only kinds 0, 19, 20 and 25 return a computed value, and all others
 * return Unit.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.ChatFragment
import ai.transcription.recorder.voice.summarize.global.LaunchActivity
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.record.RecordService

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope

import androidx.core.os.bundleOf

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.button.MaterialButton

import kotlin.math.max
import io.ktor.client.request.header
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.logging.KtorSimpleLogger
import kotlin.reflect.typeOf
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import io.ktor.util.reflect.TypeInfo
import io.github.jan.supabase.postgrest.query.Returning

/**
 * Callbacks for views, coroutines, serialization and HTTP requests, chosen by [kind] and bound to [target].
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class, io.ktor.utils.io.InternalAPI::class)
class UiCallbackAdapter(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 28 falls to the else branch, which builds a Postgrest HTTP request.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Printing a placeholder when the element is the collection itself avoids endless
            // recursion for a collection that contains itself; target is cast even when arg
            // differs, so it must be an AbstractCollection.
            0 -> return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            1 -> {
                val node = arg as JsonElement
                val encoder = target as JsonTreeEncoder
                encoder.M(node, encoder.a.last() as String)
            }
            2 -> {
                // A null value counts as disabled: null or false gives alpha 0.33, and only true
                // gives full opacity.
                val enabled = arg as Boolean?
                val views = target as AccountFragmentViews
                (views.actionButton as MaterialButton).isEnabled = enabled == true
                views.actionButton.alpha = if (enabled == true) 1.0f else 0.33f
            }
            3 -> {
                // A null cause does nothing.
                val cause = arg as Throwable?
                if (cause != null) {
                    val completion = target as xl
                    if (!completion.l()) {
                        completion.a(cause)
                    }
                }
            }
            4 -> (target as SwitchInvoker).invoke()
            5 -> {
                // Signed-out users see the account info button and "?" credits; signed-in
                // non-premium accounts see the credits info button, and premium accounts do not.
                val account = arg as UserAccount?
                val signedIn = account != null
                val binding = target as ChatHeaderBinding
                binding.accountInfoButton.visibility = if (!signedIn) View.VISIBLE else View.GONE
                binding.creditsText.text = account?.credits?.toString() ?: "?"
                binding.creditsInfoButton.visibility =
                    if (signedIn && account != null && !account.isPremium) View.VISIBLE else View.GONE
            }
            6 -> {
                val item = arg as RecordingChatItem
                // The recording's created value is passed as recId in the navigation arguments.
                val bundle = bundleOf("recId" to item.recording.created)
                navigateSafely(target as ChatFragment, 2131361993, defaultNavOptions, bundle)
            }
            7 -> {
                val byte = arg as Byte
                val builder = target as StringBuilder
                // Space is checked first, so byte 32 always becomes %20 whatever the two sets
                // contain.
                if (byte.toInt() == 32) {
                    builder.append("%20")
                } else if (!fL.a.contains(byte) && !fL.e.contains(byte)) {
                    builder.append(fL.h(byte))
                } else {
                    builder.append(byte.toInt().toChar())
                }
            }
            8 -> {
                // Unlike kind 2, a null value throws NullPointerException here instead of
                // disabling the button.
                val enabled = (arg as Boolean?)!!
                val views = target as CollectionFragmentViews
                (views.actionButton as MaterialButton).isEnabled = enabled
                views.actionButton.alpha = if (enabled) 1.0f else 0.33f
            }
            9 -> {
                val name = arg as String?
                val binding = target as NameInputBinding
                binding.clearNameIcon.visibility = if (name != null && !name.isBlank()) View.VISIBLE else View.GONE
                // Null and blank names such as "  " both hide the clear icon and disable confirm
                // at alpha 0.33.
                val hasName = !(name == null || name.isBlank())
                binding.confirmButton.isEnabled = hasName
                binding.confirmButton.alpha = if (name != null && !name.isBlank()) 1.0f else 0.33f
            }
            10 -> {
                // A null value throws; true shows only the exporting views and hides the seven
                // others, and false does the reverse.
                val exporting = (arg as Boolean?)!!
                val binding = target as ExportBinding
                binding.exportingViews.visibility = if (exporting) View.VISIBLE else View.GONE
                val otherViews = listOf(
                    binding.headerView, binding.summaryView, binding.optionsView,
                    binding.topBar, binding.bottomBar, binding.recyclerView, binding.footerView
                )
                for (view in otherViews) {
                    view.visibility = if (exporting == false) View.VISIBLE else View.GONE
                }
            }
            // The observer is added to arg's lifecycle, while target is what it is given to hold.
            11 -> (arg as androidx.lifecycle.LifecycleOwner).lifecycle.addObserver(CloseOnDestroyObserver(target, 0))
            12 -> {
                val scope = arg as HttpClientScope
                // The attributes holder for installed plugins is created on the first install
                // under ClientAttributeKeys.a and reused by later installs.
                val installed = scope.y.computeIfAbsent(ClientAttributeKeys.a) { ConcurrentSafeAttributes() }
                val plugin = target as HttpClientPlugin
                // The !! throws when no config is registered under the plugin's key, before
                // anything is installed.
                val config = scope.A.b[plugin.key]!!
                val pluginData = plugin.l(config as (Any?) -> Any?)
                plugin.o(pluginData, scope)
                // Plugin data is stored only after o returns, so if o throws the plugin stays
                // unrecorded.
                installed.put(plugin.key, pluginData)
            }
            13 -> (target as AutoCloseable).close()
            14 -> {
                val cause = arg as Throwable?
                val logger = KtorSimpleLogger("io.ktor.client.engine.HttpClientEngine")
                val requestJob = target as CompletableJob
                if (cause != null) {
                    logger.trace("Cancelling request because engine Job failed with error: $cause")
                    requestJob.cancel("Engine failed", cause)
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    requestJob.complete()
                }
            }
            15 -> (target as DisposableHandle).dispose()
            16 -> (target as Job).cancel(null)
            17 -> (target as ValueTextBinding).valueText.text = arg as String?
            18 -> {
                // A null destination throws; finish() after startActivity closes the launch
                // activity once the navigation activity has been started.
                val destination = (arg as String?)!!
                val activity = target as LaunchActivity
                val intent = Intent(activity.applicationContext, NavigationActivity::class.java)
                intent.putExtra("INTENT_KEY_NAV_FIRST_DESTINATION", destination)
                activity.startActivity(intent)
                activity.finish()
            }
            // Returns the group at that index, which is null when that group did not take part in
            // the match.
            19 -> return (target as MatchGroupCollection)[arg as Int]
            20 -> return NameChecks.M(arg as String) to (target as FQ)
            21 -> {
                val status = arg as BadgeStatus?
                if (status != null) {
                    val binding = target as NavigationBinding
                    var badge: BadgeDrawable? = null
                    // The bottom navigation is preferred over the rail; with neither present the
                    // badge stays null and nothing on screen changes.
                    val navigationView = binding.bottomNavigation ?: binding.navigationRail
                    if (navigationView != null) {
                        badge = navigationView.getOrCreateBadge(ai.transcription.recorder.voice.summarize.R.id.moreFragment)
                    }
                    if (badge != null) {
                        // Any other status hides the badge; only Counted sets a number, and every
                        // other status clears it.
                        val visible = status is BadgeStatus.Highlighted || status is BadgeStatus.Counted
                        badge.setVisible(visible)
                    }
                    if (status is BadgeStatus.Counted) {
                        if (badge != null) {
                            val number = max(0, 1)
                            // Redraws only when the number actually changes.
                            badge.number = number
                        }
                    } else if (badge != null) {
                        // The badge shows no number.
                        badge.clearNumber()
                    }
                }
            }
            22 -> {
                val state = arg as NavigationState?
                if (state?.versionInfo != null && state.user != null && state.versionInfo.showDialog) {
                    val promptAllowed = !state.user.skipUpdatePrompt
                    // 5800 is the version code of this build.
                    val forced = state.versionInfo.minimumVersion > 5800
                    val newerAvailable = 5800 < state.versionInfo.currentVersion
                    val titleRes = if (forced) 2132017828 else 2132017825
                    val messageRes = if (forced) 2132017829 else 2132017827
                    val activity = target as NavigationActivity
                    val conditions = listOf(
                        promptAllowed,
                        newerAvailable || forced,
                        !activity.navigationViewModel.isUpdatePromptShown,
                        state.destination.destination.id != 2131362842
                    )
                    // All four must hold, so an opted-out user, no newer or required version, a
                    // prompt already shown, or the destination with that id each suppress the
                    // dialog.
                    if (!conditions.all { it }) {
                        return Unit
                    }
                    // The flag is set before the dialog is shown, so later emissions of the state
                    // skip it while the flag stays true.
                    activity.navigationViewModel.isUpdatePromptShown = true
                    // Mask 0x1000 shows the positive button.
                    ActionDispatcher.showAlertDialog(
                        activity, titleRes, state.versionInfo.title, messageRes, state.versionInfo.message, null,
                        2132017826, 2132017496, UpdateNowAction(activity, 0), UpdateLaterAction(forced, activity), !forced, 2131231182, 0x1000
                    )
                }
            }
            23 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
            }
            24 -> (target as AutoCloseable?)?.close()
            25 -> {
                val index = arg as Int
                // Example: element 0 named "id" with an Int descriptor gives "id: kotlin.Int".
                val descriptor = target as SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            26 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                // For a base class named Shape the value element is named
                // kotlinx.serialization.Polymorphic<Shape>, with kind CONTEXTUAL.
                builder.element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).baseClass.simpleName + ">", SerialKind.CONTEXTUAL)
                )
                builder.annotations = emptyList()
            }
            27 -> NotificationChannels.X((target as RecapApp).applicationContext)
            28 -> {
                val service = target as RecordService
                // Launching in the service's lifecycleScope cancels the reset, including its 500
                // ms delay, if the service lifecycle is destroyed first.
                service.lifecycleScope.launch { resetRecordingState(service) }
            }
            else -> {
                // Any kind not listed above builds an HTTP request from the PostgrestRequest target.
                val builder = arg as io.ktor.client.request.HttpRequestBuilder
                val request = target as PostgrestRequest
                // The method is set first because the schema header choice below reads
                // builder.method.
                builder.method = request.method
                builder.contentType(AQ.c)
                val headers = request.headers
                val headerBuilder = builder.headers
                headerBuilder.appendAll(headers)
                // Prefer is set after appendAll, so it replaces any Prefer header from
                // request.headers; entries ["a", "b"] become "a,b".
                headerBuilder.set("Prefer", request.h().joinToString(","))
                val url = builder.url
                // Each parameter value becomes a one-element list, and a value that is not a
                // String throws ClassCastException.
                val parameters = request.d().mapValues { listOf(it.value as String) }
                url.parameters.apply(ParameterListAppender(parameters, 0))
                if (request.a() is Returning.Representation) {
                    // Adds select=* to the URL when a() is a Returning.Representation.
                    url.parameters.append("select", "*")
                }
                val body = request.body
                if (body != null) {
                    builder.body = body
                    val type = JsonElement::class
                    // If typeOf fails, the body is still sent with a TypeInfo that carries only
                    // the class.
                    val kType = try {
                        typeOf<JsonElement>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.bodyType = TypeInfo(type, kType)
                }
                // A blank schema sends neither profile header; GET and HEAD use Accept-Profile.
                if (!request.schema.isBlank()) {
                    val method = builder.method
                    if (method != HttpMethod.Get && method != HttpMethod.Head) {
                        builder.header("Content-Profile", request.schema)
                    } else {
                        builder.header("Accept-Profile", request.schema)
                    }
                }
            }
        }
        return Unit
    }
}
