/*
 * Starts with a FlagState whose three ids are -1, and with its own targetId also -1. The boolean
 * fields keep Java's default of false.
 */
package viewstate;

public final class NodeState {
    public final FlagState flags;
    public boolean single;
    public boolean restore;
    public int targetId;
    public boolean inclusive;

    public NodeState() {
        FlagState builder = new FlagState();
        builder.targetId = -1;
        builder.startId = -1;
        builder.endId = -1;
        this.flags = builder;
        this.targetId = -1;
    }
}
