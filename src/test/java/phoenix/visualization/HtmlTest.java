/*
 * Checks that HtmlUtil.setFontSizeColor wraps the compacted, entity-escaped text in a span whose
 * style lists only the parts that were given.
 */
package phoenix.visualization;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import phoenix.visualization.html.HtmlUtil;

public class HtmlTest {

	@Test
	public void spanHoldsStylesAndCompactText() {
		assertEquals("<span style=\"font-family:Serif; font-size: 12; color: #ff0000; background-color: #0000ff\">"
				+ "x &lt;y&gt; &amp; z</span>",
				HtmlUtil.setFontSizeColor("  x\t<y>\n\n & z ", "Serif", 12, Color.red, Color.blue));
		// With a null font, size 0 and null colours, the style attribute is expected to be empty.
		assertEquals("<span style=\"\">a</span>", HtmlUtil.setFontSizeColor("a", null, 0, null, null));
	}
}
