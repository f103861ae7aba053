package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.model.datarecord.impl.I18nHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class BiggerTextTableRow {

	private StyledText selectedRowData= null;
	static final Logger LOGGER = Logger.getLogger(BiggerTextTableRow.class.getName());
	private Display display;
	
	/**
	 * Method used for getting styled text.
	 *
	 * @param parentComposite the parent composite
	 * @param fontStyle the font style
	 * @param fontSize the font size
	 * @return the styled text lable.
	 */
	public StyledText getStyledTextLabel(Composite parentComposite,
			int fontStyle, int fontSize) {
		// Display.getCurrent() is null off the UI thread, so this must run on the UI thread or
		// getColor fails later.
		display = Display.getCurrent();
		selectedRowData = new StyledText(parentComposite, SWT.LEFT | SWT.H_SCROLL | SWT.READ_ONLY);
		selectedRowData.setBackground(getColor(SWT.COLOR_WHITE));
		selectedRowData.setAlwaysShowScrollBars(false);
		selectedRowData.setSize(-1, 20);
		// getLabelFontData reads the font of selectedRowData, so the widget must be created before
		// this line.
		final Font labelFont = new Font(Display.getDefault(),getLabelFontData(parentComposite, fontStyle, fontSize));
		selectedRowData.setFont(labelFont);
		selectedRowData.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				labelFont.dispose();
			}
		});
		selectedRowData.setLayoutData(getTextLayout());
		return selectedRowData;
	}

	/**
	 * method used for getting Text layout.
	 *
	 * @return the text layout for selected row.
	 */
	private GridData getTextLayout() {
		// Fields set after construction take precedence over the style bits passed to the
		// constructor.
		GridData gridData = new GridData(256, 128, true, false, 1, 1);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = 1024;
		gridData.heightHint = SWT.DEFAULT;
		gridData.widthHint = 500 ;

		return gridData;
	}

	/**
	 * Method used for getting different types of fonts.
	 *
	 * @param parentComposite the parent composite
	 * @param fontStyle the font style
	 * @param fontSize the font size
	 * @return the label font data
	 */
	private FontData[] getLabelFontData(Composite parentComposite,
			int fontStyle, int fontSize) {

		Font font = selectedRowData.getFont();
		FontData[] fontData = font.getFontData();
		// Only the first FontData entry gets the style and size.
		fontData[0].setStyle(fontStyle);
		fontData[0].setHeight(fontSize);
		return fontData;
	}

	
	/**
	 * method used for getting color based on given int value.
	 *
	 * @param colorValue the color value
	 * @return the color
	 */
	private Color getColor(int colorValue) {
		Color color = display.getSystemColor(colorValue);
		return color;
	}

	/**
	 * method used for getting positive value list.
	 *
	 * @return the positve value list.
	 */
	private List<String> getPositveValueList(){
		
		// Entries are translated, so matching uses the current language and is case-sensitive.
		List<String> positiveList= new ArrayList<String>();		
		positiveList.add(I18nHandler.INSTANCE.translate("On"));
		positiveList.add(I18nHandler.INSTANCE.translate("True"));
		positiveList.add(I18nHandler.INSTANCE.translate("Activated"));
		positiveList.add(I18nHandler.INSTANCE.translate("Activate"));
		positiveList.add(I18nHandler.INSTANCE.translate("Enabled"));
		positiveList.add(I18nHandler.INSTANCE.translate("Enable"));		
		positiveList.add(I18nHandler.INSTANCE.translate("Active"));		
		
		return positiveList;
	}
	
	/**
	 * Method used for getting negative value list.
	 *
	 * @return the negative value list.
	 */
	private List<String> getNegativeValueList(){
		
		List<String> negativeList= new ArrayList<String>();		
		negativeList.add(I18nHandler.INSTANCE.translate("Off"));
		negativeList.add(I18nHandler.INSTANCE.translate("False"));
		negativeList.add(I18nHandler.INSTANCE.translate("Deactivated"));
		negativeList.add(I18nHandler.INSTANCE.translate("Deactivate"));
		negativeList.add(I18nHandler.INSTANCE.translate("Disable"));	
		negativeList.add(I18nHandler.INSTANCE.translate("Disabled"));
		negativeList.add(I18nHandler.INSTANCE.translate("Inactive"));
		
		return negativeList;
	}
	
	/**
	 * Method to set Colour for given resultant String Based On CheckValue
	 */
	public void setColourBasedOnValue() {
		StyleRange styleRange = new StyleRange();
		String selectedRowText = selectedRowData.getText();
		if (!selectedRowText.isEmpty()) {
			if (selectedRowText.contains(":")) {
				// Only the text between the first and second colon is checked. For "Engine: On"
				// the segments are "Engine" and " On". The trimmed "On" matches, so start =
				// indexOf(" On") + 1 = 8 and length = 2. The +1 skips one space after the colon.
				String[] selectedRowTextArray = selectedRowText.split(":");
				if (selectedRowTextArray.length > 1) {
					String inputValue = selectedRowTextArray[1];
					if (getPositveValueList().contains(inputValue.trim())) {
						styleRange.start = selectedRowText
								.indexOf(inputValue) + 1;
						styleRange.length = inputValue.trim().length();
						styleRange.fontStyle = SWT.BOLD;
						styleRange.foreground = getColor(SWT.COLOR_DARK_GREEN);
						selectedRowData.setStyleRange(styleRange);
					} else if (getNegativeValueList().contains(
							inputValue.trim())) {
						styleRange.start = selectedRowText
								.indexOf(inputValue) + 1;
						styleRange.length = inputValue.trim().length();
						styleRange.fontStyle = SWT.BOLD;
						styleRange.foreground = getColor(SWT.COLOR_RED);
						selectedRowData.setStyleRange(styleRange);
					} else {
						// Text with no match leaves the font untouched and only resets the
						// background.
						selectedRowData.setBackground(getColor(SWT.COLOR_WHITE));
					}
				}
			}
		}
	}
	
}
