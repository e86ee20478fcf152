package phoenix.visualization.network;

/**
 * A vertex named by a string. Equality is identity, so two vertices with the same name stay
 * apart.
 */
public class StringVertex implements StandardVertex {

	private final String id;

	public StringVertex(String id) {
		this.id = id;
	}

	public String getVertexID() {
		return id;
	}

	@Override
	public String toString() {
		// Only the name, so lists and labels show it as is.
		return id;
	}
}
