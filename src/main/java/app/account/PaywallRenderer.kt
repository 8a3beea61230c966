/*
 * Renders one of two Compose screens, chosen by the variant its constructor sets, as a
 * three-argument composable lambda whose receiver, composer and change mask arrive untyped and are
 * cast per branch. Variant 0 emits a centered column with a reason message, optional explanations,
 * an entitlement button, a recheck button, error and progress feedback, and a sign-out text
 * button. Any other variant fits a bitmap into the box constraints, then layers gesture and
 * graphics-layer blocks on it that share the two mutable states, and overlays a title, a top-end
 * button and an optional caption. Action lambdas are kept in composer slots and rebuilt only when
 * their captured inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Typography
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import android.graphics.Bitmap
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import app.auth.SessionContext
import material.Material3

/**
 * Composable content for two screens, chosen by [variant]: 0 is the locked-access
 * body shown inside the scaffold padding, 1 is the full-screen image viewer.
 */
class PaywallRenderer : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the two constructors assign this, to 0 or 1; invoke treats 0 as the locked-access body
     * and every other value as the image viewer.
     */
    @JvmField
    val variant: Int

    /** Block reason (variant 0) or the bitmap to show (variant 1). */
    @JvmField
    val content: Any?

    /** Scope for the access actions (variant 0) or the optional caption (variant 1). */
    @JvmField
    val detail: Any?

    /** Session the access actions use (variant 0) or the title text (variant 1). */
    @JvmField
    val extra: Any?

    /** Entitlement action (variant 0) or the top-end button action (variant 1). */
    @JvmField
    val onAction: Function0<Any?>?

    /** Loading flag (variant 0); state shared with the gesture and layer blocks (variant 1). */
    @JvmField
    val primaryState: MutableState<Any?>

    /** Error message (variant 0); state shared with the gesture and layer blocks (variant 1). */
    @JvmField
    val secondaryState: MutableState<Any?>

    /**
     * Image viewer constructor: the close action lands in onAction, and the two states are handed
     * unchanged to the gesture and layer blocks.
     */
    constructor(
        bitmap: Bitmap,
        caption: String?,
        title: String,
        onClose: Function0<Any?>,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
    ) {
        variant = 1
        content = bitmap
        detail = caption
        extra = title
        onAction = onClose
        primaryState = firstState
        secondaryState = secondState
    }

    /**
     * The receiver must be PaddingValues for variant 0 and BoxWithConstraintsScope otherwise, the
     * composer a Composer, and changedArg a Number carrying the change bitmask; both branches
     * return Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the low bits (changed and 6) are zero, composer.changed(padding) supplies 4
                // for a new padding or 2 for the same one. The body is skipped only when the
                // masked result equals 18 and the composer is skipping. Example: changed 0 with an
                // unchanged padding gives 2, and 2 and 0x13 is 2, so the body still runs.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The scaffold padding is applied first, then 32dp of horizontal inset on top
                    // of it.
                    val filled = Modifier.fillMaxSize().padding(
                        padding,
                        )
                    // The same 32 sets the horizontal inset and the spacer placed before the
                    // recheck button.
                    val spacing = 32f
                    val padded = filled.padding(horizontal = spacing.dp)
                    val alignment = Alignment.CenterHorizontally
                    // The column stacks its children vertically centered and centers each one
                    // horizontally.
                    val columnPolicy = layout.ColumnPolicies.columnMeasurePolicy(Arrangement.Center, alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    // The modifier chain is resolved against the current composition before it is
                    // attached to the node.
                    val materialized = composer.materialize(padded)
                    val nodeFactory = node.ComposeUiNodes.Constructor
                    // A layout node is opened here and closed by endNode at the end of the branch,
                    // so every text, spacer and button emitted in between becomes a child of this
                    // column. A new node is created on first insertion; otherwise the existing one
                    // is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetMeasurePolicy, columnPolicy)
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetResolvedCompositionLocals, locals)
                    val setKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, so unchanged recompositions skip the update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetModifier, materialized)
                    val reason = content as AccessBlockReason
                    // Ordinal 0 and ordinal 1 pick the headline, and any other ordinal throws, so
                    // a new reason value needs its own branch here.
                    val message = when (reason.ordinal) {
                        0 -> "This account doesn't have access yet."
                        1 -> "Connect to the internet once to continue reading."
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val typographyLocal = Material3.localTypography
                    val bodyStyle = (composer.consume(typographyLocal) as Typography).headlineMedium
                    Material3.text(
                        message, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65022,
                    )
                    // Each optional block is wrapped in its own group, opened by startReplaceGroup and
                    // closed by endReplaceGroup, so that showing or hiding it keeps the slot positions of later
                    // content stable.
                    composer.startReplaceGroup(-1627124580)
                    // Only for OFFLINE_EXPIRED: a 16dp gap and a secondary line in bodyMedium,
                    // tinted with the scheme's onSurfaceVariant.
                    if (reason == AccessBlockReason.OFFLINE_EXPIRED) {
                        layout.FoundationLayouts.spacer(composer, modifier.height(16.dp))
                        val smallStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                        Material3.text(
                            "Your copy is still here. The app just needs to check in once, then it will work offline again for another 30 days.",
                            null, (composer.consume(Material3.localColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                            false, 0, 0, null, smallStyle, composer, 6, 0, 65018,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1627107755)
                    // Only for NO_ENTITLEMENT: the payment note, a 28dp gap, the entitlement
                    // button when onAction is set, and a 4dp gap.
                    if (reason == AccessBlockReason.NO_ENTITLEMENT) {
                        layout.FoundationLayouts.spacer(composer, modifier.height(14.dp))
                        val smallStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                        Material3.text(
                            "If you have already paid, it may still be being checked \u2014 you will get an SMS when it is unlocked.",
                            null, (composer.consume(Material3.localColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                            false, 0, 0, null, smallStyle, composer, 6, 0, 65018,
                        )
                        layout.FoundationLayouts.spacer(composer, modifier.height(28.dp))
                        // A nested group, so that onAction switching between null and non-null
                        // does not shift the slots that follow it.
                        composer.startReplaceGroup(-1627090858)
                        val action = onAction
                        if (action != null) {
                            Material3.button(
                                action, null, false, null, null, null, null, null, null,
                                PaywallComposables.entitlementActionContent, composer, 805306368, 510,
                            )
                        }
                        composer.endReplaceGroup()
                        layout.FoundationLayouts.spacer(composer, modifier.height(4.dp))
                    }
                    composer.endReplaceGroup()
                    layout.FoundationLayouts.spacer(composer, modifier.height(spacing.dp))
                    val loadingState = primaryState
                    // The value must be a Boolean; the recheck button is disabled while loading is
                    // true.
                    val notLoading = !(loadingState.value as Boolean)
                    composer.startReplaceGroup(-1627082981)
                    val scope = detail as CoroutineScope
                    val scopeChanged = composer.changed(scope)
                    val session = extra as SessionContext
                    val checkInputsChanged = scopeChanged or composer.changed(session)
                    // rememberedValue reads the next slot, and Composer.Empty there means this is
                    // the first composition of the group.
                    var checkAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    val errorState = secondaryState
                    // The recheck action captures the scope and session, so it is rebuilt when
                    // either one changes; the loading and error states are passed along so it can
                    // update them.
                    if (checkInputsChanged || checkAction == empty) {
                        checkAction = RecheckAccessAction(scope, loadingState, errorState, session)
                        composer.updateRememberedValue(checkAction)
                    }
                    // The remembered value is used directly as the click handler for the recheck
                    // button.
                    val onCheck = checkAction as Function0<Any?>
                    composer.endReplaceGroup()
                    val checkContent = PaywallComposables.checkAccessContent
                    Material3.button(
                        onCheck, null, notLoading, null, null, null, null, null, null, checkContent, composer,
                        805306368, 506,
                    )
                    // The error state holds a nullable String; null hides the message and its 16dp
                    // spacer.
                    val error = errorState.value as String?
                    composer.startReplaceGroup(-1627070169)
                    if (error != null) {
                        layout.FoundationLayouts.spacer(composer, modifier.height(16.dp))
                        val smallStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                        Material3.text(
                            error, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                            null, smallStyle, composer, 0, 0, 65022,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1627064491)
                    // A 20dp gap and a spinner appear only while the loading flag is true.
                    if (loadingState.value as Boolean) {
                        layout.FoundationLayouts.spacer(composer, modifier.height(20.dp))
                        Material3.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    }
                    composer.endReplaceGroup()
                    layout.FoundationLayouts.spacer(composer, modifier.height(24.dp))
                    // The loading flag is read again, so the sign-out button is also disabled
                    // during a check.
                    val secondaryEnabled = !(loadingState.value as Boolean)
                    composer.startReplaceGroup(-1627056761)
                    // The sign-out action captures only scope and session, not the two states, so
                    // only those two inputs trigger a rebuild.
                    val secondaryInputsChanged = composer.changed(scope) or composer.changed(session)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryInputsChanged || secondaryAction == empty) {
                        secondaryAction = SignOutAction(scope, session)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    val onSecondary = secondaryAction as Function0<Any?>
                    composer.endReplaceGroup()
                    Material3.textButton(
                        onSecondary, null, secondaryEnabled, null, null, null, null, null, null,
                        PaywallComposables.secondaryActionContent, composer, 805306368, 506,
                    )
                    // Closes the column node opened by startReusableNode.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                val boxScope = receiver as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The same skip test as the other branch, this time with the box scope as the
                // tracked parameter.
                val dirty = (if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed) and 0x13
                val unit = Unit
                if (dirty == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Constraints are in pixels, so every later size, offset and clamp in this
                    // branch works in pixels.
                    val constraints = boxScope.constraints
                    val maxWidth = constraints.maxWidth.toFloat()
                    val maxHeight = constraints.maxHeight.toFloat()
                    val bitmap = content as Bitmap
                    val aspect = bitmap.width.toFloat() / bitmap.height
                    // Fit the image inside the box while keeping its aspect ratio.
                    val fitWidth = Math.min(maxWidth, maxHeight * aspect)
                    // Example: box 1000x2000 with a 400x200 bitmap gives an aspect of 2, so
                    // fitWidth is min(1000, 4000) = 1000 and fitHeight is 500. Box 1000x500 with a
                    // 200x400 bitmap gives 0.5, so min(1000, 250) = 250 and fitHeight is 500.
                    val fitHeight = fitWidth / aspect
                    // The box center is stored as Offset's packed Long so it can be passed as a
                    // plain value and compared by composer.changed.
                    val center = androidx.compose.ui.geometry.Offset(maxWidth / 2f, maxHeight / 2f).packedValue
                    val painter = bitmap.asImageBitmap()
                    val modifier = Modifier
                    val fill = Modifier.fillMaxSize()
                    composer.startReplaceGroup(1049116573)
                    // The five geometry values are the change keys; the states are not keys,
                    // because the same state objects are passed on every call.
                    val transformInputsChanged = composer.changed(center) or composer.changed(fitWidth) or composer.changed(maxWidth) or
                        composer.changed(fitHeight) or composer.changed(maxHeight)
                    var transformBlock = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (transformInputsChanged || transformBlock == empty) {
                        // The transform block receives the same two states as the tap and layer
                        // blocks, so they all read and write shared values.
                        transformBlock = ImageTransformGestures(center, primaryState, secondaryState, fitWidth, maxWidth, fitHeight, maxHeight, null)
                        composer.updateRememberedValue(transformBlock)
                    }
                    val onTransform = transformBlock as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    // Keyed by Unit, the pointer input is not restarted by key changes; the tap
                    // handler is added after it on the same chain.
                    val withTransform = pointers.PointerInputs.pointerInput(fill, unit, onTransform)
                    composer.startReplaceGroup(1049135597)
                    val tapInputsChanged = composer.changed(fitWidth) or composer.changed(maxWidth) or composer.changed(fitHeight) or
                        composer.changed(maxHeight) or composer.changed(center)
                    var tapBlock = composer.rememberedValue()
                    if (tapInputsChanged || tapBlock == empty) {
                        tapBlock = ImageTapGestures(center, primaryState, secondaryState, fitWidth, maxWidth, fitHeight, maxHeight, null)
                        composer.updateRememberedValue(tapBlock)
                    }
                    val onTap = tapBlock as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    val withTap = pointers.PointerInputs.pointerInput(withTransform, unit, onTap)
                    composer.startReplaceGroup(1049150741)
                    // Unlike the gesture blocks, the layer block has no change keys, so it keeps
                    // the states from its first composition.
                    var layerBlock = composer.rememberedValue()
                    if (layerBlock == empty) {
                        layerBlock = ImageLayer(primaryState, secondaryState)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val onLayer = layerBlock as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // The layer block is the last modifier, applied after both pointer inputs.
                    val imageModifier = withTap.graphicsLayer(onLayer as GraphicsLayerScope.() -> Unit)
                    val caption = detail as String?
                    image.Images.image(painter, caption, imageModifier, composer, 24576)
                    val white = graphics.Colors.white
                    // 0.35 is passed to copy together with white to produce the title color.
                    val titleColor = graphics.Colors.copy(0.35f, white)
                    val topStart = Alignment.TopStart
                    val boxScopeInstance = modifiers.BoxScopes.instance
                    // The title is pinned to the box's top-start corner with 12dp of padding.
                    val titleModifier = boxScopeInstance.align(modifier, topStart).padding(12.dp)
                    Material3.text(
                        extra as String, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 384, 0, 131064,
                    )
                    // The button sits in the top-end corner with 8dp of padding and triggers the
                    // close action.
                    val buttonModifier = boxScopeInstance.align(modifier, Alignment.TopEnd).padding(8.dp)
                    val buttonContent = PaywallComposables.topEndButtonContent
                    Material3.textButton(
                        onAction, buttonModifier, false, null, null, null, null, null, null, buttonContent, composer,
                        805306368, 508,
                    )
                    // The caption is drawn only when present, as a full-width bottom strip on
                    // black at 0.55 alpha, padded 16dp horizontally and 10dp vertically.
                    if (caption != null) {
                        val captionColor = graphics.Colors.copy(0.85f, white)
                        Material3.text(
                            caption,
                            boxScopeInstance.align(modifier, Alignment.BottomCenter).fillMaxWidth()
                                .background(Color.Black.copy(alpha = 0.55f), RectangleShape)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            captionColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                            0, 0, null, null, composer, 384, 0, 130552,
                        )
                    }
                }
                // Returns Unit for both the skipped and the composed path.
                return unit
            }
        }
    }

    /**
     * Locked-access constructor: scope and session go into detail and extra, and the loading and
     * error states go into the two state fields.
     */
    constructor(
        reason: AccessBlockReason,
        onAction: Function0<Any?>?,
        scope: CoroutineScope,
        session: SessionContext,
        loadingState: MutableState<Any?>,
        errorState: MutableState<Any?>,
    ) {
        variant = 0
        content = reason
        this.onAction = onAction
        detail = scope
        extra = session
        primaryState = loadingState
        secondaryState = errorState
    }

    /**
     * Shared clamping math, kept independent of any instance.
     */
    companion object {
        /**
         * Clamps [offset] so that content of the given size, scaled by [scale],
         * cannot be moved past the edges of its container.
         */
        @JvmStatic
        fun clampOffset(
            width: Float,
            containerWidth: Float,
            height: Float,
            containerHeight: Float,
            offset: Long,
            scale: Float,
        ): Long {
            // Half of the overflow of the scaled content over the container bounds the offset on
            // each side. Example: width 1000, container 1000, scale 2 gives maxX (2000 - 1000) / 2
            // = 500, so an x of 700 becomes 500. Content that fits leaves a limit of 0, which pins
            // that axis to 0.
            val maxX = ((width * scale - containerWidth) / 2f).coerceAtLeast(0.0f)
            val maxY = ((height * scale - containerHeight) / 2f).coerceAtLeast(0.0f)
            // The packed Long keeps x in its high 32 bits and y in its low 32 bits, each as a
            // float bit pattern; both are unpacked, clamped to the limits and packed again.
            return androidx.compose.ui.geometry.Offset(Float.fromBits((offset ushr 32).toInt()).coerceIn(-maxX, maxX), Float.fromBits(offset.toInt()).coerceIn(-maxY, maxY)).packedValue
        }
    }
}
