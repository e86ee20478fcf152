/*
 * Types a text into WordCloudDemo, presses its button and checks the word list and the cloud pane.
 * It then repeats with a blank text, expecting both to be empty. All steps run in one onEdt block,
 * so each click's results are there when the next assertion reads them.
 */
package phoenix.visualization.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static phoenix.visualization.Gui.find;
import static phoenix.visualization.Gui.findShowing;
import static phoenix.visualization.Gui.onEdt;
import static phoenix.visualization.Gui.waitFor;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import org.junit.Test;

public class WordCloudDemoTest {

	@Test
	public void countsWordsAndShowsCloud() throws Exception {
		WordCloudDemo.main(new String[0]);
		WordCloudDemo frame = waitFor(() -> findShowing(WordCloudDemo.class, f -> true));
		onEdt(() -> {
			JTextArea text = find(frame, JTextArea.class, t -> true);
			JButton button = find(frame, JButton.class, b -> b.getText().equals("生成词云"));
			JEditorPane pane = find(frame, JEditorPane.class, p -> true);
			JList<?> list = find(frame, JList.class, l -> true);
			// Counts are beta=3, alpha=1 and gamma=1; the list is expected in first-seen order:
			// beta, alpha, gamma.
			text.setText(" beta alpha\nbeta  gamma beta ");
			button.doClick();
			assertEquals(3, list.getModel().getSize());
			assertEquals("beta", list.getModel().getElementAt(0));
			assertEquals("gamma", list.getModel().getElementAt(2));
			// The most frequent word is expected in the HTML at size 48.
			assertTrue(pane.getText().contains("48\">beta"));
			// The pane's document text (not its HTML) shows the words in the same first-seen
			// order.
			assertEquals("beta alpha gamma", plain(pane));

			// A blank text leaves no words, so both the list and the pane are expected to empty.
			text.setText("  ");
			button.doClick();
			assertEquals(0, list.getModel().getSize());
			assertEquals("", plain(pane));
		});
	}

	private static String plain(JEditorPane pane) {
		try {
			return pane.getDocument().getText(0, pane.getDocument().getLength()).trim();
		} catch (BadLocationException e) {
			throw new AssertionError(e);
		}
	}
}
