/*
 * Screen listener for the splash screen, handing its controller to ScreenListener unchanged.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class SplashListener extends ScreenListener {

    public SplashListener() {
    }

    public SplashListener(final SplashController controller) {
        super(controller);
    }
}
