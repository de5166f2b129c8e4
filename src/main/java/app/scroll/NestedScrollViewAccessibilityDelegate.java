/*
 * Reports a NestedScrollView to accessibility services as a ScrollView and carries out page-sized
 * scrolls for them. b fills scroll events with the position and range. c marks the node scrollable
 * and offers actions depending on the position. d moves the view by one visible page, clamped to
 * the scroll range. Every method casts host to NestedScrollView, so the delegate must be attached
 * only to one.
 */
package app.scroll;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.view.compat.b_2;

import o1.c_2;
import o1.d_2;

public final class NestedScrollViewAccessibilityDelegate extends b_2 {
	@Override
	public void b(final View host, final AccessibilityEvent event) {
		super.b(host, event);
		final int count = 0;
		final NestedScrollView scroller = (NestedScrollView) host;
		event.setClassName(ScrollView.class.getName());
		// Because count is 0, the view counts as scrollable exactly when its scroll range is
		// positive.
		final boolean scrollable = scroller.getScrollRange() > count;
		event.setScrollable(scrollable);
		event.setScrollX(scroller.getScrollX());
		event.setScrollY(scroller.getScrollY());
		event.setMaxScrollX(scroller.getScrollX());
		event.setMaxScrollY(scroller.getScrollRange());
	}

	@Override
	public void c(final View host, final d_2 info) {
		this.a.onInitializeAccessibilityNodeInfo(host, info.a);
		final int count = 0;
		final NestedScrollView nsvHost = (NestedScrollView) host;
		info.f(ScrollView.class.getName());

		if (nsvHost.isEnabled()) {
			final int scrollRange = nsvHost.getScrollRange();

			if (scrollRange > count) {
				info.a.setScrollable(true);

				// Above the top, the actions c_2.f and c_2.g are added. Short of the range, c_2.e
				// and c_2.i are added. A view in between gets all four.
				if (nsvHost.getScrollY() > count) {
					info.a(c_2.f);
					info.a(c_2.g);
				}

				if (nsvHost.getScrollY() < scrollRange) {
					info.a(c_2.e);
					info.a(c_2.i);
				}
			}
		}
	}

	@Override
	public boolean d(final View host, final int action, final Bundle arguments) {
		// The base delegate gets the action first, and only actions it leaves unhandled reach the
		// scrolling below.
		if (super.d(host, action, arguments)) {
			return true;
		}

		final NestedScrollView nsvHost = (NestedScrollView) host;

		if (!nsvHost.isEnabled()) {
			return false;
		}

		int height = nsvHost.getHeight();
		final Rect rect = new Rect();

		// The visible rectangle is used only when the view has no transform and some part of it is
		// on screen. Otherwise the full height stands.
		if (nsvHost.getMatrix().isIdentity() && nsvHost.getGlobalVisibleRect(rect)) {
			// Use the visible height when it is known.
			height = rect.height();
		}

		int targetScrollY;
		final int y;

		switch (action) {
			case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
			case android.R.id.accessibilityActionScrollUp:
				// One page is the height minus the vertical padding. For example, height 1000 with
				// paddings 20 and 30 and scrollY 400 gives a page of 950 and a target of max(400 -
				// 950, 0) = 0.
				y = height - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop();
				targetScrollY = Math.max(nsvHost.getScrollY() - y, 0);

				// Reports the action as handled only when the position would change, so at the top
				// it falls through to false.
				if (targetScrollY != nsvHost.getScrollY()) {
					// Both arguments are deltas from the current position: x goes back to 0 and y
					// moves to the target.
					nsvHost.v(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
					return true;
				}

				break;
			case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
			case android.R.id.accessibilityActionScrollDown:
				y = height - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop();
				// Moving forward clamps to the scroll range. For example, scrollY 400 with a page
				// of 950 and a range of 1200 gives 1200.
				targetScrollY = Math.min(nsvHost.getScrollY() + y, nsvHost.getScrollRange());

				if (targetScrollY != nsvHost.getScrollY()) {
					nsvHost.v(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
					return true;
				}

				break;
		}

		// Unknown actions and scrolls that would not move the view report unhandled.
		return false;
	}
}
