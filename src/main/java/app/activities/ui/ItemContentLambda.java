/*
 * Supplies the body of a lazy-list item or swipe row for four uses chosen by kind: a date header
 * for an ActivityGroup, a padded activity row for an ActivityEntry, a date header for an
 * ActivityGroupList, and a row with a title and a remote-access toggle for a SyncState. The two
 * captured objects are typed only as Object and each case casts them, so the caller must pair kind
 * with matching item and formatter types. ListBuilderFunction builds kinds 0 and 2. Every case
 * first checks the mask in its third argument and may draw nothing.
 */
package app.activities.ui;

import app.vpn.screens.ScreenAction;

import activitylist.Checks;


import app.util3.ComposeUtils;

import app.util.AppUtils;

import app.ztc.model.Activity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import model.ActivityEntry;
import model.ActivityGroup;
import model.ActivityGroupList;

import app.sync.SyncState;

import java.time.format.DateTimeFormatter;

public final class ItemContentLambda implements Function3 {
   public final int kind;
   /**
    * An ActivityGroup, ActivityEntry, ActivityGroupList or SyncState, for kinds 0, 1, 2 and any
    * other kind respectively.
    */
   public final Object item;
   /**
    * A DateTimeFormatter for kinds 0 to 2; for any other kind, a MutableState handed to the
    * ScreenAction built for the toggle.
    */
   public final Object formatter;

   public ItemContentLambda(int i, Object item, Object formatter) {
      this.kind = i;
      this.item = item;
      this.formatter = formatter;
   }

   @Override
   public final Object invoke(Object a, Object b, Object c) {
      R.p_2 composer;
      int idx;
      switch (this.kind) {
         case 0: {
            androidx.compose.foundation.lazy.LazyItemScope location = (androidx.compose.foundation.lazy.LazyItemScope) a;
            composer = R.p_2.of(b);
            idx = ((Number) c).intValue();
            Intrinsics.checkNotNullParameter(location, "$this$item");
            // When bit 0 of idx is clear, bit 4 is set and x() is true, only L() runs. For
            // example, idx 16 takes that path, while idx 17 or 0 draws the date.
            if ((idx & 17) == 16 && composer.x()) {
               composer.L();
            } else {
               AppUtils.DateText(((ActivityGroup) this.item).date, (DateTimeFormatter) this.formatter, composer, 0);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) a;
            composer = R.p_2.of(b);
            idx = ((Number) c).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$SwipeToDismissBox");
            if ((idx & 17) == 16 && composer.x()) {
               composer.L();
            } else {
               ActivityEntry item = (ActivityEntry) this.item;
               Activity2 activity = item.activity;
               float padding;
               // The value 8 is passed twice to b_2.k over c_2.a, with 0 between, and the result
               // becomes the modifier handed to the row content along with the entry's timestamp.
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.a,
                       padding = 8, 0.0F, padding, 0.0F, 10);
               DateTimeFormatter dateFormatter = (DateTimeFormatter) this.formatter;
               Checks.ActivityRowContent(activity, item.timestamp, dateFormatter, modifier, composer, 3072);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) a;
            composer = R.p_2.of(b);
            idx = ((Number) c).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            if ((idx & 17) == 16 && composer.x()) {
               composer.L();
            } else {
               kotlinx.datetime.LocalDate date = ((ActivityGroupList) this.item).date;
               DateTimeFormatter dateFormatter = (DateTimeFormatter) this.formatter;
               // Unlike kind 0, this case checks the formatter for null and throws before DateText
               // is reached.
               Intrinsics.checkNotNull(dateFormatter);
               AppUtils.DateText(date, dateFormatter, composer, 0);
            }
            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) a;
            composer = R.p_2.of(b);
            idx = ((Number) c).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            if ((idx & 17) == 16 && composer.x()) {
               composer.L();
            } else {
               // Row node with the title text and the remote access toggle
               androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = A.l_2.f;
               androidx.compose.ui.Alignment.Vertical align = d0.b_2.n;
               androidx.compose.ui.Modifier modifier = d0.l_2.a;
               androidx.compose.ui.Modifier fillModifier = androidx.compose.foundation.layout.c_2.a;
               float vertical = 14;
               float horizontal = 20;
               // horizontal and vertical are each passed twice, in alternating order.
               androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(fillModifier, horizontal, vertical, horizontal, vertical);
               androidx.compose.ui.layout.MeasurePolicy policy = A.X_2.a(arrangement, align, composer, 54);
               int keyHash = composer.getCompoundKeyHash();
               androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
               androidx.compose.ui.Modifier materialized = d0.a_2.c(composer, padded);
               B0.j_2.a.getClass();
               kotlin.jvm.functions.Function0 constructor = B0.i_2.b;
               composer.V();
               // getInserting() chooses l(constructor) when inserting and e0() otherwise; the same
               // pattern recurs in RenderLambda.
               if (composer.getInserting()) {
                  composer.l(constructor);
               } else {
                  composer.e0();
               }
               R.d_2.R(composer, B0.i_2.e, policy);
               R.d_2.R(composer, B0.i_2.d, localMap);
               kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
               // The key hash is written through Z1.v_2.t only when inserting, or when the value
               // read by G() differs from keyHash, so an unchanged hash is not written again.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.G(), keyHash)) {
                  Z1.v_2.t(keyHash, composer, keyHash, setKeyHash);
               }
               R.d_2.R(composer, B0.i_2.c, materialized);
               androidx.compose.foundation.layout.RowScope boxKey = A.a0_2.a;
               String title = i2.e_2.U(2131755265, composer);
               androidx.compose.runtime.CompositionLocal colorsLocal = O.s_2.a;
               // The text and the toggle both use field w from the same colour local, read
               // separately at each use.
               long textColor = O.q_2.of(composer.k(colorsLocal)).w;
               O.D1.b(title, androidx.compose.foundation.layout.b_2.k(A.a0_2.a(boxKey, modifier), 0.0F, 0.0F, 10, 0.0F, 11), textColor,
                       0L, 0L, null, 0L, 0, false, 0, 0, null, O.K1_2.of(composer.k(O.L1_2.a)).k, composer, 0, 0, 65528);
               androidx.compose.ui.Modifier toggleModifier = A.a0_2.a(boxKey, modifier);
               long toggleColor = O.q_2.of(composer.k(colorsLocal)).w;
               SyncState syncState = (SyncState) this.item;
               // This R(...) is matched by p(false) after the callback lookup, just as V() above
               // is matched by p(true) at the end; keep each pair together when editing.
               composer.R(-546432338);
               Object remembered = composer.G();
               // The ScreenAction is built only while the stored value is the marker. Later calls
               // keep the first one even if formatter changes.
               if (remembered == R.l_2.a) {
                  remembered = new ScreenAction((androidx.compose.runtime.MutableState) this.formatter, 8);
                  composer.b0(remembered);
               }
               Function0 onToggle = (Function0) remembered;
               composer.p(false);
               // The checked state comes from syncState.remoteAccessEnabled, so it follows the
               // item passed in on each call, while onToggle stays the remembered action.
               ComposeUtils.ToggleButton(2131755264, toggleColor, onToggle, toggleModifier, false, syncState.remoteAccessEnabled, composer, 24960);
               composer.p(true);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
