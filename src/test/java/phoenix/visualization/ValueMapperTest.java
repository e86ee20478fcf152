/*
 * Pins how ValueMapper.map spreads the values onto a [min, max] range under each ValueDistribute,
 * including the equal-value, empty-range and missing-value cases.
 */
package phoenix.visualization;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

public class ValueMapperTest {

	private static Hashtable<String, Double> values(double a, double b, double c) {
		return new Hashtable<String, Double>(Map.of("a", a, "b", b, "c", c));
	}

	@Test
	public void mapsUnderEachDistribution() {
		// Linear on 0..10: 2, 4 and 6 sit at 0, 1/2 and 1 of their span, giving 0, 5 and 10.
		Hashtable<String, Double> linear = ValueMapper.map(values(2, 4, 6), 0, 10, ValueDistribute.LINEAR);
		assertEquals(0, linear.get("a"), 1e-9);
		assertEquals(5, linear.get("b"), 1e-9);
		assertEquals(10, linear.get("c"), 1e-9);
		// SQUARE turns b's relative position 0.5 into sqrt(0.5) * 10, about 7.07.
		assertEquals(Math.sqrt(0.5) * 10, ValueMapper.map(values(2, 4, 6), 0, 10, ValueDistribute.SQUARE).get("b"), 1e-9);
		Hashtable<String, Double> log = ValueMapper.map(values(2, 4, 6), 0, 10, ValueDistribute.LOG);
		assertEquals(0, log.get("a"), 1e-9);
		// LOG expects 10 * log10(1 + 9 * 0.5) = 10 * log10(5.5), about 7.40, for b; the ends give
		// log10(1) = 0 and log10(10) = 1.
		assertEquals(10 * Math.log10(5.5), log.get("b"), 1e-9);
		assertEquals(10, log.get("c"), 1e-9);
	}

	@Test
	public void equalValuesOrEmptyRangeGiveMin() {
		// When all values are equal, or when min equals max, every element is expected to get min.
		assertEquals(Map.of("a", 3.0, "b", 3.0, "c", 3.0), ValueMapper.map(values(7, 7, 7), 3, 9, ValueDistribute.LINEAR));
		assertEquals(Map.of("a", 4.0, "b", 4.0, "c", 4.0), ValueMapper.map(values(1, 2, 3), 4, 4, ValueDistribute.LINEAR));
	}

	@Test
	public void elementWithoutValueCountsAsOne() {
		Map<String, Double> given = Map.of("low", 0.0, "high", 2.0);
		// given::get returns null for "none"; the expected 5 is where a value of 1 falls on 0..2
		// mapped to 0..10, so a missing value is treated as 1.
		Hashtable<String, Double> mapped = ValueMapper.map(Arrays.asList("low", "none", "high"), given::get, 0, 10,
				ValueDistribute.LINEAR);
		assertEquals(5, mapped.get("none"), 1e-9);
	}
}
