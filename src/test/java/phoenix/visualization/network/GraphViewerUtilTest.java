/*
 * Tests GraphViewerUtil's graph building from a value matrix, name selection on a viewer's picked
 * state, and two layout changes, all without showing a window. Graphs are built from MATRIX with
 * one vertex per name and value. The selection and layout tests read their results back from the
 * viewer's picked state and layout.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class GraphViewerUtilTest {

	/**
	 * Nonzero cells are [0][2]=7 above the diagonal, [1][0]=2 below it, and [2][2]=1 on it.
	 */
	private static final double[][] MATRIX = { { 0, 0, 7 }, { 2, 0, 0 }, { 0, 0, 1 } };
	private static final List<String> NAMES = Arrays.asList("Alpha", "alphabet", "Beta");
	private static final List<Double> VALUES = Arrays.asList(1.0, 2.0, 3.0);

	@Test
	public void undirectedGraphReadsLowerTriangleOnly() {
		Hashtable<StandardEdge, Double> etab = new Hashtable<StandardEdge, Double>();
		Graph<StandardVertex, StandardEdge> g = GraphViewerUtil.buildUndirectedGraph(MATRIX, NAMES, VALUES,
				new Hashtable<StandardVertex, Double>(), etab);
		assertEquals(3, g.getVertexCount());
		// Only the cell strictly below the diagonal makes an edge: the upper 7 and the diagonal 1
		// are ignored, leaving one edge with value 2.
		assertEquals(1, g.getEdgeCount());
		assertEquals(Arrays.asList(2.0), List.copyOf(etab.values()));
	}

	@Test
	public void directedGraphHasAnArcPerNonzeroCell() {
		Graph<StandardVertex, StandardArc> g = GraphViewerUtil.buildDirectedGraph(MATRIX, NAMES, VALUES,
				new Hashtable<StandardVertex, Double>(), new Hashtable<StandardArc, Double>());
		// In the directed graph each nonzero cell becomes an arc, the diagonal one included.
		assertEquals(3, g.getEdgeCount());
		StandardVertex beta = g.getVertices().stream().filter(v -> v.getVertexID().equals("Beta")).findFirst().get();
		// The diagonal cell [2][2] makes a self-loop on Beta.
		assertTrue(g.isNeighbor(beta, beta));
	}

	@Test(expected = IllegalArgumentException.class)
	public void sizeMismatchIsRejected() {
		// A 3 by 3 matrix with only two names and two values is rejected.
		GraphViewerUtil.buildUndirectedGraph(MATRIX, NAMES.subList(0, 2), VALUES.subList(0, 2),
				new Hashtable<StandardVertex, Double>(), new Hashtable<StandardEdge, Double>());
	}

	private static VisualizationViewer<StandardVertex, StandardEdge> viewer() {
		Graph<StandardVertex, StandardEdge> g = GraphViewerUtil.buildUndirectedGraph(MATRIX, NAMES, VALUES,
				new Hashtable<StandardVertex, Double>(), new Hashtable<StandardEdge, Double>());
		return new VisualizationViewer<StandardVertex, StandardEdge>(new StaticLayout<StandardVertex, StandardEdge>(g));
	}

	private static Set<String> picked(VisualizationViewer<?, ?> viewer) {
		Set<String> names = new TreeSet<String>();
		for (Object v : viewer.getPickedVertexState().getPicked()) names.add(v.toString());
		return names;
	}

	@Test
	public void selectsByName() {
		VisualizationViewer<StandardVertex, StandardEdge> viewer = viewer();
		// Third argument true: exact match, so "Alpha" picks Alpha but not alphabet; fourth
		// argument false replaces the current picks.
		GraphViewerUtil.SelectVerticsByName("Alpha", viewer, true, false);
		assertEquals(Set.of("Alpha"), picked(viewer));
		// A loose, case-blind match on "ETA" finds Beta; fourth argument true keeps Alpha picked.
		GraphViewerUtil.SelectVerticsByName("ETA", viewer, false, true);
		assertEquals(Set.of("Alpha", "Beta"), picked(viewer));
		// A loose "ALPHA" matches both Alpha and alphabet, and false clears Beta.
		GraphViewerUtil.SelectVerticsByName("ALPHA", viewer, false, false);
		assertEquals(Set.of("Alpha", "alphabet"), picked(viewer));
	}

	@Test
	public void selectsByRegexOnLowerCaseNames() {
		VisualizationViewer<StandardVertex, StandardEdge> viewer = viewer();
		GraphViewerUtil.SelectVerticsByName("Beta", viewer, true, false);
		// The regex is matched against the lower-cased name; "alpha.+" needs at least one more
		// character, so it takes alphabet but not Alpha, and true keeps Beta.
		GraphViewerUtil.SelectVerticsByNameRegex("alpha.+", viewer, true);
		assertEquals(Set.of("Beta", "alphabet"), picked(viewer));
		// A plain "alpha" must match the whole lower-cased name, so only Alpha is picked, and
		// false drops the earlier picks.
		GraphViewerUtil.SelectVerticsByNameRegex("alpha", viewer, false);
		assertEquals(Set.of("Alpha"), picked(viewer));
	}

	@Test
	public void hitsLayoutPutsTopHubAndAuthorityFarthest() {
		DirectedSparseGraph<String, Integer> g = new DirectedSparseGraph<String, Integer>();
		int e = 0;
		// a links both ways with b, c and d, and b adds one arc to c, so a has the top hub and the
		// top authority score.
		for (String other : new String[] { "b", "c", "d" }) {
			g.addEdge(e++, "a", other);
			g.addEdge(e++, other, "a");
		}
		g.addEdge(e++, "b", "c");
		VisualizationViewer<String, Integer> viewer = new VisualizationViewer<String, Integer>(
				new StaticLayout<String, Integer>(g));
		viewer.setSize(600, 600);
		// The HITS layout places a vertex's hub score along x and its authority score along y, so
		// a should be beyond each other vertex on both axes.
		GraphViewerUtil.changeViewerLayout(GraphLayoutType.HITSLayout, viewer, new StaticEdgeWeightsTransformer<Integer>());
		Layout<String, Integer> layout = viewer.getGraphLayout();
		Point2D a = layout.transform("a");
		for (String v : new String[] { "b", "c", "d" }) {
			assertTrue(a.getX() > layout.transform(v).getX());
			assertTrue(a.getY() > layout.transform(v).getY());
		}
	}

	@Test
	public void radiationLayoutPutsPickedRootsNearCentre() {
		VisualizationViewer<StandardVertex, StandardEdge> viewer = viewer();
		viewer.setSize(600, 600);
		GraphViewerUtil.SelectVerticsByName("Alpha", viewer, true, false);
		// The picked vertex Alpha serves as the root; the layout needs no edge weights here.
		GraphViewerUtil.changeViewerLayout(GraphLayoutType.RadiationLayout, viewer, null);
		Point2D centre = new Point2D.Double(250, 250);
		for (StandardVertex v : viewer.getGraphLayout().getGraph().getVertices()) {
			double d = viewer.getGraphLayout().transform(v).distance(centre);
			// The root is expected within 30 of (250, 250), and every other vertex farther out.
			if (v.toString().equals("Alpha")) assertTrue(d < 30);
			else assertTrue(d > 30);
		}
	}
}
