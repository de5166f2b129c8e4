/*
 * Adapts a platform View.AccessibilityDelegate for the compat layer. Calls are forwarded to one
 * shared default delegate, while the DelegateBridge built in the constructor is what ViewCompat
 * installs on views. performAccessibilityAction adds a fallback that clicks a ClickableSpan
 * through one specific action id, using weak span references stored in the view's tags.
 */
package app.view.compat;

import accessibility.ActionEntry;
import accessibility.NodeInfoWrapper;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import wrapper.TypedHandle;

public class AccessibilityDelegateCompat {
  /**
   * One platform delegate with default behaviour, shared by every instance this constructor
   * builds.
   */
  public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
  public final View.AccessibilityDelegate delegate;
  public final DelegateBridge bridge;

  public AccessibilityDelegateCompat() {
    View.AccessibilityDelegate defaultDelegate = DEFAULT_DELEGATE;
    this.delegate = defaultDelegate;
    this.bridge = new DelegateBridge(this);
  }

  /**
   * Wraps the delegate's provider in a TypedHandle, or returns null when the delegate supplies
   * none.
   */
  public TypedHandle getAccessibilityNodeProvider(View host) {
    AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
    if (provider != null) {
      return new TypedHandle(29, provider);
    }
    return null;
  }

  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    this.delegate.onInitializeAccessibilityEvent(host, event);
  }

  public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
    this.delegate.onInitializeAccessibilityNodeInfo(host, info.info);
  }

  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    // Registered action entries are stored as a view tag; a missing tag is treated as an empty
    // list.
    List actions = (List) host.getTag(2131361957);
    if (actions == null) {
      actions = Collections.EMPTY_LIST;
    }
    // Scans the registered actions for this id; a match has no further effect here.
    for (int i = 0; i < actions.size()
        && ((AccessibilityNodeInfo.AccessibilityAction) ((ActionEntry) actions.get(i)).action).getId() != action; i++) {
    }
    // The default delegate gets the first chance. The span fallback runs only when it returns
    // false.
    if (this.delegate.performAccessibilityAction(host, action, args)) {
      return true;
    }
    // Only this one action id with a non-null Bundle goes on to the span lookup; anything else is
    // reported unhandled.
    if (action != 2131361798 || args == null) {
      return false;
    }
    // A missing id defaults to -1, which finds nothing unless a span was stored under -1.
    int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
    SparseArray sparseArray = (SparseArray) host.getTag(2131361958);
    if (sparseArray != null) {
      // Spans are held weakly, so a span that has already been collected yields null and the
      // action returns false.
      WeakReference weakReference = (WeakReference) sparseArray.get(spanId);
      if (weakReference != null) {
        ClickableSpan span = (ClickableSpan) weakReference.get();
        if (span != null) {
          // The span is clicked only if it still appears, by equals, among the ClickableSpans of
          // the view's current node text. Text that isn't Spanned, or no match, returns false.
          AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
          ClickableSpan[] spans = null;
          CharSequence text = info.getText();
          if (text instanceof Spanned) {
            spans = (ClickableSpan[]) ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
          }
          int i2 = 0;
          while (spans != null && i2 < spans.length) {
            if (span.equals(spans[i2])) {
              span.onClick(host);
              return true;
            }
            i2++;
          }
        }
      }
    }
    return false;
  }
}
