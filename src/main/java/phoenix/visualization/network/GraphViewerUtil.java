/*
 * Static helpers built around a JUNG VisualizationViewer: they swap its layout, pick vertices by
 * regex or by name, attach a picking mouse whose right click opens a popup menu, render the view
 * to the clipboard or a PNG file, and build directed or undirected graphs from an adjacency
 * matrix. The popup menu's items call back into these same static methods, and every selection
 * helper reads or changes the viewer's shared PickedState. The two graph builders also fill
 * caller-supplied hashtables with vertex and edge values as they add each element.
 */
package phoenix.visualization.network;

import edu.uci.ics.jung.algorithms.filters.FilterUtils;
import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.ISOMLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.collections15.Transformer;

import phoenix.visualization.StandardFrame;

/**
 * 网络可视化功能的工具类。
 *
 */
public class GraphViewerUtil
{

	/**
	 * 根据指定的布局类型和边数值，改变VisualizationViewer的布局。
	 *@param layoutType 布局类型
	 *@param viewer 显示面板
	 *@param et 边数值转换器
	 *@return 无
	 */
	public static <V,E> void changeViewerLayout(GraphLayoutType layoutType, VisualizationViewer<V,E> viewer, Transformer<E,? extends Number> et)
	{
		// A null viewer is ignored silently and the current layout stays in place.
		if (viewer == null) return;

		Graph<V,E> graph = viewer.getGraphLayout().getGraph();
		if (graph == null) return;

		Layout<V,E> layout = null;

		switch(layoutType)
		{
		// Static layouts get the viewer's current size so the layout area matches the visible
		// panel; the iterative layouts in the other cases are left at their default size.
		case StaticLayout:
			layout = new StaticLayout<V, E>(graph);
			layout.setSize(viewer.getSize());
			break;
		case FRLayout:
			layout = new FRLayout<V, E>(graph); 
			break;
		case CircleLayout:
			layout = new CircleLayout<V, E>(graph);
			break;
		case ISOMLayout:
			layout = new ISOMLayout<V, E>(graph);
			break;
		case HITSLayout:
			// Only this case reads et; callers choosing any other layout may pass null, as the
			// popup menu does. Vertex positions come from HITSTransformer, built from the edge
			// values.
			HITSTransformer<V, E> hitsTran = new HITSTransformer<V,E>(graph, et, 0.5);
			layout = new StaticLayout<V, E>(graph, hitsTran);
			layout.setSize(viewer.getSize());
			break;
		case RadiationLayout:
			// Positions depend on the vertices picked at the moment of the call, so the user must
			// select vertices before choosing this layout; picking later does not reposition
			// anything.
			DistanceTransformer<V, E> distTran = new DistanceTransformer<V,E>(graph, viewer.getPickedVertexState().getPicked());
			layout = new StaticLayout<V, E>(graph, distTran);
			layout.setSize(viewer.getSize());
			break;
		// Any other GraphLayoutType value falls back to the force-directed FRLayout.
		default:
			layout = new FRLayout<V, E>(graph);
		}

		viewer.setGraphLayout(layout);

	}

	/**
	 * 根据字符串型的正则表达式选择网络中的顶点，并根据keepPrevious参数决定是否保留以前选择的顶点。
	 *@param regex 正则表达式
	 *@param viewer 显示面板
	 *@param keepPrevious 是否保留以前选择的顶点
	 *@return 无
	 */
	public static <V,E> void SelectVerticsByNameRegex(String regex, VisualizationViewer<V,E> viewer, boolean keepPrevious)
	{
		// Names are lowercased before matching and Pattern.matches needs the whole name to match,
		// so the regex "ab" picks a vertex named "AB", but "AB" or "a" do not. The pattern is
		// recompiled for each vertex, and an invalid regex throws PatternSyntaxException.
		PickedState<V> ps = viewer.getPickedVertexState();
		Graph<V,E> graph = viewer.getGraphLayout().getGraph();
		Collection<V> vc = graph.getVertices();
		for(V v : vc)
		{
			String vname = v.toString().toLowerCase();
			if(Pattern.matches(regex, vname)) ps.pick(v, true);
			else {
				// With keepPrevious false, non-matching vertices are unpicked, so the selection
				// becomes exactly the matches; with true, matches are added to whatever was
				// already picked.
				if(!keepPrevious) ps.pick(v, false);
			}
		}
	}

	/**
	 * 根据字符串列表选择网络中的顶点，并根据keep参数决定是否保留以前选择的顶点。
	 * 如果strict为true，则字符串必须与顶点名称完全相同，否则只需要顶点名称中包含字符串即可。
	 *@param names 顶点名称列表
	 *@param viewer 显示面板
	 *@param strict 顶点名称严格模式，即只选择顶点名称与输入的字符串完全相同的顶点
	 *@param keep 是否保留以前选择的顶点
	 *@return 无
	 */
	public static <V,E> void SelectVerticsByName(Collection<String> names, VisualizationViewer<V,E> viewer, boolean strict, boolean keep)
	{
		PickedState<V> ps = viewer.getPickedVertexState();
		// Clearing first makes keep=false replace the selection; with keep=true matches are only
		// added and nothing is ever unpicked.
		if(!keep) ps.clear();
		Graph<V,E> graph = viewer.getGraphLayout().getGraph();
		Collection<V> vc = graph.getVertices();
		for(V v : vc)
		{
			String vname = v.toString();
			// The first name that matches picks the vertex and stops the inner loop, so listing
			// the same name twice has no extra effect.
			for(String name : names)
			{
				if(strict) //是否需要严格匹配
				{
					if(vname.equals(name))
					{
						ps.pick(v, true); //名称完全相同，则必选中
						break;
					}
				}else{	
					// Non-strict matching is a case-insensitive substring test, so "net" picks
					// "Network"; an empty name string matches every vertex because indexOf returns
					// 0.
					if(vname.toLowerCase().indexOf(name.toLowerCase()) >=0)
					{
						ps.pick(v, true); //名称中包含输入的字符串，则必选中
						break;
					}
				}
			}
		}	
	}
	
	/**
	 * 根据字符串选择网络中的顶点，并根据keep参数决定是否保留以前选择的顶点。
	 * 如果strict为true，则字符串必须与顶点名称完全相同，否则只需要顶点名称中包含字符串即可。
	 *@param name 要选择的顶点名称
	 *@param viewer 显示面板
	 *@param strict 顶点名称严格模式，即只选择顶点名称与输入的字符串完全相同的顶点
	 *@param keep 是否保留以前选择的顶点
	 *@return 无
	 */
	public static <V,E> void SelectVerticsByName(String name, VisualizationViewer<V,E> viewer, boolean strict, boolean keep)
	{
		// Wraps the single name in a one-element list and delegates, so both overloads share one
		// matching rule.
		List<String> nameList = new ArrayList<String>();
		nameList.add(name);
		SelectVerticsByName(nameList, viewer, strict, keep);
	}	

	/**
	 * 根据指定的显示面板和节点数值、边数值构造用于管理鼠标操作的对象，并返回之。
	 * 此方法还通过匿名内部类对原鼠标事件处理程序进行了扩展以使其具有右键弹出菜单的功能。
	 *@param viewer 显示面板
	 *@param vt 节点数值转换器
	 *@param et 边数值转换器
	 *@return 返回新创建的GraphMouse
	 */
	public static <V, E> VisualizationViewer.GraphMouse buildGraphMouse(final VisualizationViewer<V,E> viewer, final Transformer<V, Double> vt, final Transformer<E,Double> et)
	{

		// The anonymous subclass keeps the default mouse handling by calling super first, then
		// adds the popup on right-button clicks.
		DefaultModalGraphMouse<V,E> mouse = new DefaultModalGraphMouse<V,E>() {

			@Override
			public void mouseClicked(MouseEvent e)
			{
				super.mouseClicked(e);

				if(e.getButton() == MouseEvent.BUTTON3)
				{
					// A new menu is built on every right click, and its handlers read the picked
					// state only when an item is chosen, not when the menu opens.
					JPopupMenu menu = GraphViewerUtil.buildGraphMenu(viewer, vt, et);
					menu.show(viewer, e.getX(), e.getY());
				}
			}
		};

		// PICKING mode makes left clicks select vertices rather than pan the view, which the menu
		// actions depend on.
		mouse.setMode(ModalGraphMouse.Mode.PICKING);
		return mouse;

	}

	/**
	 * 根据指定的显示面板和顶点数值、边数值构造鼠标事件右键触发时弹出的菜单，并返回之。
	 *@param viewer 显示面板
	 *@param vt 顶点数值转换器
	 *@param et 边数值转换器
	 *@return 返回新创建的JPopupMenu
	 */
	private static <V, E> JPopupMenu buildGraphMenu(final VisualizationViewer<V,E> viewer, final Transformer<V, Double> vt, final Transformer<E,Double> et)
	{

		JPopupMenu menu = new JPopupMenu();

		JMenuItem selLinkedMenuItem = new JMenuItem("\u9009\u62e9\u76f8\u8fde\u8282\u70b9");
		selLinkedMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Adds the vertices at depth 1 from the current selection to it; existing picks
				// are kept.
				PickedState<V> ps = viewer.getPickedVertexState();
				Set<V> vset = ps.getPicked();
				Set<V> neighborSet = GraphUtil.getNeighborhoodVertices(viewer.getGraphLayout().getGraph(), vset, 1);

				for(V v : neighborSet)
				{
					ps.pick(v, true);
				}
			}

		});

		menu.add(selLinkedMenuItem);

		JMenuItem selSubgraphMenuItem = new JMenuItem("\u9009\u62e9\u8fde\u901a\u5b50\u56fe");
		selSubgraphMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PickedState<V> ps = viewer.getPickedVertexState();
				Set<V> vset = ps.getPicked();
				// Same as the previous item but passes depth 0 to
				// GraphUtil.getNeighborhoodVertices, which decides what that depth covers.
				Set<V> neighborSet = GraphUtil.getNeighborhoodVertices(viewer.getGraphLayout().getGraph(), vset, 0);

				for(V v : neighborSet)
				{
					ps.pick(v, true);
				}
			}

		});

		menu.add(selSubgraphMenuItem);	

		JMenuItem invSelMenuItem = new JMenuItem("\u53cd\u9009");
		invSelMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PickedState<V> ps = viewer.getPickedVertexState();
				Graph<V,E> graph = viewer.getGraphLayout().getGraph();
				Set<V> vset = ps.getPicked();
				// Each vertex is tested and then flipped exactly once, so the result is the
				// complement of the previous selection.
				for(V v : graph.getVertices())
				{
					if(vset.contains(v)) ps.pick(v, false);
					else ps.pick(v, true);
				}
			}

		});

		menu.add(invSelMenuItem);	

		JMenuItem delSelMenuItem = new JMenuItem("\u53d6\u6d88\u9009\u62e9");
		delSelMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PickedState<V> ps = viewer.getPickedVertexState();
				Set<V> vset = ps.getPicked();
				//遍历副本，因为取消选择会修改已选集合
				for(V v : new ArrayList<V>(vset))
				{
					ps.pick(v, false);
				}
			}

		});

		menu.add(delSelMenuItem);	


		JMenuItem copyVertexMenuItem = new JMenuItem("\u590d\u5236\u8282\u70b9\u6807\u7b7e");
		copyVertexMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PickedState<V> ps = viewer.getPickedVertexState();
				Set<V> vset = ps.getPicked();
				// Labels are joined one per line with CRLF in the picked set's iteration order;
				// with nothing picked an empty string is placed on the clipboard.
				StringBuffer sb = new StringBuffer();
				for(V v : vset)
				{
					sb.append(v.toString());
					sb.append("\r\n");
				}

				Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
				StringSelection selection = new StringSelection(sb.toString());
				clip.setContents(selection, null);
			}

		});

		menu.add(copyVertexMenuItem);	

		JMenuItem copyImageMenuItem = new JMenuItem("\u590d\u5236\u4e3a\u56fe\u7247");
		copyImageMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.copyViewerToClipboard(viewer);
			}

		});

		menu.add(copyImageMenuItem);	

		JMenuItem saveImageMenuItem = new JMenuItem("\u53e6\u5b58\u4e3a\u56fe\u7247");
		saveImageMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.saveViewerToFile(viewer);
			}

		});

		menu.add(saveImageMenuItem);	

		JMenuItem newGraphMenuItem = new JMenuItem("\u67e5\u770b\u9009\u4e2d\u7f51\u7edc\u90e8\u5206");
		newGraphMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Opens the induced subgraph of the picked vertices in its own 800x600 frame,
				// reusing the same vertex and edge value transformers.
				NetworkPanel<V,E> panel = GraphViewerUtil.createNetworkPanelFromViewer(viewer, vt, et);
				if (panel != null)
				{
					StandardFrame frame = new StandardFrame();
					frame.setSize(800,600);
					
					frame.getContentPane().add(panel, BorderLayout.CENTER);
								
					frame.setVisible(true);
				}
			}

		});

		menu.add(newGraphMenuItem);

		JMenuItem newNeighborGraphMenuItem = new JMenuItem("\u67e5\u770b\u76f8\u90bb\u8282\u70b9");
		newNeighborGraphMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Same as the previous item, but the new panel shows the depth-1 neighbourhood of
				// the picked vertices.
				NetworkPanel<V,E> panel = GraphViewerUtil.createNeighborNetworkPanelFromViewer(viewer, vt, et);
				if (panel != null)
				{
					StandardFrame frame = new StandardFrame();
					frame.setSize(800,600);
					
					frame.getContentPane().add(panel, BorderLayout.CENTER);
								
					frame.setVisible(true);
					
				}
			}
		});

		menu.add(newNeighborGraphMenuItem);


		// Submenu whose items all call changeViewerLayout; only the HITS item passes et, because
		// the other layout cases never read it.
		JMenu layoutMenu = new JMenu("\u8bbe\u7f6e\u8282\u70b9\u5e03\u5c40");

		JMenuItem frLayoutMenuItem = new JMenuItem("\u529b\u56de\u9988\u5e03\u5c40");
		frLayoutMenuItem.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.changeViewerLayout(GraphLayoutType.FRLayout, viewer, null);
			}

		});
		layoutMenu.add(frLayoutMenuItem);


		JMenuItem circleLayoutMenuItem = new JMenuItem("\u73af\u5f62\u5e03\u5c40");
		circleLayoutMenuItem.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.changeViewerLayout(GraphLayoutType.CircleLayout, viewer, null);
			}

		});
		layoutMenu.add(circleLayoutMenuItem);


		JMenuItem isomLayoutMenuItem = new JMenuItem("ISOM\u5e03\u5c40");
		isomLayoutMenuItem.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.changeViewerLayout(GraphLayoutType.ISOMLayout, viewer, null);
			}

		});
		layoutMenu.add(isomLayoutMenuItem);


		JMenuItem hitsLayoutMenuItem = new JMenuItem("HITS\u5e03\u5c40");
		hitsLayoutMenuItem.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.changeViewerLayout(GraphLayoutType.HITSLayout, viewer, et);
			}

		});
		layoutMenu.add(hitsLayoutMenuItem);


		JMenuItem radiationLayoutMenuItem = new JMenuItem("\u653e\u5c04\u5e03\u5c40");
		radiationLayoutMenuItem.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				GraphViewerUtil.changeViewerLayout(GraphLayoutType.RadiationLayout, viewer, null);
			}

		});
		layoutMenu.add(radiationLayoutMenuItem);

		menu.add(layoutMenu);	

		
		return menu;
	}

	/**
	 * 根据指定的显示面板和顶点数值、边数值构造与当前VisualizationViewer中选中顶点直接相连的子图。
	 *@param viewer 显示面板
	 *@param vt 顶点数值转换器
	 *@param et 边数值转换器
	 *@return 返回新创建的NetworkPanel
	 */
	private static <V,E> NetworkPanel<V,E> createNeighborNetworkPanelFromViewer(VisualizationViewer<V,E> viewer, Transformer<V, Double> vt, Transformer<E,Double> et)
	{
		PickedState<V> ps = viewer.getPickedVertexState();
		Set<V> vset = ps.getPicked();
		Graph<V,E> graph = viewer.getGraphLayout().getGraph();
		// The neighbourhood graph comes from GraphUtil.getNeighborhood at depth 1; setSubGraph
		// also receives the source viewer.
		Graph<V,E> subgraph = GraphUtil.getNeighborhood(graph, vset, 1);
		NetworkPanel<V,E> panel = new NetworkPanel<V,E>();	
		panel.setSubGraph(subgraph, viewer, vt, et);
		return panel;
	}

	/**
	 * 根据指定的显示面板和顶点数值、边数值构造与当前VisualizationViewer中所选顶点对应的子图。
	 *@param viewer 显示面板
	 *@param vt 顶点数值转换器
	 *@param et 边数值转换器
	 *@return 返回新创建的NetworkPanel
	 */
	private static <V,E> NetworkPanel<V,E> createNetworkPanelFromViewer(VisualizationViewer<V,E> viewer, Transformer<V, Double> vt, Transformer<E,Double> et)
	{
		PickedState<V> ps = viewer.getPickedVertexState();
		Set<V> vset = ps.getPicked();
		Graph<V,E> graph = viewer.getGraphLayout().getGraph();
		// JUNG's induced subgraph holds the picked vertices plus only those edges whose both ends
		// are picked; with nothing picked it is empty.
		Graph<V,E> subgraph = FilterUtils.createInducedSubgraph(vset, graph);
		NetworkPanel<V,E> panel = new NetworkPanel<V,E>();	
		panel.setSubGraph(subgraph, viewer, vt, et);
		return panel;

	}

	/**
	 * 将指定的显示面板复制到剪贴板上。
	 *@param viewer 显示面板
	 *@return 无
	 */
	public static <V,E> void copyViewerToClipboard(VisualizationViewer<V,E> viewer)
	{
		if (viewer == null) return;

		// The image takes the viewer's current pixel size; BufferedImage rejects a zero width or
		// height with IllegalArgumentException, for example before the viewer is laid out.
		int width = viewer.getWidth();
		int height = viewer.getHeight();
		
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = bi.createGraphics();
		// Painting into an off-screen image captures what the viewer shows; disposing the
		// Graphics2D releases it before the image is handed on.
		viewer.paint(graphics);
		graphics.dispose();

		// A minimal Transferable offering only imageFlavor; a request for any other flavor throws
		// UnsupportedFlavorException.
		Transferable trans = new Transferable()
		{
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
			{
				if (isDataFlavorSupported(flavor))
					return bi;
				throw new UnsupportedFlavorException(flavor);
			}

			public DataFlavor[] getTransferDataFlavors()
			{
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor)
			{
				return DataFlavor.imageFlavor.equals(flavor);
			}
		};

		Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
		clip.setContents(trans, null);
	}

	/**
	 * 将当前的图形显示界面保存为PNG格式写入到文件中。
	 *@param viewer 显示面板
	 *@return 无
	 */
	public static <V,E> void saveViewerToFile(VisualizationViewer<V,E> viewer)
	{
		if(viewer == null) return;

		JFileChooser chooser = new JFileChooser();

		FileNameExtensionFilter filter = new FileNameExtensionFilter("PNG \u56fe\u7247\u6587\u4ef6", "png");
		chooser.setFileFilter(filter);

		// The dialog has no parent component; cancelling or closing it writes nothing.
		int option = chooser.showSaveDialog(null);
		if(option == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			String fileName = file.getName();
			int idx = fileName.lastIndexOf(".");
			// Requiring idx > 0 and idx < length-1 ignores a leading dot and a trailing dot.
			// "graph.PNG" is written as chosen, while "graph.jpg" becomes "graph.jpg.png" and
			// ".png" becomes ".png.png".
			if(idx > 0 && idx < fileName.length()-1)
			{
				String ext = fileName.substring(idx+1).toLowerCase();
				if(ext.equals("png"))
				{
					writePngImage(viewer, file);
					return;
				}
			}
			fileName = file.getAbsolutePath()+".png";
			file = new File(fileName);
			writePngImage(viewer, file);
		}

	}

	/**
	 * 将指定的显示面板写出到图片文件里。
	 *@param viewer 显示面板
	 *@param file 写出的文件
	 *@return 无
	 */
	public static <V,E> void writePngImage(VisualizationViewer<V,E> viewer, File file)
	{
		// Same off-screen rendering as copyViewerToClipboard; TYPE_INT_RGB drops transparency, so
		// the PNG is fully opaque.
		int width = viewer.getWidth();
		int height = viewer.getHeight();
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = bi.createGraphics();
		viewer.paint(graphics);
		graphics.dispose();
		// A write failure is printed and shown to the user in a dialog.
		try
		{
			ImageIO.write(bi, "png", file);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(viewer, "\u4fdd\u5b58\u56fe\u50cf\u5931\u8d25\uff1a" + e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 由矩阵、字符串列表构造一个有向图。
	 *@param matrix 矩阵
	 *@param nameList 语词列表
	 *@return 返回构造好的有向图
	 */
	public static Graph<StandardVertex,StandardArc> buildDirectedGraph(double[][] matrix, List<String> nameList, List<Double> vertexValueList, 
			Hashtable<StandardVertex, Double> vertexValueTab, Hashtable<StandardArc,Double> arcValueTab)
	{
		int mlen = matrix.length;
		int vlen = nameList.size();
		int vvlen = vertexValueList.size();
		// The matrix row count, name count and value count must all agree, otherwise
		// IllegalArgumentException is thrown before anything is added to the graph or the tables.
		if((mlen != vlen) || (vlen != vvlen))
		{
			throw new IllegalArgumentException("\u9519\u8bef\uff01\u77e9\u9635\u4e0e\u8282\u70b9\u5217\u8868\u3001\u8282\u70b9\u6570\u503c\u5217\u8868\u4e0d\u5339\u914d\uff01");
		}

		DirectedSparseGraph<StandardVertex,StandardArc> graph = new DirectedSparseGraph<StandardVertex, StandardArc>();
		List<StandardVertex> vertexList = new ArrayList<StandardVertex>();
		for(int i=0; i<nameList.size(); i++)
		{
			String vertexName = nameList.get(i);
			// Vertex i in vertexList corresponds to matrix row and column i, which the edge loop
			// below depends on.
			StandardVertex v = new StringVertex(vertexName); //屏蔽具体的节点类型
			double vertexValue = vertexValueList.get(i);
			graph.addVertex(v);
			vertexList.add(v);
			// The caller's tables are filled in place; entries already present for other keys
			// remain.
			vertexValueTab.put(v, vertexValue);
		}

		for(int i=0; i<mlen; i++)
		{
			for(int j=0; j<mlen; j++) //所有的列都要算在有向图里（使用无向图时对称阵的下三角不用看）
			{
				// Any non-zero weight, negative included, creates an arc from row i to column j.
				// For example [[0,2],[0,0]] gives one arc from vertex 0 to vertex 1 with value
				// 2.0, and a non-zero diagonal entry gives an arc from a vertex to itself.
				if(matrix[i][j] != 0) //非0才增加边
				{
					// The casts hold because every vertex in vertexList was created as a
					// StringVertex.
					StringArc arc = new StringArc((StringVertex)vertexList.get(i), (StringVertex)vertexList.get(j));
					graph.addEdge(arc, new Pair<StandardVertex>(vertexList.get(i), vertexList.get(j)), EdgeType.DIRECTED);
					arcValueTab.put(arc, matrix[i][j]);
				}
			}
		}

		return graph;
	}

	/**
	 * 由矩阵、字符串列表构造一个无向图。
	 *@param matrix 矩阵
	 *@param nameList 语词列表
	 *@return 返回构造好的无向图
	 */
	public static Graph<StandardVertex,StandardEdge> buildUndirectedGraph(double[][] matrix, List<String> nameList, List<Double> vertexValueList, 
			Hashtable<StandardVertex, Double> vertexValueTab, Hashtable<StandardEdge,Double> edgeValueTab)
	{
		int mlen = matrix.length;
		int vlen = nameList.size();
		int vvlen = vertexValueList.size();
		if((mlen != vlen) || (vlen != vvlen))
		{
			throw new IllegalArgumentException("\u9519\u8bef\uff01\u77e9\u9635\u4e0e\u8282\u70b9\u5217\u8868\u3001\u8282\u70b9\u6570\u503c\u5217\u8868\u4e0d\u5339\u914d\uff01");
		}

		UndirectedSparseGraph<StandardVertex,StandardEdge> graph = new UndirectedSparseGraph<StandardVertex,StandardEdge>();
		List<StandardVertex> vertexList = new ArrayList<StandardVertex>();
		for(int i=0; i<nameList.size(); i++)
		{
			String vertexName = nameList.get(i);
			StandardVertex v = new StringVertex(vertexName); //屏蔽具体的节点类型
			double vertexValue = vertexValueList.get(i);
			graph.addVertex(v);
			vertexList.add(v);
			vertexValueTab.put(v, vertexValue);
		}

		for(int i=0; i<mlen; i++)
		{
			// Only entries below the diagonal are read, so the diagonal never yields a self-loop
			// and the upper triangle is ignored: for [[0,5],[3,0]] one edge is built with value
			// 3.0, taken from matrix[1][0].
			for(int j=0; j<i; j++) //如果是对称阵，只取下三角即可
			{
				if(matrix[i][j] != 0) //非0才增加边
				{
					StringEdge edge = new StringEdge((StringVertex)vertexList.get(i), (StringVertex)vertexList.get(j));
					// JUNG's undirected addEdge takes the two endpoints directly; their order has
					// no meaning for the edge.
					graph.addEdge(edge, vertexList.get(i), vertexList.get(j));
					edgeValueTab.put(edge, matrix[i][j]);
				}
			}
		}

		return graph;
	}

}
