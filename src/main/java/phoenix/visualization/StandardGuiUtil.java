/*
 * Adds right-click popup menus to a JList or a JTextComponent. Each right-click builds a fresh
 * menu bound to the component, so the items act on its current selection, model and editability.
 * The list menu copies the selected values to the system clipboard one per line. It pastes
 * whitespace-separated clipboard tokens into the model, skipping duplicates and sorting. It also
 * deletes the selected rows. Paste and delete change the list only when its model is a
 * DefaultListModel and otherwise do nothing.
 */
package phoenix.visualization;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class StandardGuiUtil {

	/**
	 * Each call adds one more listener, so calling it twice on the same list shows two menus per
	 * right-click; the menu opens at the click point relative to the list.
	 */
	public static void addMouseMenu4JList(final JList list) {
		MouseListener mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// If the right mouse button is clicked.
				if (e.getButton() == MouseEvent.BUTTON3) {
					JPopupMenu menu = buildMouseMenu4JList(list);
					menu.show(list, e.getX(), e.getY());
				}
			}
		};
		list.addMouseListener(mouseListener);
	}

	/**
	 * Three items: copy, paste and delete, in that order; each listener reads the list at click
	 * time rather than when the menu was built.
	 */
	private static JPopupMenu buildMouseMenu4JList(final JList list) {
		JPopupMenu menu = new JPopupMenu();
		{
			JMenuItem copyItem = new JMenuItem("复制");
			copyItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					Object[] values = list.getSelectedValues();
					if (values != null && values.length > 0) {
						// Each value's toString is followed by CRLF, so selecting "a" and "b"
						// copies "a\r\nb\r\n", trailing line break included.
						StringBuffer sb = new StringBuffer();
						for (Object o : values) {
							sb.append(o.toString());
							sb.append("\r\n");
						}
						Clipboard clip = Toolkit.getDefaultToolkit()
								.getSystemClipboard();
						StringSelection selection = new StringSelection(
								sb.toString());
						// A null owner means no callback when another application later takes the
						// clipboard.
						clip.setContents(selection, null);
					}
				}

			});
			menu.add(copyItem);
		}
		{
			JMenuItem pasteItem = new JMenuItem("粘贴");
			pasteItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					String str = null;
					try {
						Clipboard clip = Toolkit.getDefaultToolkit()
								.getSystemClipboard();
						// Any failure while reading the clipboard is printed and leaves str null,
						// so the paste then changes nothing.
						Transferable clipT = clip.getContents(null);
						if (clipT != null) {
							if (clipT
									.isDataFlavorSupported(DataFlavor.stringFlavor)) {
								str = (String) clipT
										.getTransferData(DataFlavor.stringFlavor);
							}
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					String[] items = null;
					if (str != null) {
						// Splits on runs of whitespace, so "x  y\nz" yields x, y and z.
						items = str.split("\\s+");
					}
					if (items != null) {
						ListModel model = list.getModel();
						if (model instanceof DefaultListModel<?>) {
							final DefaultListModel dmodel = (DefaultListModel) model;
							// Existing entries are turned into their strings, so after a paste the
							// model holds only Strings.
							final List<String> itemList = new ArrayList<String>();
							for (Object item : dmodel.toArray()) {
								itemList.add(item.toString());
							}
							for (String item : items) {
								// The contains check drops tokens already in the model and repeats
								// within the paste; a list [b, a] pasted with "a c c" ends as [a,
								// b, c] after the sort.
								if (item != null && !itemList.contains(item)) {
									itemList.add(item);
								}
							}
							Collections.sort(itemList);
							// The model is cleared and refilled on the event dispatch thread,
							// directly when already on it and through invokeLater otherwise.
							if (SwingUtilities.isEventDispatchThread()) {
								dmodel.clear();
								for (String item : itemList) {
									dmodel.addElement(item);
								}
							} else {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										dmodel.clear();
										for (String item : itemList) {
											dmodel.addElement(item);
										}
									}

								});
							}
						}
					}
				}

			});
			menu.add(pasteItem);
		}
		{
			JMenuItem deleteItem = new JMenuItem("删除");
			deleteItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Indices are sorted and removed from the highest down, so one removal never
					// shifts a row still waiting to be removed; with 1 and 3 selected, row 3 goes
					// first, then row 1.
					int[] indices = list.getSelectedIndices();
					List<Integer> idxList = new ArrayList<Integer>();
					for (int i = 0; i < indices.length; i++) {
						idxList.add(indices[i]);
					}
					Collections.sort(idxList);
					ListModel model = list.getModel();
					DefaultListModel fm = null;
					if (model instanceof DefaultListModel<?>) {
						fm = (DefaultListModel) model;
						for (int i = idxList.size() - 1; i >= 0; i--) {
							System.out.println(idxList.get(i));
							fm.remove(idxList.get(i));
						}
					}
				}
			});
			menu.add(deleteItem);
		}
		return menu;
	}
	
	/**
	 * Works like the JList version: one new listener per call, a new menu per right-click, shown
	 * at the click point.
	 */
	public static void addMouseMenu4TextComponent(final JTextComponent comp) {
		MouseListener mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// If the right mouse button is clicked.
				if (e.getButton() == MouseEvent.BUTTON3) {
					JPopupMenu menu = buildMouseMenu4TextComponent(comp);
					menu.show(comp, e.getX(), e.getY());
				}
			}
		};
		comp.addMouseListener(mouseListener);
	}
	
	/**
	 * Copy, paste and cut delegate to the component's own clipboard methods; paste and cut are
	 * disabled when the component is not editable at the moment of the click.
	 */
	private static JPopupMenu buildMouseMenu4TextComponent(final JTextComponent comp) {
		JPopupMenu menu = new JPopupMenu();
		{
			JMenuItem copyItem = new JMenuItem("复制");
			copyItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					comp.copy();
				}

			});
			menu.add(copyItem);
		}
		{
			JMenuItem pasteItem = new JMenuItem("粘贴");
			pasteItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					comp.paste();
				}

			});
			pasteItem.setEnabled(comp.isEditable());
			menu.add(pasteItem);
		}
		{
			JMenuItem cutItem = new JMenuItem("剪切");
			cutItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					comp.cut();
				}

			});
			cutItem.setEnabled(comp.isEditable());
			menu.add(cutItem);
		}
		return menu;
	}
}
