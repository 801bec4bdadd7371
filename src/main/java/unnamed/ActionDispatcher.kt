/*
 * Bundles many small services behind one class: byte-range copying, TLS socket matching and
 * adapter creation, JSON content-type matching, constant-value wrapping, graph node expansion and
 * HTTP client pipeline hooks. Of all the overrides, only configureClient reads kind; the companion
 * holds one shared instance per kind. The companion also holds navigation, snackbar, dialog,
 * drop-down and message helpers, in which set bits of an Int mask replace individual arguments
 * with fixed defaults. It also has JVM type-descriptor and signature builders and a watchdog
 * queue. scheduleTimeout fills the queue, sorted by deadline, and takeScheduledTimeout drains it,
 * and both share WatchdogTimeout.head and WatchdogTimeout.condition.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.SnackbarContentLayout
import io.ktor.client.HttpClient
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kind only changes configureClient, which picks a pipeline and phase by it; every other override
 * and helper behaves the same for any kind value.
 */
class ActionDispatcher(@JvmField val kind: Int) :
    SocketAdapterFactory, KeyframeSource, BundleReader, Filter, ContentTypeMatcher, ContextKey, NullableFlag,
    NodeExpander, ClientPlugin, ByteProcessor {

    /**
     * Copies length bytes starting at offset into a new array, for example offset 2 and length 3
     * over a 10-byte array give indexes 2, 3 and 4. If offset plus length runs past the end,
     * Arrays.copyOfRange pads with zeros; an offset past the end or a negative length throws.
     */
    override fun process(offset: Int, bytes: ByteArray, length: Int): ByteArray {
        return Arrays.copyOfRange(bytes, offset, length + offset)
    }

    /**
     * Compares the runtime class name against a fixed package prefix, case-sensitively, so only
     * socket classes declared in that package match, not subclasses declared elsewhere.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.", false)
    }

    override fun currentEntry(): KeyframeEntry {
        throw IllegalStateException("not implemented")
    }

    /**
     * Together with endProgress this reports a fixed progress range from 0 to 1.
     */
    override fun startProgress(): Float = 0.0f

    override fun isAvailable(classDescriptor: ClassInfo, function: FunctionInfo): Boolean {
        return true
    }

    override fun isCachedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * source.value() must be a Bundle or the cast throws ClassCastException. The Intent stored
     * under "notification_data" is wrapped in a NotificationPayload, and a Bundle without that
     * entry yields null.
     */
    override fun read(source: BundleSource): Any? {
        val intent = (source.value() as Bundle).getParcelable<Intent>("notification_data")
        if (intent != null) {
            return NotificationPayload(intent)
        }
        return null
    }

    override fun defaultValue(): Boolean? = null

    /**
     * application/json, with or without parameters, is accepted by match. Any other type passes
     * only if its parameter-free text starts with "application/" and ends with "+json".
     */
    override fun contains(contentType: ContentType): Boolean {
        if (!contentType.match(ContentType.Application.Json)) {
            // Parameters are dropped before the textual comparison.
            val value = (if ((contentType.parameters as List<*>).isNotEmpty()) {
                ContentType(contentType.contentType, contentType.contentSubtype, emptyList())
            } else {
                contentType
            }).toString()
            // Both checks ignore case. For example "application/problem+json; charset=utf-8"
            // becomes "application/problem+json" and is accepted, while "text/json" fails the
            // prefix and "application/xml" fails the suffix.
            if (!value.startsWith("application/", true) || !value.endsWith("+json", true)) {
                return false
            }
        }
        return true
    }

    /**
     * With hasChangedAt always false, this source reports no entries and no change at any
     * progress.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun hasChangedAt(progress: Float): Boolean {
        return false
    }

    @Throws(NoSuchMethodException::class)
    override fun create(socket: SSLSocket): TlsSocketAdapter {
        var socketClass: Class<*> = socket.javaClass
        val originalClass = socketClass
        // Only the simple name is compared, so a class with that name in any package stops the
        // walk; Object's superclass is null, which ends the search.
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        return OpenSslSocketAdapter(socketClass)
    }

    override fun endProgress(): Float = 1.0f

    /** This kind accepts every context. */
    override fun matches(context: Any?): Boolean = true

    /**
     * Each element is converted with a null module, so nested arrays inside the list always become
     * untyped ArrayValue. Elements that toValueElement cannot convert are dropped, while null
     * elements are kept as NullValue. A non-null module supplies the array type from its
     * built-ins; otherwise an ArrayTypeProvider is built from the element kind.
     */
    fun wrapListValues(values: List<*>, module: ModuleContext?, type: ElementKind): ArrayValue {
        val elements = values.toList().mapNotNull { toValueElement(null, it) }
        if (module != null) {
            return TypedArrayValue(elements, module.builtIns.arrayTypeOf(type))
        }
        return ArrayValue(elements, ArrayTypeProvider(type, 11))
    }

    /**
     * Boxed integral types and Char get their own wrappers, while Float, Double and Boolean all
     * map to PrimitiveValue. Each primitive array goes through wrapListValues with its matching
     * ElementKind. Any other type, such as a List or an object array, returns null, which callers
     * like wrapListValues drop.
     */
    fun toValueElement(module: ModuleContext?, value: Any?): ConstantValue? =
        when (value) {
            is Byte -> ByteValue(value)
            is Short -> ShortValue(value)
            is Int -> IntValue(value)
            is Long -> LongValue(value)
            is Char -> CharValue(value)
            is Float -> PrimitiveValue(value)
            is Double -> PrimitiveValue(value)
            is Boolean -> PrimitiveValue(value)
            is String -> StringValue(value)
            is ByteArray -> wrapListValues(value.toList(), module, ElementKind.BYTE)
            is ShortArray -> wrapListValues(value.toList(), module, ElementKind.SHORT)
            is IntArray -> wrapListValues(value.toList(), module, ElementKind.INT)
            is LongArray -> wrapListValues(value.toList(), module, ElementKind.LONG)
            is CharArray -> wrapListValues(value.toList(), module, ElementKind.CHAR)
            is FloatArray -> wrapListValues(value.toList(), module, ElementKind.FLOAT)
            is DoubleArray -> wrapListValues(value.toList(), module, ElementKind.DOUBLE)
            is BooleanArray -> wrapListValues(value.toList(), module, ElementKind.BOOLEAN)
            // A null input is a real value and yields NullValue, unlike unsupported types, which
            // yield Kotlin null.
            null -> NullValue(null)
            else -> null
        }

    /**
     * The argument and every neighbor must be GraphNode, or the casts throw. The result is a list
     * of the unwrapped neighbors in the order neighbors() gives them.
     */
    override fun flattenNodes(o: Any?): Iterable<*> {
        val node = o as GraphNode
        val neighbors = node.neighbors()
        return neighbors.map { (it as GraphNode).unwrap() }
    }

    /**
     * kind picks the hook: 1 intercepts the request pipeline before its first phase, 18 the send
     * pipeline at monitoring, 19 the request pipeline at state, and 20 the SendInterceptors
     * plugin. Every other kind, including all the other shared instances, takes the response
     * branch. The block must be a PipelineHandler for kinds 1, 18, 19 and 20 and a ResponseHandler
     * otherwise, or the cast throws.
     */
    override fun configureClient(client: HttpClient, block: ConfigBlock) {
        when (kind) {
            1 -> {
                val handler = block as PipelineHandler
                val interceptor = PipelineInterceptor(handler, null, 0)
                client.requestPipeline.intercept(PipelinePhases.beforePhase, interceptor.asPipelineInterceptor())
            }

            18 -> {
                val handler = block as PipelineHandler
                val interceptor = PipelineInterceptor(handler, null, 2)
                client.sendPipeline.intercept(PipelinePhases.monitoringPhase, interceptor.asPipelineInterceptor())
            }

            19 -> {
                val handler = block as PipelineHandler
                val interceptor = PipelineInterceptor(handler, null, 5)
                client.requestPipeline.intercept(PipelinePhases.statePhase, interceptor.asPipelineInterceptor())
            }

            20 -> {
                val handler = block as PipelineHandler
                // Nothing is added to a pipeline here; the handler is appended to the interceptor
                // list of the client's SendInterceptors plugin instance.
                val plugin = Plugins.plugin(client, SendInterceptors.key) as SendInterceptors
                val interceptor = SendInterceptor(handler, client, null, 2)
                plugin.interceptors.add(interceptor)
            }

            else -> {
                // Reached for every kind except 1, 18, 19 and 20.
                val handler = block as ResponseHandler
                val interceptor = ResponseInterceptor(handler, null, 9)
                client.responsePipeline.intercept(PipelinePhases.receivePhase, interceptor.asPipelineInterceptor())
            }
        }
    }

    companion object {

        @JvmField
        var navController: NavController? = null

        /**
         * One shared instance per kind. configureClient gives kinds 1, 18, 19 and 20 their own
         * branches, and every other kind uses the response branch.
         */
        @JvmField
        val kind1 = ActionDispatcher(1)

        @JvmField
        val defaultSettings = DefaultSettings()

        @JvmField
        val kind3 = ActionDispatcher(3)

        @JvmField
        val emptyValue = EmptyValue(null)

        @JvmField
        val kind4 = ActionDispatcher(4)

        @JvmField
        val kind5 = ActionDispatcher(5)

        @JvmField
        val kind6 = ActionDispatcher(6)

        @JvmField
        val kind7 = ActionDispatcher(7)

        @JvmField
        val kind9 = ActionDispatcher(9)

        @JvmField
        val kind10 = ActionDispatcher(10)

        @JvmField
        val kind11 = ActionDispatcher(11)

        @JvmField
        val kind13 = ActionDispatcher(13)

        /**
         * Each NavAnimations takes four animation resource ids. defaultAnimations is used when bit
         * 4 of a navigation mask is set and by navigateBack, while fadeAnimations is
         * navigateFromActivity's normal choice.
         */
        @JvmField
        val defaultAnimations = NavAnimations(2130772017, 2130772017, 2130772019, 2130772019)

        @JvmField
        val fadeAnimations = NavAnimations(2130772018, 2130772018, 2130772020, 2130772020)

        @JvmField
        val slideAnimations = NavAnimations(2130772014, 2130772013, 2130772015, 2130772016)

        @JvmField
        val mixedAnimations = NavAnimations(2130772063, 2130772017, 2130772020, 2130772020)

        @JvmField
        val kind15 = ActionDispatcher(15)

        @JvmField
        val kind16 = ActionDispatcher(16)

        @JvmField
        val indexedDispatcher = IndexedDispatcher(29)

        @JvmField
        val kind18 = ActionDispatcher(18)

        @JvmField
        val kind19 = ActionDispatcher(19)

        @JvmField
        val kind20 = ActionDispatcher(20)

        @JvmField
        val kind22 = ActionDispatcher(22)

        @JvmField
        val kind23 = ActionDispatcher(23)

        @JvmField
        val kind24 = ActionDispatcher(24)

        @JvmField
        val kind25 = ActionDispatcher(25)

        // Set bits of mask pick the default value of the matching optional parameter.
        @JvmStatic
        fun navigateFromFragment(
            fragment: Fragment,
            destinationId: Int,
            animations: NavAnimations?,
            args: Bundle?,
            mask: Int
        ) {
            // Bit 2 turns popInclusive off, bit 4 swaps in defaultAnimations and bit 8 drops args.
            // For example mask 12 keeps popInclusive true, uses defaultAnimations and passes null
            // args, and mask 2 keeps the given animations and args but passes popInclusive false.
            val popInclusive = (mask and 2) == 0
            val resolvedAnimations = if ((mask and 4) != 0) defaultAnimations else animations
            val resolvedArgs = if ((mask and 8) != 0) null else args
            navigateTo(AppExtensions.findNavController(fragment), destinationId, popInclusive, resolvedAnimations, resolvedArgs)
        }

        @JvmStatic
        fun navigateFromActivity(activity: Activity, destinationId: Int, mask: Int) {
            var animations = fadeAnimations
            if ((mask and 4) != 0) {
                animations = defaultAnimations
            }
            // requireViewById throws if the activity has no view with that id.
            val view = ActivityCompat.requireViewById<View>(activity, 2131362447)
            // Walks from the view up through its parents until the parent function yields null,
            // and takes the first controller any of them carries. Reaching the top without one
            // throws IllegalStateException.
            val controller = generateSequence(view, NavViewLambdas.parentView)
                .mapNotNull(NavViewLambdas.viewNavController)
                .firstOrNull()
                ?: throw IllegalStateException("Activity $activity does not have a NavController set on 2131362447")
            navigateTo(controller, destinationId, true, animations, null)
        }

        @JvmStatic
        fun styleSnackbar(snackbar: SnackbarController, context: Context, iconRes: Int, tintRes: Int) {
            val icon = ContextCompat.getDrawable(context, iconRes)
            val size = context.resources.getDimensionPixelOffset(2131166025)
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(context, tintRes))
                // SRC_IN keeps the icon's shape from its alpha and fills it with the tint color.
                icon.setTintMode(PorterDuff.Mode.SRC_IN)
                // setCompoundDrawables uses the bounds already set on the drawable, so the square
                // size set here is what gets drawn.
                icon.setBounds(0, 0, size, size)
            }
            val textView = snackbar.view.findViewById<View>(2131362657) as TextView
            textView.setCompoundDrawables(icon, null, null, null)
            textView.compoundDrawablePadding = textView.resources.getDimensionPixelOffset(2131165285)
        }

        @JvmStatic
        fun setupScrollButtons(owner: LifecycleOwner, recycler: RecyclerView, up: View, down: View) {
            val targetPosition = ValueRef()
            val scrollState = StateRef()
            val layoutManager = recycler.layoutManager as LinearLayoutManager
            val lastPosition = ValueRef()
            val scrolling = FlagRef()

            // Both buttons start hidden; only the observer callbacks, which receive both views,
            // can change them later.
            up.visibility = View.GONE
            down.visibility = View.GONE

            up.setOnClickListener(ClickAction(recycler, 9))
            down.setOnClickListener(PairedClickAction(7, recycler, targetPosition))

            ScrollObserver.observe(
                recycler,
                owner,
                ScrollStateCallback(scrollState, owner, up, down, 2),
                ScrollPositionCallback(scrollState, layoutManager, targetPosition, up, down, scrolling, lastPosition)
            )
        }

        @JvmStatic
        fun showDropDownMenu(
            title: String,
            context: Context,
            owner: LifecycleOwner,
            labels: List<String>,
            icons: List<Int?>,
            headerIcon: Int?,
            anchorView: CardView,
            anchorDirection: AnchorDirection,
            selectedIndex: Int?,
            onSelect: SelectionCallback?,
            mask: Int
        ) {
            // Bit 0x40 removes the header icon and bit 0x400 removes the selection, so no item is
            // then marked selected.
            val resolvedHeaderIcon = if ((mask and 0x40) != 0) null else headerIcon
            val resolvedSelected = if ((mask and 0x400) != 0) null else selectedIndex
            try {
                // Icons are matched to labels by index with getOrNull, so a shorter icon list
                // leaves later items without icons and extra icons are ignored. For example labels
                // A, B, C, icons [x, null] and selection 1 give A with icon x in the normal color,
                // B selected with no icon, and C plain with no icon.
                val items = labels.mapIndexed { index, label ->
                    val iconRes = icons.getOrNull(index)
                    var colorAttr = 2130968886
                    if (resolvedSelected != null && index == resolvedSelected) {
                        colorAttr = 2130968877
                    }
                    val icon = if (iconRes != null) {
                        // A resource that fails to load gives a null icon; a loaded one is tinted
                        // with the color attribute picked above, using SRC_ATOP.
                        DrawableLoader.load(context, iconRes)?.apply {
                            setColorFilter(UiExtensions.resolveColor(context, colorAttr), PorterDuff.Mode.SRC_ATOP)
                        }
                    } else {
                        null
                    }
                    // Uses the same test as the color choice, so the selected flag and the
                    // highlight color always agree.
                    val selected = resolvedSelected != null && index == resolvedSelected
                    val item = PopupMenuItem()
                    item.text = label
                    item.isSelected = selected
                    item.icon = icon
                    item
                }
                // Every visual setting is fixed here. Only the items, the selection callback
                // adapter and the lifecycle owner come from the arguments.
                val builder = PopupMenuBuilder(context)
                builder.items.addAll(items)
                builder.menuStyle = PopupAnimation.DROP_DOWN
                builder.popupPadding = UiExtensions.dimension(context, 2131166024)
                builder.elevation = 2.0f
                builder.gravity = 16
                builder.weight = Typeface.create("quicksand_semi_bold", Typeface.NORMAL)
                builder.menuGravity = Gravity.START
                builder.dividerHeight = UiExtensions.dimension(context, 2131165379)
                builder.textColor = UiExtensions.resolveColor(context, 2130968886)
                builder.fillColor = UiExtensions.resolveColor(context, 2130968909)
                builder.outlineColor = UiExtensions.resolveColor(context, 2130968895)
                builder.headersTextColor = UiExtensions.resolveColor(context, 2130968877)
                builder.itemListPadding = 18
                builder.itemSpacing = 4
                builder.showOutline = true
                builder.headerView = builder.inflater.inflate(2131558501, null)
                builder.backgroundDrawable = ColorDrawable(UiExtensions.resolveColor(context, 2130969032))
                builder.cornerRadius = UiExtensions.dimension(context, 2131165336)
                builder.textProvider = MenuCallbackAdapter(onSelect, 28)
                builder.lifecycleOwner = owner
                builder.showHeaders = true
                builder.radius = false
                val popup = DropDownMenu(builder.context, builder)
                // The header was inflated into the builder above; its title and icon views are
                // looked up on the popup's header layout, and missing views or wrong types throw,
                // which the catch below handles.
                val header: View = popup.headerLayout as ConstraintLayout
                val titleView = header.findViewById<View>(2131362763) as TextView
                titleView.text = title
                titleView.gravity = Gravity.CENTER
                val iconView = header.findViewById<View>(2131362360) as ImageView
                val iconContainer = header.findViewById<View>(2131361971) as MaterialCardView
                iconContainer.visibility = View.GONE
                if (resolvedHeaderIcon != null) {
                    iconView.setImageResource(resolvedHeaderIcon)
                }
                val listView: ListView = popup.binding.listView
                // The popup is always anchored to anchorView; only the mode number passed to
                // AnchorPositioner differs between the directions.
                when (anchorDirection) {
                    AnchorDirection.CENTER -> popup.showAt(anchorView, AnchorPositioner(popup, anchorView, 0))
                    AnchorDirection.RIGHT_BOTTOM -> popup.showAt(anchorView, AnchorPositioner(popup, anchorView, 1))
                    AnchorDirection.RIGHT_TOP -> popup.showAt(anchorView, AnchorPositioner(popup, anchorView, 3))
                    AnchorDirection.LEFT_TOP -> popup.showAt(anchorView, AnchorPositioner(popup, anchorView, 4))
                    AnchorDirection.LEFT_BOTTOM -> popup.showAt(anchorView, AnchorPositioner(popup, anchorView, 2))
                }
            } catch (e: Exception) {
                // Any failure while building or showing the menu is logged and replaced by a short
                // message. Mask 30 leaves bit 1 clear, so the resource id is kept, and sets bit 2,
                // so the text is dropped.
                AppLogger.instance.logException(e)
                showContextMessage(context, 2132017427, null, 30)
            }
        }

        @JvmStatic
        fun showAlertDialog(
            context: Context,
            titleRes: Int,
            title: String?,
            messageRes: Int?,
            message: String?,
            messageArg: String?,
            positiveRes: Int,
            negativeRes: Int,
            onPositive: Callback?,
            onNegative: Callback?,
            showNegative: Boolean,
            iconRes: Int?,
            mask: Int
        ) {
            // Bits 4, 8, 0x10 and 0x20 drop the title, message resource, message and format
            // argument. Bits 0x80 and 0x100 replace the button labels with fixed strings, and bits
            // 0x200 and 0x400 drop the callbacks. Bit 0x800 forces the negative button visible,
            // and bit 0x4000 lowers the dim from 0.85 to 0.66.
            var resolvedTitle = if ((mask and 4) != 0) null else title
            val resolvedMessageRes = if ((mask and 8) != 0) null else messageRes
            var resolvedMessage = if ((mask and 0x10) != 0) null else message
            val resolvedArg = if ((mask and 0x20) != 0) null else messageArg
            val positiveText = if ((mask and 0x80) != 0) 2132017497 else positiveRes
            val negativeText = if ((mask and 0x100) != 0) 2132017227 else negativeRes
            val positiveCallback = if ((mask and 0x200) != 0) null else onPositive
            val negativeCallback = if ((mask and 0x400) != 0) null else onNegative
            var negativeVisible = showNegative
            if ((mask and 0x800) != 0) {
                negativeVisible = true
            }
            // positiveVisible reads no parameter: it is true exactly when bit 0x1000 is set.
            val positiveVisible = (mask and 0x1000) != 0
            val dimAmount = if ((mask and 0x4000) != 0) 0.66f else 0.85f

            val builder = DialogBuilder(context)
            // An explicit title wins; otherwise titleRes is resolved, so titleRes must be a valid
            // string id whenever no title is given.
            if (resolvedTitle == null) {
                resolvedTitle = context.getString(titleRes)
            }
            builder.setTitle(resolvedTitle)
            // An explicit message wins. Otherwise the resource is formatted with the argument when
            // one is present, for example getString(res, "3"), or used plainly when it is not.
            // Without a resource the message stays null and becomes an empty string below.
            if (resolvedMessage == null) {
                resolvedMessage = if (resolvedArg == null) {
                    if (resolvedMessageRes != null) context.getString(resolvedMessageRes) else null
                } else if (resolvedMessageRes != null) {
                    context.getString(resolvedMessageRes, resolvedArg)
                } else {
                    null
                }
            }
            val params = builder.params
            params.message = resolvedMessage ?: ""
            // iconRes must not be null here; the !! throws NullPointerException otherwise.
            params.iconId = iconRes!!
            val positiveLabel = context.getString(positiveText)
            // Both buttons always get a listener; a dropped callback is passed to the handler as
            // null.
            val positiveListener = DialogClickHandler(0, positiveCallback)
            params.positiveButtonText = positiveLabel
            params.positiveButtonListener = positiveListener
            val negativeLabel = context.getString(negativeText)
            val negativeListener = DialogClickHandler(1, negativeCallback)
            params.negativeButtonText = negativeLabel
            params.negativeButtonListener = negativeListener

            val dialog = builder.create()
            dialog.show()
            // Only the buttons can close the dialog, because outside taps and the back key are
            // both disabled.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val window = dialog.window
            if (window != null) {
                // The attributes are written back so the window applies the new dim amount, and
                // FLAG_DIM_BEHIND makes that amount take effect.
                val attributes = window.attributes
                attributes.dimAmount = dimAmount
                window.attributes = attributes
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            val controller = dialog.controller
            val positiveButton = controller.positiveButton
            val negativeButton = controller.negativeButton
            positiveButton.maxLines = 1
            negativeButton.maxLines = 1
            // When one button is hidden, the other is centered so it does not sit to one side of
            // an empty slot.
            if (!negativeVisible) {
                positiveButton.gravity = Gravity.CENTER
            }
            if (!positiveVisible) {
                negativeButton.gravity = Gravity.CENTER
            }
            negativeButton.maxLines = 1
            val truncateAt = TextUtils.TruncateAt.END
            negativeButton.ellipsize = truncateAt
            // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
            negativeButton.visibility = if (!negativeVisible) View.INVISIBLE else View.VISIBLE
            positiveButton.maxLines = 1
            positiveButton.ellipsize = truncateAt
            positiveButton.visibility = if (!positiveVisible) View.INVISIBLE else View.VISIBLE
        }

        @JvmStatic
        fun showSnackbar(
            view: View,
            messageRes: Int?,
            iconRes: Int,
            optStringMsg: String?,
            iconTint: Int,
            duration: Int,
            actionLabel: String?,
            lifecycle: LifecycleOwner,
            message: String?,
            onAction: ArgCallback?,
            onDismiss: Callback?,
            mask: Int
        ): SnackbarController? {
            // Bit 2 drops messageRes and bit 8 makes the format argument empty. Bit 0x10 selects
            // animation mode 0 instead of 1, bit 0x40 the fixed tint, bit 0x80 a 3500 duration,
            // bit 0x100 an empty action label and bit 0x400 a 200 ms delay instead of 100. Bits
            // 0x800, 0x1000 and 0x2000 drop the text and the two callbacks.
            val resolvedMessageRes = if ((mask and 2) != 0) null else messageRes
            val formatArg = if ((mask and 8) != 0) "" else optStringMsg
            val animationMode = if ((mask and 0x10) != 0) 0 else 1
            val tint = if ((mask and 0x40) != 0) 2131099712 else iconTint
            val length = if ((mask and 0x80) != 0) 3500 else duration
            val label = if ((mask and 0x100) != 0) "" else actionLabel
            val delayMillis = if ((mask and 0x400) != 0) 200L else 100L
            val text = if ((mask and 0x800) != 0) null else message
            val actionCallback = if ((mask and 0x1000) != 0) null else onAction
            val dismissCallback = if ((mask and 0x2000) != 0) null else onDismiss

            // Off the main thread nothing is shown and null is returned; callers must post to the
            // main thread themselves.
            if (Looper.getMainLooper().isCurrentThread) {
                try {
                    val context = view.rootView.context
                    val resources = view.rootView.context.resources
                    // Explicit text wins; otherwise the resource is formatted with the argument.
                    // For example mask 0x880 with resource R and argument "x" drops the text and
                    // shows getString(R, "x") for 3500. With neither text nor resource the method
                    // returns null before creating anything.
                    val string = if (text == null) {
                        if (resolvedMessageRes == null) {
                            return null
                        }
                        resources.getString(resolvedMessageRes, formatArg)
                    } else {
                        text
                    }
                    val dismissListener = DismissCallback(dismissCallback)
                    val snackbar = SnackbarController.make(view, string, length)
                    val layout = snackbar.view

                    // Anchor the snackbar to the given view.
                    snackbar.anchor?.detach()
                    // Any earlier tracker is detached first, so a reused snackbar does not keep
                    // following an old view.
                    val anchor = AnchorTracker(snackbar, view)
                    // The layout listener is added only if the view is already attached; the
                    // attach-state listener is registered in both cases.
                    if (view.isAttachedToWindow) {
                        view.viewTreeObserver.addOnGlobalLayoutListener(anchor)
                    }
                    view.addOnAttachStateChangeListener(anchor)
                    snackbar.anchor = anchor

                    snackbar.setAnimationMode(animationMode)
                    layout.setOnClickListener(ClickAction(snackbar, 8))
                    styleSnackbar(snackbar, context, iconRes, tint)
                    val color = ContextCompat.getColor(context, 2131100494)
                    (layout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)

                    val actionHandler = ActionClickHandler(actionCallback, snackbar, view, 2)
                    val actionView = (layout.getChildAt(0) as SnackbarContentLayout).actionView
                    // TextUtils.isEmpty treats null and "" alike, so a missing label or bit 0x100
                    // hides the action and removes its click listener.
                    if (!TextUtils.isEmpty(label)) {
                        snackbar.hasAction = true
                        actionView.visibility = View.VISIBLE
                        actionView.text = label
                        actionView.setOnClickListener(PairedClickAction(13, snackbar, actionHandler))
                    } else {
                        actionView.visibility = View.GONE
                        actionView.setOnClickListener(null)
                        snackbar.hasAction = false
                    }

                    // The callback list is created on first use, so the dismiss listener can
                    // always be appended.
                    if (snackbar.callbacks == null) {
                        snackbar.callbacks = ArrayList()
                    }
                    snackbar.callbacks!!.add(dismissListener)

                    // The lifecycle task starts after the 100 or 200 ms delay and receives the
                    // same dismiss listener that was added to the callbacks.
                    UiExtensions.launchDelayed(
                        lifecycle,
                        delayMillis,
                        SnackbarLifecycleTask(snackbar, lifecycle, dismissListener, null)
                    )
                    return snackbar
                } catch (e: Exception) {
                    AppLogger.instance.logError(e, "Error showing snackbar")
                    val context = view.rootView.context
                    // On failure the message falls back to showContextMessage. Mask 28 leaves bits
                    // 1 and 2 clear, so both the resource id and the text are passed on.
                    showContextMessage(context, resolvedMessageRes, text, 28)
                }
            }
            return null
        }

        @JvmStatic
        fun showFragmentMessage(fragment: Fragment, messageRes: Int?, message: String?, mask: Int) {
            // Bits 1 and 2 drop the resource id and the text. Bit 4 switches the duration value
            // from 0 to 1, while showContextMessage always uses 1.
            val resolvedMessageRes = if ((mask and 1) != 0) null else messageRes
            val resolvedMessage = if ((mask and 2) != 0) null else message
            val duration = if ((mask and 4) == 0) 0 else 1
            // requireContext throws if the fragment is not attached. The context is taken before
            // launching, so the task holds the context, not the fragment.
            val context = fragment.requireContext()
            AppExtensions.launch(
                AppScope.instance,
                MainDispatcherHolder.dispatcher,
                null,
                ShowMessageTask(resolvedMessageRes, resolvedMessage, context, duration, null),
                2
            )
        }

        @JvmStatic
        fun showContextMessage(context: Context, messageRes: Int?, message: String?, mask: Int) {
            val resolvedMessageRes = if ((mask and 1) != 0) null else messageRes
            val resolvedMessage = if ((mask and 2) != 0) null else message
            AppExtensions.launch(
                AppScope.instance,
                MainDispatcherHolder.dispatcher,
                null,
                ShowMessageTask(resolvedMessageRes, resolvedMessage, context, 1, null),
                2
            )
        }

        @JvmStatic
        fun toDescriptor(type: TypeDescriptor): String =
            when (type) {
                is ArrayTypeDescriptor -> "[" + toDescriptor(type.elementType)
                is PrimitiveTypeDescriptor -> type.kind?.desc ?: "V"
                is ObjectTypeDescriptor -> "L" + type.internalName + ";"
            }

        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }

            val nanoTime = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event.
                node.timeoutAt = minOf(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                // For example with now 1000, a timeout of 500 and a deadline at 1300, the earlier
                // event is min(500, 300) + 1000 = 1300; without a deadline it would be 1500.
                node.timeoutAt = timeoutNanos + nanoTime
            } else {
                // A zero timeout with no deadline leaves nothing to schedule and is rejected with
                // AssertionError.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - nanoTime
            // head is a sentinel with no timeout of its own; scheduled nodes start at head.next.
            var prev = WatchdogTimeout.head!!
            var next: WatchdogTimeout?
            while (true) {
                next = prev.next
                // Times are compared as differences from the same nanoTime reading, which stays
                // correct even if nanoTime values wrap. The strict less-than places a node after
                // any existing node with the same remaining time.
                if (next == null || remainingNanos < next.timeoutAt - nanoTime) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            if (prev === WatchdogTimeout.head) {
                // Wake up the watchdog when inserting at the front.
                WatchdogTimeout.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeScheduledTimeout(): WatchdogTimeout? {
            // Get the next eligible node.
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                // await can return early on a signal or spuriously. The elapsed time is therefore
                // measured and rechecked together with emptiness before the idle result is
                // reported.
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (WatchdogTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    WatchdogTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // For example timeoutAt 5000 at a current time of 4200 waits at most 800 ns and then
            // returns null, so the caller checks again.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                // The head of the queue hasn't timed out yet. Await that.
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun constructorSignatures(vararg parameters: String): Array<String> =
            parameters.map {
                "<init>($it)V"
            }.toTypedArray()

        @JvmStatic
        fun parseDescriptor(representation: String): TypeDescriptor {
            val first = representation[0]
            val primitiveKind = PrimitiveKind.values().firstOrNull { it.desc[0] == first }
            if (primitiveKind != null) {
                return PrimitiveTypeDescriptor(primitiveKind)
            }
            if (first == 'V') {
                return PrimitiveTypeDescriptor(null)
            }
            if (first == '[') {
                return ArrayTypeDescriptor(parseDescriptor(representation.substring(1)))
            }
            if (first == 'L') {
                representation.endsWith(';')
            }
            // Any other leading character is treated as an object type, and the first and last
            // characters are stripped, so "Ljava/lang/String;" gives "java/lang/String".
            return ObjectTypeDescriptor(representation.substring(1, representation.length - 1))
        }

        @JvmStatic
        fun objectTypeOf(internalName: String): ObjectTypeDescriptor =
            ObjectTypeDescriptor(internalName)

        @JvmStatic
        fun sampleRateFor(encoding: Int): Int =
            when (encoding) {
                5 -> 80_000
                6 -> 768_000
                7 -> 192_000
                8 -> 2_250_000
                9 -> 40_000
                10 -> 100_000
                11 -> 16_000
                12 -> 7_000
                14 -> 3_062_500
                15 -> 8_000
                16 -> 256_000
                17 -> 336_000
                18 -> 768_000
                20 -> 63_750
                30 -> 2_250_000
                else -> throw IllegalArgumentException()
            }

        @JvmStatic
        fun signaturesOf(internalName: String, vararg signatures: String): LinkedHashSet<String> =
            linkedSetOf<String>().apply {
                addAll(
                    signatures.map {
                        "$internalName.$it"
                    }
                )
            }

        @JvmStatic
        fun javaLangSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
            signaturesOf("java/lang/$name", *signatures)

        @JvmStatic
        fun javaUtilSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
            signaturesOf("java/util/$name", *signatures)

        @JvmStatic
        fun navigateBack(fragment: Fragment) {
            val animations = defaultAnimations
            val controller = AppExtensions.findNavController(fragment)
            val error = runCatching {
                val iterator = controller.backQueue.reversed().iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                }
                val previousEntry = iterator.asSequence().firstOrNull {
                    it.destination !is NavGraph
                }
                if (previousEntry != null) {
                    // The && chain short-circuits: an empty queue skips the pop, and a failed pop
                    // skips the dispatch. A null current destination throws inside runCatching and
                    // is reported below.
                    controller.backQueue.isNotEmpty() &&
                        controller.popBackStack(controller.currentDestination()!!.id, true, false) &&
                        controller.dispatchChanges()
                } else {
                    navigateTo(controller, 2131362561, true, animations, null)
                }
            }.exceptionOrNull()
            if (error != null) {
                // The controller is looked up again from the fragment to list the back stack
                // labels in the log before the short user message is shown.
                val backStack = AppExtensions.findNavController(fragment).state.backStack.value as Iterable<*>
                val names = backStack.map { (it as NavBackStackEntry).destination.label }
                AppLogger.instance.logError(
                    error,
                    "Error while trying to navigate back to: 2131362561 with backstack: $names"
                )
                showContextMessage(fragment.requireContext(), 2132017615, null, 30)
            }
        }

        @JvmStatic
        fun navigateTo(
            controller: NavigationController,
            destinationId: Int,
            popInclusive: Boolean,
            animations: NavAnimations?,
            args: Bundle?
        ) {
            val error = runCatching {
                val current = controller.currentDestination()
                val currentId = current?.id
                controller.navigate(
                    destinationId,
                    args,
                    NavOptionsFactory.build(NavOptionsBlock(popInclusive, currentId, animations))
                )
            }.exceptionOrNull()
            if (error != null) {
                val backStack = controller.state.backStack.value as Iterable<*>
                val names = backStack.map { (it as NavBackStackEntry).destination.label }
                AppLogger.instance.logError(
                    error,
                    "Error while trying to navigate to: $destinationId with backstack: $names"
                )
                showContextMessage(controller.context, 2132017615, null, 30)
            }
        }
    }
}
