/*
 * A Kotlin function reference to ViewParent.getParent, shared as the singleton PARENT_GETTER.
 * invoke casts its argument to ViewParent and returns that parent's parent, so applying it
 * repeatedly steps up the hierarchy.
 */
package app.view.compat;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewParentGetter extends FunctionReferenceImpl implements Function1 {
  public static final ViewParentGetter PARENT_GETTER =
      new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

  public ViewParentGetter(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object p0) {
    return ((ViewParent) p0).getParent();
  }
}
