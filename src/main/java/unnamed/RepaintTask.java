/*
 * Running this task calls the owner's reload() and nothing else.
 */
package unnamed;

final class RepaintTask implements Runnable
{
    private final UpdateScreen owner;

    RepaintTask(UpdateScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.reload();
    }
}
