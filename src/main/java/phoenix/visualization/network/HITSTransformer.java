/*
 * Scores every vertex with HITS once, in the constructor, and records the largest hub and
 * authority score seen. transform then scales a vertex's own scores against those maxima into a
 * 500 by 500 area, so the top hub lands at x=500 and the top authority at y=500.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.algorithms.scoring.HITS;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import org.apache.commons.collections15.Transformer;

/**
 * Places each vertex by its HITS scores: the hub score along x and the authority score along y,
 * each relative to the highest one.
 */
public class HITSTransformer<V, E> implements Transformer<V, Point2D>
{
    private Dimension size = new Dimension(500, 500);
    private HITS<V, E> hits;
    private double maxHub = 0;
    private double maxAuthority = 0;

    @SuppressWarnings("unchecked")
    public HITSTransformer(Graph<V, E> graph, Transformer<E, ? extends Number> et, double alpha)
    {
        // The edge weight transformer is cast to a Double-valued one to fit the HITS constructor;
        // the cast is unchecked.
        this.hits = new HITS<V, E>(graph, (Transformer<E, Double>) et, alpha);
        this.hits.evaluate();

        // The maxima start at 0 and are only raised by this loop, so they hold the largest score
        // over the whole graph.
        for (V v : graph.getVertices())
        {
            HITS.Scores scores = this.hits.getVertexScore(v);
            this.maxHub = Math.max(this.maxHub, scores.hub);
            this.maxAuthority = Math.max(this.maxAuthority, scores.authority);
        }
    }

    public Point2D transform(V v)
    {
        HITS.Scores scores = this.hits.getVertexScore(v);
        // Worked example: a hub score of 0.3 against a maxHub of 0.6 gives x = 500 * 0.3 / 0.6 =
        // 250.
        double x = this.size.width * scores.hub / this.maxHub;
        double y = this.size.height * scores.authority / this.maxAuthority;
        return new Point2D.Double(x, y);
    }
}
