package com.quaterio.diagfw.application.util;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.RTFTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Copies selected table and tree data to the clipboard as text and RTF.
 */
public class CopyDataToClipboard {
	/**
	 * The clipboard is bound to the default display when the class loads, and it is shared by all
	 * instances.
	 */
	static final Clipboard CLIPBOARD = new Clipboard(Display.getDefault());

	/**
	 * Setting data to clipboard.
	 *
	 * @param dataToClipboard the data to clipboard
	 */
	public void setDataToClipboard(StringBuffer dataToClipboard) {

		CLIPBOARD.clearContents();
		String textData = dataToClipboard.toString();
		if (textData.isEmpty()) {
			return;
		}
		// The same text is offered again inside a bold italic RTF group, with RTF special
		// characters escaped and line breaks written as paragraphs.
		String rtfData = "{\\rtf1\\b\\i " + escapeRtf(textData) + "}";
		TextTransfer textTransfer = TextTransfer.getInstance();
		RTFTransfer rtfTransfer = RTFTransfer.getInstance();
		// The transfers and data arrays are paired by position, so they must keep the same length
		// and order.
		Transfer[] transfers = new Transfer[] { textTransfer, rtfTransfer };
		Object[] data = new Object[] { textData, rtfData };
		CLIPBOARD.setContents(data, transfers);
	}

	private static String escapeRtf(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == '{' || c == '}') {
				sb.append('\\').append(c);
			} else if (c == '\n') {
				sb.append("\\par ");
			} else if (c != '\r') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Copying Data from table.
	 *
	 * @param objTableData the table data to copy to clipboard.
	 */
	public void copyDataFromTable(Table objTableData) {

		TableItem[] itemDatas = objTableData.getSelection();
		StringBuffer strbDataToPaste = new StringBuffer();
		int columncount = objTableData.getColumnCount();
		int iLength = itemDatas.length;

		// Columns are joined with " , ", with no separator after the last one. Each row ends with
		// the platform line separator.
		if (columncount > 1) {
			for (int indx = 0; indx < iLength; indx++) {

				for (int index = 1; index <= columncount; index++) {
					if (index == columncount) {
						strbDataToPaste.append(itemDatas[indx]
								.getText(index - 1));
					} else {
						strbDataToPaste.append(itemDatas[indx]
								.getText(index - 1) + " , ");
					}
				}
				strbDataToPaste.append(System.getProperty("line.separator"));

			}
		} else {
			// With one column or none, getText() returns the first column only.
			for (TableItem itemData : itemDatas) {
				strbDataToPaste.append(itemData.getText());
				strbDataToPaste.append(System.getProperty("line.separator"));
			}
		}
		setDataToClipboard(strbDataToPaste);
	}

	/**
	 * Copying Data from selected tree components.
	 *
	 * @param objTreeData the tree data to copy to clipboard.
	 */
	public void copyDataFromTree(Tree objTreeData) {
		TreeItem[] itemDatas = objTreeData.getSelection();
		StringBuffer strbDataToPaste = new StringBuffer();
		int columncount = objTreeData.getColumnCount();
		int iLength = itemDatas.length;

		if (columncount > 1) {
			for (int indx = 0; indx < iLength; indx++) {
				for (int index = 1; index <= columncount; index++) {
					if (index == columncount) {
						strbDataToPaste.append(itemDatas[indx]
								.getText(index - 1));
					} else {
						strbDataToPaste.append(itemDatas[indx]
								.getText(index - 1) + " , ");
					}
				}
				strbDataToPaste.append(System.getProperty("line.separator"));
			}
		} else {
			// Tree rows end with "\n", not the platform line separator.
			for (TreeItem itemData : itemDatas) {
				strbDataToPaste.append(itemData.getText()).append("\n");
			}
		}

		setDataToClipboard(strbDataToPaste);
	}

}
