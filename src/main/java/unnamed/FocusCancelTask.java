package unnamed;

final class FocusCancelTask implements Runnable {

    /**
     * Runnable scheduled by DateScreen; its run puts the focus on that screen's cancel button.
     */
    private final DateScreen owner;

    /**
     * Only the screen is kept; the cancel button is looked up when run.
     */
    FocusCancelTask(DateScreen owner) {

        this.owner = owner;
    }

    public final void run() {

        DateScreen.getCancelButton(owner).requestFocus();
    }
}
