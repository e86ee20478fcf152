/*
 * Directed connection between two vertices, exposing its source and target.
 */
package phoenix.visualization.network;

public interface StandardArc {
	public StandardVertex getFromVertex();
	public StandardVertex getToVertex();
}
