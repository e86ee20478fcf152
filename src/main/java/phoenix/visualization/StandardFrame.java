package phoenix.visualization;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Base window of the project: a center panel with a BorderLayout for the content, and a status
 * bar with a message and a progress bar along the bottom. Closing it disposes this window only.
 */
public class StandardFrame extends JFrame implements ProgressMornitor {

	private static final long serialVersionUID = 2908164385412247373L;

	private final JPanel centerPanel;
	private final JLabel messageLabel;
	private final JProgressBar progressBar;

	/**
	 * Callers put their content into getCenterPanel(); the content pane itself holds only that
	 * panel and the status bar.
	 */
	public StandardFrame() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(0, 0));

		centerPanel = new JPanel(new BorderLayout(0, 0));
		getContentPane().add(centerPanel, BorderLayout.CENTER);

		JPanel statusBar = new JPanel(new BorderLayout(0, 0));
		// A single space rather than an empty text keeps the label's height, so the status bar has
		// room before the first message.
		messageLabel = new JLabel(" ");
		statusBar.add(messageLabel, BorderLayout.CENTER);
		progressBar = new JProgressBar();
		statusBar.add(progressBar, BorderLayout.EAST);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	public JPanel getCenterPanel() {
		return centerPanel;
	}

	public void setMessage(String message) {
		messageLabel.setText(message);
	}

	public void setProgress(boolean determinate) {
		// The flag is inverted because the bar's own property means indeterminate.
		progressBar.setIndeterminate(!determinate);
	}

	public void setProgress(int value) {
		// Indeterminate mode is left first, or the bar would keep animating instead of showing the
		// value.
		progressBar.setIndeterminate(false);
		progressBar.setValue(value);
	}
}
