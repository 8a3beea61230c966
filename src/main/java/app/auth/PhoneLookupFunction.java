package app.auth;

import app.api.ApiClient;
import kotlin.jvm.functions.Function1;
import app.content.ContentRepository;

/**
 * Adapts AuthRepository's api to a one-argument function that takes a phone string.
 */
public final class PhoneLookupFunction implements Function1 {
    public final ContentRepository owner;
    public final int mode;

    public PhoneLookupFunction(ContentRepository obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        ContentRepository owner = this.owner;
        String phone = (String) input;
        // Both branches make the same call, so the mode value currently does not change the
        // result.
        switch (mode) {
            case 0:
                return ((ApiClient) owner.api).fetchManifest(phone);
            default:
                return ((ApiClient) owner.api).fetchManifest(phone);
        }
    }
}
