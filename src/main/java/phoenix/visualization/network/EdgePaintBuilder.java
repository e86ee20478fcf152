/*
 * Paints an edge with its entry in the map and falls back to a single paint for edges without an
 * entry. The no-argument form falls back to black, and the map constructor also falls back to
 * black.
 */
package phoenix.visualization.network;

import java.awt.Color;
import java.awt.Paint;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

public class EdgePaintBuilder<E> implements Transformer<E, Paint>
{
	private static final Paint defaultPaint = Color.black;
	
	private Hashtable<E, Paint> map;
	private Paint paint;
	
	public EdgePaintBuilder()
	{
		this(defaultPaint);
	}
	
	public EdgePaintBuilder(Paint paint)
	{
		this(new Hashtable<E, Paint>());
		this.paint = paint;
	}
	
	public EdgePaintBuilder(Hashtable<E, Paint> map)
	{
		this.map = map;
		this.paint = defaultPaint;
	}
	
	public Paint transform(E e)
	{
		if( map.containsKey(e) )
			return map.get(e);
		else
			return paint;
	}

}
