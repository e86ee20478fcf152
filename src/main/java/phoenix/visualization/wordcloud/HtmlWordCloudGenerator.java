/*
 * Renders a map of words to weights as an HTML word cloud: ValueMapper scales each weight into the
 * font-size range with the chosen distribution, and HtmlUtil sizes each word, joined by spaces
 * inside html tags.
 */
package phoenix.visualization.wordcloud;

import java.util.Hashtable;
import java.util.Map;
import java.util.StringJoiner;

import phoenix.visualization.ValueDistribute;
import phoenix.visualization.ValueMapper;
import phoenix.visualization.html.HtmlUtil;

public class HtmlWordCloudGenerator {
	
	private final Map<Object,Number> map;
	
	private int min = 10;
	private int max = 48;
	private ValueDistribute dist = ValueDistribute.LINEAR;
	
	public HtmlWordCloudGenerator(Map<Object,Number> map) {
		this.map = map;
	}
	
	public void setSizeRange(int min, int max) {
		// A nonpositive minimum or a maximum below the minimum is silently ignored, keeping the
		// previous range.
		if(min<=0 || max < min) return;
		this.min = min;
		this.max = max;
	}
	
	public void setSizeDistribute(ValueDistribute dist) {
		this.dist = dist;
	}
	
	/**
	 * Each word once, in the map's order, at the size its weight maps to in the size range.
	 */
	public String generate() {
		Hashtable<Object,Double> sizes = ValueMapper.map(map.keySet(), key -> map.get(key).doubleValue(), min, max, dist);
		StringJoiner cloud = new StringJoiner(" ", "<html>", "</html>");
		for (Object key : map.keySet()) {
			// Mapped sizes are truncated to int, so 47.9 becomes 47.
			cloud.add(HtmlUtil.setFontSize(key.toString(), sizes.get(key).intValue()));
		}
		return cloud.toString();
	}
}
