package app.auth;

import kotlin.jvm.functions.Function1;
import app.content.ContentRepository;

/**
 * Adapts the repository's api to a one-argument function that takes the access token and
 * downloads the content manifest.
 */
public final class ManifestFetchFunction implements Function1 {
    public final ContentRepository owner;
    public final int mode;

    public ManifestFetchFunction(ContentRepository owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        ContentRepository owner = this.owner;
        // The token arrives untyped; an input that is not a String throws ClassCastException.
        String token = (String) input;
        // Both branches make the same call, so the mode value currently does not change the
        // result.
        switch (mode) {
            case 0:
                return owner.api.fetchManifest(token);
            default:
                return owner.api.fetchManifest(token);
        }
    }
}
