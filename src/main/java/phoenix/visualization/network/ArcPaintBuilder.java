/*
 * Colours an arc by comparing the numbers vertexValueTab holds for its from-vertex and to-vertex.
 * By default it is red when the value rises along the arc, green when it falls and orange when the
 * two are equal. The three setters replace those colours for every later transform call.
 */
package phoenix.visualization.network;

import java.awt.Color;
import java.awt.Paint;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

public class ArcPaintBuilder<A extends StandardArc> implements Transformer<A, Paint>
{
	/**
	 * Must hold both endpoints of every arc passed to transform, because a missing vertex gives
	 * null and the doubleValue call then throws.
	 */
	private Hashtable<StandardVertex, ? extends Number> vertexValueTab;
	
	private Color raiseColor;
	private Color descentColor;
	private Color equalColor;
	
	public ArcPaintBuilder(Hashtable<StandardVertex, ? extends Number> vertexValueTab)
	{
		super();
		
		this.vertexValueTab = vertexValueTab;
		
		this.raiseColor = Color.red;
		this.descentColor = Color.green;
		this.equalColor = Color.orange;
	}
	
	public void setRaiseColor(Color color)
	{
		this.raiseColor = color;
	}
	
	public void setDescentColor(Color color)
	{
		this.descentColor = color;
	}
	
	public void setEqualColor(Color color)
	{
		this.equalColor = color;
	}
	
	public Paint transform(A arc)
	{
		StandardVertex vf = arc.getFromVertex();
		StandardVertex vt = arc.getToVertex();
		
		Number nf = this.vertexValueTab.get(vf);
		Number nt = this.vertexValueTab.get(vt);
		
		if(nf.doubleValue() < nt.doubleValue())
			return this.raiseColor;
		else if(nf.doubleValue() > nt.doubleValue())
			return this.descentColor;
		else
			return this.equalColor;
	}
}
