/*
 * Colours an edge by comparing the numbers vt gives for its source and its destination. It returns
 * raiseColor (red) when the value grows from source to destination, decentColor (green) when it
 * shrinks and equalColor (orange) when the values are equal. normalColor (gray) covers every case
 * where no comparison can be made. The setters change these colours for later calls.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.graph.Graph;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

public class DirectedEdgePaintBuilder<V, E> implements Transformer<E, Paint>
{
    private Color raiseColor;
    private Color decentColor;
    private Color equalColor;
    
    private Color normalColor;
    
    private Graph<V, E> graph;
    private Transformer<V, ? extends Number> vt;
    
    public DirectedEdgePaintBuilder(Graph<V, E> graph, Transformer<V, ? extends Number> vt)
    {
        this.graph = graph;
        this.vt = vt;
        
        this.raiseColor = Color.red;
        this.decentColor = Color.green;
        this.equalColor = Color.orange;
        
        this.normalColor = Color.gray;
    }
    
    public void setRaiseColor(Color color)
    {
        this.raiseColor = color;
    }
    
    public void setDecentColor(Color color)
    {
        this.decentColor = color;
    }
    
    public void setEqualColor(Color color)
    {
        this.equalColor = color;
    }
    
    public void setUndirectedColor(Color color)
    {
        this.normalColor = color;
    }

    public Paint transform(E e)
    {
        if( graph.containsEdge(e) )
        {
            V vs = graph.getSource(e);
            V vd = graph.getDest(e);
            
            // An edge whose endpoints JUNG reports as null, such as an undirected edge, gets the
            // neutral colour, and so does an endpoint for which vt returns null.
            if(vs==null || vd==null)
                return this.normalColor;
            
            Number vvs = vt.transform(vs);
            Number vvd = vt.transform(vd);
            
            if(vvs==null || vvd==null)
                return this.normalColor;
            
            // For example, a source value of 2 and a destination value of 5 give raiseColor, while
            // 5 and 2 give decentColor.
            if(vvs.doubleValue() < vvd.doubleValue())
                return this.raiseColor;
            else if(vvs.doubleValue() > vvd.doubleValue())
                return this.decentColor;
            else
                return this.equalColor;
        }
        else
            return this.normalColor;
    }
}
