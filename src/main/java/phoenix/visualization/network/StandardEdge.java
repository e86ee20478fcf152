/*
 * Undirected connection whose two endpoint vertices come back as a Pair.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.graph.util.Pair;

public interface StandardEdge {
	public Pair<StandardVertex> getVertics();
}
