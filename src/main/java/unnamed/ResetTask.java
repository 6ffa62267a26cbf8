package unnamed;

final class ResetTask implements Runnable {

    /**
     * Runnable that redraws the owner when it runs; the date screen shows no busy state.
     */
    private final DateScreen owner;
    
    ResetTask(DateScreen owner) {

        this.owner = owner;
    }

    public final void run() {

    	owner.refresh();
    }
}
