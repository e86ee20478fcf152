/*
 * Loads a weighted adjacency matrix from a text file and turns each nonzero cell into a directed
 * edge between named state vertices. It then shows the graph in a zoomable, pickable JUNG viewer
 * inside a frame. main builds the frame on the event thread, shows it and calls init, which pairs
 * the matrix with the fixed state names and a constant vertex value. createDirectedGraphViewer
 * builds the graph while filling two value tables, one per vertex and one per edge, and
 * buildDirectedGraphViewer uses these tables to size labels and edge strokes. A right click in the
 * viewer opens a menu whose single item saves the current view as a PNG file.
 */
package phoenix.visualization.demo;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.picking.ShapePickSupport;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileNameExtensionFilter;

import phoenix.visualization.StandardFrame;
import phoenix.visualization.ValueDistribute;
import phoenix.visualization.ValueMapper;
import phoenix.visualization.network.EdgePaintBuilder;
import phoenix.visualization.network.EdgeStrokeBuilder;
import phoenix.visualization.network.GraphUtil;
import phoenix.visualization.network.StandardArc;
import phoenix.visualization.network.StandardVertex;
import phoenix.visualization.network.StringArc;
import phoenix.visualization.network.StringVertex;
import phoenix.visualization.network.VertexLabelBuilder;
import phoenix.visualization.network.VertexPaintBuilder;
import phoenix.visualization.network.VertexShapeBuilder;
import phoenix.visualization.network.VertexSizeBuilder;

public class StateChangingDemo extends StandardFrame {

    /**
     * Vertex names in matrix order. The 31 entries mean the data file must hold exactly 31 rows,
     * and the cell at row i, column j is the edge from States[i] to States[j].
     */
    private static final String[] States = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
                "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24",
                "27", "29", "31", "35", "44", "57" };
    
    /**
     * Filled in init in the same order as States, so index i of nameList and of valueList both
     * describe matrix row i.
     */
    private List<String> nameList;
    private JPanel panelGraph;
    private List<Double> valueList;

    /**
     * Create the frame.
     */
    public StateChangingDemo() {
        this.setBounds(100, 100, 1000, 800);
        
        panelGraph = new JPanel();
        this.getCenterPanel().add(panelGraph, BorderLayout.CENTER);
        panelGraph.setLayout(new BorderLayout(0, 0));
    }

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    StateChangingDemo frame = new StateChangingDemo();
                    frame.setVisible(true);
                    // init runs after setVisible, so the graph panel is filled in on a frame that
                    // is already showing.
                    frame.init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private void init() {
        // The relative path is resolved against the working directory. A missing file is only
        // printed by loadDense and yields an empty matrix, which then fails the size check in
        // buildDirectedGraph.
        double[][] matrix = loadDense(".//states.dat");
        
        nameList = new ArrayList<>();
        valueList = new ArrayList<>();
        for (String state: States) {
            nameList.add(state);
            // Every vertex gets the same value 20.0, so vertex values do not tell the states apart
            // here.
            valueList.add(20.0);
        }
        
        VisualizationViewer<StandardVertex, StandardArc> viewer = createDirectedGraphViewer(matrix, nameList, valueList);
        GraphZoomScrollPane pane = new GraphZoomScrollPane(viewer);
        panelGraph.add(pane, BorderLayout.CENTER);
        
    }
    
    
    /**
     * Reads one matrix row per line, with values split on whitespace. Negative values are clamped
     * to 0.0, so they produce no edge. A read error returns only the rows read so far. Blank lines
     * are skipped and surrounding whitespace is ignored. Rows may differ in length.
     */
    private static double[][] loadDense(String file) {
        ArrayList<double[]> matrix = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line = null;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                // Trimming first and then splitting on runs of whitespace means tabs or repeated
                // spaces between numbers never produce empty tokens.
                String[] parts = line.split("\\s+");
                double[] vec = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    // A token that is not a number makes parseDouble throw NumberFormatException,
                    // which is not caught here and leaves the method.
                    vec[i] = Double.parseDouble(parts[i].trim());
                    if (vec[i] < 0.0) {
                        vec[i] = 0.0;
                    }
                }
                matrix.add(vec);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return matrix.toArray(new double[0][]); 
    }

    private static VisualizationViewer<StandardVertex, StandardArc>
    createDirectedGraphViewer(double[][] relationMatrix, List<String> vertexList,
    List<Double> valueList) {
    	
    	// Both tables start empty and are filled as a side effect of buildDirectedGraph, so they
    	// are only complete once that call returns.
    	Hashtable<StandardVertex, Double> vtab = new Hashtable<>();
    	Hashtable<StandardArc, Double> etab = new Hashtable<>();
    	
        Graph<StandardVertex, StandardArc> graph =
        buildDirectedGraph(relationMatrix, vertexList, valueList, vtab, etab);
        
        return buildDirectedGraphViewer(graph, vtab, etab);
    
    }
    
    private static VisualizationViewer<StandardVertex, StandardArc>
    buildDirectedGraphViewer(Graph<StandardVertex, StandardArc> graph,
    Hashtable<StandardVertex, Double> vtab, Hashtable<StandardArc, Double> etab) {
    	
        // Fruchterman-Reingold force-directed layout places vertices from the graph structure
        // alone; the edge weights do not affect positions.
        FRLayout<StandardVertex, StandardArc> layout =
        	new FRLayout<StandardVertex, StandardArc>(graph);
        
        VisualizationViewer<StandardVertex, StandardArc> viewer =
        	new VisualizationViewer<StandardVertex, StandardArc>(layout);
        
        // Label sizes are derived from the vertex values in vtab, mapped into the range 20 to 64
        // with the SQUARE distribution.
        Hashtable<StandardVertex, Double> vertexLabelSizeTab = ValueMapper.map(vtab,
                20.0, 64.0,
                ValueDistribute.SQUARE);
        
        // One color table drives both the label color here and the vertex fill below, so each
        // vertex and its label share a color.
        Hashtable<StandardVertex, Color> vertexLabelColorTab = GraphUtil.mapVertexColor(graph);
        VertexLabelBuilder<StandardVertex> labelBuilder = new VertexLabelBuilder<>(vertexLabelSizeTab, vertexLabelColorTab);
        viewer.getRenderContext().setVertexLabelTransformer(labelBuilder);
        viewer.getRenderer().getVertexLabelRenderer().
        setPosition(Renderer.VertexLabel.Position.SE);
        
        // Every vertex is drawn as a square of size 30, whatever its value.
        VertexSizeBuilder<StandardVertex> sizeBuilder = new VertexSizeBuilder<>(30);
        
        VertexShapeBuilder<StandardVertex> shapeBuilder = new VertexShapeBuilder<>(
                VertexShapeBuilder.VertexShape.SQUARE, sizeBuilder);
        viewer.getRenderContext().setVertexShapeTransformer(shapeBuilder);
        
        VertexPaintBuilder<StandardVertex> vpaintBuilder = new VertexPaintBuilder<>(vertexLabelColorTab);
        vpaintBuilder.setPickedAlaphaTransform(viewer);
        viewer.getRenderContext().setVertexFillPaintTransformer(vpaintBuilder);
        
        // Edge stroke width is computed from each edge's matrix weight in etab, using a linear
        // distribution.
        EdgeStrokeBuilder<StandardArc> strokeBuilder = new EdgeStrokeBuilder<>(etab, 10.0f, ValueDistribute.LINEAR);
        viewer.getRenderContext().setEdgeStrokeTransformer(strokeBuilder);
        
        EdgePaintBuilder<StandardArc> paintBuilder = new EdgePaintBuilder<>(Color.gray);
        viewer.getRenderContext().setEdgeDrawPaintTransformer(paintBuilder);
        
        // Shape-based picking makes clicks hit the drawn vertex shapes.
        viewer.setPickSupport(new ShapePickSupport<StandardVertex, StandardArc>(viewer));
        
        DefaultModalGraphMouse<StandardVertex, StandardArc> mouse = new DefaultModalGraphMouse<StandardVertex, StandardArc>() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Default handling runs first, so picking still works on a right click; only
                // button 3 also opens the menu at the click point.
                super.mouseClicked(e);
                if (e.getButton() == MouseEvent.BUTTON3) {
                    JPopupMenu menu = buildGraphMenu(viewer);
                    menu.show(viewer, e.getX(), e.getY());
                }
                
            }
        };
        
        // PICKING mode lets vertices be selected and dragged instead of translating the whole
        // view.
        mouse.setMode(ModalGraphMouse.Mode.PICKING);
        viewer.setGraphMouse(mouse);
        
        return viewer;
    
    }

    /**
     * A new menu is built on each right click and captures the clicked viewer, so the save item
     * writes exactly that view.
     */
    private static <V, E> JPopupMenu buildGraphMenu(final VisualizationViewer<V, E> viewer) {
        
        JPopupMenu menu = new JPopupMenu();
        JMenuItem saveMenuItem = new JMenuItem("保存图像");
        saveMenuItem.addActionListener(e -> saveViewerToFile(viewer));
        menu.add(saveMenuItem);
        
        return menu;
        
    }
    
    private static <V, E> void saveViewerToFile(VisualizationViewer<V,E> viewer) {
        if (viewer == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("PNG 图片文件", "png");
        chooser.setFileFilter(filter);
        int option = chooser.showSaveDialog(null);
        if (option == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            String fileName = file.getName();
            // An existing extension is kept only if the dot is neither first nor last. For
            // example, "graph.PNG" has its dot at index 5, the lowercased extension is "png", and
            // the file is written as chosen.
            int idx = fileName.lastIndexOf(".");
            if (idx > 0 && idx < fileName.length()-1) {
                String ext = fileName.substring(idx+1).toLowerCase();
                if (ext.equals("png")) {
                    writePngImage(viewer, file);
                    return;
                }
            }
            
            // Any other name gets ".png" appended to the full path: "graph" becomes "graph.png",
            // "graph.jpg" becomes "graph.jpg.png", and ".png" (dot at index 0) becomes ".png.png".
            fileName = file.getAbsolutePath() + ".png";
            file = new File(fileName);
            writePngImage(viewer, file);
            
        }
    }
    
    /**
     * Paints the viewer at its current on-screen size into an RGB image. A width or height of 0,
     * for a viewer that has not been laid out, makes BufferedImage throw IllegalArgumentException
     * before anything is written. Write errors are printed and shown in a dialog.
     */
    public static <V, E> void writePngImage(VisualizationViewer<V,E> viewer, File file) {
    	int width = viewer.getWidth();
    	int height = viewer.getHeight();
    	// TYPE_INT_RGB has no alpha channel, so the saved image is fully opaque.
    	BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    	Graphics2D graphics = bi.createGraphics();
    	// The viewer is painted into the image with its current layout, zoom and picked state. The
    	// graphics are disposed before writing.
    	viewer.paint(graphics);
    	graphics.dispose();
    	try {
    		ImageIO.write(bi,"png",file);
    	} catch(Exception e) {
    		e.printStackTrace();
    		JOptionPane.showMessageDialog(viewer, "保存图像失败：" + e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    private static Graph<StandardVertex, StandardArc>
    buildDirectedGraph(double[][] matrix, List<String> nameList,
    List<Double> vertexValueList, Hashtable<StandardVertex, Double> vertexValueTab,
    Hashtable<StandardArc, Double> arcValueTab) {
        // Only the row count is compared. Each row must hold at least mlen values, or the inner
        // loop below indexes past the end of the row.
        int mlen = matrix.length;
        int vlen = nameList.size();
        int vvlen = vertexValueList.size();
        
        // Any size mismatch throws IllegalArgumentException; for example, an empty matrix from a
        // missing file gives 0 rows against 31 names.
        if (mlen == vlen && vlen == vvlen) {
            DirectedSparseGraph<StandardVertex, StandardArc> graph =
                    new DirectedSparseGraph<StandardVertex, StandardArc>();
            // Keeps the vertices by index so that each matrix cell can look up its two endpoints.
            List<StandardVertex> vertexList = new ArrayList<StandardVertex>();
            
            for (int i = 0; i < nameList.size(); ++i) {
                String vertexName = nameList.get(i);
                StandardVertex v = new StringVertex(vertexName);
                double vertexValue = vertexValueList.get(i);
                graph.addVertex(v);
                vertexList.add(v);
                vertexValueTab.put(v, vertexValue);
            }
            
            for (int i = 0; i < mlen; ++i)
                for (int j = 0; j < mlen; ++j) {
                    // Only exact zeros are skipped. Because loadDense clamps negatives to 0.0,
                    // only positive weights become edges, and each weight is stored as the arc's
                    // value.
                    if (matrix[i][j] != 0.0) {
                        // The cast holds because every vertex was created as a StringVertex in the
                        // loop above.
                        StringArc arc = new StringArc((StringVertex)vertexList.get(i),
                        (StringVertex)vertexList.get(j));
                        // The Pair is ordered source then target, so row i is the source and
                        // column j the target.
                        graph.addEdge(arc,
                        new Pair<StandardVertex>(vertexList.get(i), vertexList.get(j)),
                        EdgeType.DIRECTED);
                        arcValueTab.put(arc, matrix[i][j]);
                    }
                }
            return graph;
        } else {
            throw new IllegalArgumentException("错误！矩阵与节点列表、节点数值列表不匹配！");
        }
    
    }

}
