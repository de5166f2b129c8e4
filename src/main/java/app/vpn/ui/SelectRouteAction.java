/*
 * Binds a route to a one-argument callback so that b() later passes that route to controller.k.
 * Both kind values run the same call, so kind does not change the outcome.
 */
package app.vpn.ui;

import P5.A_2;

import app.navigation.TopLevelDestination;

import d6.a_2;
import d6.c_2;

public final class SelectRouteAction implements a_2 {
    public final int kind;
    public final c_2 controller;
    public final TopLevelDestination route;

    /**
     * Arguments arrive as controller, route, kind, which differs from the field order.
     */
    public SelectRouteAction(c_2 controller, TopLevelDestination route, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.route = route;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.controller.k(this.route);
                return A_2.a;
            default:
                this.controller.k(this.route);
                return A_2.a;
        }
    }
}
