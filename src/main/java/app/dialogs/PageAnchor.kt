package app.dialogs

/**
 * The dialogs' button labels under the names the Java slot holders use: "OK" (confirm), "Allow"
 * (dialogLambda), "Deny" (closeLambda), "Update" (primary) and "Later" (secondary).
 */
object PageAnchor {
    @JvmField
    val confirmButtonContent = DialogButtons.okContent

    @JvmField
    val dialogLambdaContent = DialogButtons.allowContent

    @JvmField
    val closeLambdaContent = DialogButtons.denyContent

    @JvmField
    val primaryButtonContent = DialogButtons.updateContent

    @JvmField
    val secondaryButtonContent = DialogButtons.laterContent
}
