package phoenix.visualization.network;

import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

import phoenix.visualization.ValueDistribute;

/**
 * Calculate font size as a transformer
 *  
 */
public class VertexFontBuilder<V> implements Transformer<V, Font>
{
    private int maxFontSize = 48; // max font size of a largest vertex
    private double maxValue = 0;

    private int minFontSize = 8; // min font size of a smallest vertex
    private double minValue = 0;

    private Hashtable<V, Double> map;

    private boolean isUpdate;

    private String fontName; // font name of this font builder

    private static final String defaultFontName = "Arial Unicode MS";
    private static final int defaultFontSize = 12;
    private static final ValueDistribute defaultDist = ValueDistribute.LINEAR;
    private ValueDistribute dist; // result font size distribution type

    /**
     * A default constructor with default font name and font size scale
     */
    public VertexFontBuilder()
    {
        this(defaultFontSize);
    }

    public VertexFontBuilder(int size)
    {
        this(new Hashtable<V, Double>());
        setFontSizeRange(size, size);
    }

    public VertexFontBuilder(Hashtable<V, Double> map)
    {
        this.map = map;
        this.isUpdate = false;
        this.fontName = defaultFontName;
        this.dist = defaultDist;
    }

    /**
     * Specify the font size range
     * 
     * @param min
     *            min font size
     * @param max
     *            max font size
     */
    public void setFontSizeRange(int min, int max)
    {
        if (min > 0 && max >= min)
        {
            this.minFontSize = min;
            this.maxFontSize = max;
        }
    }

    public void setFontSizeDistribute(ValueDistribute dist)
    {
        this.dist = dist;
    }

    public void setFontName(String name)
    {
        this.fontName = name;
    }

    /**
     * Force to update the min and max values based on latest frequency map.
     */
    public final void updateFontSize()
    {
        // An empty map leaves minValue and maxValue as they were, which is 0 for a new builder, so
        // every vertex later falls back to minFontSize.
        boolean isFirstElement = true;
        Enumeration<Double> en = map.elements();

        while (en.hasMoreElements())
        {
            double v = en.nextElement();
            if (isFirstElement)
            {
                minValue = maxValue = v;
                isFirstElement = false;
            }
            else
            {
                if (v < minValue)
                {
                    minValue = v;
                }
                else if (v > maxValue)
                {
                    maxValue = v;
                }
            }
        }
        // Once set, this flag is never cleared, so later changes to the map are only picked up by
        // calling this method again.
        isUpdate = true;
    }

    // calculate the value of a particular vertex
    @Override
    public Font transform(V v)
    {
        double range = maxValue - minValue; // value offset
        double srange = maxFontSize - minFontSize; // font size offset

        // A vertex absent from the map gets the smallest size without triggering the lazy min/max
        // scan.
        if (!map.containsKey(v))
        {
            return new Font(fontName, Font.PLAIN, minFontSize);
        }

        if (!isUpdate)
        {
            updateFontSize();
            // range was computed above from stale bounds and must be recomputed after the scan.
            range = maxValue - minValue;
        }

        // With a single font size or with all map values equal, the formulas below would give no
        // spread or would divide by zero, so minFontSize is used.
        if (srange == 0)
        {
            return new Font(fontName, Font.PLAIN, minFontSize);
        }
        else if (range == 0)
        {
            return new Font(fontName, Font.PLAIN, minFontSize);
        }

        double value = map.get(v).doubleValue() - minValue;
        double fontsize = 0;

        switch (dist)
        {
        case LINEAR:
            // Example: min 8, max 48, value 5 in a range of 10 gives 8 + 0.5 * 40 = 28.
            fontsize = minFontSize + value / range * srange;
            break;
        case SQUARE:
            // The square root raises small values faster; value 2.5 of 10 gives 8 + 0.5 * 40 = 28.
            fontsize = minFontSize
                    + Math.sqrt(value / range) * srange;
            break;
        case LOG:
            // The lowest value gets minFontSize.
            if (value == 0)
            {
                fontsize = minFontSize;
            }
            else
            {
                // log10(1 + 9 * ratio) for a ratio in (0, 1] lies in (0, 1], so the top value gets
                // maxFontSize.
                fontsize = minFontSize + srange
                        * Math.log10(1 + 9 * value / range);
            }
            break;
        default:
            fontsize = defaultFontSize;
            break;

        }
        // Truncation, not rounding: 27.9 becomes 27.
        return new Font(fontName, Font.PLAIN, (int) fontsize);
    }

}
