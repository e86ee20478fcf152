package phoenix.visualization.wordcloud;

import java.util.Map;

import phoenix.visualization.ValueDistribute;

public class HtmlWordCloudGenerator {
	
	/**
	 * Held by reference, not copied.
	 */
	private final Map<Object,Number> map;
	
	private int min = 10;
	private int max = 48;
	private ValueDistribute dist = ValueDistribute.LINEAR;
	
	public HtmlWordCloudGenerator(Map<Object,Number> map) {
		this.map = map;
	}
	
	public void setSizeRange(int min, int max) {
		// Invalid ranges (non-positive min, or max below min) are silently ignored, keeping the
		// previous 10..48 or last valid range.
		if(min<=0 || max < min) return;
		this.min = min;
		this.max = max;
	}
	
	public void setSizeDistribute(ValueDistribute dist) {
		this.dist = dist;
	}
}
