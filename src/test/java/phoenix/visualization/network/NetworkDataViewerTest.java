/*
 * Launches NetworkDataViewer and checks the window title, the File menu's item texts in order, and
 * the first two tab titles.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;
import static phoenix.visualization.Gui.find;
import static phoenix.visualization.Gui.findShowing;
import static phoenix.visualization.Gui.waitFor;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class NetworkDataViewerTest {

	@Test
	public void showsFileMenuAndTabs() throws Exception {
		NetworkDataViewer.main(new String[0]);
		NetworkDataViewer frame = waitFor(() -> findShowing(NetworkDataViewer.class, f -> true));
		assertEquals("Network Analyzer", frame.getTitle());
		JMenu file = frame.getJMenuBar().getMenu(0);
		assertEquals("File", file.getText());
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < file.getItemCount(); i++) {
			// JMenu.getItem returns null for entries such as separators, so those are skipped.
			if (file.getItem(i) != null) items.append(file.getItem(i).getText()).append(' ');
		}
		// Each name is followed by a space, which accounts for the trailing space.
		assertEquals("New Open Merge Save Exit ", items.toString());
		JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
		assertEquals("Data", tabs.getTitleAt(0));
		assertEquals("Graph", tabs.getTitleAt(1));
	}
}
