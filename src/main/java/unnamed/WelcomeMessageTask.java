/*
 * Runnable that fills a WelcomeScreen's box with body text and title, then sizes the box from the
 * current display dimensions.
 */
package unnamed;

final class WelcomeMessageTask implements Runnable {

    private final String firstText;
    private final String secondText;

    private final WelcomeScreen owner;

    WelcomeMessageTask(WelcomeScreen owner, String firstText, String secondText) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final void run() {
        // Size is read on each run, so the gaps follow the orientation at that moment: a 240x320
        // screen gives height / 4 = 80 for the first two bounds, a 320x240 screen gives 10.
        int height = owner.getMidlet().getDisplay().getHeight();
        int width = owner.getMidlet().getDisplay().getWidth();
        WelcomeScreen.getBoxArea(owner).setText(firstText);
        WelcomeScreen.getBoxPanel(owner).setTitle(secondText);
        // larger top/bottom gaps when the screen is taller than wide
        WelcomeScreen.getBoxPanel(owner).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
    }
}
