/*
 * Builds a three-column window with the input text, the distinct words and an HTML word cloud, and
 * fills the last two when the button is pressed. showCloud reads the text area and counts each
 * whitespace-separated word. It refills the list model from the count keys and hands the same
 * counts to HtmlWordCloudGenerator, whose HTML replaces the cloud pane's content. The frame is
 * built inside EventQueue.invokeLater and the button handler runs on the event thread, so every
 * component is touched from that one thread.
 */
package phoenix.visualization.demo;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import phoenix.visualization.StandardFrame;
import phoenix.visualization.StandardGuiUtil;
import phoenix.visualization.wordcloud.HtmlWordCloudGenerator;

/**
 * The library's example: counts the words of a text, lists the distinct words and shows their
 * word cloud.
 */
public class WordCloudDemo extends StandardFrame {

	private static final long serialVersionUID = 7731190412664538241L;
	private JTextArea textArea;
	private DefaultListModel<String> wordModel;
	private JEditorPane cloudPane;

	public WordCloudDemo() {
		setBounds(100, 100, 900, 600);
		// One row of three equal cells: text on the left, word list in the middle, cloud on the
		// right.
		JPanel panel = new JPanel(new GridLayout(1, 3));
		getCenterPanel().add(panel, BorderLayout.CENTER);

		textArea = new JTextArea();
		StandardGuiUtil.addMouseMenu4TextComponent(textArea);
		panel.add(new JScrollPane(textArea));

		wordModel = new DefaultListModel<String>();
		JList<String> wordList = new JList<String>(wordModel);
		StandardGuiUtil.addMouseMenu4JList(wordList);
		panel.add(new JScrollPane(wordList));

		cloudPane = new JEditorPane("text/html", "");
		cloudPane.setEditable(false);
		panel.add(new JScrollPane(cloudPane));

		JButton button = new JButton("生成词云");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				showCloud();
			}
		});
		getCenterPanel().add(button, BorderLayout.SOUTH);
	}

	private void showCloud() {
		// LinkedHashMap keeps first-seen order, so the list and the generator get words in the
		// order they first appear; for "b a b" the map holds b=2 then a=1.
		Map<Object, Number> counts = new LinkedHashMap<Object, Number>();
		// Trimming first stops a leading blank from giving an empty first token; an all-blank text
		// still splits to a single empty string, which the length check below drops, leaving the
		// map empty.
		for (String word : textArea.getText().trim().split("\\s+")) {
			if (word.length() > 0) {
				// The first sighting stores 1; each later one adds 1 through intValue, since the
				// map's values are typed as Number.
				counts.merge(word, 1, (a, b) -> a.intValue() + b.intValue());
			}
		}
		// Cleared before refilling, so a second press replaces the old words instead of appending
		// to them.
		wordModel.clear();
		for (Object word : counts.keySet()) {
			wordModel.addElement(word.toString());
		}
		cloudPane.setText(new HtmlWordCloudGenerator(counts).generate());
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					WordCloudDemo frame = new WordCloudDemo();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
