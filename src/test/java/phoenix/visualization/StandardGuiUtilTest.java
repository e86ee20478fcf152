/*
 * Drives the list popup menu added by StandardGuiUtil inside a real shown frame. The test fills
 * the system clipboard, opens the menu with a synthetic right-click and clicks the paste and
 * delete items, which it finds by their text. It checks the list model after each click.
 */
package phoenix.visualization;

import static org.junit.Assert.assertEquals;
import static phoenix.visualization.Gui.findShowing;
import static phoenix.visualization.Gui.onEdt;
import static phoenix.visualization.Gui.waitFor;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;

import org.junit.Test;

public class StandardGuiUtilTest {

	@Test
	public void listMenuPastesSortedAndDeletesSelected() throws Exception {
		DefaultListModel<String> model = new DefaultListModel<String>();
		model.addElement("d");
		model.addElement("b");
		JList<String> list = new JList<String>(model);
		JFrame frame = new JFrame();
		onEdt(() -> {
			StandardGuiUtil.addMouseMenu4JList(list);
			frame.add(list);
			frame.setSize(200, 200);
			frame.setVisible(true);
		});
		// With d and b already in the model, the clipboard text "c  b\na" is expected to end as a,
		// b, c, d: split on whitespace, b kept once, and the whole list sorted.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("c  b\na"), null);
		JMenuItem paste = menuItem(list, "粘贴");
		onEdt(paste::doClick);
		assertEquals(Arrays.asList("a", "b", "c", "d"), Arrays.asList(model.toArray()));

		// Indices 1 and 3 of the sorted model are b and d, so deleting them leaves a and c.
		onEdt(() -> list.setSelectedIndices(new int[] { 1, 3 }));
		JMenuItem delete = menuItem(list, "删除");
		onEdt(delete::doClick);
		assertEquals(Arrays.asList("a", "c"), Arrays.asList(model.toArray()));
		onEdt(frame::dispose);
	}

	private static JMenuItem menuItem(JList<String> list, String text) throws Exception {
		// The frame may not be on screen yet; the synthetic click is only dispatched once the list
		// shows.
		waitFor(list::isShowing);
		// A MOUSE_CLICKED with popupTrigger true and BUTTON3 stands in for a right-click at (5,5).
		onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, true,
				MouseEvent.BUTTON3)));
		// The popup appears in its own window, so the item is looked up among all showing windows
		// and polled until it shows.
		return waitFor(() -> findShowing(JMenuItem.class, m -> m.getText().equals(text)));
	}
}
