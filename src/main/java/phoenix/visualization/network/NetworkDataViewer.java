/*
 * Builds the main application window: a File menu with New, Open, Merge, Save and Exit items, each
 * bound to a Ctrl shortcut, and a toolbar above a tabbed pane holding empty Data and Graph panels.
 * main creates and shows the frame on the Swing event thread and prints the stack trace of any
 * exception raised while the frame is built. All components are created in the constructor, and
 * none of them keep a reference beyond it.
 */
package phoenix.visualization.network;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import phoenix.visualization.StandardFrame;


public class NetworkDataViewer extends StandardFrame {

	private static final long serialVersionUID = 5323540690488066479L;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components must be created on the event dispatch thread, so construction is queued
		// there instead of running on the thread that called main.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					NetworkDataViewer frame = new NetworkDataViewer();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Create the frame.
	 */
	public NetworkDataViewer() {
		setTitle("Network Analyzer");
		// Places the window's top-left corner at (100, 100) with a 1000 by 700 pixel size.
		setBounds(100, 100, 1000, 700);
		
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		JMenu mnFile = new JMenu("File");
		// Alt+F opens the File menu through its mnemonic, in addition to the accelerators on the
		// items.
		mnFile.setMnemonic('F');
		menuBar.add(mnFile);
		
		JMenuItem mntmNew = new JMenuItem("New");
		mntmNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		mnFile.add(mntmNew);
		
		JMenuItem mntmOpen = new JMenuItem("Open");
		mntmOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		mnFile.add(mntmOpen);
		
		JMenuItem mntmMerge = new JMenuItem("Merge");
		mntmMerge.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
		mnFile.add(mntmMerge);
		
		JMenuItem mntmSave = new JMenuItem("Save");
		mntmSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
		mnFile.add(mntmSave);
		
		JSeparator separator = new JSeparator();
		mnFile.add(separator);
		
		JMenuItem mntmExit = new JMenuItem("Exit");
		mntmExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
		mnFile.add(mntmExit);
		
		
		JToolBar toolBar = new JToolBar();
		// The NORTH and CENTER constraints only take effect if the panel returned by
		// getCenterPanel uses a BorderLayout.
		getCenterPanel().add(toolBar, BorderLayout.NORTH);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		getCenterPanel().add(tabbedPane, BorderLayout.CENTER);
		
		JPanel dataPanel = new JPanel();
		tabbedPane.addTab("Data", null, dataPanel, null);
		
		JPanel graphPanel = new JPanel();
		tabbedPane.addTab("Graph", null, graphPanel, null);
		
		
	}

}
