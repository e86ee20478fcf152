package phoenix.visualization.network;

import org.apache.commons.collections15.Transformer;

/**
 * A builder to create a transformer to specify vertex's (or vertice') ratio.
 *  
 */
public class VertexRatioBuilder<V> implements Transformer<V, Float>
{
    private Float ratio;

    /**
     * A default constructor means constant ratio
     */
    public VertexRatioBuilder()
    {
        // A ratio of 1.0 makes width equal height.
        this(1.0f);
    }

    public VertexRatioBuilder(float ratio)
    {
        this.ratio = ratio;
    }

    @Override
    public Float transform(V v)
    {
        // Every vertex gets the same Float instance, whatever the vertex.
        return ratio;
    }
}
