/*
 * Draws three parts of an account-removal dialog as composable function objects, picked by kind: 0
 * is a Material3.button, 1 is a column holding the warning text, a 16 dp spacer and an outlined
 * text field, and any other kind is a Material3.textButton. All three share the one MutableState
 * passed in. The buttons hand it to a remembered ResetFlagLambda. The field reads its text from it
 * and writes edits back through a remembered StateSetter. Each branch first checks whether it may
 * skip, then builds its callback inside a replace group before emitting the component.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialogs

import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import material.Material3

/**
 * kind is fixed at construction and picks the branch on every invoke. state must hold a non-null
 * String whenever kind 1 runs, because the field branch casts its value to String.
 */
class DeleteAccountContent(val state: MutableState<*>, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // The whole body is skipped only when the low two bits of changedArg are 2 and
                // composer.skipping is true. For example, changedArg 6 gives 6 and 3 = 2, so an
                // unchanged pass leaves the earlier button in place.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group scopes the remembered slot, so rememberedValue returns the
                    // action stored on an earlier pass. The group must be closed by
                    // endReplaceGroup before the button is emitted.
                    composer.startReplaceGroup(-1529133421)
                    var action = composer.rememberedValue()
                    // ResetFlagLambda is created only once; the state is never compared, so the action
                    // keeps the instance it captured first.
                    if (action == Composer.Empty) {
                        action = ResetFlagLambda(state, 1)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceGroup()
                    Material3.button(onClick, null, false, null, null, null, null, null, null, DialogLabels.buttonLabel,
                        composer, 805306374, 510)
                }
            }
            1 -> {
                // Warning text followed by a text field bound to the state
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnPolicy = layout.ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = node.ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    // On the first composition composer.inserting is true and a new node is
                    // created; on later passes the existing node is reused. Either way it stays
                    // open until composer.endNode() after the text field, so the text, spacer and
                    // field become its children.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetMeasurePolicy, columnPolicy)
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetResolvedCompositionLocals, locals)
                    val setHash = node.ComposeUiNodes.SetCompositeKeyHash
                    // The hash setter runs when composer.inserting is set or when the stored value differs
                    // from hash, so an unchanged hash is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash); composer.apply(hash, setHash)
                    }
                    runtime.Updaters.set(composer, node.ComposeUiNodes.SetModifier, materialized)
                    Material3.text("This removes your account and your phones, and closes the book on every phone. It cannot be undone, and the purchase is not refunded.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(Material3.localTypography) as Typography).bodyMedium, composer, 6, 0, 65534)
                    layout.FoundationLayouts.spacer(composer, modifier.height(16.dp))
                    // The cast throws if the state holds null or anything other than a String.
                    val text = state.value as String
                    composer.startReplaceGroup(897154148)
                    var update = composer.rememberedValue()
                    // StateSetter is kept after the first pass, so every edit goes through the
                    // same callback into the state.
                    if (update == Composer.Empty) {
                        update = StateSetter(state as MutableState<Any?>, 7)
                        composer.updateRememberedValue(update)
                    }
                    val onValueChange = update as (String) -> Unit
                    composer.endReplaceGroup()
                    // The field has no text of its own. It shows whatever state holds on this
                    // pass, so what it displays changes only when onValueChange leads to a new
                    // state value.
                    Material3.outlinedTextField(text, onValueChange, null, false, false, null, app.settings.AccountLabels.fieldLabel, null, null,
                        null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                        1572912, 12582912, 0, 8257468)
                    composer.endNode()
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1248731913)
                    var action = composer.rememberedValue()
                    if (action == Composer.Empty) {
                        // Same pattern as kind 0, except ResetFlagLambda gets 18 instead of 1 and
                        // the result drives a Material3.textButton. Any kind other than 0 or 1
                        // lands here.
                        action = ResetFlagLambda(state, 18)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceGroup()
                    Material3.textButton(onClick, null, false, null, null, null, null, null, null, app.settings.AccountLabels.secondaryLabel,
                        composer, 805306374, 510)
                }
            }
        }
        return Unit
    }
}
