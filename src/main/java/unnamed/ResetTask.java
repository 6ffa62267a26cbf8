package unnamed;

final class ResetTask implements Runnable {

    /**
     * Runnable that clears the owner's busy flag when it runs.
     */
    private final DateScreen owner;
    
    ResetTask(DateScreen owner) {

        this.owner = owner;
    }

    public final void run() {

    	owner.setBusy(false);
    }
}
