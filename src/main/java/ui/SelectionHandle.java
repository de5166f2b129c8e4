/*
 * Composable body that emits one layout node holding a ContentBlock, then draws the selection
 * handle and, in cursor mode, the cursor. The runtime calls invoke with the composer and an int
 * whose low two bits decide whether the body may be skipped. The captured fields go unchanged into
 * the ContentBlock and the draw calls, and all are final, so changing them takes a new instance.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import d6.c_2;

import kotlin.jvm.functions.Function2;

import layout.LayoutModifier;

import text.TextStyle;

import text.Density;

import resolver.Resolver;

import runtime.ComposeRuntime;

import runtime.ComposeHelpers;

import runtime.CompositionLocals;

import node.NodeFactories;

import node.NodeFields;

import node.NodeSetter;

import node.KeyType;

import modifier.Modifier;

import modifier.ModifierScope;

import modifier.ModifierFactory;

import activationstate.Builders;

import anchor.SelectionAnchor;

import kotlin.Unit;

public final class SelectionHandle extends Lambda implements Function2 {
    public final LayoutModifier modifier;
    public final StateHolder stateHolder;
    public final boolean cursorEnabled;
    public final Lambda content;
    public final TextStyle textStyle;
    public final Density density;
    public final Resolver resolver;
    public final int flags;

    /**
     * The content argument is cast to Lambda here, and cast back when invoke builds the
     * ContentBlock.
     */
    public SelectionHandle(LayoutModifier modifier, StateHolder stateHolder, boolean cursorEnabled, c_2 content, TextStyle textStyle, Density density, Resolver resolver, int flags) {
        super(2);
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.cursorEnabled = cursorEnabled;
        this.content = (Lambda) content;
        this.textStyle = textStyle;
        this.density = density;
        this.resolver = resolver;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposeRuntime runtime = (ComposeRuntime) p0;
        // Work is skipped only when the low two bits of p1 equal 2 and the runtime reports that it
        // may skip. For example, p1 = 6 has low bits 2, so a skipping runtime jumps to the group
        // end, while p1 = 4 always runs the body.
        if ((((Number) p1).intValue() & 3) != 2 || !runtime.isSkipping()) {
            TextStyle textStyle = this.textStyle;
            Density density = this.density;
            StateHolder stateHolder = this.stateHolder;
            Lambda content = this.content;
            Resolver resolver = this.resolver;
            int flags = this.flags;

            ContentBlock block = new ContentBlock(stateHolder, (c_2) content, textStyle, density, resolver, flags);
            Modifier companion = Modifier.companion;
            int compositeKey = runtime.compositeKey;
            CompositionLocals locals = runtime.compositionLocals();
            ModifierScope scope = ModifierFactory.compose(runtime, companion);
            NodeFactories.companion.getClass();
            NodeSetter setter = NodeFields.setter;
            // Inside this group a node is created with setter when inserting and the existing node
            // is reused otherwise; content, locals, the composite key and the modifier are then
            // set on it.
            runtime.startGroup();
            if (runtime.inserting) {
                runtime.createNode(setter);
            } else {
                runtime.useNode();
            }
            ComposeHelpers.set(runtime, NodeFields.content, block);
            ComposeHelpers.set(runtime, NodeFields.locals, locals);
            KeyType keyType = NodeFields.compositeKey;
            // The composite key is rewritten only on insertion or when the stored key differs,
            // which avoids an update on every recomposition.
            if (runtime.inserting || !Intrinsics.areEqual(runtime.getCurrentKey(), compositeKey)) {
                Builders.updateIfChanged(compositeKey, runtime, compositeKey, keyType);
            }
            ComposeHelpers.set(runtime, NodeFields.modifier, scope);
            runtime.endGroup(true);

            // z, the handle's visibility, is true only when the mode is not None, an anchor exists
            // and is shown, and cursorEnabled is set. A null anchor short-circuits before isShown
            // is called.
            SelectionMode mode = stateHolder.getMode();
            SelectionMode none = SelectionMode.None;
            boolean g = this.cursorEnabled;
            boolean z = true;
            if (mode == none || stateHolder.getAnchor() == null) {
                z = false;
            } else {
                SelectionAnchor anchor = stateHolder.getAnchor();
                Intrinsics.checkNotNull(anchor);
                if (!anchor.isShown() || !g) {
                    z = false;
                }
            }

            LayoutModifier modifier = this.modifier;
            SelectionDrawer.drawHandle(modifier, z, runtime, 0);

            // Both branches open a keyed group, and the empty one uses a different key, so the
            // runtime can tell the cursor and no-cursor layouts apart across recompositions.
            if (stateHolder.getMode() == SelectionMode.Cursor && g) {
                runtime.startGroupWithKey(-2032274);
                SelectionDrawer.drawCursor(modifier, runtime, 0);
                runtime.endGroup(false);
            } else {
                runtime.startGroupWithKey(-1955394);
                runtime.endGroup(false);
            }
        } else {
            runtime.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
