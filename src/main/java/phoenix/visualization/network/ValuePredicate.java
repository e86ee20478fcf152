package phoenix.visualization.network;

import org.apache.commons.collections15.Predicate;
import org.apache.commons.collections15.Transformer;

/**
 * @param <T> the element type
 */
public class ValuePredicate<T> implements Predicate<T>{
	private Transformer<T,? extends Number> vt;
	private double min;
	/**
     * Create an instance with the specified value transformer and minimum
     * @param vt transformer giving each element's value
     * @param min minimum value an element must reach
     */
    public ValuePredicate(Transformer<T,? extends Number> vt, double min) {
        this.vt = vt;
        this.min = min;
    }
    
    /**
     * @see org.apache.commons.collections15.Predicate#evaluate(java.lang.Object)
     */
    public boolean evaluate(T v)
    {
    	// These messages only log; a null transformer or a null value still throws on the next
    	// line.
    	if(vt==null) System.out.println(v.toString()+" is null");
    	if(vt.transform(v) == null) System.out.println(v.toString()+" can't be transformed!");
    	// A value equal to min passes; only values strictly below it are rejected.
    	if(vt.transform(v).doubleValue() < min) return false;
        return true;
    }

}
