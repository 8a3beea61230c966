/*
 * Binds a fixed int to a one-argument callback so it fits where a no-argument function is needed;
 * each invoke boxes the int, calls the callback and returns Unit.
 */
package app.reader.layout;

public final class CallbackInvoker implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;

    public CallbackInvoker(int value, kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.value));
        return kotlin.Unit.INSTANCE;
    }
}
