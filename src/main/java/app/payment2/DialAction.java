package app.payment2;

import L.c0_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.api.PayMethod;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import x0.e0_2;

/**
 * Copies the method's account number, selects the method and opens its payment app, falling back
 * to the dialer with the method's phone number when the app is not installed.
 */
public final class DialAction implements Function0 {
    public final e0_2 clipboard;
    public final PayMethod method;
    public final PaymentViewModel viewModel;
    public final Context context;
    public final c0_2 selectedMethodId;

    public DialAction(e0_2 clipboard, PayMethod method, PaymentViewModel viewModel, Context context, c0_2 selectedMethodId) {
        this.clipboard = clipboard;
        this.method = method;
        this.viewModel = viewModel;
        this.context = context;
        this.selectedMethodId = selectedMethodId;
    }

    @Override
    public final Object invoke() {
        PayMethod method = this.method;
        // The account number goes to the clipboard first, so the user can paste it whether the app
        // or the dialer opens.
        F0.f_2 text = new F0.f_2(method.accountNumber, null, 6);
        ((x0.g) this.clipboard).a(text);
        PaymentViewModel viewModel = this.viewModel;
        String id = method.id;
        // The selection is stored both in the view model and in the composable state, keeping the
        // two in step.
        viewModel.paymentMethodId = id;
        selectedMethodId.setValue(id);
        // Pair of the payment app's package name and the phone number to dial instead.
        y2.j_2 paymentApp = (y2.j_2) ((Map) PaymentScreens.paymentApps).get(id);
        // Methods without an entry in the app table only get the copy and selection; nothing is
        // launched.
        if (paymentApp != null) {
            String packageName = (String) paymentApp.d;
            String phoneNumber = (String) paymentApp.e;
            Context context = this.context;
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // With no launch intent for the package, the phone number is URI-encoded and dialled
            // instead.
            Intent intent = launchIntentForPackage == null
                    ? new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(phoneNumber)))
                    : launchIntentForPackage;
            // A failure to start the activity is caught and discarded, so the tap never crashes
            // the screen.
            try {
                context.startActivity(intent);
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }
        return Unit.INSTANCE;
    }
}
