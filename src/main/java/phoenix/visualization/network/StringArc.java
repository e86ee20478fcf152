/*
 * Directed arc between two StringVertex endpoints. Two arcs are equal only when both the from and
 * the to vertices match in the same order, so A to B and B to A are distinct.
 */
package phoenix.visualization.network;

public class StringArc implements StandardArc{

	private StringVertex vf, vt;
	public StringArc(StringVertex vf, StringVertex vt) {
		this.vf = vf;
		this.vt = vt;
	}
	
	public StandardVertex getFromVertex() {
		return vf;
	}

	public StandardVertex getToVertex() {
		return vt;
	}

	@Override
	public boolean equals(Object o){
		if(!(o instanceof StringArc))return false;
		StringArc arc = (StringArc) o;
		if(arc.vf.equals(this.vf)&&arc.vt.equals(this.vt))
			return true;
		return false;
	}
	@Override
	public int hashCode(){
		int result = 17;
    	// The hash depends on endpoint order in the same way as equals, so equal arcs hash alike.
    	result = result * 31 + vf.hashCode();
    	result = result * 31 + vt.hashCode();
    	return result;
	}

}
