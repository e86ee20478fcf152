/*
 * Checks GraphUtil's traversals on a small undirected graph with two parts: connected parts,
 * neighbourhoods by radius and layer, the neighbourhood subgraph, and colouring by part. Results
 * are compared as sets where their order is not part of the result.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.awt.Color;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class GraphUtilTest {

	/** a-b-c-d with a-c, and e-f apart. */
	private static Graph<String, String> graph() {
		Graph<String, String> g = new UndirectedSparseGraph<String, String>();
		for (String e : new String[] { "ab", "bc", "cd", "ac", "ef" }) {
			// An edge's two letters name its endpoints, so "ab" joins a and b.
			g.addEdge(e, e.substring(0, 1), e.substring(1));
		}
		return g;
	}

	@Test
	public void partitionsAreConnectedParts() {
		List<Set<String>> parts = GraphUtil.getGraphPartitionVertices(graph());
		assertEquals(2, parts.size());
		assertEquals(Set.of(Set.of("a", "b", "c", "d"), Set.of("e", "f")), Set.copyOf(parts));
	}

	@Test
	public void neighbourhoodByRadius() {
		assertEquals(Set.of("a", "b", "c"), GraphUtil.getNeighborhoodVertices(graph(), "b", 1));
		// Radius 0 is expected to give b's whole connected part.
		assertEquals(Set.of("a", "b", "c", "d"), GraphUtil.getNeighborhoodVertices(graph(), "b", 0));
		// Layers grow outward from a by hop distance: a first, then b and c, then d.
		assertEquals(Arrays.asList(Set.of("a"), Set.of("b", "c"), Set.of("d")),
				GraphUtil.getNeighborhoodVertexClusters(graph(), Set.of("a"), 0));
	}

	@Test
	public void neighbourhoodGraphDropsEdgesInsideALayer() {
		// With root a and radius 1, layer 0 is a and layer 1 is b and c; bc joins two vertices of
		// the same layer and is left out.
		Graph<String, String> n = GraphUtil.getNeighborhood(graph(), Set.of("a"), 1);
		assertEquals(Set.of("a", "b", "c"), Set.copyOf(n.getVertices()));
		assertEquals(Set.of("ab", "ac"), Set.copyOf(n.getEdges()));
		Graph<String, String> twoRoots = GraphUtil.getNeighborhood(graph(), Set.of("a", "b"), 1);
		// With roots a and b, the edge ab lies inside layer 0 and is dropped; cd reaches d, beyond
		// radius 1.
		assertEquals(Set.of("ac", "bc"), Set.copyOf(twoRoots.getEdges()));
	}

	@Test
	public void oneColourEachPart() {
		Hashtable<String, Color> colours = GraphUtil.mapVertexColor(graph());
		assertEquals(colours.get("a"), colours.get("d"));
		assertEquals(colours.get("e"), colours.get("f"));
		// One colour per connected part, with different parts getting different colours.
		assertNotEquals(colours.get("a"), colours.get("e"));
	}
}
