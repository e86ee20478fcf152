/*
 * Checks the network filter predicates case by case: a value threshold, vertex isolation, edges
 * with a counterpart in the other direction, edges inside one cluster, and vertex names matched by
 * regular expression or by exact list.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class PredicatesTest {

	@Test
	public void valuePredicateKeepsValuesFromThreshold() {
		// The value function is a map lookup; "edge" at 2.0, equal to the threshold, passes, and
		// "low" at 1.0 fails.
		ValuePredicate<String> p = new ValuePredicate<String>(Map.of("low", 1.0, "edge", 2.0)::get, 2.0);
		assertTrue(p.evaluate("edge"));
		assertFalse(p.evaluate("low"));
	}

	@Test
	public void graphPredicates() {
		SparseMultigraph<String, String> g = new SparseMultigraph<String, String>();
		g.addVertex("alone");
		g.addEdge("loop", "s", "s");
		g.addEdge("ab", "a", "b", EdgeType.DIRECTED);
		g.addEdge("ba", "b", "a", EdgeType.DIRECTED);
		g.addEdge("ac", "a", "c", EdgeType.DIRECTED);
		g.addEdge("cd", "c", "d", EdgeType.UNDIRECTED);

		VertexIsolatePredicate<String> isolate = new VertexIsolatePredicate<String>(g);
		assertTrue(isolate.evaluate("alone"));
		// A self-loop counts as an edge, so "s" is not isolated; a vertex absent from the graph is
		// not reported isolated either.
		assertFalse(isolate.evaluate("s"));
		assertFalse(isolate.evaluate("elsewhere"));

		BidirectionEdgePredicate<String, String> both = new BidirectionEdgePredicate<String, String>(g);
		assertTrue(both.evaluate("ab"));
		assertFalse(both.evaluate("ac"));
		// An undirected edge counts as running both ways.
		assertTrue(both.evaluate("cd"));

		ClusterInnerEdgePredicate<String, String> inner = new ClusterInnerEdgePredicate<String, String>(g,
				Arrays.asList(Set.of("a", "b"), Set.of("c", "d")));
		assertTrue(inner.evaluate("ab"));
		assertFalse(inner.evaluate("ac"));
		// An edge absent from the graph is rejected.
		assertFalse(inner.evaluate("xy"));
	}

	@Test
	public void vertexNamePredicateByRegexAndNames() {
		VertexNamePredicate<Object> regex = new VertexNamePredicate<Object>("Acme.*");
		assertTrue(regex.evaluate(new StringVertex("Acme Chemical")));
		// The pattern has to match from the start of the name, so "The Acme" fails.
		assertFalse(regex.evaluate(new StringVertex("The Acme")));
		VertexNamePredicate<Object> names = new VertexNamePredicate<Object>(List.of("Helix Dyes"));
		assertTrue(names.evaluate(new StringVertex("Helix Dyes")));
		assertFalse(names.evaluate(new StringVertex("Helix")));
	}
}
