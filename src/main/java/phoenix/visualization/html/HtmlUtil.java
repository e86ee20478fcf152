/*
 * Wraps text in an HTML span whose inline style can set font family, font size, text color and
 * background color. Each part is skipped when its argument is null or, for size, not positive. The
 * three short methods call setFontSizeColor with only one part set.
 */
package phoenix.visualization.html;

import java.awt.Color;

import phoenix.visualization.HtmlDecoder;

public class HtmlUtil {
    
    public static String setFontSizeColor(String text, String font, int size,
            Color color, Color bgcolor) {
        StringBuffer sb = new StringBuffer();
        sb.append("<span style=\"");
        if (font != null) {
            sb.append("font-family:");
            sb.append(font);
            sb.append("; ");
        }
        if (size > 0) {
            // The size is written without a unit; for example, 12 gives "font-size: 12; ".
            sb.append("font-size: ");
            sb.append(size);
            sb.append("; ");
        }
        if (color != null) {
            sb.append("color: #");
            // Masking with 0x00ffffff drops the alpha byte so that six hex digits remain; for
            // example, Color.red gives "ff0000".
            sb.append(String.format("%06x", color.getRGB() & 0x00ffffff));
            sb.append("; ");
        }
        if (bgcolor != null) {
            sb.append("background-color: #");
            sb.append(String.format("%06x", bgcolor.getRGB() & 0x00ffffff));
        }
        sb.append("\">");
        sb.append(HtmlDecoder.compact(text));
        sb.append("</span>");
        return sb.toString();
    }
    
    public static String setFontSize(String text, int size) {
        return setFontSizeColor(text, null, size, null, null);
    }
    
    public static String setFontColor(String text, Color color) {
        return setFontSizeColor(text, null, 0, color, null);
    }
    
    public static String setFontBgColor(String text, Color color) {
        return setFontSizeColor(text, null, 0, null, color);
    }
    
}
