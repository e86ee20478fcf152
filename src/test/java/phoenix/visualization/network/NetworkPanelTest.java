package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;

import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

public class NetworkPanelTest {

	@Test
	public void filterStartsFromTheGivenGraph() {
		UndirectedSparseGraph<String, String> g = new UndirectedSparseGraph<String, String>();
		g.addEdge("ab", "a", "b");
		g.addEdge("bc", "b", "c");
		Hashtable<String, Double> evalues = new Hashtable<String, Double>(Map.of("ab", 1.0, "bc", 5.0));
		NetworkPanel<String, String> panel = new NetworkPanel<String, String>();
		panel.setMaxEdgeWidth(10);
		panel.setGraph(g, new MapBaseValueTransformer<String>(new Hashtable<String, Double>(Map.of("a", 1.0, "b", 2.0, "c", 3.0))),
				new MapBaseValueTransformer<String>(evalues));

		panel.filterGraph(5, true);
		assertEquals(1, panel.getGraph().getEdgeCount());
		assertEquals(2, panel.getGraph().getVertexCount());
		panel.filterGraph(1, false);
		assertEquals(2, panel.getGraph().getEdgeCount());
		assertEquals(3, panel.getGraph().getVertexCount());
	}
}
