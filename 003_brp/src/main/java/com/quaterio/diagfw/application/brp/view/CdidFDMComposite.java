/*
 * Shows a vehicle CDID both as a hex string and as a table with one row per field, and turns table
 * edits back into the 16 CDID bytes. bind ties both widgets to the CDID data record of active
 * VCIs. Incoming hex is parsed, kept in cdidValue, and expanded by getCdidByte0Elements into
 * CdidTableEntry rows, with attributes looked up in the engineering database. Editing a row
 * through the combo or boolean cell editor changes that entry, after which getCdid runs convert
 * over all rows and writes the hex back into the text. Cell editing is installed only when the
 * composite is created without SWT.READ_ONLY.
 */
package com.quaterio.diagfw.application.brp.view;

import com.quaterio.appfw.ui.provider.editor.DummyBooleanCellEditor;
import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.CdidAttribute;
import com.quaterio.brp.edb.DynamicAttribute;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.ModelYear;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.application.brp.Activator;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.util.CdidHexToInteger;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The style passed to the constructor decides editability: with SWT.READ_ONLY the text stays
 * read-only and the value column gets no editing support.
 */
public class CdidFDMComposite extends Composite {

	private TableViewer firstByteViewer;
	/**
	 * Scratch map used while building the rows for one dynamic-attribute byte, keyed by the bit
	 * mask 1 << bitPos, so two attributes on the same bit keep only the last one; it is cleared
	 * after each byte.
	 */
	final HashMap<Integer, CdidTableEntry> list = new HashMap<Integer, CdidTableEntry>();
	protected Text cdidText;
	/**
	 * Set in the constructor and used only to offer the product choices; it stays null when
	 * EdbHandler returns no API, and then the product row gets no choices.
	 */
	EngineeringDB edb = null;

	/**
	 * Static, so all instances share the four icons; each constructor reloads and overwrites them.
	 */
	volatile static Image checked;
	volatile static Image unchecked;

	volatile static Image checkedGray;
	volatile static Image uncheckedGray;

	private IObservableValue cdidSource;

	DataBindingContext dbc;

	String title;

	/**
	 * Last CDID decoded by the reverse binding in bind; convert copies bytes from it for rows that
	 * have no attribute.
	 */
	byte[] cdidValue;

	public CdidFDMComposite(final Composite parent, final int style,
			final DataBindingContext dbc, final String title) {
		super(parent, style);
		this.dbc = dbc;
		this.title = title;
		// The database and the icons are loaded before any widget is built, so createContent and
		// the label providers can use them.
		EdbApi edbApi = EdbHandler.INSTANCE.init();
		if (edbApi != null) {
			edb = edbApi.getEngineeringDb();
		}

		URL url = FileLocator.find(Activator.context.getBundle(), new Path(
				"/icons/checked.gif"), null);
		checked = Activator.getDefault().loadImage(url, -1, -1);
		url = FileLocator.find(Activator.context.getBundle(), new Path(
				"/icons/unchecked.gif"), null);
		unchecked = Activator.getDefault().loadImage(url, -1, -1);
		url = FileLocator.find(Activator.context.getBundle(), new Path(
				"/icons/checkedGray.gif"), null);
		checkedGray = Activator.getDefault().loadImage(url, -1, -1);
		url = FileLocator.find(Activator.context.getBundle(), new Path(
				"/icons/uncheckedGray.gif"), null);
		uncheckedGray = Activator.getDefault().loadImage(url, -1, -1);
		setLayout(new GridLayout(1, false));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
		createContent(this, title);
	}

	/**
	 * Stacks the title, the hex text and the table group in the one-column grid, in that order.
	 */
	protected void createContent(final Composite parent, final String title) {
		createTitle(parent, title);
		createLabel(parent);
		createFirstByteContent(parent);
	}

	protected void createTitle(Composite parent, final String title) {
		final Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(title);

	}

	protected void createLabel(final Composite parent) {
		cdidText = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		cdidText.setFont(Constants.FONT_12);
		// The Text is created read-only and then made editable when the composite style lacks
		// SWT.READ_ONLY, so the style decides whether the raw hex can be typed.
		boolean editable = SWT.READ_ONLY != (getStyle() & SWT.READ_ONLY);
		cdidText.setEditable(editable);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(cdidText);
	}

	protected void createFirstByteContent(final Composite parent) {
		firstByteViewer = createViewer(parent, Messages.get().cdidGroup);
		firstByteViewer.getTable().setFont(Constants.FONT_12);
		TableColumnLayout tableLayout = new TableColumnLayout();
		// This parent is the inner composite from createViewer; TableColumnLayout replaces its
		// GridLayout so the weights set in createColumns share out the table width.
		firstByteViewer.getControl().getParent().setLayout(tableLayout);
		createColumns(firstByteViewer, tableLayout);
	}

	public byte[] getCdidBytes() {
		// The input is the row array that the binding in bind sets on the viewer.
		CdidTableEntry[] firstPart = (CdidTableEntry[]) firstByteViewer
				.getInput();
		return convert(firstPart);
	}

	/**
	 * Encodes the rows into a fresh 16-byte CDID, and bytes that no row writes stay zero. Rows
	 * combine by OR, except bit rows, which set or clear only their own bit, and attribute-less
	 * rows outside bytes 9 and 10, which overwrite the whole byte.
	 */
	public byte[] convert(Object input) {
		byte[] cdid = new byte[16];

		for (CdidTableEntry cdidTableEntry : (CdidTableEntry[]) input) {
			if (cdidTableEntry != null) {
				Attribute cdidAttribute = cdidTableEntry.cdidAttribute;
				if (cdidAttribute instanceof Product) {
					// The product id alone fills byte 0; the byte cast drops any higher bits of
					// the id.
					cdid[0] = (byte) cdidAttribute.getId().intValue();
				} else if (cdidAttribute != null && cdidAttribute instanceof CdidAttribute) {
					final int bitPos = ((CdidAttribute) cdidAttribute)
							.getBitPos();
					final int bitLength = ((CdidAttribute) cdidAttribute)
							.getBitLength();
					// Example: bitPos 72 with bitLength 4 gives one byte and leftShift 8 - 0 - 4 =
					// 4, so id 3 lands in the high nibble of byte 9; bitPos 76 gives leftShift 0
					// and the low nibble. With bitLength 16 at bitPos 8, two bytes are written,
					// the id's high byte to byte 1 and its low byte to byte 2.
					int numInvolvedBytes = (int) Math.ceil((bitLength / 8.0d));
					for (int byteIndex = 0; byteIndex < numInvolvedBytes; byteIndex++) {
						// Takes the id's bytes from most to least significant, so the first
						// involved byte gets the highest part.
						byte intValue = (byte) (cdidAttribute.getId() >>> (((numInvolvedBytes - 1) - byteIndex) * 8));
						int leftShift = (numInvolvedBytes * 8) - bitPos % 8
								- bitLength;
						// The byte is widened to int before the shift, and the cast back keeps
						// only the low eight bits, so only the shifted bits that fall inside this
						// byte survive.
						cdid[bitPos / 8 + byteIndex] = (byte) (cdid[bitPos / 8
								+ byteIndex] | (intValue << leftShift));
					}
				} else if (cdidAttribute == null) {
					// A row with no attribute keeps its value from the last decoded CDID at its
					// bytePos; in bytes 9 and 10 only its own nibble, which the decoded CDID keeps
					// one nibble per entry (9 to 12). This needs cdidValue, which the binding sets
					// before building the rows.
					final int rowByte = cdidTableEntry.bytePos;
					if (rowByte == 9 || rowByte == 10) {
						final int nibble = cdidValue[9 + (rowByte - 9) * 2 + cdidTableEntry.bitPos / 4] & 0x0F;
						cdid[rowByte] = (byte) (cdid[rowByte] | (nibble << (4 - cdidTableEntry.bitPos)));
					} else {
						cdid[rowByte] = cdidValue[rowByte];
					}
				} else if (cdidAttribute instanceof BitAttribute) {
					BitAttribute dynAttr = ((BitAttribute) cdidAttribute);
					// The flag is written at the byte and bit taken from the attribute; clearing
					// uses the inverted mask, so the other bits of that byte are kept.
					if (cdidTableEntry.value) {// Set Bit
						cdid[dynAttr.getBytePos()] = (byte) (cdid[dynAttr
								.getBytePos()] | (1 << dynAttr.getBitPos()));
					} else {
						cdid[dynAttr.getBytePos()] = (byte) (cdid[dynAttr
								.getBytePos()] & ~(1 << dynAttr.getBitPos()));
					}
				}
			}
		}

		return cdid;
	}

	/**
	 * The table sits in a composite inside a titled group, and the array content provider takes
	 * the CdidTableEntry[] input directly.
	 */
	protected TableViewer createViewer(Composite parent, final String name) {
		Composite composite = new Composite(createNewGroup(parent, name),
				SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// HIDE_SELECTION, together with the EraseItem listener below, keeps selected rows from
		// being painted as selected.
		TableViewer viewer = new TableViewer(composite, SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION);
		viewer.getTable().setLinesVisible(false);
		viewer.getTable().setHeaderVisible(true);
		GridDataFactory.fillDefaults().grab(true, true)
				.applyTo(viewer.getControl());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.getTable().addListener(SWT.EraseItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Clearing SELECTED before the row is erased stops the selection background from
				// being drawn.
				event.detail &= ~SWT.SELECTED;

			}
		});
		ViewUtils.createCopyListener(viewer);
		return viewer;
	}

	/**
	 * FillLayout makes the inner composite fill the whole group.
	 */
	private Group createNewGroup(Composite parent, final String name) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(name);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(group);
		group.setLayout(new FillLayout());

		return group;
	}

	public Product getSelectedProduct() {
		Object input = firstByteViewer.getInput();
		if (input != null) {
			final CdidTableEntry cdidTableEntry = ((CdidTableEntry[]) input)[0];
			// cdidTableEntry[0] is always product.
			if (cdidTableEntry != null) {
				// The cast relies on getCdidByte0Elements putting the matching Product first, and
				// the combo editor for row 0 offers only products.
				return (Product) cdidTableEntry.cdidAttribute;
			}
		}
		return null;
	}

	protected void createColumns(TableViewer viewer, TableColumnLayout tableLayout) {
		// Columns from left to right are the row name, byte position, bit position, hex value, and
		// the value name or check image. Weights 20/10/5/7/25 share out the width, with the given
		// minimum pixel widths.
		TableViewerColumn nameColumn = createColumn(viewer, "");
		nameColumn.setLabelProvider(createNameLabelProvider());
		tableLayout.setColumnData(nameColumn.getColumn(),
				new ColumnWeightData(20, 100, true));

		TableViewerColumn bytePosColumn = createColumn(viewer, "Byte");
		bytePosColumn.setLabelProvider(createBytePosLabelProvider());
		tableLayout.setColumnData(bytePosColumn.getColumn(),
				new ColumnWeightData(10, 20, true));

		TableViewerColumn bitPosColumn = createColumn(viewer,
				Messages.get().cdidTableByte);
		bitPosColumn.setLabelProvider(createBitPosLabelProvider());
		tableLayout.setColumnData(bitPosColumn.getColumn(),
				new ColumnWeightData(5, 20, true));

		TableViewerColumn hexValueColumn = createColumn(viewer,
				Messages.get().cdidTableHex);
		hexValueColumn.setLabelProvider(createHexValueLabelProvider());
		tableLayout.setColumnData(hexValueColumn.getColumn(),
				new ColumnWeightData(7, 30, true));

		TableViewerColumn stringValueColumn = createColumn(viewer, "");
		stringValueColumn.setLabelProvider(createStringValueLabelProvider());
		tableLayout.setColumnData(stringValueColumn.getColumn(),
				new ColumnWeightData(25, 120, true));

		if (SWT.READ_ONLY != (getStyle() & SWT.READ_ONLY)) {
			// A single EditingSupport serves all rows; the editor it returns depends on the row's
			// attribute and position.
			stringValueColumn.setEditingSupport(new EditingSupport(viewer) {
				// Created on first use and shared by all non-bit rows; only its input changes from
				// row to row.
				private ComboBoxViewerCellEditor editor;

				@Override
				protected void setValue(Object element, Object value) {
					if (element instanceof CdidTableEntry) {
						if (value instanceof Attribute) {
							((CdidTableEntry) element).cdidAttribute = (Attribute) value;
						} else if (value instanceof Boolean) {
							((CdidTableEntry) element).value = (Boolean) value;
						}
					}
					// Refreshes the table so every column shows the new value, then re-encodes all
					// rows through getCdid so the hex text follows the edit.
					getViewer().refresh();
					cdidText.setText(getCdid());
				}

				@Override
				protected Object getValue(Object element) {
					if (element instanceof CdidTableEntry) {
						Attribute cdidAttribute = ((CdidTableEntry) element).cdidAttribute;
						if (cdidAttribute instanceof BitAttribute) {
							// Bit rows are edited as a Boolean through DummyBooleanCellEditor;
							// other rows hand their attribute to the combo.
							return  ((CdidTableEntry) element).value;
						}
						return cdidAttribute;
					}
					return null;
				}

				@Override
				protected CellEditor getCellEditor(Object element) {
					if (editor == null) {
						editor = new ComboBoxViewerCellEditor(
								(Composite) getViewer().getControl());
						editor.setContentProvider(ArrayContentProvider
								.getInstance());
						editor.setLabelProvider(new ColumnLabelProvider() {
							@Override
							public String getText(Object element) {
								return ((Attribute) element).getName();
							}
						});
					}
					if (element instanceof CdidTableEntry) {
						Attribute cdidAttribute = ((CdidTableEntry) element).cdidAttribute;
						if (cdidAttribute instanceof BitAttribute) {
							return new DummyBooleanCellEditor();
						}
						EList<?> choices = null;
						// The key is the row's bit offset in the CDID, bytePos * 8 + bitPos. The
						// vehicle-usage row (byte 9, bit 4) gives 76 and the ECM row (byte 10)
						// gives 80, and unlisted positions get no choices.
						switch (((CdidTableEntry) element).bytePos * 8 + ((CdidTableEntry) element).bitPos) {
						case 0:
							// Products come from the database loaded in the constructor; every
							// other list comes from the product held by row 0.
							choices = edb != null ? edb.getProducts() : null;
							break;
						case 8:
							choices = getSelectedProduct().getPlatforms();
							break;
						case 16:
							choices = getSelectedProduct().getModels();
							break;
						case 24:
							choices = getSelectedProduct().getPackages();
							break;
						case 32:
							choices = getSelectedProduct().getEngines();
							break;
						case 40:
							choices = getSelectedProduct().getTransmissions();
							break;
						case 48:
							choices = getSelectedProduct()
									.getCountryMarkets();
							break;
						case 56:
							choices = getSelectedProduct().getModelYears();
							break;
						case 72:
							choices = getSelectedProduct()
									.getVehicleVersions();
							break;
						case 76:
							choices = getSelectedProduct()
									.getVehicleUsages();
							break;
						case 80:
							choices = getSelectedProduct().getVehicleEcm();
							break;
						default:
							choices = null;
						}
						// With null input, ArrayContentProvider yields no elements, so the combo
						// is empty.
						editor.setInput(choices);
					}
					return editor;
				}

				@Override
				protected boolean canEdit(Object element) {
					// Every row is editable; the kind of row decides which editor getCellEditor
					// returns.
					return true;
				}
			});
		}
	}

	protected TableViewerColumn createColumn(TableViewer viewer,
			final String name) {
		TableViewerColumn tvc = new TableViewerColumn(viewer, SWT.NONE);
		tvc.getColumn().setText(name);
		return tvc;
	}

	public CdidTableEntry[] getCdidByte0Elements(final byte[] cdid) {
		// Builds the rows for one decoded CDID: first the fixed rows for the product whose id
		// matches byte 0, then that product's bit attributes grouped by byte. It returns an empty
		// array when there is no API or no product matches.
		List<CdidTableEntry> cdidElements = new ArrayList<CdidTableEntry>();

		EdbApi edbApi = EdbHandler.INSTANCE.init();
		if (edbApi != null) {

			EList<Product> products = edbApi.getEngineeringDb().getProducts();
			for (Product product : products) {
				// Byte 0 is masked to 0..255, so ids above 127 can match; each matching product
				// appends its own set of rows.
				if (product.getId().intValue() == (cdid[0] & 0xFF)) {
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableProduct, 0, 0, product));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTablePlatform, 1, 0, edbApi
							.getCdidElements(cdid, 1, product.getPlatforms(),
									false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableModel, 2, 0, edbApi
							.getCdidElements(cdid, 2, product.getModels(),
									false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTablePackage, 3, 0, edbApi
							.getCdidElements(cdid, 3, product.getPackages(),
									false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableEngine, 4, 0, edbApi
							.getCdidElements(cdid, 4, product.getEngines(),
									false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableTransmission, 5,
							0, edbApi.getCdidElements(cdid, 5,
									product.getTransmissions(), false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableCountryMarket,
							6, 0, edbApi.getCdidElements(cdid, 6,
									product.getCountryMarkets(), false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableModelYear, 7, 0,
							edbApi.getCdidElements(cdid, 7,
									product.getModelYears(), false)));
					// The three rows after the model year sit at byte 9 bit 0, byte 9 bit 4 and
					// byte 10, but pass 9, 10 and 11 to getCdidElements; byte 8 gets no row.
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableVehicleVersion,
							9, 0, edbApi.getCdidElements(cdid, 9,
									product.getVehicleVersions(), false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableVehicleUsage, 9,
							4, edbApi.getCdidElements(cdid, 10,
									product.getVehicleUsages(), false)));
					cdidElements.add(new CdidTableEntry(Messages.get().cdidTableVehicleEcm, 10, 0,
							edbApi.getCdidElements(cdid, 11,
									product.getVehicleEcm(), false)));
					// Adding Dynamic Attributes 1
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {

							BitAttribute bitAttribute = (BitAttribute) dynAttribute;
							if (bitAttribute.getBytePos() == 11) {

								// The mask of the attribute's bit serves both as the map key and
								// as the test on cdid[13] that gives the row its initial check
								// state.
								int bitPos = 1 << bitAttribute.getBitPos();
								list.put(bitPos, new CdidTableEntry(
										dynAttribute.getName(),
										((BitAttribute) dynAttribute)
												.getBytePos(),
										((BitAttribute) dynAttribute)
												.getBitPos(), bitAttribute,
										(cdid[13] & bitPos) == bitPos));
							}
						}
					}
					// Appends this byte's rows in bit order; clearing the map afterwards keeps
					// them out of the next byte's group.
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
					// Adding Dynamic Attributes 2
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {

							BitAttribute bitAttribute = (BitAttribute) dynAttribute;
							if (bitAttribute.getBytePos() == 12) {

								int bitPos = 1 << bitAttribute.getBitPos();
								list.put(bitPos, new CdidTableEntry(
										dynAttribute.getName(),
										((BitAttribute) dynAttribute)
												.getBytePos(),
										((BitAttribute) dynAttribute)
												.getBitPos(), bitAttribute,
										(cdid[14] & bitPos) == bitPos));
							}
						}
					}
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {

							BitAttribute bitAttribute = (BitAttribute) dynAttribute;
							if (bitAttribute.getBytePos() == 13) {

								int bitPos = 1 << bitAttribute.getBitPos();
								list.put(bitPos, new CdidTableEntry(
										dynAttribute.getName(),
										((BitAttribute) dynAttribute)
												.getBytePos(),
										((BitAttribute) dynAttribute)
												.getBitPos(), bitAttribute,
										(cdid[15] & bitPos) == bitPos));
							}
						}
					}

					getOrderedDynamicAttributes(cdidElements);
					list.clear();
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {

							BitAttribute bitAttribute = (BitAttribute) dynAttribute;
							if (bitAttribute.getBytePos() == 15) {

								int bitPos = 1 << bitAttribute.getBitPos();
								list.put(bitPos, new CdidTableEntry(
										dynAttribute.getName(),
										((BitAttribute) dynAttribute)
												.getBytePos(),
										((BitAttribute) dynAttribute)
												.getBitPos(), bitAttribute,
										(cdid[17] & bitPos) == bitPos));
							}
						}
					}
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
				}
			}
		}
		return cdidElements.toArray(new CdidTableEntry[0]);
	}

	private void getOrderedDynamicAttributes(List<CdidTableEntry> cdidElements) {
		Set<?> set;
		// TreeMap sorts by the mask key, so rows come out bit 0 first; bits 0, 2 and 7 give masks
		// 1, 4 and 128, in that order.
		Map<Integer, CdidTableEntry> map = new TreeMap<Integer, CdidTableEntry>(
				list);
		set = map.entrySet();
		Iterator<?> iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, CdidTableEntry> entry = (Map.Entry<Integer, CdidTableEntry>) iterator
					.next();
			cdidElements.add(entry.getValue());
		}
	}

	/**
	 * Binds the CDID text and the table viewer to the CDID data record of
	 * each active VCI.
	 */
	public void bind(final DataBindingContext dbc) {
		SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
		Project project = ProjectHandler.INSTANCE.getProject();
		if (project != null) {
			// Each active VCI gets its own pair of bindings, and cdidSource is overwritten each
			// time, so the field ends up holding the last active VCI's observable.
			for (VCI vci : project.getVcis()) {
				if (vci.isActive()) {
					String logicalLinkName = CdidReadOnlyView.INSTANCE
							.getDeviceLogicalLinkName();

					// The logical link name is wrapped in .* on both sides before it reaches
					// ObservableFactory.
					IObservableValue sourceObservable = ObservableFactory
							.createDeviceObservable(
									".*" + logicalLinkName + ".*").observe(vci);
					cdidSource = ObservableFactory
							.createDataRecordValuesValueObservable("CDID")
							.onDevice(".*" + logicalLinkName + ".*")
							.observeDetail(sourceObservable);
					ISWTObservableValue cdidTarget = WidgetProperties.text()
							.observe(cdidText);

					// The null third argument leaves the default strategy for text-to-record
					// updates; record-to-text goes through the formatter from
					// CustomUpdateStrategies, built with "Vehicle NA".
					dbc.bindValue(
							cdidTarget,
							cdidSource,
							null,
							CustomUpdateStrategies.INSTANCE
									.getStringFormatter("Vehicle NA"));

					IViewerObservableValue cdidByte0TableTarget = ViewerProperties
							.input().observe(firstByteViewer);
					// Viewer-to-record ignores the viewer input and returns getCdid(), the hex
					// re-encoding of the current rows.
					dbc.bindValue(cdidByte0TableTarget, cdidSource,
							new UpdateValueStrategy() {
								@Override
								public Object convert(Object value) {
									return getCdid();
								}
							}, new UpdateValueStrategy() {
								@Override
								public Object convert(Object value) {
									if (value instanceof String) {
										byte[] cdid = CdidHexToInteger
												.getInstance().getCdid(
														(String) value);
										cdidValue = cdid;
										return getCdidByte0Elements(cdid);
									}
									// Any value that is not a String sets the viewer input to
									// null.
									return null;
								}
							});

				}
			}
		}
	}

	/**
	 * Returns the text as currently shown, whether it came from the record or was rewritten after
	 * the last cell edit.
	 */
	public String getNewRawValueText() {
		return cdidText.getText();
	}

	protected CellLabelProvider createStringValueLabelProvider() {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					Attribute attribute = ((CdidTableEntry) element).cdidAttribute;
					if (attribute != null
							&& !(attribute instanceof BitAttribute)) {
						return attribute.getName();
					}
				}
				return "";
			}

			@Override
			public Image getImage(Object element) {
				if (element instanceof CdidTableEntry) {
					Attribute attribute = ((CdidTableEntry) element).cdidAttribute;
					if (attribute instanceof BitAttribute) {
						// Bit rows use the gray icons when the title equals the actual-values
						// label, ignoring case, and the normal icons otherwise.
						if (title.equalsIgnoreCase(Messages.get().labelActualValues)) {
							if (((CdidTableEntry) element).value) {
								return checkedGray;
							} else {
								return uncheckedGray;
							}
						} else {
							if (((CdidTableEntry) element).value) {
								return checked;
							} else {
								return unchecked;
							}
						}
					}
				}
				return null;
			}
		};
	}

	protected CellLabelProvider createBitPosLabelProvider() {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					return String.valueOf(((CdidTableEntry) element).bitPos);
				}
				return "";
			}
		};
	}

	protected CellLabelProvider createBytePosLabelProvider() {
		return new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					return String.valueOf(((CdidTableEntry) element).bytePos);
				}
				return "";
			}
		};
	}

	protected CellLabelProvider createHexValueLabelProvider() {
		return new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					Attribute attribute = ((CdidTableEntry) element).cdidAttribute;
					// Rows without an attribute show N/A and bit rows show their flag as 1 or 0;
					// all others show the id in uppercase hex without zero padding, so 10 shows as
					// A and 255 as FF.
					if (attribute == null) {
						return "N/A";
					}
					if (attribute != null
							&& !(attribute instanceof BitAttribute)) {
						// Model year shows 'FF' when not set; otherwise any
						// 'F' digit is stripped from the hex value.
						if (attribute instanceof ModelYear) {
							if (attribute.getName().equals("Not Set")) {
								return "FF";
							}
							// For example, id 0x2F first becomes "2F" and then "2".
							return Integer.toHexString(attribute.getId())
									.toUpperCase().replace("F", "");
						}
						return Integer.toHexString(attribute.getId())
								.toUpperCase();
					}
					return ((CdidTableEntry) element).value ? "1" : "0";
				}
				return "";
			}
		};
	}

	protected CellLabelProvider createNameLabelProvider() {
		return new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					return ((CdidTableEntry) element).name;
				}
				return "";
			}
		};
	}

	/**
	 * An inner class, so each row belongs to the composite that made it. bytePos and bitPos place
	 * the row for display and for the editor's choice key, and value matters only for bit rows.
	 */
	public class CdidTableEntry {
		public String name;
		public Attribute cdidAttribute;
		boolean value;
		public int bitPos;
		public int bytePos;

		public CdidTableEntry(final String name, final int bytePos,
				final int bitPos, final Attribute cdidAttribute) {
			this.name = name;
			this.bytePos = bytePos;
			this.bitPos = bitPos;
			this.cdidAttribute = cdidAttribute;
		}

		public CdidTableEntry(final String name, final int bytePos,
				final int bitPos, final BitAttribute bitValue,
				final boolean value) {
			this.name = name;
			this.bytePos = bytePos;
			this.bitPos = bitPos;
			this.cdidAttribute = bitValue;
			this.value = value;
		}
	}

	public String getCdid() {
		// Writes two uppercase hex digits per byte, with negative bytes shown unsigned, so 16
		// bytes give 32 characters; -1 becomes FF.
		byte[] cdidBytes = getCdidBytes();
		String cdid = "";
		for (byte b : cdidBytes) {
			cdid += String.format("%02X", b);
		}
		return cdid;
	}

	public void updateDatabindings() {
		// Pushes model values into the targets of the context given to the constructor, which may
		// differ from the context that was passed to bind.
		dbc.updateTargets();
	}
}
