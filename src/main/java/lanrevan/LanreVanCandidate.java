/*
 * An immutable record of one candidate found during a scroll-capture search: its node, nesting
 * depth, viewport bounds in the window and layout coordinates. LanreVanDispatcher sorts these
 * records by depth and viewport height and uses the last one.
 */
package lanrevan;

import B0.e0_2;

import I0.o_2;

public final class LanreVanCandidate {
    public final o_2 node;
    public final int depth;
    public final W0.i_2 viewportBounds;
    public final e0_2 coordinates;

    public LanreVanCandidate(o_2 node, int depth, W0.i_2 viewportBounds, e0_2 coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "LanreVanCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ')';
    }
}
