/*
 * Coroutine body that places an order. It reads the install id from session preferences and a
 * device label, then builds a JSON body with the phone, edition, those two values and a fixed
 * two-entry pay-method array. It posts the body to /shop/orders and returns the order parsed from
 * the reply. create binds the view model and phone to a new instance, and invoke runs that
 * instance with Unit.
 */
package app.payment2;

import app.api.ApiClient;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.auth.SessionContext;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.ResultKt;

public final class CreateOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;
    public final String phone;

    public CreateOrderCoroutine(PaymentViewModel paymentViewModel, String phone, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
        this.phone = phone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateOrderCoroutine(this.paymentViewModel, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh copy made by create rather than this object, with Unit as the
        // initial resume value.
        return ((CreateOrderCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is thrown here, before any session data is read
        // or the request is built.
        ResultKt.throwOnFailure(obj);
        PaymentViewModel viewModel = this.paymentViewModel;
        SessionContext session = viewModel.session;
        String installId = session.prefs.getInstallId();
        String deviceLabel = SessionContext.deviceName();
        ApiClient api = viewModel.api;
        JsonObjectBuilder body = new JsonObjectBuilder();
        JsonElementBuildersKt.put(body, "phone", this.phone);
        // The edition is fixed to "en", and the same value is passed to parseOrder below.
        JsonElementBuildersKt.put(body, "edition", "en");
        JsonElementBuildersKt.put(body, "install_id", installId);
        JsonElementBuildersKt.put(body, "device_label", deviceLabel);
        // The two pay method names keep this order, and the array is finished before being put
        // into the body.
        JsonArrayBuilder payMethods = new JsonArrayBuilder();
        JsonElementBuildersKt.add(payMethods, "telebirr");
        JsonElementBuildersKt.add(payMethods, "cbe-acct4");
        body.put("pay_methods", payMethods.build());
        // No suspending call appears in this body, so the parsed order is the coroutine's result
        // on its first run.
        return ApiClient.parseOrder(api.postJson("/shop/orders", body.build(), null), "en");
    }
}
