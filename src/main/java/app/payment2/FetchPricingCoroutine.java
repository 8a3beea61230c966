/*
 * Loads shop pricing by sending a GET to /shop/pricing and reading the reply as a JSON object.
 * Three of its fields become a Pricing of currency, per-edition amounts and a telebirr string.
 * Each field has its own fallback for a missing value, and the whole result is built in one run.
 */
package app.payment2;

import app.api.ApiClient;
import app.api.Pricing;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import collections.EmptyMap;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.ResultKt;

public final class FetchPricingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;

    public FetchPricingCoroutine(PaymentViewModel paymentViewModel, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchPricingCoroutine(this.paymentViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchPricingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ApiClient api = this.paymentViewModel.api;
        String telebirr = null;
        JsonObject response = api.readJson(api.send("GET", "/shop/pricing", null, null));
        JsonElement currencyElement = response.get("currency");
        JsonPrimitive currencyPrimitive;
        String str;
        // Currency falls back to "ETB" when the key is missing or its value is JSON null. An
        // object or array value makes getJsonPrimitive throw instead of falling back.
        if (currencyElement == null || (currencyPrimitive = JsonElementKt.getJsonPrimitive(currencyElement)) == null
                || (str = JsonElementKt.getContentOrNull(currencyPrimitive)) == null) {
            str = "ETB";
        }
        JsonElement editionsElement = response.get("editions");
        Map editions;
        Map map;
        if (editionsElement != null && (editions = JsonElementKt.getJsonObject(editionsElement)) != null) {
            // A LinkedHashMap keeps the reply's key order and is sized up front for the number of
            // editions.
            map = new LinkedHashMap<>(MapsKt.mapCapacity(editions.size()));
            for (Map.Entry entry : (Set<Map.Entry>) editions.entrySet()) {
                // Each amount must be an integer string: {"en": 150} maps en to 150. A value of
                // 150.5, or a JSON null whose content is the text null, makes parseInt throw
                // NumberFormatException.
                map.put(entry.getKey(),
                        Integer.parseInt(JsonElementKt.getJsonPrimitive((JsonElement) entry.getValue()).getContent()));
            }
        } else {
            map = null;
        }
        // A missing editions key leaves the shared empty map in place of a new one.
        if (map == null) {
            map = EmptyMap.INSTANCE;
        }
        JsonElement telebirrElement = response.get("telebirr");
        if (telebirrElement != null) {
            JsonPrimitive telebirrPrimitive = JsonElementKt.getJsonPrimitive(telebirrElement);
            if (telebirrPrimitive != null) {
                telebirr = JsonElementKt.getContentOrNull(telebirrPrimitive);
            }
        }
        // An absent or null telebirr value becomes "" so Pricing never receives null.
        String content2 = telebirr == null ? "" : telebirr;
        return new Pricing(str, map, content2);
    }
}
