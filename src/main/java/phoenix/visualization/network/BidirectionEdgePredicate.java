/*
 * Accepts an edge when it is undirected, or when the graph also has at least one edge running from
 * its destination back to its source.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;

import org.apache.commons.collections15.Predicate;

public class BidirectionEdgePredicate<V,E> implements Predicate<E>
{
	private final Graph<V,E> graph;
	
	public BidirectionEdgePredicate(Graph<V,E> graph)
	{
		this.graph = graph;
	}
	
	public boolean evaluate(E e)
	{
		if( graph.getEdgeType(e) == EdgeType.UNDIRECTED )
			return true;

		V v1 = graph.getSource(e);
		V v2 = graph.getDest(e);
		
		if( graph.findEdgeSet(v2,v1).size() > 0 )
			return true;
		
		return false;
	}

}
