/*
 * Places vertices on rings around the centre of a drawing area according to their shortest
 * weighted distance to the nearest root. The constructor runs Dijkstra once from each root, keeps
 * the smallest distance found for each vertex and records the largest of these distances in max.
 * transform turns a stored distance into a radius and picks a random angle. setDimension only
 * changes the area that later transform calls use.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraDistance;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections15.Transformer;

public class DistanceTransformer<V, E> implements
        Transformer<V, Point2D>
{
    /**
     * Largest stored distance; it stays 0 when every reached vertex is a root or lies at distance
     * 0.
     */
    private double max = 0;
    private Dimension size = new Dimension(500, 500);
    private DijkstraDistance<V, E> dist;
    /**
     * Holds 0 for each root and the minimum distance for every other vertex that some root
     * reaches; a vertex no root reaches has no entry.
     */
    private Hashtable<V, Double> distTab;

    public DistanceTransformer(Graph<V, E> graph, Collection<V> roots)
    {
        this(graph, roots, new StaticEdgeWeightsTransformer<E>());
    }

    public DistanceTransformer(Graph<V, E> graph, Collection<V> roots,
            Transformer<E, ? extends Number> et)
    {
        // False turns off DijkstraDistance's cache of the distances it has computed.
        this.dist = new DijkstraDistance<V, E>(graph, et, false);
        this.distTab = new Hashtable<V, Double>();
        List<Map<V, Number>> distMaps = new ArrayList<Map<V, Number>>();

        for (V v : roots)
        {
            Map<V, Number> map = this.dist.getDistanceMap(v);
            distMaps.add(map);
        }

        for (V v : graph.getVertices())
        {
            if (roots.contains(v))
            {
                this.distTab.put(v, 0d);
                continue;
            }

            // 计算v到roots中的各节点的最短距离
            Number min = null;
            for (Map<V, Number> map : distMaps)
            {
                if (map.containsKey(v))
                {
                    Number value = map.get(v);
                    if (min == null)
                        min = value;
                    else
                    {
                        if (value.doubleValue() < min.doubleValue())
                            min = value;
                    }
                }
            }

            if (min != null)
            {
                this.distTab.put(v, min.doubleValue());

                if (min.doubleValue() > this.max)
                    this.max = min.doubleValue();
            }
        }
    }

    public void setDimension(Dimension dim)
    {
        this.size = dim;
    }

    public Point2D transform(V v)
    {
        // The radius is scaled by the shorter side so that the rings fit inside the area; for
        // example, 500 by 400 gives a length of 400.
        double length = this.size.getWidth() > this.size.getHeight() ? this.size
                .getHeight()
                : this.size.getWidth();

        double distanceRatio;
        // A reached vertex maps to a ratio between 0.1 and 0.9. With a length of 400, a distance
        // of 2 and a max of 4, the ratio is 0.1 + 0.8 * 0.5 = 0.5, so r = 100. When max is 0,
        // every reached vertex, roots included, sits at 0.9.
        if (this.distTab.containsKey(v))
        {
            if (this.max == 0)
                distanceRatio = 0.9d;
            else
                distanceRatio = 0.1d + 0.8d * this.distTab.get(v).doubleValue()
                        / this.max;
        }
        else
            // 距离为无穷大
            distanceRatio = 3.0d;

        double r = 0.5d * length * distanceRatio;
        double angle = 0;
        // An unreached vertex keeps angle 0 and sits to the right of the centre at 1.5 times
        // length, which is outside the area.
        if (distanceRatio <= 1.0d)
        {
            angle=2 * Math.PI * Math.random();
        }

        double x = 0.5d * this.size.width + r * Math.cos(angle);
        double y = 0.5d * this.size.height + r * Math.sin(angle);
        return new Point2D.Double(x, y);
    }
}
