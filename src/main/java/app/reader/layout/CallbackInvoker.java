package app.reader.layout;

public final class CallbackInvoker implements L2.a_2 {
    public final L2.c_2 callback;
    public final int value;

    /**
     * Binds a fixed int so a no-argument click can forward it to the one-argument callback.
     */
    public CallbackInvoker(int value, L2.c_2 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The callback's own return value is dropped.
        this.callback.g(Integer.valueOf(this.value));
        return y2.z_2.a;
    }
}
