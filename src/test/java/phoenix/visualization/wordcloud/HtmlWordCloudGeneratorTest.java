/*
 * Checks one generated HTML cloud: words keep map order, are HTML-escaped with the newline
 * dropped, and get font sizes between 10 and 48.
 */
package phoenix.visualization.wordcloud;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HtmlWordCloudGeneratorTest {

	@Test
	public void sizesFollowWeightsInMapOrder() {
		Map<Object, Number> weights = new LinkedHashMap<Object, Number>();
		weights.put("big", 5);
		weights.put("a \n<b>", 1);
		weights.put("mid", 3);
		// The sizes fit a linear scale: weight 1 gives 10, 5 gives 48, and 3 gives 10 +
		// (3-1)/(5-1)·38 = 29.
		assertEquals("<html><span style=\"font-size: 48; \">big</span> <span style=\"font-size: 10; \">a &lt;b&gt;</span>"
				+ " <span style=\"font-size: 29; \">mid</span></html>", new HtmlWordCloudGenerator(weights).generate());
	}
}
