package phoenix.visualization;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.collections15.Transformer;

/**
 * This class provide several kinds of distributions to map original values to a
 * new range.
 */
public class ValueMapper {
	/**
	 * 
	 * @param tab,
	 *            the value-pair table.
	 * @param min,
	 *            the natural lower limit of hte value to be mapped to.
	 * @param max,
	 *            the natural upper limit of the value to be mapped to.
	 * @param dist,
	 *            the distribution the mapping function will behave.
	 * @return the value-pair table of the mapped value.
	 */
	public static <T> Hashtable<T, Double> map(Hashtable<T, Double> tab,
			final double min, final double max, final ValueDistribute dist) {
		Hashtable<T, Double> ntab = new Hashtable<T, Double>();
		// When the target range is empty, every key maps to min.
		double range = max - min;
		if (range == 0) {
			for (T t : tab.keySet()) {
				ntab.put(t, min);
			}
			return ntab;
		}
		// Scans once for the smallest and largest source values. An empty table leaves the result
		// empty.
		double minV = 0, maxV = 0;
		{
			boolean isFirst = true;
			for (Map.Entry<T, Double> entry : tab.entrySet()) {
				double value = entry.getValue();
				if (isFirst) {
					minV = value;
					maxV = value;
					isFirst = false;
				} else {
					minV = value < minV ? value : minV;
					maxV = value > maxV ? value : maxV;
				}
			}
		}
		// If all source values are equal, there is no spread to scale, so every key maps to min
		// and division by zero is avoided.
		if (maxV == minV) {
			for (T t : tab.keySet()) {
				ntab.put(t, min);
			}
			return ntab;
		}
		double srange = maxV - minV;
		for (Map.Entry<T, Double> entry : tab.entrySet()) {
			T t = entry.getKey();
			double value = entry.getValue();
			double ratio = 0;
			switch (dist) {
			case LINEAR:
				// With min=0, max=10 and source values 2..6, the value 4 gives ratio 0.5 and maps
				// to 5.
				ratio = (value - minV) / srange;
				break;
			case SQUARE:
				// The square root raises small ratios; the same 4 gives sqrt(0.5)≈0.707, which
				// maps to about 7.07.
				ratio = Math.sqrt((value - minV) / srange);
				break;
			case LOG:
				// log10(1 + 9 * ratio) runs from 0 at minV to 1 at maxV and raises small ratios
				// further; the same 4 gives log10(5.5)≈0.74, which maps to about 7.4.
				ratio = value==minV?0:Math.log10(1 + 9 * (value - minV) / srange);
				break;
			default:
				ratio = 0;
				break;
			}
			double nvalue = min + ratio * range;
			ntab.put(t, nvalue);
		}
		return ntab;
	}

	/**
	 * 
	 * @param coll,
	 *            the raw value collection.
	 * @param tran,
	 *            the transformer to map the raw value to its value.
	 * @param min,
	 *            the natural lower limit of hte value to be mapped to.
	 * @param max,
	 *            the natural upper limit of the value to be mapped to.
	 * @param dist,
	 *            the distribution the mapping function will behave.
	 * @return the value-pair table of the mapped value.
	 */
	public static <T> Hashtable<T, Double> map(Collection<T> coll,
			Transformer<T, Double> tran, double min, double max,
			ValueDistribute dist) {
		Hashtable<T, Double> map = new Hashtable<T, Double>();
		for (T t : coll) {
			Double d = tran.transform(t);
			if (d == null) {
				System.out.println(t.toString() + " can't be mapped!");
				// Elements the transformer cannot value are reported and given 1.0, so they still
				// take part in the scaling.
				d = 1d;
			}
			map.put(t, d);
		}
		return map(map, min, max, dist);
	}
}
