package phoenix.visualization;

/**
 * Prepares a text for an HTML span.
 */
public class HtmlDecoder {

	/**
	 * Puts the text on one line: each run of whitespace becomes one space, the ends are trimmed,
	 * and &amp;, &lt; and &gt; are written as entities.
	 */
	public static String compact(String text) {
		// & must be replaced first, or the entities written for < and > would be escaped a second
		// time.
		return text.replaceAll("\\s+", " ").trim().replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}
}
