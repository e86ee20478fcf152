/*
 * Accepts an edge only when both of its endpoints lie together in one of the given vertex
 * collections, and rejects edges the graph does not contain. GraphUtil.getNeighborhood negates it
 * to drop edges that stay inside one distance layer.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Pair;

import java.util.Collection;

import org.apache.commons.collections15.Predicate;

public class ClusterInnerEdgePredicate<V,E> implements Predicate<E>
{
	private Graph<V,E> graph;
	private Collection<? extends Collection<V>> clusters;
	
	public ClusterInnerEdgePredicate(Graph<V,E> graph, Collection<? extends Collection<V>> vertexClusters)
	{
		this.graph = graph;
		this.clusters = vertexClusters;
	}
	
	public boolean evaluate(E e)
	{
		if( !graph.containsEdge(e) )
			return false;
		
		Pair<V> vpair = graph.getEndpoints(e);
		
		V v1 = vpair.getFirst();
		V v2 = vpair.getSecond();
		
		for( Collection<V> cluster : clusters )
		{
			if( cluster.contains(v1) && cluster.contains(v2) )
				return true;
		}
		
		return false;
	}

}
