/*
 * Adapts a map of element values to a Transformer; elements absent from the map transform to null.
 */
package phoenix.visualization.network;

import java.util.Map;

import org.apache.commons.collections15.Transformer;

public class MapBaseValueTransformer<T> implements Transformer<T, Double> {
	private Map<T,Double> map;
	public MapBaseValueTransformer(Map<T, Double> map ) {
		this.map = map;
	}

	public Double transform(T t) {
		return map.get(t);
	}

}
