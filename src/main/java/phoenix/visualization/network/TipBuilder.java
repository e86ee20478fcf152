/*
 * Turns an element's numeric value into tooltip text with toString, so a value of 2.5 becomes
 * "2.5".
 */
package phoenix.visualization.network;

import org.apache.commons.collections15.Transformer;

public class TipBuilder<T> implements Transformer<T, String> {

	private final Transformer<T, ? extends Number> tt;
	public TipBuilder(Transformer<T,? extends Number> tt) {
		this.tt = tt;
	}
	
	public String transform(T t) {
		return tt.transform(t).toString();
	}

}
