/*
 * Builds nested composable bodies, chosen by kind, for a selectable list and for a pair of action
 * buttons. Kind 2 lays out a column with a background surface and a second surface whose content
 * is kind 1. Kind 1 calls renderSelection with the state's selected index and content from kind 0.
 * Kind 0 draws one toggle per entry and calls back with the tapped index. Any other kind draws a
 * row of two action buttons from the two captured Function0 values. Each kind checks the mask in
 * its second argument and may draw nothing.
 */
package app.activities.ui;

import actions.ItemRowLambda;
import app.vpn.screens.ScreenAction;


import app.util3.ComposeUtils;

import history.JsonSerializer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.ListState;

import java.util.Iterator;

public final class RenderLambda implements Function2 {
   public final int kind;
   /**
    * A ListState for kinds 0 to 2, or the first button's Function0 for any other kind.
    */
   public final Object payload;
   /**
    * A Function1 taking the selected index for kinds 0 to 2, or the second button's Function0 for
    * any other kind.
    */
   public final Function callback;

   public RenderLambda(Object payload, Function callback, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object a, Object b) {
      switch (this.kind) {
         case 0: {
            R.p_2 composer = R.p_2.of(a);
            // When the low two bits equal 2 and x() is true, only L() runs; a mask of 2 can skip,
            // while 0 or 3 always draws.
            if ((((Number) b).intValue() & 3) == 2 && composer.x()) {
               composer.L();
            } else {
               ListState state = (ListState) this.payload;
               Iterator iterator = state.entries.iterator();
               int index = 0;
               while (iterator.hasNext()) {
                  Object next = iterator.next();
                  int nextIndex = index + 1;
                  // index only turns negative after wrapping past Integer.MAX_VALUE; then q0() is
                  // called and, if it returns, throw null raises a NullPointerException.
                  if (index < 0) {
                     Q5.m_2.q0();
                     throw null;
                  }
                  int entryValue = ((Number) next).intValue();
                  // Example: with selectedIndex 2, only the third entry (index 2) is drawn
                  // selected.
                  boolean selected = index == state.selectedIndex;
                  composer.R(938773965);
                  Function1 onSelect = (Function1) this.callback;
                  // The ToggleCallback is rebuilt when f(onSelect) or d(index) reports true, or
                  // when the slot holds the marker, so each toggle reports its own current index.
                  boolean changed = composer.f(onSelect) | composer.d(index);
                  Object remembered = composer.G();
                  if (changed || remembered == R.l_2.a) {
                     remembered = new ToggleCallback(onSelect, index, 0);
                     composer.b0(remembered);
                  }
                  Function0 onClick = (Function0) remembered;
                  composer.p(false);
                  // Each toggle's label comes from ItemRowLambda, built with the state, the entry
                  // value and the index.
                  JsonSerializer.renderToggle(selected, onClick, null, false, Z.g_2.b(596768053, new ItemRowLambda(state, entryValue, index, 1), composer), composer, 24576);
                  index = nextIndex;
               }
            }
            return Unit.INSTANCE;
         }
         case 1: {
            R.p_2 composer = R.p_2.of(a);
            if ((((Number) b).intValue() & 3) == 2 && composer.x()) {
               composer.L();
            } else {
               ListState editorState = (ListState) this.payload;
               // The selection content is a fresh kind 0 RenderLambda over the same state and
               // callback, passed through Z.g_2.b with 1019363646.
               JsonSerializer.renderSelection(editorState.selectedIndex, null, Z.g_2.b(1019363646, new RenderLambda(editorState, (Function1) this.callback, 0), composer), composer, 384);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            R.p_2 composer = R.p_2.of(a);
            if ((((Number) b).intValue() & 3) == 2 && composer.x()) {
               composer.L();
            } else {
               // Column node holding the background surface and the tab row
               androidx.compose.ui.Modifier modifier = d0.l_2.a;
               androidx.compose.ui.layout.MeasurePolicy policy = A.u_2.a(A.l_2.c, d0.b_2.o, composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
               androidx.compose.ui.Modifier materialized = d0.a_2.c(composer, modifier);
               B0.j_2.a.getClass();
               kotlin.jvm.functions.Function0 constructor = B0.i_2.b;
               composer.V();
               if (composer.getInserting()) {
                  composer.l(constructor);
               } else {
                  composer.e0();
               }
               R.d_2.R(composer, B0.i_2.e, policy);
               R.d_2.R(composer, B0.i_2.d, localMap);
               kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
               if (composer.getInserting() || !Intrinsics.areEqual(composer.G(), keyHash)) {
                  Z1.v_2.t(keyHash, composer, keyHash, setKeyHash);
               }
               R.d_2.R(composer, B0.i_2.c, materialized);
               // The first surface gets a modifier built from c_2.a, colour field p from the
               // colour local and app.graphics.F_2.a, and shows emptyContent.
               O.e1_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a,
                       1), O.q_2.of(composer.k(O.s_2.a)).p, app.graphics.F_2.a), null, 0L, 0L, 0.0F, 0.0F, HistoryPreviewComposables.emptyContent, composer, 12582912, 126);
               // The second surface holds kind 1 over the same payload and callback, so state
               // flows from kind 2 to kind 1 to kind 0.
               O.e1_2.a(null, null, 0L, 0L, 0.0F, 9, Z.g_2.b(1097941979, new RenderLambda((ListState) this.payload, (Function1) this.callback, 1), composer),
                       composer, 12779520, 95);
               composer.p(true);
            }
            return Unit.INSTANCE;
         }
         default: {
            R.p_2 composer = R.p_2.of(a);
            if ((((Number) b).intValue() & 3) == 2 && composer.x()) {
               composer.L();
            } else {
               // Row node with the two action buttons
               androidx.compose.ui.Alignment.Vertical vertical = d0.b_2.n;
               androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = A.l_2.b;
               androidx.compose.ui.Modifier modifier = d0.l_2.a;
               androidx.compose.ui.Modifier fillModifier = androidx.compose.foundation.layout.c_2.c;
               androidx.compose.ui.layout.MeasurePolicy policy = A.X_2.a(arrangement, vertical, composer, 54);
               int keyHash = composer.getCompoundKeyHash();
               androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
               androidx.compose.ui.Modifier materialized = d0.a_2.c(composer, fillModifier);
               B0.j_2.a.getClass();
               kotlin.jvm.functions.Function0 constructor = B0.i_2.b;
               composer.V();
               if (composer.getInserting()) {
                  composer.l(constructor);
               } else {
                  composer.e0();
               }
               R.d_2.R(composer, B0.i_2.e, policy);
               R.d_2.R(composer, B0.i_2.d, localMap);
               kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
               if (composer.getInserting() || !Intrinsics.areEqual(composer.G(), keyHash)) {
                  Z1.v_2.t(keyHash, composer, keyHash, setKeyHash);
               }
               R.d_2.R(composer, B0.i_2.c, materialized);
               // Each button's ScreenAction is rebuilt only if f reports true for its action or
               // the slot holds the marker; the first wrapper uses 13 and the second uses 14.
               composer.R(-423426624);
               Function0 firstAction = (Function0) this.payload;
               boolean firstChanged = composer.f(firstAction);
               Object firstRemembered = composer.G();
               Object empty = R.l_2.a;
               if (firstChanged || firstRemembered == empty) {
                  firstRemembered = new ScreenAction(13, firstAction);
                  composer.b0(firstRemembered);
               }
               Function0 onFirst = (Function0) firstRemembered;
               composer.p(false);
               ComposeUtils.ActionButton(2131755239, onFirst, composer, 0);
               // A.d_2.a runs after each button with the same 24 value, so it appears twice, once
               // after each button.
               float spacing = 24;
               A.d_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing));
               composer.R(-423419840);
               Function0 secondAction = (Function0) this.callback;
               boolean secondChanged = composer.f(secondAction);
               Object secondRemembered = composer.G();
               if (secondChanged || secondRemembered == empty) {
                  secondRemembered = new ScreenAction(14, secondAction);
                  composer.b0(secondRemembered);
               }
               Function0 onSecond = (Function0) secondRemembered;
               composer.p(false);
               ComposeUtils.ActionButton(2131755240, onSecond, composer, 0);
               A.d_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing));
               // p(true) here pairs with V() above, and each R(...) call pairs with a p(false).
               composer.p(true);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
