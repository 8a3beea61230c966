/*
 * Runs one update check as a coroutine body. It makes a blocking GET through the service's OkHttp
 * client, accepts only a 2xx reply that has a body, and reads that body as a JSON object.
 * latest_code and url are required. latest_name, min_supported_code and notes_en fall back to an
 * empty string, 0 and an empty string. The response is closed on every path, and any Exception
 * from the request, parsing or closing becomes a null result.
 */
package app.api;

import okhttp3.Request;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.Call;

import kotlin.io.CloseableKt;

/**
 * Fetches the release description at service.url and yields an AppRelease, or null when the reply
 * is unusable or any step throws.
 */
public final class CheckLatestVersion extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the HTTP client, the target URL and the JSON parser; every copy made by create
     * shares it.
     */
    public final UpdateService service;

    public CheckLatestVersion(UpdateService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CheckLatestVersion(this.service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        CheckLatestVersion lambda = (CheckLatestVersion) create((CoroutineScope) scope, continuation);
        Unit unit = Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UpdateService service = this.service;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(result);
        try {
            OkHttpClient client = service.client;
            Request.Builder builder = new Request.Builder();
            builder.url(service.url);
            Request create = builder.build();
            Call call = client.newCall(create);
            // execute blocks the calling thread until the reply arrives, so this body never
            // suspends on its own.
            Response response = call.execute();
            // Stays null unless every required field of the reply is present
            AppRelease release = null;
            try {
                parse: {
                    // Only codes from 200 to 299 pass. For example, 204 passes this check, while
                    // 304 and 404 leave release null.
                    int code = response.code();
                    boolean isSuccessful = false;
                    if (200 <= code) {
                        if (code < 300) {
                            isSuccessful = true;
                        }
                    }
                    if (!isSuccessful) {
                        break parse;
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        break parse;
                    }
                    // Reads the whole body into memory. An empty or malformed body makes parsing
                    // throw, and a top-level value that is not an object makes getJsonObject
                    // throw; both end in null.
                    String rawJson = body.string();
                    JsonObject json = JsonElementKt.getJsonObject(service.json.parseToJsonElement(rawJson));
                    JsonElement element = json.get("latest_code");
                    if (element == null) {
                        break parse;
                    }
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(element);
                    if (primitive == null) {
                        break parse;
                    }
                    // getIntOrNull gives null for a value that is not a whole number in int range,
                    // such as 1.5, so such a latest_code rejects the whole reply.
                    Integer intValue = JsonElementKt.getIntOrNull(primitive);
                    if (intValue == null) {
                        break parse;
                    }
                    int latestCode = intValue.intValue();
                    String name = "";
                    JsonElement nameElement = json.get("latest_name");
                    if (nameElement != null) {
                        JsonPrimitive namePrimitive = JsonElementKt.getJsonPrimitive(nameElement);
                        if (namePrimitive != null) {
                            String nameContent = namePrimitive.getContent();
                            if (nameContent != null) {
                                name = nameContent;
                            }
                        }
                    }
                    // Unlike latest_code, a missing or non-integer min_supported_code is not an
                    // error; min simply stays at 0.
                    int min = 0;
                    JsonElement minElement = json.get("min_supported_code");
                    if (minElement != null) {
                        JsonPrimitive minPrimitive = JsonElementKt.getJsonPrimitive(minElement);
                        if (minPrimitive != null) {
                            Integer minValue = JsonElementKt.getIntOrNull(minPrimitive);
                            if (minValue != null) {
                                min = minValue.intValue();
                            }
                        }
                    }
                    // url is the second required field. Without it no AppRelease is built, even
                    // when latest_code was valid.
                    JsonElement urlElement = json.get("url");
                    if (urlElement == null) {
                        break parse;
                    }
                    JsonPrimitive urlPrimitive = JsonElementKt.getJsonPrimitive(urlElement);
                    if (urlPrimitive == null) {
                        break parse;
                    }
                    String urlContent = urlPrimitive.getContent();
                    if (urlContent == null) {
                        break parse;
                    }
                    String url = urlContent;
                    String notes = "";
                    JsonElement notesElement = json.get("notes_en");
                    if (notesElement != null) {
                        JsonPrimitive notesPrimitive = JsonElementKt.getJsonPrimitive(notesElement);
                        if (notesPrimitive != null) {
                            String notesContent = notesPrimitive.getContent();
                            if (notesContent != null) {
                                notes = notesContent;
                            }
                        }
                    }
                    release = new AppRelease(latestCode, name, min, url, notes);
                }
            } catch (Throwable th) {
                // Rethrowing inside a nested try lets closeFinally close the response with the
                // original failure attached. The outer catch then turns any Exception into null,
                // while an Error still propagates.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(response, th);
                    throw th2;
                }
            }
            // Reached after a normal finish or any break out of parse, so the response is also
            // closed once on those paths.
            CloseableKt.closeFinally(response, null);
            return release;
        } catch (Exception ex) {
            return null;
        }
    }
}
