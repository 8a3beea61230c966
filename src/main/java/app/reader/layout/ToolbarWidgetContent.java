/*
 * Kinds 0 and 1 draw text buttons whose contents are ReaderButtonSlots.secondarySlot and
 * primarySlot, kind 2 draws an icon button with the previous-page arrow slot, and every other kind
 * draws a top bar whose first argument is ReaderMenuSlots.settingsSlot. The top-bar branch builds
 * a kind-2 instance with the same onClick, so the arrow inside the bar runs the same action.
 */
package app.reader.layout;

/**
 * Wraps a button around slot content, chosen by kind; onClick is the click action passed to
 * the button.
 */
public final class ToolbarWidgetContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Arguments come as onClick then kind; nested instances may share one onClick, as the top-bar
     * branch does.
     */
    public ToolbarWidgetContent(kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Kinds 0 and 1 differ only in the slot given as the button's content; the
                    // other arguments are the same constants.
                    material.Material3.textButton(this.onClick, null, false, null, null, null, null, null, null, ReaderButtonSlots.secondarySlot, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    material.Material3.textButton(this.onClick, null, false, null, null, null, null, null, null, ReaderButtonSlots.primarySlot, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    material.Material3.iconButton(this.onClick, null, false, null, null, ReaderMenuSlots.previousPageSlot, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // A fresh kind-2 instance is made on each run of this branch and handed to
                    // remember with a fixed key, becoming the bar's third argument.
                    material.Material3.topAppBar(ReaderMenuSlots.settingsSlot, null, runtime.ComposableLambdaHolder.remember(972541034, new ToolbarWidgetContent(this.onClick, 2), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
