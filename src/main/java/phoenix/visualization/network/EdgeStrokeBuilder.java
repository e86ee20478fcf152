/*
 * Gives each edge a stroke looked up in a per-edge table and falls back to one default stroke for
 * edges without an entry. The constructors differ in how that table is filled: left empty,
 * supplied by the caller, built from per-edge numbers used directly as widths with a chosen dash
 * style, or built from weights scaled so the largest gets maxSize.
 */
package phoenix.visualization.network;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections15.Transformer;

import phoenix.visualization.ValueDistribute;

public class EdgeStrokeBuilder<E> implements Transformer<E, Stroke>
{
    public enum StrokeType {Solid, Dash, DashDot, Dot}
    
	/**
	 * The patterns are in units of stroke width. Each one is cloned before scaling, so these
	 * shared arrays are never changed.
	 */
	private static final float [] DashDotPattern = {5.0f, 1.0f, 1.0f, 1.0f};
	private static final float [] DashPattern = {3.0f, 1.0f};
	private static final float [] DotPattern = {1.0f, 1.0f};
	
	private static final float defaultWidth = 1.0f;
	
	private Hashtable<E, Stroke> map;
	private Stroke stroke = new BasicStroke(defaultWidth);
	
	public EdgeStrokeBuilder()
	{
		this( defaultWidth );
	}
	
	public EdgeStrokeBuilder(float width)
	{
		this( new Hashtable<E, Stroke>() );
		
		this.stroke = new BasicStroke(width);
	}
	
	public EdgeStrokeBuilder(Hashtable<E, Stroke> map)
	{
		this.map = map;
		this.stroke = new BasicStroke(defaultWidth);
	}
	
	public EdgeStrokeBuilder(Stroke stroke)
	{
		this(new Hashtable<E, Stroke>() );
		
		this.stroke = stroke;
	}
	
	public EdgeStrokeBuilder(Hashtable<E, ? extends Number> vmap, StrokeType type)
	{
		// The fallback stroke keeps its field default of width 1 and is used for any edge missing
		// from vmap.
		map = new Hashtable<E, Stroke>();
		
		for( E e : vmap.keySet() )
		{
			// Each value is used as the width as it stands, so under Dash a value of 2 turns the
			// {3, 1} pattern into dashes of 6 and gaps of 2.
			float width = vmap.get(e).floatValue();
			
			float [] dash = null;
			
            switch (type)
            {
            case Solid:
                dash = null;
                break;
            case Dash:
                dash = DashPattern.clone();
                break;
            case DashDot:
                dash = DashDotPattern.clone();
                break;
            case Dot:
                dash = DotPattern.clone();
                break;
            default:
                break;
            }
			
			// scale the dash pattern by the stroke width
			if( dash!=null )
			{
				for( int i = 0; i < dash.length; i++ )
				{
					dash[i] = dash[i] * width;
				}
			}
			
			// A null dash array gives a solid line; the miter limit is 10 and the dash phase
			// starts at 0.
			BasicStroke stroke = new BasicStroke(width, BasicStroke.CAP_ROUND,
					BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
			
			map.put(e, stroke);
		}	
	}
	
    /**
     * 根据边的权值构造边的描边样式
     * @param vmap 边描边宽度与边的权值映射表
     * @param maxSize 边描边的最大宽度
     * @param dist 边描边宽度的变换公式
     */
    public EdgeStrokeBuilder(Hashtable<E, Double> vmap, float maxSize, ValueDistribute dist)
    {
        map = new Hashtable<E, Stroke>();
        // max starts at 0, so negative weights never become the scale.
        double max = 0;
        Set<Map.Entry<E, Double>> entrySet = vmap.entrySet();
        for (Map.Entry<E, Double> entry : entrySet)
        {
            double value = entry.getValue().doubleValue();
            if( value>max )
                max = value; 
        }
        
        // When every value is 0 or less the map stays empty, so every edge gets the default stroke
        // from transform.
        if( max==0 )
            return;
        
        for (Map.Entry<E, Double> entry : entrySet)
        {
            double value = entry.getValue().doubleValue();
            double width;
            
            switch(dist)
            {
            case LINEAR:
                // For example, with maxSize 8 and max 4, a value of 1 gets width 2 under LINEAR, 4
                // under SQUARE (8 * sqrt(0.25)) and about 4.1 under LOG (8 * log10(3.25)).
                width = maxSize*value/max;
                break;
            case SQUARE:
                width = maxSize * Math.sqrt(value/max);
                break;
            case LOG:
                // log10(1 + 9 * value/max) is 1 for the largest value, which gets maxSize.
                if( value==0 )
                    width=defaultWidth;
                else
                    width = maxSize * Math.log10(1 + 9 * value/max);
                break;
            default:
                width=defaultWidth;
            }
            
            map.put(entry.getKey(), new BasicStroke((float)width));
        }
    }
    
	public Stroke transform(E e)
	{
		if( map.containsKey(e) )
			return map.get(e);
		else
		{
		    System.out.println(e.toString());
			return stroke;
		}
	}
}
