package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * A ScreenListener that adds nothing; both constructors just pass through to the super
 * constructor.
 */
public final class DefaultScreen extends ScreenListener {

    public DefaultScreen() {
    }

    public DefaultScreen(final ScheduledRunner controller) {
        super(controller);
    }
}
