/*
 * Vertex identified by the string returned from getVertexID.
 */
package phoenix.visualization.network;

public interface StandardVertex {
	public String getVertexID();
}
