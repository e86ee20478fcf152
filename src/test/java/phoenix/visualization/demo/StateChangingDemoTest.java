/*
 * Starts StateChangingDemo and checks its graph against states.dat. It then saves the picture
 * through the viewer's right-click menu and the file chooser, and checks that the written file
 * begins with the PNG signature.
 */
package phoenix.visualization.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static phoenix.visualization.Gui.find;
import static phoenix.visualization.Gui.findShowing;
import static phoenix.visualization.Gui.onEdt;
import static phoenix.visualization.Gui.waitFor;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StateChangingDemoTest {

	@Test
	public void showsStatesAndSavesPicture() throws Exception {
		StateChangingDemo.main(new String[0]);
		StateChangingDemo frame = waitFor(() -> findShowing(StateChangingDemo.class, f -> true));
		VisualizationViewer<?, ?> viewer = waitFor(() -> find(frame, VisualizationViewer.class, v -> v.isShowing()));
		// The expected arc count is the number of nonzero numbers in states.dat, taking each
		// nonzero cell as one arc.
		long arcs = Files.lines(new File("states.dat").toPath())
				.flatMap(l -> Arrays.stream(l.trim().split("\\s+"))).filter(x -> Double.parseDouble(x) != 0).count();
		// The demo is expected to show 31 vertices.
		assertEquals(31, viewer.getGraphLayout().getGraph().getVertexCount());
		assertEquals(arcs, viewer.getGraphLayout().getGraph().getEdgeCount());

		onEdt(() -> viewer.dispatchEvent(new MouseEvent(viewer, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		JMenuItem save = waitFor(() -> findShowing(JMenuItem.class, m -> m.getText().equals("保存图像")));
		// Posted with invokeLater rather than onEdt, so the test thread returns at once and can
		// find and approve the chooser while the click's handler is still running.
		SwingUtilities.invokeLater(save::doClick);
		JFileChooser chooser = waitFor(() -> findShowing(JFileChooser.class, c -> true));
		File dir = Files.createTempDirectory("states").toFile();
		onEdt(() -> {
			// The file is chosen without an extension; the check below expects graph.png, so
			// saving is expected to add ".png".
			chooser.setSelectedFile(new File(dir, "graph"));
			chooser.approveSelection();
		});
		File png = new File(dir, "graph.png");
		// The file is written after approval; polling waits until it is longer than the 8-byte PNG
		// signature.
		waitFor(() -> png.length() > 8);
		byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
		// Only the first four signature bytes are compared: 0x89 followed by "PNG".
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
	}
}
