package phoenix.visualization.network;

import edu.uci.ics.jung.graph.Graph;

import org.apache.commons.collections15.Predicate;

/**
 * A predicate to test whether the particular vertex is an isolate.
 */
public class VertexIsolatePredicate<V> implements Predicate<V>
{
    private Graph<V, ?> graph;

    /**
     * Construct a test with the given graph
     * 
     * @param graph
     *            graph of interest
     */
    public VertexIsolatePredicate(Graph<V, ?> graph)
    {
        this.graph = graph;
    }

    /**
     * Perform the test. 
     * If the vertex is not contained in the graph, false.
     * @return true if it's an isolate
     */
    @Override
    public boolean evaluate(V v)
    {
        // A vertex not in the graph counts as non-isolated rather than throwing.
        if (graph.containsVertex(v))
        {
            // Degree 0 means no incident edges at all, so a vertex with only a self-loop is not an
            // isolate.
            if (graph.degree(v) == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}
