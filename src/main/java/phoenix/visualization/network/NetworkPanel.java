/*
 * Swing panel that wraps a JUNG VisualizationViewer in a zoomable scroll pane and draws a graph
 * whose vertices and edges carry numeric values. Callers set styling options first and then call
 * setGraph, and configViewer turns those options and the value transformers into label, shape,
 * paint, stroke, tooltip and mouse settings on the viewer. setSubGraph and copyConfig reuse
 * another viewer's renderers for a subgraph. filterGraph redraws a weight-filtered copy of the
 * stored graph. Every path ends by reapplying the current layout.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.algorithms.filters.EdgePredicateFilter;
import edu.uci.ics.jung.algorithms.filters.Filter;
import edu.uci.ics.jung.algorithms.filters.VertexPredicateFilter;
import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.picking.ShapePickSupport;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.collections15.Predicate;
import org.apache.commons.collections15.PredicateUtils;
import org.apache.commons.collections15.Transformer;

import phoenix.visualization.ProgressMornitor;
import phoenix.visualization.ValueDistribute;
import phoenix.visualization.ValueMapper;

public class NetworkPanel<V,E> extends JPanel {

	private static final long serialVersionUID = -1725167471721269555L;

	/**
	 * Vertex and edge counts above which warnDenseGraph shows a warning dialog, when that warning
	 * has been enabled.
	 */
	private final static int maxVisibleEdge = 2000;
	private final static int maxVisibleVertex = 500;
	
	
	
	private final VisualizationViewer<V,E> viewer;
	private final GraphZoomScrollPane pane;
	/**
	 * Optional progress monitor; setGraph reports through it only when it is non-null.
	 */
	private ProgressMornitor pm;
	
	/**
	 * Graph last passed to setGraph or setSubGraph. filterGraph always filters this graph, not the
	 * one currently shown, so successive filters do not compound.
	 */
	private Graph<V,E> graph;
	/**
	 * Styling options are read only inside configViewer, so changing them after setGraph shows no
	 * effect until the graph is set or filtered again.
	 */
	private int vsize;
	private int minFont;
	private int maxFont;
	private ValueDistribute vdist;
	
	
	/**
	 * Upper end of the edge width range, whose lower end is 1.0; init does not assign it, so it
	 * keeps the int default of 0 until setMaxEdgeWidth is called.
	 */
	private int ewidth;
	private ValueDistribute edist;
	private Color ecolor;
	
	private boolean isVtip;
	private boolean isEtip;
	
	/**
	 * When true, configViewer colors edges with DirectedEdgePaintBuilder from the vertex values in
	 * apt, instead of the single color ecolor.
	 */
	private boolean arcColorMode;
	private Transformer<V, ? extends Number> apt;
	
	private boolean isWarning;
	
	/**
	 * Layout most recently applied; each graph change reapplies it, so a new or filtered graph is
	 * laid out the same way.
	 */
	private GraphLayoutType currLayout;
	
	/**
	 * Value transformers stored by setGraph; they feed tooltips, edge filtering, the graph mouse
	 * and layout changes.
	 */
	private Transformer<V, Double> vt;
	private Transformer<E, Double> et;
	
	/**
	 * Rebuilt on every configuration; setMouseMode can only act on it once it exists and is a
	 * DefaultModalGraphMouse.
	 */
	private VisualizationViewer.GraphMouse graphMouse;
	
	/**
	 * Create the panel.
	 */
	public NetworkPanel() {
		setLayout(new BorderLayout(0, 0));
		
		// The viewer starts out showing an empty directed graph under FRLayout so it exists before
		// any data arrives; later graphs are swapped into this same layout.
		Layout<V,E> layout = new FRLayout<V,E>(new DirectedSparseGraph<V,E>());
		viewer = new VisualizationViewer<V,E>(layout);
		pane = new GraphZoomScrollPane(viewer);
		add(pane, BorderLayout.CENTER);
		init();
	}
	
	private final void init() {
		vsize = 10;
		minFont = 8;
		maxFont = 64;
		vdist = ValueDistribute.SQUARE;
		edist = ValueDistribute.LINEAR;
		ecolor = Color.gray;
		isVtip = false;
		isEtip = false;
		isWarning = false;
		
		arcColorMode = false;
		currLayout = GraphLayoutType.FRLayout;
	}
	public void setMornitor(ProgressMornitor pm) {
		this.pm = pm;
	}
	
	/**
	 * Stores the graph and transformers and, if enabled, checks the graph's size. The warning
	 * dialog is modal, so drawing waits until it is closed. Then the graph is loaded, styled and
	 * laid out.
	 */
	public void setGraph(Graph<V,E> g, Transformer<V, Double> vt, Transformer<E, Double> et) {
		this.graph = g;
		this.vt = vt;
		this.et = et;
		if(isWarning )
			warnDenseGraph(g);
		
		
		
		// Progress messages bracket loading and renderer setup, and the message is cleared once
		// they finish.
		if(pm != null){
			pm.setMessage("生成网络图中");
			pm.setProgress(false);
		}
		
		// The graph must be in the layout before configViewer runs, because configViewer reads
		// vertices and edges back through getGraph.
		viewer.getGraphLayout().setGraph(g);
		configViewer(vt,et);
		if(pm!=null){
			pm.setMessage("");
			pm.setProgress(0);
		}
		changeGraphLayout(currLayout);
		
	}
	
	/**
	 * Builds every renderer from the graph currently in the layout, not from the graph field, so
	 * filterGraph can restyle a filtered graph with this same method.
	 */
	private void configViewer(Transformer<V, Double> vt, Transformer<E, Double> et){
		Graph<V,E> currGraph = getGraph();
		
		//map vertex values to label font sizes
		Hashtable<V,Double> vertexLabelSizeTab = ValueMapper.map(currGraph.getVertices(), vt, minFont, maxFont, vdist);
		//set Vertex Label color for both label and shape
		Hashtable<V,Color> vertexLabelColorTab = GraphUtil.mapVertexColor(currGraph);
		//set VertexLabelBuilder for label size and color
		VertexLabelBuilder<V> labelBuilder = new VertexLabelBuilder<V>(vertexLabelSizeTab,vertexLabelColorTab);
		// One label transformer carries both the font size and the color tables computed just
		// above.
		viewer.getRenderContext().setVertexLabelTransformer(labelBuilder);
		viewer.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.SE);
		
		
		//set VertexShapeTransformer for vertex size growth with picking
		VertexSizeBuilder<V> sizeBuilder = new VertexSizeBuilder<V>(vsize);
		// The shape builder is given the viewer so a picked vertex is drawn as a star.
		VertexShapeBuilder<V> shapeBuilder = new VertexShapeBuilder<V>(VertexShapeBuilder.VertexShape.SQUARE, sizeBuilder);
		shapeBuilder.setPickedShapeTransform(viewer);
		viewer.getRenderContext().setVertexShapeTransformer(shapeBuilder);
		
		//set VertexFillPaintTransformer for vertex highlight with picking
		VertexPaintBuilder<V> vpaintBuilder = new VertexPaintBuilder<V>(vertexLabelColorTab);
		// Like the shape builder, the paint builder receives the viewer so the fill can respond to
		// the picked state.
		vpaintBuilder.setPickedAlaphaTransform(viewer);
		viewer.getRenderContext().setVertexFillPaintTransformer(vpaintBuilder);
		
		//set EdgeStrokeTransformer for edge width
		Hashtable<E, Double> edgeWidthTab = ValueMapper.map(currGraph.getEdges(),et, 1.0, ewidth, edist);
		// Edge values are mapped to widths between 1.0 and ewidth under the edist policy, and
		// every edge is drawn with a solid stroke.
		EdgeStrokeBuilder<E> strokeBuilder = new EdgeStrokeBuilder<E>(edgeWidthTab, EdgeStrokeBuilder.StrokeType.Solid);
		viewer.getRenderContext().setEdgeStrokeTransformer(strokeBuilder);
		
		
		//set EdgeDrawPaintTransformer for edge color
		if(arcColorMode){
			// Arc color mode relies on apt from enableArcColorMode. The four colors go to the
			// builder's raise, decent, equal and undirected setters.
			DirectedEdgePaintBuilder<V, E> apaintBuilder = new DirectedEdgePaintBuilder<V, E>(currGraph,apt);
			apaintBuilder.setRaiseColor(new Color(0xFF,0x7F,0x50));
			apaintBuilder.setDecentColor(new Color(0x3D,0x91,0x40));
			apaintBuilder.setEqualColor(new Color(0xE3,0xCF,0x57));
			apaintBuilder.setUndirectedColor(new Color(0xDC,0xDC,0xDC));
			viewer.getRenderContext().setEdgeDrawPaintTransformer(apaintBuilder);
		}
		else{
			EdgePaintBuilder<E> epaintBuilder = new EdgePaintBuilder<E>(ecolor);
			viewer.getRenderContext().setEdgeDrawPaintTransformer(epaintBuilder);
		}
		
		//set for vertex tip
		if(isVtip)
			viewer.setVertexToolTipTransformer(new TipBuilder<V>(vt));
		
		//set for edge tip
		if(isEtip)
			viewer.setEdgeToolTipTransformer(new TipBuilder<E>(et));
		
		//Customized Picking
		viewer.setPickSupport(new ShapePickSupport(viewer));
		
		
		// Pick support and graph mouse replace any from an earlier call. Tooltips above are set
		// only when enabled and never cleared, so ones installed earlier stay active.
		graphMouse = GraphViewerUtil.buildGraphMouse(viewer, vt, et);
		viewer.setGraphMouse(graphMouse);
	}
	
	/**
	 * Shows a subgraph with parentViewer's renderers, while tooltips and the mouse use nvt and
	 * net. The vt and et fields are left unchanged, so later layout changes and filters still use
	 * the earlier transformers.
	 */
	public void setSubGraph(Graph<V,E> subGraph, VisualizationViewer<V, E> parentViewer, Transformer<V, Double> nvt, Transformer<E, Double> net){
		
		this.graph = subGraph;
		viewer.getGraphLayout().setGraph(subGraph);
		
		copyViewerConfig(parentViewer,nvt,net);
		changeGraphLayout(currLayout);
		
	}
	/**
	 * Takes renderers and mouse transformers from another panel. Tooltips follow this panel's own
	 * flags and transformers.
	 */
	public void setSubGraph(Graph<V,E> subGraph, NetworkPanel<V,E> pp){
		this.graph = subGraph;
		viewer.getGraphLayout().setGraph(subGraph);
		
		copyConfig(pp);
		changeGraphLayout(currLayout);
	}
	
	public void copyViewerConfig(VisualizationViewer<V, E> nv, Transformer<V, Double> nvt, Transformer<E, Double> net){
		
		// Label, edge stroke and edge paint transformers are shared by reference with the source
		// viewer, not copied.
		viewer.getRenderContext().setVertexLabelTransformer(nv.getRenderContext().getVertexLabelTransformer());
		
		
		Transformer<V, Shape> ost = nv.getRenderContext().getVertexShapeTransformer();
		// The project's shape and fill builders are copied through their copy constructors so that
		// their picking hooks point at this viewer rather than the source. Other transformer types
		// are shared as they are.
		if(ost instanceof VertexShapeBuilder){
			VertexShapeBuilder<V> osb = new VertexShapeBuilder<V>((VertexShapeBuilder<V>) ost);
			osb.setPickedShapeTransform(viewer);
			viewer.getRenderContext().setVertexShapeTransformer(osb);
		}
		else{
			viewer.getRenderContext().setVertexShapeTransformer(ost);
		}
		
		Transformer<V, Paint> ovpt = nv.getRenderContext().getVertexFillPaintTransformer();
		if(ovpt instanceof VertexPaintBuilder){
			VertexPaintBuilder<V> ovpb = new VertexPaintBuilder<V>((VertexPaintBuilder<V>) ovpt);
			ovpb.setPickedAlaphaTransform(viewer);
			viewer.getRenderContext().setVertexFillPaintTransformer(ovpb);
		}
		else{
			viewer.getRenderContext().setVertexFillPaintTransformer(ovpt);
		}
		
		viewer.getRenderContext().setEdgeStrokeTransformer(nv.getRenderContext().getEdgeStrokeTransformer());
		viewer.getRenderContext().setEdgeDrawPaintTransformer(nv.getRenderContext().getEdgeDrawPaintTransformer());
		
		// Unlike copyConfig and configViewer, both tooltips are installed here regardless of
		// isVtip and isEtip.
		viewer.setVertexToolTipTransformer(new TipBuilder<V>(nvt));
		viewer.setEdgeToolTipTransformer(new TipBuilder<E>(net));
		
		viewer.setPickSupport(new ShapePickSupport(viewer));
		graphMouse = GraphViewerUtil.buildGraphMouse(viewer, nvt, net);
		viewer.setGraphMouse(graphMouse);
	}
	public void copyConfig(NetworkPanel<V,E> p){
		// Reads the other panel's private viewer directly, which works because both panels are the
		// same class.
		VisualizationViewer<V,E> nv = p.viewer;
		viewer.getRenderContext().setVertexLabelTransformer(nv.getRenderContext().getVertexLabelTransformer());
		
		
		Transformer<V, Shape> ost = nv.getRenderContext().getVertexShapeTransformer();
		if(ost instanceof VertexShapeBuilder){
			VertexShapeBuilder<V> osb = new VertexShapeBuilder<V>((VertexShapeBuilder<V>) ost);
			osb.setPickedShapeTransform(viewer);
			viewer.getRenderContext().setVertexShapeTransformer(osb);
		}
		else{
			viewer.getRenderContext().setVertexShapeTransformer(ost);
		}
		
		Transformer<V, Paint> ovpt = nv.getRenderContext().getVertexFillPaintTransformer();
		if(ovpt instanceof VertexPaintBuilder){
			VertexPaintBuilder<V> ovpb = new VertexPaintBuilder<V>((VertexPaintBuilder<V>) ovpt);
			ovpb.setPickedAlaphaTransform(viewer);
			viewer.getRenderContext().setVertexFillPaintTransformer(ovpb);
		}
		else{
			viewer.getRenderContext().setVertexFillPaintTransformer(ovpt);
		}
		
		viewer.getRenderContext().setEdgeStrokeTransformer(nv.getRenderContext().getEdgeStrokeTransformer());
		viewer.getRenderContext().setEdgeDrawPaintTransformer(nv.getRenderContext().getEdgeDrawPaintTransformer());
		
		//for vertex tip
		if(isVtip)
			viewer.setVertexToolTipTransformer(new TipBuilder<V>(vt));
		//for edge tip
		if(isEtip)
			viewer.setEdgeToolTipTransformer(new TipBuilder<E>(et));
		
		viewer.setPickSupport(new ShapePickSupport(viewer));
		
		// The mouse uses the source panel's transformers, while the tooltips above use this
		// panel's own vt and et.
		graphMouse = GraphViewerUtil.buildGraphMouse(viewer, p.vt, p.et);
		viewer.setGraphMouse(graphMouse);
	}
	
	/**
	 * This setter and the ones after it only store a value; it takes effect at the next setGraph
	 * or filterGraph.
	 */
	public void setVertexSize(int size){
		vsize = size;
	}
	
	public void setLabelFontSizeRange(int min, int max){
		minFont = min;
		maxFont = max;
	}
	
	public void setLabelFontSizeMapPolicy(ValueDistribute dist){
		vdist = dist;
	}
	
	public void setMaxEdgeWidth(int width){
		ewidth = width;
	}
	
	public void setEdgeWidthMapPolicy(ValueDistribute dist){
		edist = dist;
	}
	
	public void setEdgeColor(Color color){
		ecolor = color;
	}
	
	/**
	 * apt is read only while arcColorMode is true; passing false keeps apt stored but unused.
	 */
	public void enableArcColorMode(boolean enable, Transformer<V, ? extends Number> apt){
		arcColorMode = enable;
		this.apt = apt;
	}
	public void enableVertexTip(boolean enable){
		this.isVtip = enable;
	}
	public void enableEdgeTip(boolean enable){
		this.isEtip = enable;
	}
	
	public VisualizationViewer<V, E> getViewer(){
		return viewer;
	}
	
	/**
	 * Returns the graph currently displayed, which after filterGraph is the filtered graph and
	 * differs from the graph field.
	 */
	public Graph<V,E> getGraph(){
		if(viewer==null)return null;
		return viewer.getGraphLayout().getGraph();
	}
	
	public Layout<V, E> getGraphLayout(){
		if(viewer == null) return null;
		return viewer.getGraphLayout();
	}
	
	/**
	 * Passes the stored edge transformer to GraphViewerUtil and records the type only after that
	 * call returns.
	 */
	public void changeGraphLayout(GraphLayoutType layoutType){
		if(viewer==null)return;
		GraphViewerUtil.changeViewerLayout(layoutType, viewer, et);
		currLayout = layoutType;
	}
	
	/**
	 * Does nothing before the first configuration, because graphMouse is still null.
	 */
	public void setMouseMode(ModalGraphMouse.Mode mode){
		if(graphMouse != null && graphMouse instanceof DefaultModalGraphMouse){
			DefaultModalGraphMouse<?, ?> mouse = (DefaultModalGraphMouse<?, ?>) graphMouse;
			mouse.setMode(mode);
		}
	}
	
	public void enableDenseGraphWarning(boolean enable){
		isWarning = enable;
	}
	/**
	 * Warns when either count exceeds its limit. For example, 300 vertices and 2500 edges trigger
	 * it through the edge limit, since 2500 > 2000. The dialog reports both counts.
	 */
	private void warnDenseGraph(Graph<V,E> g){
		if(g!=null){
			int vcnt = g.getVertexCount();
			int ecnt = g.getEdgeCount();
			if(vcnt > maxVisibleVertex || ecnt > maxVisibleEdge ){
				JOptionPane.showMessageDialog(this, 
						"图中共包含"+vcnt+"节点和"+ecnt+"连边", 
						"警告", JOptionPane.WARNING_MESSAGE);
			}
		}
		
	}

	public void selectVertexByName(Collection<String> names, boolean strict,
			boolean keep) {
		// Vertex selection is delegated to GraphViewerUtil on this viewer, with strict and keep
		// passed through unchanged.
		GraphViewerUtil.SelectVerticsByName(names, viewer, strict, keep);
	}
	public void selectVertexByName(String name, boolean strict, boolean keep) {
		GraphViewerUtil.SelectVerticsByName(name, viewer, strict, keep);
	}
	public void selectVertexByRegex(String regex, boolean keep) {
		GraphViewerUtil.SelectVerticsByNameRegex(regex, viewer, keep);
	}
	/**
	 * Keeps edges whose value under et is at least minEdgeWeight, because ValuePredicate rejects
	 * only values below the minimum. An edge valued exactly 2.0 therefore survives a minimum of
	 * 2.0. The result is shown without replacing the graph field, so a later call with a lower
	 * minimum brings edges back. configViewer then recomputes font sizes and widths over the
	 * filtered graph's own values.
	 */
	public void filterGraph(double minEdgeWeight,
			boolean removeIsolate) {
		Predicate<E> ep = new ValuePredicate<E>(et,
				minEdgeWeight);
		Filter<V,E> efilter = new EdgePredicateFilter<V,E>(ep);
		Graph<V,E> fg = efilter.transform(graph);
		if (removeIsolate) {
			
			Predicate<V> vp = PredicateUtils
					.notPredicate(new VertexIsolatePredicate<V>(fg));
			Filter<V,E> vfilter = new VertexPredicateFilter<V,E>(
					vp);
			fg = vfilter.transform(fg);
		}
		viewer.getGraphLayout().setGraph(fg);
		configViewer(vt, et);
		changeGraphLayout(currLayout);
		updateUI();
	}
}
