/*
 * Turns vertices into shapes for a JUNG viewer, drawn by a VertexShapeFactory built on a given
 * size builder and a ratio builder fixed at 1.0. Some constructors compute shapes up front into a
 * map; transform looks there first and otherwise builds one from defaultShape on each call. When a
 * viewer is set, picked vertices are drawn as six-pointed stars ahead of both.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.util.VertexShapeFactory;

import java.awt.Shape;
import java.util.Collection;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

public class VertexShapeBuilder<V> implements Transformer<V, Shape>, Cloneable
{
    public enum VertexShape
    {
        ELLIPSE, TRIANGLE, SQUARE, PENTAGON, STAR, HEXAGON
    }

    /**
     * Only the constructors that take a VertexShape without a vertex set change this; the others
     * leave it at ELLIPSE.
     */
    private VertexShape defaultShape = VertexShape.ELLIPSE;

    private VertexShapeFactory<V> factory;

    /**
     * Holds shapes already built, so their size is the one the size builder gave at construction,
     * and later changes to that builder do not reach them.
     */
    private Hashtable<V, Shape> map;

    private VertexRatioBuilder<V> rbuilder;

    private VisualizationViewer<V, ? extends Object> viewer;

    public VertexShapeBuilder()
    {
        this(VertexShape.ELLIPSE, new VertexSizeBuilder<V>());
    }

    public VertexShapeBuilder(VertexShape shape)
    {
        this(shape, new VertexSizeBuilder<V>());
    }

    /**
     * The map is kept as given, so shapes put into it later by the caller are also used by
     * transform.
     */
    public VertexShapeBuilder(Hashtable<V, Shape> map, VertexSizeBuilder<V> sbuilder)
    {
        this.rbuilder = new VertexRatioBuilder<V>();	// always return aspect ratio 1.0
        factory = new VertexShapeFactory<V>(sbuilder, rbuilder);
        this.map = map;
    }

    public VertexShapeBuilder(VertexShape shape, int size)
    {
        this(shape, new VertexSizeBuilder<V>(size));
    }

    public VertexShapeBuilder(VertexShape shape, VertexSizeBuilder<V> sbuilder)
    {
        this.rbuilder = new VertexRatioBuilder<V>();	// always return aspect ratio 1.0
        factory = new VertexShapeFactory<V>(sbuilder, rbuilder);
        defaultShape = shape;
        map = new Hashtable<V, Shape>();
    }

    /**
     * Builds one shape per vertex in vset and stores it; vertices outside vset still fall back to
     * ELLIPSE, not to shape.
     */
    public VertexShapeBuilder(Collection<V> vset, VertexShape shape,
            VertexSizeBuilder<V> sbuilder)
    {
        this.rbuilder = new VertexRatioBuilder<V>();
        factory = new VertexShapeFactory<V>(sbuilder, rbuilder);
        map = new Hashtable<V, Shape>();
        for (V v : vset)
        {
            Shape s;
            switch (shape)
            {
            case ELLIPSE:
                s = factory.getEllipse(v);
                break;

            case TRIANGLE:
                s = factory.getRegularPolygon(v, 3);
                break;

            case SQUARE:
                s = factory.getRoundRectangle(v);
                break;

            case PENTAGON:
                s = factory.getRegularPolygon(v, 5);
                break;

            case STAR:
                s = factory.getRegularStar(v, 5);
                break;

            case HEXAGON:
                s = factory.getRegularPolygon(v, 6);
                break;

            default:
                s = factory.getEllipse(v);
                break;
            }
            map.put(v, s);
        }

    }

    /**
     * Same as the collection form, but stores a shape for the single vertex v only.
     */
    public VertexShapeBuilder(V v, VertexShape shape, VertexSizeBuilder<V> sbuilder)
    {
        this.rbuilder = new VertexRatioBuilder<V>();
        factory = new VertexShapeFactory<V>(sbuilder, rbuilder);
        map = new Hashtable<V, Shape>();

        Shape s;
        switch (shape)
        {
        case ELLIPSE:
            s = factory.getEllipse(v);
            break;

        case TRIANGLE:
            s = factory.getRegularPolygon(v, 3);
            break;

        case SQUARE:
            s = factory.getRoundRectangle(v);
            break;

        case PENTAGON:
            s = factory.getRegularPolygon(v, 5);
            break;

        case STAR:
            s = factory.getRegularStar(v, 5);
            break;

        case HEXAGON:
            s = factory.getRegularPolygon(v, 6);
            break;

        default:
            s = factory.getEllipse(v);
            break;
        }
        map.put(v, s);
    }

    /**
     * Shares the factory, map, ratio builder and viewer with sb, so a shape put into either
     * builder's map is seen by both.
     */
    public VertexShapeBuilder(VertexShapeBuilder<V> sb)
    {
        this.defaultShape = sb.defaultShape;
        this.factory = sb.factory;
        this.map = sb.map;
        this.rbuilder = sb.rbuilder;
        this.viewer = sb.viewer;
    }

    /**
     * Once set, every transform call consults the viewer's picked vertex state.
     */
    public void setPickedShapeTransform(
    		VisualizationViewer<V, ? extends Object> viewer)
    {
        this.viewer = viewer;
    }

    @Override
    public Shape transform(V v)
    {
        // Checked before the map lookup, so a picked vertex shows the six-pointed star even when a
        // stored shape exists.
        if (viewer != null && viewer.getPickedVertexState().isPicked(v))
        {
            return factory.getRegularStar(v, 6);
        }

        if (map.containsKey(v))
        {
            return map.get(v);
        }

        Shape s;
        switch (defaultShape)
        {
        case ELLIPSE:
            s = factory.getEllipse(v);
            break;

        case TRIANGLE:
            s = factory.getRegularPolygon(v, 3);
            break;

        // SQUARE gives the factory's round rectangle, and STAR a five-pointed star, unlike the
        // six-pointed star used for picked vertices.
        case SQUARE:
            s = factory.getRoundRectangle(v);
            break;

        case PENTAGON:
            s = factory.getRegularPolygon(v, 5);
            break;

        case STAR:
            s = factory.getRegularStar(v, 5);
            break;

        case HEXAGON:
            s = factory.getRegularPolygon(v, 6);
            break;

        default:
            s = factory.getEllipse(v);
            break;
        }

        return s;
    }
}
