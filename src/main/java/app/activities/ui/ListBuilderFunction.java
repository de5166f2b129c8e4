/*
 * Fills a LazyColumn with dated groups in one of two layouts, chosen by kind. Kind 0 reads a list
 * of ActivityGroup and adds, for each group with entries, a header item followed by one interval
 * of entries keyed by activity key. Any other kind reads AlertState.alerts and adds, for each
 * group with rows, a header item followed by one keyed item per row. When no group has content, a
 * single empty-state item is added instead; otherwise a trailing item closes the list.
 */
package app.activities.ui;

import app.ui.compose.ComposableSingletons;
import app.ui.compose.ComposeItemRenderer;

import alerts.AlertSource;
import alerts.AlertState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.ActivityGroup;
import model.ActivityGroupList;
import model.ActivityRow;

import viewmodel.ItemSource;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListBuilderFunction implements Function1 {
   public final int kind;
   public final Object source;
   public final DateTimeFormatter dateFormatter;
   /**
    * An ItemSource for kind 0, passed to each animated row; for other kinds it is cast to a
    * TimeZone for the row renderer.
    */
   public final Object viewModel;
   public final DateTimeFormatter timeFormatter;

   public ListBuilderFunction(Object detected, DateTimeFormatter dtf, Object vm, DateTimeFormatter timeFormatter, int flag) {
      this.kind = flag;
      this.source = detected;
      this.dateFormatter = dtf;
      this.viewModel = vm;
      this.timeFormatter = timeFormatter;
   }

   @Override
   public final Object invoke(Object obj) {
      int kind = this.kind;
      androidx.compose.foundation.lazy.LazyListIntervalContent listScope = (androidx.compose.foundation.lazy.LazyListIntervalContent) obj;
      switch (kind) {
         case 0: {
            Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
            List groups = (List) this.source;
            // An empty list goes straight to the empty text at the end of this case.
            if (!groups.isEmpty()) {
               Iterator iterator = groups.iterator();
               // Falls back to the empty text when every group is empty
               do {
                  if (!iterator.hasNext()) {
                     B.h.a(listScope, null, HistoryPreviewComposables.textContent, 3);
                     return Unit.INSTANCE;
                  }
               } while (((ActivityGroup) iterator.next()).entries.isEmpty());
               ArrayList nonEmpty = new ArrayList<>();
               Iterator groupIterator = groups.iterator();
               while (groupIterator.hasNext()) {
                  Object next = groupIterator.next();
                  if (!((ActivityGroup) next).entries.isEmpty()) {
                     nonEmpty.add(next);
                  }
               }
               // Example: groups with 0, 2 and 1 entries give a header, an interval of size 2, a
               // header, an interval of size 1, and then the spacer.
               for (ActivityGroup group : (ArrayList<ActivityGroup>) nonEmpty) {
                  ItemContentLambda header = new ItemContentLambda(0, group, this.dateFormatter);
                  B.h.a(listScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-716206675, true, header), 3);
                  List entries = group.entries;
                  MixedLambda keyLambda = new MixedLambda(1);
                  int size = entries.size();
                  // Keys for this interval come from MixedLambda kind 1, which returns each
                  // entry's activity key.
                  A.h0_2 keys = new A.h0_2(21, keyLambda, entries);
                  B.B_2 contentTypes = new B.B_2(21, entries);
                  AnimatedListItemContent content = new AnimatedListItemContent(entries, (ItemSource) this.viewModel, this.timeFormatter);
                  androidx.compose.runtime.internal.ComposableLambdaImpl itemContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1091073711, true, content);
                  J2.n_2 interval = new J2.n_2(keys, contentTypes, itemContent);
                  // The whole group is added as one interval of entries.size() items, rather than
                  // one item per entry as the rows are in the other case.
                  listScope.getIntervals().addInterval(size, interval);
               }
               B.h.a(listScope, null, HistoryPreviewComposables.spacerContent, 3);
               return Unit.INSTANCE;
            }
            B.h.a(listScope, null, HistoryPreviewComposables.textContent, 3);
            return Unit.INSTANCE;
         }
         default: {
            Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
            AlertState state = (AlertState) (AlertSource) this.source;
            List alerts = state.alerts;
            // A null alerts list is treated the same as an empty one.
            if (alerts != null && !alerts.isEmpty()) {
               Iterator iterator = alerts.iterator();
               // Falls back to the empty content when every group has no rows
               do {
                  if (!iterator.hasNext()) {
                     B.h.a(listScope, null, ComposableSingletons.lambda236653980, 3);
                     return Unit.INSTANCE;
                  }
               } while (((ActivityGroupList) iterator.next()).rows.isEmpty());
               ArrayList nonEmpty = new ArrayList<>();
               Iterator groupIterator = state.alerts.iterator();
               while (groupIterator.hasNext()) {
                  Object next = groupIterator.next();
                  if (!((ActivityGroupList) next).rows.isEmpty()) {
                     nonEmpty.add(next);
                  }
               }
               for (ActivityGroupList group : (ArrayList<ActivityGroupList>) nonEmpty) {
                  ItemContentLambda header = new ItemContentLambda(2, group, this.dateFormatter);
                  B.h.a(listScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-1242812888, true, header), 3);
                  // Each row is its own item keyed by row.entry.key; headers and the footer pass a
                  // null key.
                  for (ActivityRow row : (List<ActivityRow>) group.rows) {
                     Integer key = row.entry.key;
                     // viewModel is used here as a TimeZone, so the caller for this kind must
                     // store one in that slot.
                     ComposeItemRenderer renderer = new ComposeItemRenderer(row, (kotlinx.datetime.TimeZone) this.viewModel, this.timeFormatter, 0);
                     B.h.a(listScope, key, new androidx.compose.runtime.internal.ComposableLambdaImpl(1698448798, true, renderer), 2);
                  }
               }
               B.h.a(listScope, null, ComposableSingletons.lambdaNeg1424358619, 3);
               return Unit.INSTANCE;
            }
            B.h.a(listScope, null, ComposableSingletons.lambda236653980, 3);
            return Unit.INSTANCE;
         }
      }
   }
}
