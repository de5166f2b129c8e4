/*
 * Draws the icon for one top-level destination. The selected flag picks the destination's selected
 * or unselected IconRes, and its id goes through g6.a_2.X to J_2.a. The two kind branches run
 * identical steps and differ only in the integer passed to R.
 */
package app.vpn.ui;

import O.J_2;

import P5.A_2;

import R.p_2;

import app.icons.IconRes;

import app.navigation.TopLevelDestination;

import d6.e_2;

public final class RouteIcon implements e_2 {
    public final int kind;
    public final boolean selected;
    public final TopLevelDestination route;

    /**
     * Parameters arrive as selected, route, kind, which differs from the field order, so callers
     * pass the boolean first.
     */
    public RouteIcon(boolean selected, TopLevelDestination route, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.route = route;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = p_2.of(obj);
                int changed = ((Number) obj2).intValue();
                // As in the other composables, changed = 2 with x() true calls L() and skips
                // drawing, while changed = 0 draws.
                if (((changed & 3) == 2 && composer.x()) == true) {
                    composer.L();
                } else {
                    boolean isSelected = this.selected;
                    TopLevelDestination destination = this.route;
                    // route is dereferenced without a check, so a null destination throws
                    // NullPointerException here.
                    IconRes icon = isSelected ? destination.selectedIcon : destination.unselectedIcon;
                    composer.R(-731752616);
                    J_2.a(
                            g6.a_2.X(icon.id, composer, 0),
                            null,
                            null,
                            0L,
                            composer,
                            48,
                            12);
                    // p(false) closes the R group opened above it, after the icon call.
                    composer.p(false);
                }
                return A_2.a;
            default:
                p_2 composer2 = p_2.of(obj);
                int changed2 = ((Number) obj2).intValue();
                if (((changed2 & 3) == 2 && composer2.x()) == true) {
                    composer2.L();
                } else {
                    boolean isSelected2 = this.selected;
                    TopLevelDestination destination2 = this.route;
                    IconRes icon2 = isSelected2 ? destination2.selectedIcon : destination2.unselectedIcon;
                    composer2.R(-1137655643);
                    J_2.a(
                            g6.a_2.X(icon2.id, composer2, 0),
                            null,
                            null,
                            0L,
                            composer2,
                            48,
                            12);
                    composer2.p(false);
                }
                return A_2.a;
        }
    }
}
