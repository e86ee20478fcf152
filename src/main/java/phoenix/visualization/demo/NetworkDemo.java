/*
 * A Swing frame that shows a weighted undirected network in a NetworkPanel. It reads a dense
 * matrix from a whitespace-separated file and reads names and row counts per parent company from a
 * MySQL table. It then builds the graph from these with GraphViewerUtil. main shows the frame and
 * then runs init on the event thread. The find and filter buttons start new threads that use the
 * panel, so they need init to have finished. Filtering re-reads the minimum-weight field and
 * reports the vertex, edge and connected-subgraph counts in the frame's message.
 */
package phoenix.visualization.demo;

import edu.uci.ics.jung.graph.Graph;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import phoenix.visualization.StandardFrame;
import phoenix.visualization.network.GraphUtil;
import phoenix.visualization.network.GraphViewerUtil;
import phoenix.visualization.network.MapBaseValueTransformer;
import phoenix.visualization.network.NetworkPanel;
import phoenix.visualization.network.StandardEdge;
import phoenix.visualization.network.StandardVertex;

public class NetworkDemo extends StandardFrame {

	private static final long serialVersionUID = -6640661155762046464L;
	private static final String dbDriver = "com.mysql.jdbc.Driver";
	private static final String dbLoc = "localhost";
	private static final String dbName = "chemical";
	private static final String dbPassword = "DB_PASSWORD";
	private static final String dbUser = "root";
	private static final String jdbcEncStr = "?useUnicode=true&characterEncoding=utf8";
	private static final String tabName = "ausext";
	/**
	 * Stays null if the driver class cannot be loaded or the connection fails.
	 */
	private Connection conn;
	private JPanel panelGraph;
	
	/**
	 * Filled together with valueList in query order, so entry i of each list belongs to the same
	 * company.
	 */
	private List<String> nameList;
	private List<Double> valueList;
	private JTextField nameField;
	/**
	 * Null until init builds the graph; findVertex and filterGraph dereference it.
	 */
	private NetworkPanel<StandardVertex,StandardEdge> panel;
	private JCheckBox strictCheckBox;
	private JPanel filterPanel;
	private JLabel filterLabel;
	private JLabel minWeightLabel;
	private JTextField minWeightField;
	private JCheckBox removeIsolateCheckBox;
	private JButton filterButton;

	public NetworkDemo() {
		setBounds(100, 100, 1000, 800);
		panelGraph = new JPanel();
		getCenterPanel().add(panelGraph, BorderLayout.CENTER);
		panelGraph.setLayout(new BorderLayout(0, 0));
		
		JPanel searchPanel = new JPanel();
		getCenterPanel().add(searchPanel, BorderLayout.NORTH);
		JLabel nameLabel = new JLabel("节点名称:");
		searchPanel.add(nameLabel);
		
		nameField = new JTextField();
		searchPanel.add(nameField);
		nameField.setColumns(10);
		
		strictCheckBox = new JCheckBox("严格匹配");
		searchPanel.add(strictCheckBox);
		
		JButton findButton = new JButton("查找");
		// The handler only starts a thread, so the search itself runs off the event thread.
		findButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// Create a thread to complete this task.
					Thread thread = new Thread() {
						public void run() {
							findVertex();
						}
					};
					thread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		searchPanel.add(findButton);
		
		filterPanel = new JPanel();
		getCenterPanel().add(filterPanel, BorderLayout.SOUTH);
		
		filterLabel = new JLabel("过滤选项：");
		filterPanel.add(filterLabel);
		
		minWeightLabel = new JLabel("最低相关度");
		filterPanel.add(minWeightLabel);
		
		minWeightField = new JTextField();
		filterPanel.add(minWeightField);
		minWeightField.setColumns(10);
		
		removeIsolateCheckBox = new JCheckBox("移除孤立节点");
		filterPanel.add(removeIsolateCheckBox);
		
		filterButton = new JButton("过滤");
		filterButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// Create a thread to complete this task.
					Thread thread = new Thread() {
						public void run() {
							filterGraph();
						}
					};
					thread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		filterPanel.add(filterButton);
	}
	
	private void filterGraph(){
		// Empty or non-numeric text makes the parse throw; the exception is printed and mv stays
		// null.
		Double mv = null;
		try {
			mv = Double.parseDouble(minWeightField.getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null, zero or negative weight becomes 0, so "-2" filters at 0 and "0.5" at 0.5.
		if(mv==null||mv<=0){
			mv = 0D;
		}
		// The counts are taken after filtering, so the message describes the filtered graph; the
		// subgraph count is the number of vertex groups GraphUtil returns.
		panel.filterGraph(mv,removeIsolateCheckBox.isSelected());
		int vcnt = panel.getGraph().getVertexCount();
		int ecnt = panel.getGraph().getEdgeCount();
		int ccnt = GraphUtil.getGraphPartitionVertices(panel.getGraph()).size();
		
		String msg = new StringBuilder("网络图中共")
				.append(vcnt).append("个节点，").append(ecnt).append("条边，").append(ccnt).append("个连通子图").toString();
		setMessage(msg);
	}
	
	private void findVertex(){
		String name = nameField.getText();
		// An empty field starts no search; the checkbox decides whether strict matching is
		// requested.
		if(name!=null && name.length()>0){
			panel.selectVertexByName(name,strictCheckBox.isSelected(),false);
		}
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The frame is shown before init, and init then loads the file and database on
					// the event thread.
					NetworkDemo frame = new NetworkDemo();
					frame.setVisible(true);
					frame.init();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Load the data and build the network panel.
	 */
	private void init()  {
		// Load data.
		double[][] matrix = loadDense(".//company1_E.dat");
		createConnection();
		// nameList and valueList must be built before the graph. If the connection or the query
		// failed, the lists stay empty and no graph is built.
		createVertexList();
		if (nameList.isEmpty()) {
			setMessage("无法从数据库读取节点列表");
			return;
		}

		// Build graph
		Hashtable<StandardVertex, Double> vtab = new Hashtable<StandardVertex, Double>();
		Hashtable<StandardEdge, Double> etab = new Hashtable<StandardEdge, Double>();
		Graph<StandardVertex, StandardEdge> graph = GraphViewerUtil.buildUndirectedGraph(
				matrix, nameList, valueList,vtab, etab);

		// Create the panel.
		panel = new NetworkPanel<StandardVertex, StandardEdge>();
		panel.setMornitor(this);
		panel.setMaxEdgeWidth(10);
		// The two tables passed to buildUndirectedGraph are wrapped as the vertex and edge value
		// transformers.
		panel.setGraph(graph, new MapBaseValueTransformer<StandardVertex>(vtab),
				new MapBaseValueTransformer<StandardEdge>(etab));
		panelGraph.add(panel, BorderLayout.CENTER);
		
		int vcnt = panel.getGraph().getVertexCount();
		int ecnt = panel.getGraph().getEdgeCount();
		int ccnt = GraphUtil.getGraphPartitionVertices(panel.getGraph()).size();
		
		String msg = new StringBuilder("网络图中共")
				.append(vcnt).append("个节点，").append(ecnt).append("条边，").append(ccnt).append("个连通子图").toString();
		setMessage(msg);
	}

	/**
	 * Each non-blank line becomes one row as long as its token count, so rows may differ in
	 * length; negatives are clamped, so "1 -0.5 2" becomes [1, 0, 2]. A token that is not a number
	 * throws NumberFormatException, which is not caught here and reaches the caller.
	 */
	private static double[][] loadDense(String file) {
		ArrayList<double[]> matrix = new ArrayList<double[]>();
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line = null;
			while ((line = br.readLine()) != null) {
				// Blank lines are skipped, and surrounding whitespace would give an empty token
				// that Double.parseDouble rejects.
				line = line.trim();
				if (line.isEmpty()) {
					continue;
				}
				String[] parts = line.split("\\s+");
				double[] vec = new double[parts.length];
				for (int i = 0; i < parts.length; i++) {
					vec[i] = Double.parseDouble(parts[i].trim());
					if(vec[i]<0){
						vec[i] = 0;
					}
				}
				matrix.add(vec);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a read error, the rows read so far are still returned.
		return matrix.toArray(new double[0][]);
	}

	private void createConnection() {
		String dbUrl = "jdbc:mysql://" + dbLoc + "/" + dbName + jdbcEncStr;
		try {
			// Loading the driver class registers it with DriverManager; on failure the method
			// returns and conn stays null.
			Class.forName(dbDriver).newInstance();
		} catch (Exception e) {
			System.err.println("Error: Can not load JDBC Driver.");
			return;
		}
		try {
			conn = DriverManager
					.getConnection(dbUrl, dbUser, dbPassword);
		} catch (SQLException se) {
			System.err.println("Connect problem: " + se.getMessage());
			return;
		}
	}

	/**
	 * Both lists are replaced on every call; companySql groups by ParentCompany in alphabetical
	 * order and gives each name its row count.
	 */
	private void createVertexList() {
		nameList = new ArrayList<String>();
		valueList = new ArrayList<Double>();
		String companySql = "Select ParentCompany, Count(*) AS CNT From "
				+ tabName + " Group By ParentCompany Order By ParentCompany";
		String countrySql = "Select CompanyCountry, Count(*) AS CNT From "
				+ tabName
				+ " Group By CompanyCountry  Order By CompanyCountry";
		// Try-with-resources closes the result set and statement, but the connection stays open; a
		// null conn throws here and lands in the catch.
		try (Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(companySql)) {
			while (rs.next()) {
				String company = rs.getString("ParentCompany");
				int cnt = rs.getInt("CNT");
				nameList.add(company);
				valueList.add((double) cnt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
