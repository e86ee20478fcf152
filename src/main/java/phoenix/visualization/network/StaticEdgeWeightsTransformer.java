package phoenix.visualization.network;

import org.apache.commons.collections15.Transformer;

/**
 * Most Jung Algorithms require a transformed data to assign the weights to
 * every edge, using this transform all the edges has same weights. So the
 * Shortest Path is same as the Least hops.
 * 
 */
public class StaticEdgeWeightsTransformer<E> implements Transformer<E, Double> {

	/**
	 * Gives every edge a weight of 1.0, so path lengths count hops.
	 */
	public Double transform(E arg0) {
		return 1.0;
	}

}
