/*
 * Undirected edge between two StringVertex endpoints whose equality and hash do not depend on
 * argument order.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.graph.util.Pair;

public class StringEdge implements StandardEdge{
	
	private StringVertex v1, v2;
	public StringEdge(StringVertex v1,StringVertex v2){
		// The endpoint with the greater ID goes into v1, so new StringEdge(a, b) and new
		// StringEdge(b, a) store identical fields. When the IDs are equal, the second argument
		// goes into v1.
		this.v1 = v1.getVertexID().compareTo(v2.getVertexID())>0?v1:v2;
		this.v2 = v1.getVertexID().compareTo(v2.getVertexID())<=0?v1:v2;
	}
	public Pair<StandardVertex> getVertics() {
		return new Pair<StandardVertex>(v1,v2);
	}
	
	@Override
	public boolean equals(Object o){
		if(!(o instanceof StringEdge))return false;
		StringEdge e = (StringEdge) o;
		if(e.v1.equals(this.v1)&&e.v2.equals(this.v2))
			return true;
		return false;
	}
	@Override public int hashCode(){ 
		int result = 17; 
		result = result * 31 + v1.hashCode(); 
		result = result * 31 + v2.hashCode(); 
		return result; 
	}
}
