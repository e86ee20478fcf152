/*
 * Builds the weighted path a–b–c, gives it to a NetworkPanel, and checks two things. Repeated
 * filtering works from the graph passed to setGraph. setMouseMode reaches the mouse of a panel
 * built with either form of setSubGraph. Each test calls panel() once, which adds both edges to
 * the graph field.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;

import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;

import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

public class NetworkPanelTest {

	private final UndirectedSparseGraph<String, String> g = new UndirectedSparseGraph<String, String>();
	private final MapBaseValueTransformer<String> vt = new MapBaseValueTransformer<String>(
			new Hashtable<String, Double>(Map.of("a", 1.0, "b", 2.0, "c", 3.0)));
	/**
	 * Edge weights are keyed by edge name: "ab" weighs 1.0 and "bc" 5.0, so a threshold can
	 * separate them.
	 */
	private final MapBaseValueTransformer<String> et = new MapBaseValueTransformer<String>(
			new Hashtable<String, Double>(Map.of("ab", 1.0, "bc", 5.0)));

	private NetworkPanel<String, String> panel() {
		g.addEdge("ab", "a", "b");
		g.addEdge("bc", "b", "c");
		NetworkPanel<String, String> panel = new NetworkPanel<String, String>();
		panel.setMaxEdgeWidth(10);
		panel.setGraph(g, vt, et);
		return panel;
	}

	@Test
	public void filterStartsFromTheGivenGraph() {
		NetworkPanel<String, String> panel = panel();

		// Threshold 5 leaves only "bc" and its endpoints b and c. The next call, with threshold 1,
		// gets both edges and all three vertices back, which holds only if it filters the original
		// graph and not this result.
		panel.filterGraph(5, true);
		assertEquals(1, panel.getGraph().getEdgeCount());
		assertEquals(2, panel.getGraph().getVertexCount());
		panel.filterGraph(1, false);
		assertEquals(2, panel.getGraph().getEdgeCount());
		assertEquals(3, panel.getGraph().getVertexCount());
	}

	@Test
	public void mouseModeReachesASubGraphsMouse() {
		NetworkPanel<String, String> parent = panel();
		NetworkPanel<String, String> fromViewer = new NetworkPanel<String, String>();
		fromViewer.setSubGraph(g, parent.getViewer(), vt, et);
		fromViewer.setMouseMode(ModalGraphMouse.Mode.TRANSFORMING);
		assertEquals(ModalGraphMouse.Mode.TRANSFORMING, mode(fromViewer));

		NetworkPanel<String, String> fromPanel = new NetworkPanel<String, String>();
		fromPanel.setSubGraph(g, parent);
		fromPanel.setMouseMode(ModalGraphMouse.Mode.TRANSFORMING);
		assertEquals(ModalGraphMouse.Mode.TRANSFORMING, mode(fromPanel));
	}

	/**
	 * Reads the mode from the combo box of the viewer's mouse; the cast expects that mouse to be a
	 * DefaultModalGraphMouse.
	 */
	private static Object mode(NetworkPanel<String, String> panel) {
		return ((DefaultModalGraphMouse<?, ?>) panel.getViewer().getGraphMouse()).getModeComboBox().getSelectedItem();
	}
}
