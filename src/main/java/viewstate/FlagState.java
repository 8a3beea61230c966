/*
 * A plain mutable record of four flags and three integer ids, with no behaviour of its own.
 */
package viewstate;

public final class FlagState {
    public boolean single;
    public boolean restore;
    public int targetId;
    public boolean inclusive;
    public boolean saveState;
    public int startId;
    public int endId;
}
