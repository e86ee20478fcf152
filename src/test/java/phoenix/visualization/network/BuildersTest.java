/*
 * Unit tests for the Transformer builders that turn vertex and edge values into strokes, fonts,
 * sizes, labels, paints and shapes, each checked by a worked expected value. No window is shown; a
 * VisualizationViewer over a StaticLayout only provides the picked state for the picked-vertex
 * cases.
 */
package phoenix.visualization.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.PathIterator;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

import phoenix.visualization.ValueDistribute;

public class BuildersTest {

	private static float width(EdgeStrokeBuilder<String> b, String e) {
		// The builders return a Stroke; the cast to BasicStroke gives access to the width and dash
		// pattern.
		return ((BasicStroke) b.transform(e)).getLineWidth();
	}

	@Test
	public void edgeStrokeWidthsAndDashes() {
		Hashtable<String, Double> values = new Hashtable<String, Double>(Map.of("thin", 1.0, "wide", 4.0));
		// LINEAR with a maximum of 8: the largest value, 4, gets the full 8.
		assertEquals(8, width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.LINEAR), "wide"), 1e-6);
		// thin gets 8 * 1 / 4 = 2, so width is proportional to value over the largest value, not
		// spread from the smallest.
		assertEquals(2, width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.LINEAR), "thin"), 1e-6);
		// SQUARE: 8 * sqrt(1/4) = 4.
		assertEquals(4, width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.SQUARE), "thin"), 1e-6);
		// LOG: 8 * log10(1 + 9 * 0.25) = 8 * log10(3.25), about 4.09.
		assertEquals(8 * Math.log10(3.25), width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.LOG), "thin"), 1e-5);
		assertEquals(8, width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.LOG), "wide"), 1e-5);
		// An edge missing from the table gets width 1.
		assertEquals(1, width(new EdgeStrokeBuilder<String>(values, 8, ValueDistribute.LINEAR), "absent"), 1e-6);
		Hashtable<String, Double> zeros = new Hashtable<String, Double>(Map.of("e", 0.0));
		// When the only value is 0, the edge is also expected to get width 1.
		assertEquals(1, width(new EdgeStrokeBuilder<String>(zeros, 8, ValueDistribute.LINEAR), "e"), 1e-6);

		Hashtable<String, Double> widths = new Hashtable<String, Double>(Map.of("e", 2.0));
		BasicStroke dash = (BasicStroke) new EdgeStrokeBuilder<String>(widths, EdgeStrokeBuilder.StrokeType.Dash).transform("e");
		// For width 2, the dash pattern is expected to be 6 drawn, then 2 gap.
		assertArrayEquals(new float[] { 6, 2 }, dash.getDashArray(), 1e-6f);
		// A solid stroke has no dash array, and an edge missing from the table again gets width 1.
		assertNull(((BasicStroke) new EdgeStrokeBuilder<String>(widths, EdgeStrokeBuilder.StrokeType.Solid).transform("e"))
				.getDashArray());
		assertEquals(1, width(new EdgeStrokeBuilder<String>(widths, EdgeStrokeBuilder.StrokeType.Solid), "absent"), 1e-6);
	}

	@Test
	public void fontAndVertexSizes() {
		VertexFontBuilder<String> fonts = new VertexFontBuilder<String>(
				new Hashtable<String, Double>(Map.of("a", 0.0, "b", 5.0, "c", 10.0)));
		fonts.setFontSizeRange(8, 48);
		// Range 8..48 over values 0..10: b at 5 sits at 0.5, giving 8 + 0.5 * 40 = 28.
		assertEquals(28, fonts.transform("b").getSize());
		assertEquals(48, fonts.transform("c").getSize());
		// A vertex missing from the table gets the smallest size.
		assertEquals(8, fonts.transform("absent").getSize());
		fonts.setFontSizeDistribute(ValueDistribute.LOG);
		// LOG: 8 + 40 * log10(5.5) is about 37.6; the expected 37 shows the size is cut down to a
		// whole number, not rounded.
		assertEquals(37, fonts.transform("b").getSize());
		assertEquals(48, fonts.transform("c").getSize());

		VertexSizeBuilder<String> sizes = new VertexSizeBuilder<String>("v", 0, 7);
		// With this constructor, a vertex other than "v" is expected to get 7.
		assertEquals(7, (int) sizes.transform("other"));
		// A value of 2.5 is expected to come out as size 3.
		assertEquals(3, (int) new VertexSizeBuilder<String>(new Hashtable<String, Double>(Map.of("v", 2.5))).transform("v"));
	}

	@Test
	public void labelIsHtmlWithSizeAndColour() {
		VertexLabelBuilder<String> labels = new VertexLabelBuilder<String>(
				new Hashtable<String, Double>(Map.of("a & b", 10.9)), new Hashtable<String, Color>(Map.of("a & b", Color.red)));
		// The font size 10.9 becomes 10, the text is escaped through the span helper, and the font
		// family is Arial Unicode MS.
		assertEquals("<html><span style=\"font-family:Arial Unicode MS; font-size: 10; color: #ff0000\">a &amp; b</span></html>",
				labels.transform("a & b"));
		// A vertex missing from the colour table is drawn black.
		assertEquals("<html><span style=\"font-family:Arial Unicode MS; font-size: 10; color: #000000\">x</span></html>",
				labels.transform("x"));
	}

	@Test
	public void arcColoursFollowVertexValues() {
		StringVertex low = new StringVertex("low");
		StringVertex high = new StringVertex("high");
		StringVertex same = new StringVertex("same");
		Hashtable<StandardVertex, Double> values = new Hashtable<StandardVertex, Double>(Map.of(low, 1.0, high, 2.0, same, 1.0));
		ArcPaintBuilder<StringArc> arcs = new ArcPaintBuilder<StringArc>(values);
		// The arc colour compares its endpoints' values: source below target gives red, source
		// above gives green, and equal values give orange.
		assertEquals(Color.red, arcs.transform(new StringArc(low, high)));
		assertEquals(Color.green, arcs.transform(new StringArc(high, low)));
		assertEquals(Color.orange, arcs.transform(new StringArc(low, same)));

		DirectedEdgePaintBuilder<StandardVertex, String> edges = new DirectedEdgePaintBuilder<StandardVertex, String>(
				new DirectedSparseGraph<StandardVertex, String>() {
					{
						addEdge("up", low, high);
						addEdge("down", high, low);
						addEdge("flat", low, same);
					}
				}, values::get);
		assertEquals(Color.red, edges.transform("up"));
		assertEquals(Color.green, edges.transform("down"));
		assertEquals(Color.orange, edges.transform("flat"));
		// An edge that is not in the graph gets gray.
		assertEquals(Color.gray, edges.transform("absent"));
	}

	@Test
	public void pickedVertexIsPaleStar() {
		UndirectedSparseGraph<String, String> g = new UndirectedSparseGraph<String, String>();
		g.addVertex("picked");
		g.addVertex("plain");
		VisualizationViewer<String, String> viewer = new VisualizationViewer<String, String>(new StaticLayout<String, String>(g));
		viewer.getPickedVertexState().pick("picked", true);

		VertexPaintBuilder<String> paint = new VertexPaintBuilder<String>(Color.blue);
		paint.setPickedAlaphaTransform(viewer);
		// A picked vertex is expected to have alpha 119; the others stay opaque at 255.
		assertEquals(119, ((Color) paint.transform("picked")).getAlpha());
		assertEquals(255, ((Color) paint.transform("plain")).getAlpha());

		VertexShapeBuilder<String> shapes = new VertexShapeBuilder<String>(VertexShapeBuilder.VertexShape.SQUARE, 10);
		shapes.setPickedShapeTransform(viewer);
		// The picked vertex's shape is expected to have 12 move and line points.
		assertEquals(12, corners(shapes.transform("picked").getPathIterator(null)));
	}

	/** Counts the straight segments' ends of a closed polygon. */
	private static int corners(PathIterator it) {
		int n = 0;
		// Reuses one coordinate buffer for every segment; only the segment type is read.
		for (double[] c = new double[6]; !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			// SEG_CLOSE and curve segments are not counted.
			if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) n++;
		}
		return n;
	}
}
