package B;

import app.viewport.BringIntoViewModifier;

/**
 * Stand-in under the decompiler's name for the local-rect lambda of a bring-into-view request
 * (foundation's BringIntoViewResponderNode), as the copy in app/viewport makes it: it gives
 * BringIntoViewModifier.findScrollTarget(node, coordinator, producer).
 */
public final class n_2 implements d6.a_2 {
    public final BringIntoViewModifier node;
    public final B0.e0_2 coordinator;
    public final d6.a_2 producer;

    public n_2(BringIntoViewModifier node, B0.e0_2 coordinator, d6.a_2 producer) {
        this.node = node;
        this.coordinator = coordinator;
        this.producer = producer;
    }

    @Override
    public Object b() {
        return BringIntoViewModifier.findScrollTarget(node, coordinator, producer);
    }
}
