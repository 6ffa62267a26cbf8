package unnamed;

/**
 * Refreshes the layout of the owning screen.
 */
final class RefreshTask5 implements Runnable {
  private final GenericEventScreen owner;

  RefreshTask5( GenericEventScreen owner )
  {
    super();
    this.owner = owner;
  }

  /**
   * Holds no state except the owner; each run simply triggers the owner's layout refresh.
   */
  public final void run()
  {
    owner.refresh();
  }
}
