package phoenix.visualization.network;

import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

/**
 * A builder to define specified vertex size transformer.
 */
public class VertexSizeBuilder<V> implements Transformer<V, Integer>
{
    private int size;

    private Hashtable<V, Double> map;
    
    private static final int defaultSize = 10;

    /**
     * Construct a builder with a default size (10)
     */
    public VertexSizeBuilder()
    {
        this(defaultSize);
    }

    /**
     * size stays 0 here, so vertices missing from the map get size 0.
     */
    public VertexSizeBuilder(Hashtable<V, Double> map)
    {
        this.map = map;
    }

    /**
     * Construct a builder with a default size
     * 
     * @param size
     *            the default size
     */
    public VertexSizeBuilder(int size)
    {
        this.size = size;
        map = new Hashtable<V, Double>();
    }

    public VertexSizeBuilder(V vertex, int vsize, int size)
    {
        this(size);
        // vsize applies only to vertex; every other vertex gets size.
        map.put(vertex, (double) vsize);
    }

    @Override
    public Integer transform(V v)
    {
    	if (map.containsKey(v)) {
    		// rounding
    		return (int)Math.round(map.get(v));
    	}
    	
        return size;
    }
}
