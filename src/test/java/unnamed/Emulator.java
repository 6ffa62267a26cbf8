package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import org.microemu.MIDletAccess;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Boots MicroEmulator's headless default device in the test JVM, the way its Headless launcher
 * does but without starting a MIDlet, so that MIDP images, graphics, fonts and (in-memory) record
 * stores work in JUnit. Call start() before using them; later calls return the same emulator.
 */
public final class Emulator {
	private static Common emulator;

	public static synchronized Common start() throws Exception {
		// The class is synchronized and the null check keeps one emulator per JVM, which every
		// test class shares.
		if (emulator == null) {
			// Must be set before any AWT class loads.
			System.setProperty("java.awt.headless", "true");
			// Headless builds its Common in a private field; that one is taken instead of starting
			// the launcher.
			Field field = Headless.class.getDeclaredField("emulator");
			field.setAccessible(true);
			Common common = (Common) field.get(new Headless());
			// "--rms memory" keeps record stores in memory, so a JVM starts with none.
			common.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory"})),
					new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
			emulator = common;
		}
		return emulator;
	}

	/** Starts the MIDlet class on the emulator as the device's launcher does. */
	public static void startMidlet(Class midlet) throws Exception {
		Method start = Common.class.getDeclaredMethod("startMidlet", Class.class, MIDletAccess.class);
		start.setAccessible(true);
		start.invoke(start(), midlet, null);
	}
}
