/*
 * Has no members; loading the class runs a static block that constructs one ThreadLocal.
 */
package viewstate;

public final class ThreadStateHolder {
    static {
        new ThreadLocal();
    }
}
