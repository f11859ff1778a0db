/*
 * Adapts TabsFragment's private click handler to a one-argument Kotlin function, so TabAdapter can
 * report a tapped row's position to the fragment it was built with.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference to {@code TabsFragment.onItemClickListener(int)}. */
final class ItemClickFunction extends FunctionReferenceImpl
        implements Function1 {
  @Override
  public Object invoke(Object position) {
    // The position arrives boxed as an Object; a non-Number argument throws ClassCastException
    // before the handler runs.
    this.onItemClick(((Number)position).intValue());
    return Unit.INSTANCE;
  }

  public final void onItemClick(int position) {
    // receiver is the fragment given to the constructor; the static accessor is needed because the
    // handler is private.
    TabsFragment.access$onItemClickListener((TabsFragment)this.receiver, position);
  }

  ItemClickFunction(Object receiver) {
    super(1, receiver, TabsFragment.class, "onItemClickListener", "onItemClickListener(I)V", 0);
  }
}
