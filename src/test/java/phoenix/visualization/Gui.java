package phoenix.visualization;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

/**
 * Test helper: finds shown components and waits for the windows' own threads.
 */
public class Gui {

	/**
	 * Depth-first in component order; returns the first match, or null.
	 */
	public static <T> T find(Container root, Class<T> type, Predicate<T> match) {
		for (Component c : root.getComponents()) {
			// A container that matches is returned before its children are searched.
			if (type.isInstance(c) && match.test(type.cast(c))) return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type, match);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Searches every showing window, popups and dialogs included. */
	public static <T> T findShowing(Class<T> type, Predicate<T> match) {
		for (Window w : Window.getWindows()) {
			if (!w.isShowing()) continue;
			if (type.isInstance(w) && match.test(type.cast(w))) return type.cast(w);
			// A showing window can still hold hidden components, so each one is checked.
			T t = find(w, type, c -> ((Component) c).isShowing() && match.test(c));
			if (t != null) return t;
		}
		return null;
	}

	/** Polls on the event thread, so what the windows wrote there is seen afterwards. */
	public static <T> T waitFor(Supplier<T> probe) throws Exception {
		// Up to 300 polls, 100 ms apart: about 30 seconds in all.
		for (int i = 0; i < 300; i++) {
			AtomicReference<T> found = new AtomicReference<T>();
			onEdt(() -> found.set(probe.get()));
			T t = found.get();
			// Both null and false mean not yet, so a Boolean probe works as a condition.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	public static void onEdt(Runnable r) throws Exception {
		// Blocks until the event thread has run r; it must not be called from the event thread
		// itself.
		SwingUtilities.invokeAndWait(r);
	}
}
