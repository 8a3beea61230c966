/*
 * Builds three dialog and screen contents as composable function objects, chosen by kind, from
 * four untyped slots whose meaning depends on the kind. Kind 0 lays out an update card: a row
 * holding a weighted column with the release title and optional notes, followed by two text
 * buttons. Kind 1 shows a cover image full screen over black, with remembered scale and offset
 * states handed to app.account.CoverContent. Any other kind draws one Material3.button. Every
 * callback is remembered inside a replace group and rebuilt only when a composer.changed check
 * reports a new input.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import material.Material3
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.materialize
import androidx.compose.runtime.ProvidableCompositionLocal
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp
import app.api.AppRelease
import layout.RowPolicies
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import app.settings.AccountAction
import app.settings.AccountLabels
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * The slots are typed Any? and cast per branch. Kind 0 needs a Context, an AppRelease, a
 * CoroutineScope and the app object in first to fourth. Kind 1 needs a Bitmap, two Strings and a
 * () -> Unit. The else branch needs two MutableStates, a scope and the app. A mismatch throws when
 * invoke runs.
 */
class UpdateDialogContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Maps its arguments into the slots the else branch reads: the two states go to first and
     * second, scope to third, app to fourth, and kind is 2.
     */
    constructor(scope: CoroutineScope, app: CydaTorApp, first: MutableState<*>, second: MutableState<*>) :
        this(first, second, scope, app, 2)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Update card: version title, optional notes and two buttons
                val composer = composerArg as Composer
                // The body is not drawn only when the low two bits of changedArg equal 2 and
                // composer.skipping is true; in that case only composer.skipToGroupEnd() runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer row is built first and the column is nested inside it, so the two
                    // composer.endNode() calls later close them in reverse order.
                    val rowModifier = Modifier.fillMaxWidth().padding(
                        horizontal = 16.dp, vertical = 10.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // The row spreads the card's content evenly across its width and centres it
                    // vertically.
                    val rowPolicy: MeasurePolicy = RowPolicies.rowMeasurePolicy(Arrangement.SpaceEvenly, verticalAlignment, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val constructor = node.ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters and the node constructor are read once and used again for the
                    // nested column, so the row and the column are set up the same way.
                    val setPolicy = node.ComposeUiNodes.SetMeasurePolicy
                    runtime.Updaters.set(composer, setPolicy, rowPolicy)
                    val setLocals = node.ComposeUiNodes.SetResolvedCompositionLocals
                    runtime.Updaters.set(composer, setLocals, rowLocals)
                    val setHash = node.ComposeUiNodes.SetCompositeKeyHash
                    // The hash setter runs when composer.inserting is set or when the stored value differs
                    // from rowHash, so an unchanged hash is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                    }
                    val setModifier = node.ComposeUiNodes.SetModifier
                    runtime.Updaters.set(composer, setModifier, rowMaterialized)
                    // The column takes its modifier from modifiers.rowWeight() and stacks its
                    // children from the top, aligned to the start edge.
                    val columnModifier = modifiers.rowWeight()
                    val columnPolicy = layout.ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    runtime.Updaters.set(composer, setPolicy, columnPolicy)
                    runtime.Updaters.set(composer, setLocals, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    runtime.Updaters.set(composer, setModifier, columnMaterialized)
                    val info = second as AppRelease
                    // For example, latestName X gives the title Version X is available.
                    val title = "Version ${info.latestName} is available"
                    val typography: ProvidableCompositionLocal<*> = Material3.localTypography
                    Material3.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodyMedium, composer, 0, 0, 65534)
                    // This replace group must be closed by the composer.endReplaceGroup() below on both
                    // paths, whether or not the notes are drawn.
                    composer.startReplaceGroup(1806260110)
                    val notes = info.notes
                    // Notes are drawn only when isBlank is false for them; otherwise the group
                    // opens and closes with nothing inside.
                    if (!notes.isBlank()) {
                        val notesStyle: TextStyle = (composer.consume(typography) as Typography).labelSmall
                        // The notes use labelSmall and the color scheme's onSurfaceVariant, passed
                        // as the Long form of the Color's packed value.
                        Material3.text(notes, null, (composer.consume(Material3.localColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, notesStyle, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closing the column here makes both buttons below children of the row, placed
                    // next to the column rather than under the notes.
                    composer.endNode()
                    // Each button's callback gets its own replace group, so its remembered slot is
                    // kept apart from the other's.
                    composer.startReplaceGroup(-603857926)
                    val context = first as Context
                    // This uses or, not ||, so both composer.changed calls run on every pass. Each
                    // call reads and records a value in the composition, so short-circuiting could
                    // make later reads land on the wrong slots.
                    val contextChanged = composer.changed(context) or composer.changed(info)
                    var openAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new ReleaseAction is stored when the context or the release has changed,
                    // so the button never keeps a callback built for an older release.
                    if (contextChanged || openAction == empty) {
                        openAction = ReleaseAction(context, info, 1)
                        composer.updateRememberedValue(openAction)
                    }
                    val onOpen = openAction as () -> Unit
                    composer.endReplaceGroup()
                    Material3.textButton(onOpen, null, false, null, null, null, null, null, null,
                        UpdateCardContents.primaryContent, composer, 805306368, 510)
                    composer.startReplaceGroup(-603854956)
                    val scope = third as CoroutineScope
                    val scopeChanged = composer.changed(scope)
                    val app = fourth as CydaTorApp
                    // The second button follows the same rule: scope, app and release are all
                    // checked, and a change in any one of them rebuilds AppReleaseAction.
                    val appChanged = scopeChanged or composer.changed(app) or composer.changed(info)
                    var appAction = composer.rememberedValue()
                    if (appChanged || appAction == empty) {
                        appAction = AppReleaseAction(scope, app, info, 0)
                        composer.updateRememberedValue(appAction)
                    }
                    val onAppAction = appAction as () -> Unit
                    composer.endReplaceGroup()
                    Material3.textButton(onAppAction, null, false, null, null, null, null, null, null,
                        UpdateCardContents.secondaryContent, composer, 805306368, 510)
                    // Closes the row opened at the start of this branch, pairing with the first
                    // startReusableNode.
                    composer.endNode()
                }
            }
            1 -> {
                // Cover page on a black background, with remembered scale and offset states
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    window.StatusBarAppearance.apply(0, composer)
                    composer.startReplaceGroup(813382672)
                    var scaleValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Under structural equality, a write that equals the current value does not
                    // count as a change, so it triggers no recomposition.
                    val policy = structuralEqualityPolicy<Any?>()
                    if (scaleValue == empty) {
                        // Scale starts at 1.0f, the unscaled size.
                        scaleValue = mutableStateOf(1.0f, policy)
                        composer.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as MutableState<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(813384409)
                    var offsetValue = composer.rememberedValue()
                    if (offsetValue == empty) {
                        // Offset starts as androidx.compose.ui.geometry.Offset(0L) and, like scale, is created only on the
                        // first pass.
                        offsetValue = mutableStateOf(androidx.compose.ui.geometry.Offset(0L), policy)
                        composer.updateRememberedValue(offsetValue)
                    }
                    val offset = offsetValue as MutableState<*>
                    composer.endReplaceGroup()
                    // The background fills the whole available area with opaque black in a
                    // rectangle shape.
                    val background = Modifier.fillMaxSize().background(
                        Color.Black, RectangleShape)
                    val label = third as String
                    val onClose = fourth as () -> Unit
                    val image = first as Bitmap
                    val text = second as String
                    // boxWithConstraints runs the remembered CoverContent inside the black
                    // background. Because scale and offset come from remember, the same state
                    // objects reach it on every pass, and their values outlive recomposition.
                    layout.FoundationLayouts.boxWithConstraints(background, null, false,
                        runtime.ComposableLambdaHolder.remember(1911169230, app.account.CoverContent(image, text, label, onClose, scale, offset), composer),
                        composer, 3078)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1248743814)
                    val scope = third as CoroutineScope
                    val scopeChanged = composer.changed(scope)
                    val app = fourth as CydaTorApp
                    val changed = scopeChanged or composer.changed(app)
                    var action = composer.rememberedValue()
                    // Only scope and app are checked here. The two states are read only when the
                    // action is rebuilt, so AccountAction keeps the state objects it captured at
                    // that time.
                    if (changed || action == Composer.Empty) {
                        val secondState = second as MutableState<*>
                        val firstState = first as MutableState<*>
                        action = AccountAction(scope, app, firstState, secondState, 1)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceGroup()
                    Material3.button(onClick, null, false, null, null, null, null, null, null, AccountLabels.primaryLabel,
                        composer, 805306368, 510)
                }
            }
        }
        // Returns Unit from every branch.
        return Unit
    }
}
