/*
 * Handles a swipe-to-dismiss change for one activity entry. An end-to-start swipe launches a
 * DeleteActivityJob for that entry's activity on a scope obtained from the view model, and the
 * handler returns true for every value.
 */
package app.activities.ui;

import app.ztc.model.Activity2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.ActivityEntry;

import viewmodel.DeleteActivityJob;
import viewmodel.ItemSource;

public final class SwipeDismissHandler implements Function1 {
   public final ItemSource viewModel;
   public final ActivityEntry item;

   public SwipeDismissHandler(ItemSource viewModel, ActivityEntry item) {
        this.viewModel = viewModel;
        this.item = item;
    }
    @Override
   public final Object invoke(Object obj) {
       androidx.compose.material3.SwipeToDismissBoxValue direction = (androidx.compose.material3.SwipeToDismissBoxValue) obj;
      Intrinsics.checkNotNullParameter(direction, "it");
      if (direction == androidx.compose.material3.SwipeToDismissBoxValue.EndToStart) {
          Activity2 activityToDelete = this.item.activity;
         ItemSource vm = this.viewModel;
         Intrinsics.checkNotNullParameter(activityToDelete, "activityToDelete");
          p6.B_2.v(androidx.lifecycle.U_2.k(vm), null, 0, new DeleteActivityJob(vm, activityToDelete, null), 3);
      }

      // True is returned for StartToEnd and Settled as well, even though nothing is deleted for
      // them.
      return Boolean.TRUE;
   }
}
