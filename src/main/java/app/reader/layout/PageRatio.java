/*
 * Gives numerator divided by denominator as a boxed Float, or 0 when the denominator is 0; the
 * constructor takes the denominator first, so PageRatio(4, 1) gives 0.25.
 */
package app.reader.layout;

public final class PageRatio implements kotlin.jvm.functions.Function0 {
    public final int denominator;
    public final int numerator;

    public PageRatio(int denominator, int numerator) {
        this.denominator = denominator;
        this.numerator = numerator;
    }

    @Override
    public final Object invoke() {
        int denominator = this.denominator;
        return Float.valueOf(denominator == 0 ? 0.0f : ((float) this.numerator) / ((float) denominator));
    }
}
