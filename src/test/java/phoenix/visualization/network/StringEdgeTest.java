/*
 * Checks that StringEdge equality and hash code ignore endpoint order, while StringArc equality
 * depends on which vertex comes first.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StringEdgeTest {

	@Test
	public void edgeEqualityIgnoresOrderButArcEqualityDoesNot() {
		StringVertex a = new StringVertex("a");
		StringVertex b = new StringVertex("b");
		assertEquals(new StringEdge(a, b), new StringEdge(b, a));
		assertEquals(new StringEdge(a, b).hashCode(), new StringEdge(b, a).hashCode());
		assertEquals(new StringArc(a, b), new StringArc(a, b));
		assertNotEquals(new StringArc(a, b), new StringArc(b, a));
	}
}
