/*
 * Static helpers that colour, partition and cut subgraphs out of a JUNG graph by breadth-first
 * expansion over getNeighbors. The neighbourhood methods grow a set from the root vertices one
 * layer per round. They stop after radius rounds, or when a round adds nothing; a radius of 0 or
 * less means no bound. Subgraphs are made with VertexPredicateFilter over a membership predicate,
 * and getNeighborhood also drops edges inside one layer through ClusterInnerEdgePredicate. The
 * colour helpers give each vertex group one random colour that no earlier group received.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.algorithms.filters.EdgePredicateFilter;
import edu.uci.ics.jung.algorithms.filters.VertexPredicateFilter;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections15.Predicate;
import org.apache.commons.collections15.PredicateUtils;

public class GraphUtil
{
	/**
	 * Gives each cluster a distinct random RGB colour. A vertex that appears in several clusters
	 * keeps the colour of the last cluster listed.
	 */
	public static <V,E> Hashtable<V, Color> mapVertexColor(Graph<V,E> graph, Collection<Collection<V>> vcluster)
	{
		Hashtable<V, Color> cmap = new Hashtable<V, Color>();
		
		Set<Integer> rgbset = new HashSet<Integer>();
		
		for(Collection<V> vset : vcluster)
		{
			int rgb;
			while(true)
			{
				// Math.random() is below 1, so the value stays under 16777215 and fits the 24 RGB
				// bits that new Color(int) reads. The loop retries until it finds a value that no
				// earlier group took.
				rgb = (int)( 16777215 * Math.random() );
				
				if( !rgbset.contains(rgb) )
					break;
			}
			
			rgbset.add(rgb);
			Color color = new Color(rgb);
			
			for(V v : vset)
				cmap.put(v, color);
		}
		
		return cmap;
	}

	/**
	 * Same colouring as above, but the groups are the connected parts from
	 * getGraphPartitionVertices, so every vertex gets exactly one colour.
	 */
	public static <V,E> Hashtable<V, Color> mapVertexColor(Graph<V,E> graph)
	{
		Hashtable<V, Color> cmap = new Hashtable<V, Color>();
		
		List<Set<V>> vsetList = getGraphPartitionVertices(graph);
		
		Set<Integer> rgbset = new HashSet<Integer>();
		
		int cnt = vsetList.size();
		for(int i=0; i<cnt; i++)
		{
			Set<V> vset = vsetList.get(i);
			
			int rgb;
			while(true)
			{
				rgb = (int)( 16777215 * Math.random() );
				
				if( !rgbset.contains(rgb) )
					break;
			}
			
			rgbset.add(rgb);
			Color color = new Color(rgb);
			
			for(V v : vset)
				cmap.put(v, color);
		}
		
		return cmap;
	}
	
	/**
	 * Splits the vertices into connected parts. It takes any vertex still in the pool, expands it
	 * to everything reachable through getNeighbors, records that set and removes it from the pool,
	 * repeating until the pool is empty. An empty graph gives an empty list.
	 */
	public static <V,E> List<Set<V>> getGraphPartitionVertices(Graph<V,E> graph)
	{
		List<Set<V>> pvList = new ArrayList<Set<V>>();
		
		Collection<V> vertices = graph.getVertices();
	    HashSet<V> vertexSet = new HashSet<V>(vertices);
	    
	    while(true)
	    {
	    	if( vertexSet.size() <= 0 )
	    		break;
	    	
	    	Iterator<V> iter = vertexSet.iterator();
	    	V v = iter.next();
	        
	        // A radius of 0 means unbounded expansion, so one call collects the whole part.
	        Set<V> subSet = getNeighborhoodVertices(graph, v, 0);
	        
	        pvList.add(subSet);
	        
	        vertexSet.removeAll(subSet);
	    }
	    
	    return pvList;
	}
	
    /**
     * 获取与rootNodes中的任一节点距离小于或等于radius的临近节点的集合,
     * 获得的临近节点按其与rootNode的距离远近分别存于各集合中返回
     * @param rootNodes 要遍历的根节点
     * @param radius 遍历半径
     */
    public static <V,E> List<Set<V>> getNeighborhoodVertexClusters(Graph<V,E> graph, Collection<V> rootNodes, int radius)
    {
    	// clusters.get(i) is the layer at distance i: the roots form layer 0, and each round reads
    	// the newest layer to build the next. For a path a-b-c with root a, radius 0 gives
    	// [{a},{b},{c}] and radius 1 gives [{a},{b}].
    	List<Set<V>> clusters = new ArrayList<Set<V>>();
    	
        Set<V> nodes = new HashSet<V>();
        nodes.addAll(rootNodes);
        
        Set<V> newAddedNodes = new HashSet<V>();
        newAddedNodes.addAll(rootNodes);
        clusters.add(newAddedNodes);
        
        for(int i=0; ; i++)
        {
            // With a radius above 0 the loop runs radius rounds; with 0 or less it runs until a
            // round finds no new vertex.
            if( radius>0 && i>=radius  )
                break;
            
            newAddedNodes = new HashSet<V>();
            for( V v : clusters.get(i) )
            {
                Collection<V> neighbors = graph.getNeighbors(v);
                
                for( V nv : neighbors )
                {
                    // nodes holds every vertex already placed in a layer, so each vertex lands
                    // only in the first layer that reaches it.
                    if( !nodes.contains(nv) )
                    {
                        newAddedNodes.add(nv);
                        nodes.add(nv);
                    }
                }
            }
            
            if( newAddedNodes.size() == 0 )
                return clusters; // no new nodes was added
            else
            {
                clusters.add(newAddedNodes);
            }
        }
        
        return clusters;
    }
    
    /**
     * 获取与rootNodes中的任一节点距离小于或等于radius的临近节点的集合
     * @param rootNodes 要遍历的根节点
     * @param radius 遍历半径
     */
    public static <V,E> Set<V> getNeighborhoodVertices(Graph<V,E> graph, Collection<V> rootNodes, int radius)
    {
        // Performs the same expansion as getNeighborhoodVertexClusters but returns the union of
        // all layers. prevAddedNodes is the frontier and is refilled from newAddedNodes each
        // round.
        Set<V> nodes = new HashSet<V>();
        nodes.addAll(rootNodes);
        
        Set<V> prevAddedNodes = new HashSet<V>();
        prevAddedNodes.addAll(rootNodes);
        
        Set<V> newAddedNodes = new HashSet<V>();
        
        for(int i=0; ; i++)
        {
            if( radius>0 && i>=radius  )
                break;
            
            for( V v : prevAddedNodes )
            {
                Collection<V> neighbors = graph.getNeighbors(v);
                
                for( V nv : neighbors )
                {
                    if( !nodes.contains(nv) )
                    {
                        newAddedNodes.add(nv);
                        nodes.add(nv);
                    }
                }
            }
            
            if( newAddedNodes.size() == 0 )
                break; // no new nodes was added
            else
            {
                // newAddedNodes is cleared after being copied because the same set is reused in
                // the next round.
                prevAddedNodes.clear();
                prevAddedNodes.addAll(newAddedNodes);
                newAddedNodes.clear();
            }
        }
        
        return nodes;
    }
	
    /**
     * 获取与rootNode可达节点的集合
     * @param rootNode 要遍历的根节点
     * @param radius 可达半径
     */
    public static <V,E> Set<V> getNeighborhoodVertices(Graph<V,E> graph, V rootNode, int radius)
    {
    	Set<V> rootNodes = new HashSet<V>();
    	rootNodes.add(rootNode);
    	
    	return getNeighborhoodVertices(graph, rootNodes, radius);
    }
    
    /**
     * Builds the subgraph of vertices within radius, then keeps only the edges that join different
     * layers. For roots {a} with edges a-b, a-c and b-c, the layers are {a} and {b,c}, so b-c is
     * dropped while a-b and a-c stay.
     */
    public static <V,E> Graph<V,E> getNeighborhood(Graph<V,E> graph, Set<V> rootNodes, int radius)
    {
        List<Set<V>> neighborClusters = new ArrayList<Set<V>>();
    	
        Set<V> nodes = new HashSet<V>();
        nodes.addAll(rootNodes);
        
        Set<V> prevAddedNodes = new HashSet<V>();
        prevAddedNodes.addAll(rootNodes);
        // The roots set is the first layer, so edges between two roots are removed as well. It is
        // copied because prevAddedNodes is refilled with each later layer.
        neighborClusters.add(new HashSet<V>(rootNodes));
        
        Set<V> newAddedNodes = new HashSet<V>();
        
        for(int i=0; ; i++)
        {
            if( radius>0 && i>=radius  )
                break;
            
            for( V v : prevAddedNodes )
            {
                Collection<V> neighbors = graph.getNeighbors(v);
                
                for( V nv : neighbors )
                {
                    if( !nodes.contains(nv) )
                    {
                        newAddedNodes.add(nv);
                        nodes.add(nv);
                    }
                }
            }
            
            if( newAddedNodes.size() == 0 )
                break; // no new nodes was added
            else
            {
                prevAddedNodes.clear();
                prevAddedNodes.addAll(newAddedNodes);
                // A copy is stored because newAddedNodes is cleared and reused in the next round.
                Set<V> cluster = new HashSet<V>();
                cluster.addAll(newAddedNodes);
                neighborClusters.add(cluster);
                newAddedNodes.clear();
            }
        }
        
        CollectionPredicate<V> vpred = new CollectionPredicate<V>(nodes);
        VertexPredicateFilter<V,E> vfilter = new VertexPredicateFilter<V,E>(vpred);
        Graph<V,E> fgraph = vfilter.transform(graph);
        
        // The predicate is built on fgraph, so its containsEdge check sees the filtered graph.
        // notPredicate keeps exactly the edges the predicate rejects.
        ClusterInnerEdgePredicate<V,E> epred = new ClusterInnerEdgePredicate<V,E>(fgraph, neighborClusters);
        EdgePredicateFilter<V,E> efilter = new EdgePredicateFilter<V,E>(PredicateUtils.notPredicate(epred));
        fgraph = efilter.transform(fgraph);
        
        return fgraph;
    } 
    
    /**
     * 获取rootNodes中的任一节点的临近节点的子图
     * @param rootNodes 要遍历的根节点
     * @param radius 遍历半径
     */
    public static <V,E> Graph<V,E> getNeighborhoodGraph(Graph<V,E> graph, Set<V> rootNodes, int radius)
    {
    	// The union of the layers decides membership; unlike getNeighborhood, every edge between
    	// kept vertices stays.
    	Set<V> nodes = getNeighborhoodVertices(graph, rootNodes, radius);
        
        CollectionPredicate<V> pred = new CollectionPredicate<V>(nodes);
        VertexPredicateFilter<V,E> filter = new VertexPredicateFilter<V,E>(pred);
        
        return filter.transform(graph);
    }
    
    /**
     * 获取节点rootNode的临近节点的子图
     * @param rootNode 要遍历的根节点
     * @param radius 遍历半径
     */
    public static <V,E> Graph<V,E> getNeighborhoodGraph(Graph<V,E> graph, V rootNode, int radius)
    {
    	Set<V> rootNodes = new HashSet<V>();
    	rootNodes.add(rootNode);
    	
    	return getNeighborhoodGraph(graph, rootNodes, radius);
    }
    
    /**
     * Keeps the graph's vertices that nodes contains, together with the edges among them.
     */
    public static <V,E> Graph<V,E> getSubgraph(Graph<V,E> graph, Collection<V> nodes)
    {
        CollectionPredicate<V> pred = new CollectionPredicate<V>(nodes);
        VertexPredicateFilter<V,E> filter = new VertexPredicateFilter<V,E>(pred);
        
        return filter.transform(graph);
    }
    
    /**
     * Membership test used as the vertex filter. It holds the collection by reference, so later
     * changes to that collection change its answers.
     */
    private static class CollectionPredicate<T> implements Predicate<T>
    {
    	private Collection<T> coll;
    	
    	public CollectionPredicate(Collection<T> coll)
    	{
    		this.coll = coll;
    	}

		public boolean evaluate(T t)
		{
			if( coll.contains(t) )
				return true;
			
			return false;
		}
    }
	
}
