/*
 * Runs as the click action for one pay method. It puts the method's number on the clipboard and
 * records the method as chosen, both in the view model and in the caller's compose state. It then
 * looks the method id up in PaymentScreens.paymentApps to open an app. A method absent from that
 * map stops after the selection, with no app or dialer opened.
 */
package app.payment2;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.api.PayMethod;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import java.util.Collections;

/**
 * Copies the method's account number, selects the method and opens its payment app, falling back
 * to the dialer with the method's phone number when the app is not installed.
 */
public final class DialAction implements Function0 {
    public final ClipboardManager clipboard;
    public final PayMethod method;
    public final PaymentViewModel viewModel;
    public final Context context;
    public final MutableState selectedMethodId;

    public DialAction(ClipboardManager clipboard, PayMethod method, PaymentViewModel viewModel, Context context, MutableState selectedMethodId) {
        this.clipboard = clipboard;
        this.method = method;
        this.viewModel = viewModel;
        this.context = context;
        this.selectedMethodId = selectedMethodId;
    }

    @Override
    public final Object invoke() {
        PayMethod method = this.method;
        // Both span lists are empty, so the clipboard receives plain text with no styling.
        AnnotatedString text = new AnnotatedString(method.getNumber(), Collections.emptyList(), Collections.emptyList());
        this.clipboard.setText(text);
        PaymentViewModel viewModel = this.viewModel;
        String id = method.getId();
        // The view model and the shared MutableState receive the same id, so reads through either
        // one see this method as selected.
        viewModel.pick(id);
        selectedMethodId.setValue(id);
        // Pair of the payment app's package name and the phone number to dial instead.
        kotlin.Pair<String, String> paymentApp = PaymentScreens.paymentApps.get(id);
        if (paymentApp != null) {
            String packageName = paymentApp.getFirst();
            String phoneNumber = paymentApp.getSecond();
            Context context = this.context;
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and that null switches the code to the dial intent below.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            Intent intent = launchIntentForPackage == null
                    ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)))
                    : launchIntentForPackage;
            try {
                context.startActivity(intent);
            } catch (Throwable error) {
                // A failure to start the activity, for instance when nothing handles the intent,
                // is wrapped and discarded, so the click still ends with Unit.
                ResultKt.createFailure(error);
            }
        }
        return Unit.INSTANCE;
    }
}
