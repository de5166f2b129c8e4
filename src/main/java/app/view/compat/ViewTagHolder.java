/*
 * Holds a fixed host view and an assignable attached view on a TaggedObject base.
 */
package app.view.compat;

import android.view.View;

import base.TaggedObject;

public final class ViewTagHolder extends TaggedObject {
  public final View hostView;

  public View attachedView;

  public ViewTagHolder(View hostView) {
    super(27);
    this.hostView = hostView;
  }
}
