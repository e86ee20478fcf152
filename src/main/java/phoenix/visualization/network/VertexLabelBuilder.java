package phoenix.visualization.network;

import java.awt.Color;
import java.util.Hashtable;

import org.apache.commons.collections15.Transformer;

import phoenix.visualization.HtmlDecoder;

/**
 * A transformer to transform a vertex object into label, including font size,
 * font color, style, etc.
 */
public class VertexLabelBuilder<V> implements Transformer<V, String>
{
    private String fontName; // font name of this font builder
    private int fontSize;
    private Color fontColor;

    private Hashtable<V, Double> smap; // font size map
    private Hashtable<V, Color> cmap; // font color map
    
    private static final String defaultFontName = "Arial Unicode MS";
    private static final int defaultFontSize = 10;
    private static final Color defaultFontColor = Color.black;

    /**
     * Construct
     */
    public VertexLabelBuilder()
    {
        this(new Hashtable<V, Double>(), new Hashtable<V, Color>());
    }

    /**
     * Construct using the given font size
     */
    public VertexLabelBuilder(int size)
    {
        this(new Hashtable<V, Double>(), new Hashtable<V, Color>());
        // fontSize is set after the delegated constructor has assigned defaultFontSize, so this
        // value wins.
        this.fontSize = size;
    }

    /**
     * Construct using the given font color
     */
    public VertexLabelBuilder(Color color)
    {
        this(new Hashtable<V, Double>(), new Hashtable<V, Color>());
        // Assigned after delegation, overriding defaultFontColor.
        this.fontColor = color;
    }

    /**
     * Construct using the given font size map and color
     */
    public VertexLabelBuilder(Hashtable<V, Double> smap, Color color)
    {
        this(smap, new Hashtable<V, Color>());
        this.fontColor = color;
    }

    /**
     * Construct using the given size map and color map
     */
    public VertexLabelBuilder(Hashtable<V, Double> smap, Hashtable<V, Color> cmap)
    {
        this(smap, cmap, defaultFontName);
    }

    /**
     * Construct using specified size/color maps and font name
     * @param smap size map
     * @param cmap color map
     * @param fontName font name
     */
    public VertexLabelBuilder(Hashtable<V, Double> smap, Hashtable<V, Color> cmap, 
            String fontName)
    {
        this.smap = smap;
        this.cmap = cmap;
        this.fontName = fontName;
        this.fontSize = defaultFontSize;
        this.fontColor = defaultFontColor;
    }


    /**
     * Return an html vertex labels based on the given vertex object.
     * RT(V) ::= <String>
     * Text(V) ::= v.toString()
     * Size(V) ::= <Integer> (defaul=10) based on smap
     * Color(V) ::= <Color>  (default=black) based on cmap
     * Font(V) ::= <String>  (specified at the construction)
     * e.f. 
     * <html>
     * <span style="font-family:Arial Unicode MS; font-size: 10; color: #ff0000">
     * Text
     * </span>
     * </html>
     */
    @Override
    public String transform(V v)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append("<span style=\"font-family:");
        sb.append(this.fontName);
        sb.append("; font-size: ");
        
        //size
        if (smap.containsKey(v)) {
            // Map values are truncated to int, so 10.9 is written as 10.
            sb.append(smap.get(v).intValue());
        } else {
            sb.append(this.fontSize);
        }

        //color
        sb.append("; color: #");
        // Vertices missing from cmap use fontColor.
        Color color;
        if (cmap.containsKey(v)) {
            color = cmap.get(v);
        } else {
            color = fontColor;
        }
        // Masking drops the alpha byte so exactly six hex digits remain; opaque red 0xffff0000
        // becomes "ff0000".
        sb.append(String.format("%06x", color.getRGB() & 0x00ffffff));
        sb.append("\">");
        
        //text
        sb.append(HtmlDecoder.compact(v.toString()));
        
        sb.append("</span>");
        sb.append("</html>");
        
        return sb.toString();
    }

}
