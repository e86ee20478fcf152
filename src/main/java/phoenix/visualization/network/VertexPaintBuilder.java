package phoenix.visualization.network;

import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.Color;
import java.awt.Paint;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

/**
 * A transformer for building a node paint
 */
public class VertexPaintBuilder<V> implements Transformer<V, Paint>
{
    private Hashtable<V, ? extends Paint> map;

    private Paint paint; // result paint scheme

    private VisualizationViewer<V, ?> viewer = null;

    private static final Paint defaultPaint = Color.black;

    public VertexPaintBuilder()
    {
        this(defaultPaint);
    }

    public VertexPaintBuilder(Paint paint)
    {
        this(new Hashtable<V, Paint>());
        this.paint = paint;
    }

    public VertexPaintBuilder(Hashtable<V, ? extends Paint> map)
    {
        this.map = map;
        this.paint = defaultPaint;
    }

    /**
     * The copy shares the same map and viewer instances as vb, so changes to one map are seen by
     * both builders.
     */
    public VertexPaintBuilder(VertexPaintBuilder<V> vb)
    {
        this.map = vb.map;
        this.paint = vb.paint;
        this.viewer = vb.viewer;
    }

    /**
     * Bind picked-state transform with this builder. The behaviour will be
     * slightly different: if a vertex is picked, the alpha of its original
     * color is lowered to 119.
     * 
     * @param viewer
     *            visualization viewer whose picked set changes is observed by
     *            this builder
     */
    public void setPickedAlaphaTransform(
            VisualizationViewer<V, ?> viewer)
    {
        this.viewer = viewer;
    }

    @Override
    public Paint transform(V v)
    {
        Paint currPaint;
        if (map.containsKey(v))
        {
            currPaint = map.get(v);
        }
        else
        {
            currPaint = paint;
        }

        if (this.viewer != null)
        {
            // With a viewer set, every paint, from the map or the default, must be a Color or this
            // cast throws ClassCastException.
            Color color = (Color) currPaint;
            int red = color.getRed();
            int green = color.getGreen();
            int blue = color.getBlue();
            // Unpicked vertices become fully opaque, discarding any alpha the original color had.
            int alpha = 255;

            PickedState<V> pstate = viewer.getRenderContext()
                    .getPickedVertexState();
            if (pstate.isPicked(v))
            {
                alpha = 119;
            }
            return new Color(red, green, blue, alpha);
        }

        return currPaint;
    }
}
