package app.payment2;

import app.api.ApiClient;
import app.api.LocalizedText;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import collections.EmptyMap;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.ResultKt;

/**
 * Reads pricing with defaults: currency "ETB", no editions, and an empty telebirr string when the
 * fields are absent.
 */
public final class FetchPricingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel scope;

    public FetchPricingCoroutine(PaymentViewModel paymentViewModel, Continuation continuation) {
        super(2, continuation);
        this.scope = paymentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchPricingCoroutine(this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchPricingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ApiClient repository = this.scope.repository;
        String telebirr = null;
        JsonObject response = repository.readJson(repository.request("GET", "/shop/pricing", null, null));
        JsonElement currencyElement = (JsonElement) ((Map) response).get((Object) "currency");
        JsonPrimitive currencyPrimitive;
        String str;
        // A missing field, a non-primitive value or a JSON null all fall back to "ETB".
        if (currencyElement == null || (currencyPrimitive = JsonElementKt.getJsonPrimitive(currencyElement)) == null
                || (str = JsonElementKt.getContentOrNull(currencyPrimitive)) == null) {
            str = "ETB";
        }
        JsonElement editionsElement = (JsonElement) ((Map) response).get((Object) "editions");
        Map editions;
        Map map;
        if (editionsElement != null && (editions = JsonElementKt.getJsonObject(editionsElement)) != null) {
            // Insertion order follows the response; each value must be an integer string, or
            // parseInt throws and the whole fetch fails.
            map = new LinkedHashMap<>(MapsKt.mapCapacity(editions.size()));
            for (Map.Entry entry : (Set<Map.Entry>) editions.entrySet()) {
                map.put(entry.getKey(),
                        Integer.parseInt(JsonElementKt.getJsonPrimitive((JsonElement) entry.getValue()).getContent()));
            }
        } else {
            map = null;
        }
        if (map == null) {
            map = EmptyMap.INSTANCE;
        }
        JsonElement telebirrElement = (JsonElement) ((Map) response).get((Object) "telebirr");
        if (telebirrElement != null) {
            JsonPrimitive telebirrPrimitive = JsonElementKt.getJsonPrimitive(telebirrElement);
            if (telebirrPrimitive != null) {
                telebirr = JsonElementKt.getContentOrNull(telebirrPrimitive);
            }
        }
        // An absent or null telebirr value becomes "" so LocalizedText never receives null.
        String content2 = telebirr == null ? "" : telebirr;
        return new LocalizedText(str, map, content2);
    }
}
