/*
 * Runs NetworkDemo end to end and reads its status label. It waits for the frame and the count
 * message, then sets the minimum-relevance field and the isolated-node checkbox and filters. After
 * that it searches vertex names loosely, then strictly, comparing the picked vertices each time.
 * Text fields are located as the component right after their label in the same container, and all
 * Swing changes go through onEdt.
 */
package phoenix.visualization.demo;

import static org.junit.Assert.assertEquals;
import static phoenix.visualization.Gui.find;
import static phoenix.visualization.Gui.findShowing;
import static phoenix.visualization.Gui.onEdt;
import static phoenix.visualization.Gui.waitFor;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import phoenix.visualization.network.NetworkPanel;

/**
 * Starts NetworkDemo on company1_E.dat and the chemical database (db/start.sh).
 */
public class NetworkDemoTest {

	@Test
	public void showsCountsThenFiltersAndFinds() throws Exception {
		NetworkDemo.main(new String[0]);
		NetworkDemo frame = waitFor(() -> findShowing(NetworkDemo.class, f -> true));
		JLabel status = waitFor(() -> find(frame, JLabel.class, l -> l.getText().startsWith("网络图中共")));
		// The starting data is expected to give 8 nodes, 6 edges and 3 connected parts.
		assertEquals("网络图中共8个节点，6条边，3个连通子图", status.getText());

		onEdt(() -> {
			field(frame, "最低相关度").setText("3");
			find(frame, JCheckBox.class, c -> c.getText().equals("移除孤立节点")).setSelected(true);
			button(frame, "过滤").doClick();
		});
		// After a threshold of 3 with isolated nodes removed, 6 nodes, 4 edges and 2 parts are
		// expected; the label is polled because it may update later.
		waitFor(() -> status.getText().equals("网络图中共6个节点，4条边，2个连通子图"));

		NetworkPanel<?, ?> panel = find(frame, NetworkPanel.class, p -> true);
		onEdt(() -> {
			field(frame, "节点名称:").setText("CHEM");
			button(frame, "查找").doClick();
		});
		// A loose search for "CHEM" is expected to pick only Acme Chemical, so the loose search
		// ignores case and matches part of a name.
		waitFor(() -> picked(panel).equals(Set.of("Acme Chemical")));
		onEdt(() -> {
			field(frame, "节点名称:").setText("Delta Resins");
			// With strict matching on, the full name picks just that vertex.
			find(frame, JCheckBox.class, c -> c.getText().equals("严格匹配")).setSelected(true);
			button(frame, "查找").doClick();
		});
		waitFor(() -> picked(panel).equals(Set.of("Delta Resins")));
	}

	private static JTextField field(NetworkDemo frame, String label) {
		JLabel l = find(frame, JLabel.class, c -> c.getText().equals(label));
		java.awt.Container row = l.getParent();
		// The loop stops one short of the end so that i + 1 is always a valid index.
		for (int i = 0; i < row.getComponentCount() - 1; i++) {
			if (row.getComponent(i) == l) return (JTextField) row.getComponent(i + 1);
		}
		return null;
	}

	private static JButton button(NetworkDemo frame, String text) {
		return find(frame, JButton.class, b -> text.equals(b.getText()));
	}

	private static Set<String> picked(NetworkPanel<?, ?> panel) {
		Set<String> names = new TreeSet<String>();
		// Picked vertices are compared by their toString names in a sorted set, not by vertex
		// identity.
		for (Object v : panel.getViewer().getPickedVertexState().getPicked()) names.add(v.toString());
		return names;
	}
}
