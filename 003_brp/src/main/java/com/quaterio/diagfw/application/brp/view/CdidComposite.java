/*
 * Shows a CDID (a 16-byte identifier) both as a hex string in a text field and as a table of
 * decoded rows, and converts edits in the table back into bytes and hex. In bind, the ECU's "CDID"
 * record value drives both widgets: incoming hex is parsed into cdidValue and expanded into
 * CdidTableEntry rows by getCdidByte0Elements. Going the other way, convert rebuilds the bytes
 * from the rows, and getCdid formats them. convert reads cdidValue for rows that have no
 * attribute, so those rows can only be rebuilt after a hex value has arrived through the binding.
 * Editing is offered only when the composite is created without SWT.READ_ONLY.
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

public class CdidComposite extends Composite {

	private TableViewer firstByteViewer;
	/**
	 * Scratch map shared by getCdidByte0Elements and getOrderedDynamicAttributes, keyed by the bit
	 * mask (1 << bitPos) of one byte's bit attributes; it is filled for one byte, drained in mask
	 * order and cleared before the next byte.
	 */
	final HashMap<Integer, CdidTableEntry> list = new HashMap<Integer, CdidTableEntry>();
	protected Text cdidText;
	EngineeringDB edb = null;

	/** The check icon. */
	volatile static Image checked;

	/** The unchecked icon. */
	volatile static Image unchecked;

	/** The grayed check icon. */
	volatile static Image checkedGray;

	/** The grayed unchecked icon. */
	volatile static Image uncheckedGray;

	/**
	 * Holds the source observable of the last active VCI bound in bind, so with several active
	 * VCIs only the last one stays here.
	 */
	private IObservableValue cdidSource;
	DataBindingContext dbc;
	String title;

	/**
	 * Decoded bytes of the last hex value received through the table binding; the nibble rows keep
	 * one nibble per entry, so positions after 10 are shifted by two compared with the 16-byte
	 * CDID.
	 */
	byte[] cdidValue;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @param dbc
	 * @param title
	 */
	public CdidComposite(Composite parent, int style,
			DataBindingContext dbc, String title) {
		super(parent, style);

		this.dbc = dbc;
		this.title = title;
		// The engineering database is read once here; if the API is unavailable, edb stays null
		// and the product combo gets no choices.
		EdbApi edbApi = EdbHandler.INSTANCE.init();
		if (edbApi != null) {
			edb = edbApi.getEngineeringDb();
		}

		// Each construction reloads the four icons and overwrites the shared static fields that
		// the value label provider reads.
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

		// Builds the widgets top to bottom in the grid: title, hex text, then the grouped table.
		createContent(this, title);
	}

	protected void createContent(Composite parent, String title) {

		createTitle(parent, title);

		createLabel(parent);

		createFirstByteContent(parent);

	}

	protected void createTitle(Composite parent, String title) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER,
				true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(title);

	}

	protected void createLabel(Composite parent) {
		cdidText = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		cdidText.setFont(Constants.FONT_12);
		// The Text is created read-only and made editable again unless the composite's own style
		// carries SWT.READ_ONLY; the same style test gates the table editing in createColumns.
		cdidText.setEditable(SWT.READ_ONLY != (getStyle() & SWT.READ_ONLY));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(cdidText);
	}

	protected void createFirstByteContent(Composite parent) {
		firstByteViewer = createViewer(parent, Messages.get().cdidGroup);
		firstByteViewer.getTable().setFont(Constants.FONT_12);
		TableColumnLayout tableLayout = new TableColumnLayout();
		// TableColumnLayout must sit on a composite whose only child is the table, which is why
		// createViewer wraps the table in its own composite; this replaces that composite's
		// GridLayout.
		firstByteViewer.getControl().getParent().setLayout(tableLayout);
		createColumns(firstByteViewer, tableLayout);
	}

	public byte[] getCdidBytes() {
		// The viewer input is the row array set by the table binding in bind; it is cast straight
		// to CdidTableEntry[].
		CdidTableEntry[] firstPart = (CdidTableEntry[]) firstByteViewer
				.getInput();

		return convert(firstPart);
	}

	/**
	 * Builds a fresh zeroed 16-byte array and ORs or sets each row's contribution into it, so rows
	 * are independent unless they share a byte. A product row sets byte 0, a CdidAttribute row
	 * packs its id at its bit position, a row without an attribute copies the byte from cdidValue,
	 * and a bit row sets or clears a single bit.
	 */
	public byte[] convert(Object input) {
		byte[] cdid = new byte[16];
		for (CdidTableEntry cdidTableEntry : (CdidTableEntry[]) input) {
			if (cdidTableEntry != null) {

				Attribute cdidAttribute = cdidTableEntry.cdidAttribute;
				if (cdidAttribute instanceof Product) {
					// The product id occupies the whole first byte; values above 255 are truncated
					// by the cast.
					cdid[0] = (byte) cdidAttribute.getId().intValue();
				} else if (cdidAttribute != null
						&& cdidAttribute instanceof CdidAttribute) {
					int bitPos = ((CdidAttribute) cdidAttribute).getBitPos();
					int bitLength = ((CdidAttribute) cdidAttribute)
							.getBitLength();

					// For example, bitLength 4 gives 1 byte, 8 gives 1, and 12 gives 2; the id is
					// then written from its most significant involved byte down.
					int numInvolvedBytes = (int) Math.ceil(bitLength / 8.0);

					for (int byteIndex = 0; byteIndex < numInvolvedBytes; byteIndex++) {
						byte intValue = (byte) (cdidAttribute.getId()
								.intValue() >>> ((numInvolvedBytes - 1 - byteIndex) * 8));
						// Aligns the field to the right end of the involved span. For example,
						// bitPos 72 and bitLength 4 give 8 - 0 - 4 = 4, so the id lands in the
						// high nibble of byte 9. bitPos 76 and length 4 give 8 - 4 - 4 = 0, the
						// low nibble. bitPos 8 and length 8 give 0, the whole of byte 1.
						int leftShift = (numInvolvedBytes * 8) - bitPos % 8
								- bitLength;
						cdid[bitPos / 8 + byteIndex] |= (intValue << leftShift);

					}

				} else if (cdidAttribute == null) {
					// The index is the row's bytePos field, not the row's position in the input
					// array. Bytes 9 and 10 hold two nibble rows each, which the decoded CDID keeps
					// one nibble per entry (9 to 12), so only the row's own nibble is restored.
					int rowByte = cdidTableEntry.bytePos;
					if (rowByte == 9 || rowByte == 10) {
						// Row (9,0) reads cdidValue[9] into the high nibble (shift 4), and (9,4)
						// reads cdidValue[10] into the low nibble (shift 0). Likewise (10,0) reads
						// index 11 and (10,4) reads index 12.
						int nibble = cdidValue[9 + (rowByte - 9) * 2 + cdidTableEntry.bitPos / 4] & 0x0F;
						cdid[rowByte] |= nibble << (4 - cdidTableEntry.bitPos);
					} else {
						// Other rows copy their byte unchanged from the last decoded value, so
						// cdidValue must already have been set by the binding.
						cdid[rowByte] = cdidValue[rowByte];
					}
				} else if (cdidAttribute instanceof BitAttribute) {
					// The bit row's own BitAttribute gives the byte and bit; value true ORs in the
					// mask, false clears it with the inverted mask.
					BitAttribute dynAttr = (BitAttribute) cdidAttribute;
					if (cdidTableEntry.value) {
						cdid[dynAttr.getBytePos()] |= (1 << dynAttr.getBitPos());
					} else {
						cdid[dynAttr.getBytePos()] &= ~(1 << dynAttr
								.getBitPos());
					}
				}

			}
		}
		return cdid;
	}

	protected TableViewer createViewer(Composite parent, String name) {

		// The table gets a dedicated composite inside a titled group so its column layout can be
		// applied without touching the group.
		Composite composite = new Composite(createNewGroup(parent, name),
				SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		TableViewer viewer = new TableViewer(composite, SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION);
		viewer.getTable().setLinesVisible(false);
		viewer.getTable().setHeaderVisible(true);

		GridDataFactory.fillDefaults().grab(true, true)
				.applyTo(viewer.getControl());
		viewer.setContentProvider(ArrayContentProvider.getInstance());

		// suppress the selection highlight
		viewer.getTable().addListener(SWT.EraseItem, new Listener() {

			public void handleEvent(Event event) {
				// Clearing the SELECTED bit before the row background is painted keeps selected
				// rows looking unselected.
				event.detail &= ~SWT.SELECTED;

			}
		});
		ViewUtils.createCopyListener(viewer);
		return viewer;
	}

	private Group createNewGroup(Composite parent, String name) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(name);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(group);
		group.setLayout(new FillLayout());
		return group;

	}

	/**
	 * Relies on row 0 of the input being the product row built by getCdidByte0Elements; returns
	 * null when there is no input or no row 0 entry.
	 */
	public Product getSelectedProduct() {
		Object input = firstByteViewer.getInput();
		if (input != null) {
			CdidTableEntry cdidTableEntry = ((CdidTableEntry[]) input)[0];
			if (cdidTableEntry != null) {
				return (Product) cdidTableEntry.cdidAttribute;
			}
		}
		return null;
	}

	protected void createColumns(TableViewer viewer,
			TableColumnLayout tableLayout) {

		// Name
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

		// Only the value column becomes editable, and only when the composite is not read-only.
		if (SWT.READ_ONLY != (getStyle() & SWT.READ_ONLY)) {
			stringValueColumn.setEditingSupport(new EditingSupport(viewer) {

				// A single combo editor is created lazily and reused for every non-bit row; its
				// choices are reset for each edited element.
				private ComboBoxViewerCellEditor editor;

				// A combo edit delivers an Attribute, and a bit row's boolean editor delivers a
				// Boolean; either way the table is refreshed and the hex text is regenerated from
				// all rows through getCdid.
				@Override
				protected void setValue(Object element, Object value) {
					if (element instanceof CdidTableEntry) {
						if (value instanceof Attribute) {
							((CdidTableEntry) element).cdidAttribute = (Attribute) value;
						} else if (value instanceof Boolean) {
							((CdidTableEntry) element).value = (Boolean) value;

						}
					}
					getViewer().refresh();
					cdidText.setText(getCdid());
				}

				@Override
				protected Object getValue(Object element) {
					if (element instanceof CdidTableEntry) {

						Attribute cdidAttribute = ((CdidTableEntry) element).cdidAttribute;
						// Bit rows are edited as their boolean, and all other rows as their
						// current attribute, so the combo can preselect it.
						if (cdidAttribute instanceof BitAttribute) {
							return ((CdidTableEntry) element).value;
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
							public String getText(Object item) {
								return ((Attribute) item).getName();
							};
						});
					}
					if (element instanceof CdidTableEntry) {
						Attribute cdidAttribute = ((CdidTableEntry) element).cdidAttribute;
						// Bit rows get a new boolean editor on each edit instead of the shared
						// combo.
						if (cdidAttribute instanceof BitAttribute) {
							return new DummyBooleanCellEditor();
						}
						EList<?> choices = null;
						// The key is the row's absolute bit offset, bytePos * 8 + bitPos. For
						// example, row (9,4) gives 76 and selects the vehicle usages, and row
						// (10,0) gives 80. Every case but 0 calls getSelectedProduct and depends
						// on row 0 holding a product.
						switch ((((CdidTableEntry) element).bytePos * 8)
								+ ((CdidTableEntry) element).bitPos) {
						case 0:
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
							choices = getSelectedProduct().getCountryMarkets();
							break;
						case 56:
							choices = getSelectedProduct().getModelYears();
							break;

						case 72:
							choices = getSelectedProduct()
									.getVehicleVersions();
							break;
						case 76:
							choices = getSelectedProduct().getVehicleUsages();
							break;
						case 80:
							choices = getSelectedProduct()
									.getReservedForFuture();
							break;
						case 84:
							choices = getSelectedProduct().getVehicleEcm();
							break;
						}
						// A position matching no case leaves choices null, which empties the
						// combo.
						editor.setInput(choices);

					}

					return editor;
				}

				@Override
				protected boolean canEdit(Object element) {

					// Every row reports itself as editable; which editor appears is decided in
					// getCellEditor.
					return true;
				}

			});
		}
	}

	protected TableViewerColumn createColumn(TableViewer viewer, String name) {
		TableViewerColumn tvc = new TableViewerColumn(viewer, SWT.NONE);
		tvc.getColumn().setText(name);
		return tvc;
	}

	/**
	 * Builds the table rows from decoded CDID bytes: the product whose id equals byte 0 (read
	 * unsigned), its attribute rows for bytes 1 to 7, four nibble rows, then the product's bit
	 * attributes grouped by byte. If no product matches, the result is empty, and if several
	 * match, each adds its own set of rows.
	 */
	public CdidTableEntry[] getCdidByte0Elements(byte[] cdid) {
		List<CdidTableEntry> cdidElements = new ArrayList<CdidTableEntry>();
		EdbApi edbApi = EdbHandler.INSTANCE.init();

		if (edbApi != null) {
			EList<Product> products = edbApi.getEngineeringDb().getProducts();

			for (Product product : products) {

				if (product.getId().intValue() == (cdid[0] & 0xFF)) {

					cdidElements.add(new CdidTableEntry(
							Messages.get().cdidTableProduct, 0, 0, product));

					// The index passed to getCdidElements equals the byte position for bytes 1 to
					// 7; the nibble rows below pass 9 to 12 instead, one decoded entry per nibble.
					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTablePlatform,
									1,
									0,
									edbApi.getCdidElements(cdid, 1,
											product.getPlatforms(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableModel,
									2,
									0,
									edbApi.getCdidElements(cdid, 2,
											product.getModels(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTablePackage,
									3,
									0,
									edbApi.getCdidElements(cdid, 3,
											product.getPackages(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableEngine,
									4,
									0,
									edbApi.getCdidElements(cdid, 4,
											product.getEngines(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableTransmission,
									5,
									0,
									edbApi.getCdidElements(cdid, 5,
											product.getTransmissions(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableCountryMarket,
									6,
									0,
									edbApi.getCdidElements(cdid, 6,
											product.getCountryMarkets(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableModelYear,
									7,
									0,
									edbApi.getCdidElements(cdid, 7,
											product.getModelYears(), false)));

					// Bytes 9 and 10 each carry two 4-bit rows, at bitPos 0 and 4; these row
					// positions are what the editor switch and convert expect.
					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableVehicleVersion,
									9,
									0,
									edbApi.getCdidElements(cdid, 9,
											product.getVehicleVersions(), false)));

					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableVehicleUsage,
									9,
									4,
									edbApi.getCdidElements(cdid, 10,
											product.getVehicleUsages(), false)));
					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableReservedForFuture,
									10,
									0,
									edbApi.getCdidElements(cdid, 11,
											product.getReservedForFuture(),
											false)));
					cdidElements
							.add(new CdidTableEntry(
									Messages.get().cdidTableVehicleEcm,
									10,
									4,
									edbApi.getCdidElements(cdid, 12,
											product.getVehicleEcm(), false)));

					// Collects the bit attributes placed at byte 11 and reads their state from
					// decoded index 13, which is two higher because of the extra nibble entries.
					// For example, bitPos 3 gives mask 8 and the row's value is (cdid[13] & 8) ==
					// 8.
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {
							BitAttribute bitAttribute = ((BitAttribute) dynAttribute);
							if (bitAttribute.getBytePos() == 11) {

								int bitPos = (1 << bitAttribute.getBitPos());
								list.put(
										bitPos,
										new CdidTableEntry(dynAttribute
												.getName(),
												((BitAttribute) dynAttribute)
														.getBytePos(),
												((BitAttribute) dynAttribute)
														.getBitPos(),
												bitAttribute,
												(cdid[13] & bitPos) == bitPos));
							}

						}
					}
					// sort and add to cdidElements
					getOrderedDynamicAttributes(cdidElements);
					// Clearing keeps the next byte's bits from mixing with this group; two
					// attributes with the same bitPos in one byte share a key, so only the last
					// one survives.
					list.clear();
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {
							BitAttribute bitAttribute = ((BitAttribute) dynAttribute);
							if (bitAttribute.getBytePos() == 12) {

								int bitPos = (1 << bitAttribute.getBitPos());
								list.put(
										bitPos,
										new CdidTableEntry(dynAttribute
												.getName(),
												((BitAttribute) dynAttribute)
														.getBytePos(),
												((BitAttribute) dynAttribute)
														.getBitPos(),
												bitAttribute,
												(cdid[14] & bitPos) == bitPos));
							}

						}
					}
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {
							BitAttribute bitAttribute = ((BitAttribute) dynAttribute);
							if (bitAttribute.getBytePos() == 13) {
								int bitPos = (1 << bitAttribute.getBitPos());
								list.put(
										bitPos,
										new CdidTableEntry(dynAttribute
												.getName(),
												((BitAttribute) dynAttribute)
														.getBytePos(),
												((BitAttribute) dynAttribute)
														.getBitPos(),
												bitAttribute,
												(cdid[15] & bitPos) == bitPos));

							}

						}
					}
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
					for (DynamicAttribute dynAttribute : product
							.getDynamicAttributes()) {

						if (dynAttribute instanceof BitAttribute) {
							BitAttribute bitAttribute = ((BitAttribute) dynAttribute);
							// Bit attributes at byte 15 are read from decoded index 17, using the
							// same offset of two.
							if (bitAttribute.getBytePos() == 15) {
								int bitPos = (1 << bitAttribute.getBitPos());
								list.put(
										bitPos,
										new CdidTableEntry(dynAttribute
												.getName(),
												((BitAttribute) dynAttribute)
														.getBytePos(),
												((BitAttribute) dynAttribute)
														.getBitPos(),
												bitAttribute,
												(cdid[17] & bitPos) == bitPos));

							}

						}
					}
					getOrderedDynamicAttributes(cdidElements);
					list.clear();
				}
			}
		}
		return (cdidElements.toArray(new CdidTableEntry[0]));
	}

	/**
	 * Copies the scratch map into a TreeMap and appends its rows in ascending mask order, so bit 0
	 * comes before bit 7, whatever order the database gives.
	 */
	private void getOrderedDynamicAttributes(List<CdidTableEntry> cdidElements) {
		Map<Integer, CdidTableEntry> map = new TreeMap<Integer, CdidTableEntry>(
				list);
		@SuppressWarnings("rawtypes")
		Set set = map.entrySet();
		@SuppressWarnings("rawtypes")
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Integer, CdidTableEntry> entry = (Map.Entry<Integer, CdidTableEntry>) iterator
					.next();
			cdidElements.add(entry.getValue());
		}
	}

	/**
	 * Binds every active VCI to the widgets through the dbc passed in here, not the field. The
	 * source is the "CDID" record value on the device matched by the pattern.
	 */
	public void bind(DataBindingContext dbc) {

		SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
		final Project project = ProjectHandler.INSTANCE.getProject();
		if (project != null) {
			for (VCI vci : project.getVcis()) {
				if (vci.isActive()) {

					IObservableValue sourceObservable = ObservableFactory
							.createDeviceObservable(".*EngineControlModule.*")
							.observe(vci);
					cdidSource = ObservableFactory
							.createDataRecordValuesValueObservable("CDID")
							.onDevice(".*EngineControlModule.*")
							.observeDetail(sourceObservable);

					ISWTObservableValue cdidTarget = WidgetProperties.text()
							.observe(cdidText);

					// The text shows the record value formatted by the custom strategy, with a
					// default strategy from text to source.
					dbc.bindValue(
							cdidTarget,
							cdidSource,
							null,
							CustomUpdateStrategies.INSTANCE
									.getStringFormatter("Vehicle NA"));

					IViewerObservableValue cdidByte0TableTarget = ViewerProperties
							.input().observe(firstByteViewer);

					// Going from table to source, the value is ignored and the current rows are
					// re-encoded as hex via getCdid.
					dbc.bindValue(cdidByte0TableTarget, cdidSource,
							new UpdateValueStrategy() {
								@Override
								public Object convert(final Object value) {
									return getCdid();
								}
							}, new UpdateValueStrategy() {

								@Override
								public Object convert(final Object value) {
									if (value instanceof String) {

										byte[] cdid = CdidHexToInteger
												.getInstance().getCdid(
														(String) value);
										// The decoded bytes must be stored before the rows are
										// built, because convert later reads them for rows without
										// an attribute; any value that is not a String clears the
										// table input.
										CdidComposite.this.cdidValue = cdid;
										return getCdidByte0Elements(cdid);
									}
									return null;
								}

							});
				}
			}
		}
	}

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
						// The title selects the icon set: the actual-values title gets gray icons,
						// and any other title gets the normal ones.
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
				} else {
					return "";
				}
			}
		};
	}

	protected CellLabelProvider createBytePosLabelProvider() {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					return String.valueOf(((CdidTableEntry) element).bytePos);
				} else {
					return "";
				}
			}
		};
	}

	protected CellLabelProvider createHexValueLabelProvider() {
		return new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					Attribute attribute = ((CdidTableEntry) element).cdidAttribute;
					if (attribute == null) {
						return "N/A";
					}
					if (attribute != null
							&& !(attribute instanceof BitAttribute)) {
						if (attribute instanceof ModelYear) {
							if (attribute.getName().equals("Not Set")) {
								return "FF";
							} else {
								// Model years other than "Not Set" are shown with every F digit
								// removed from their uppercase hex id. For example, id 0x1F shows
								// as "1", while "Not Set" always shows "FF".
								return Integer.toHexString(attribute.getId())
										.toUpperCase().replace("F", "");
							}

						}
						return Integer.toHexString(attribute.getId())
								.toUpperCase();
					} else {
						// Bit rows show their boolean as "1" or "0" instead of an id.
						return ((CdidTableEntry) element).value ? "1" : "0";
					}
				} else {
					return "";
				}

			}
		};
	}

	protected CellLabelProvider createNameLabelProvider() {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CdidTableEntry) {
					return ((CdidTableEntry) element).name;
				} else {
					return "";
				}
			}
		};
	}

	/**
	 * One table row: a display name, its byte and bit position in the CDID, the attribute selected
	 * for it (or null), and, for bit rows, the bit state.
	 */
	public class CdidTableEntry {

		public String name;
		public Attribute cdidAttribute;
		/**
		 * Meaningful only for BitAttribute rows; the four-argument constructor leaves it false.
		 */
		boolean value;
		public int bitPos;
		public int bytePos;

		public CdidTableEntry(String name, int bytePos, int bitPos,
				Attribute cdidAttribute) {
			this.name = name;
			this.bytePos = bytePos;
			this.bitPos = bitPos;
			this.cdidAttribute = cdidAttribute;

		}

		public CdidTableEntry(String name, int bytePos, int bitPos,
				BitAttribute bitValue, boolean value) {
			this.name = name;
			this.bytePos = bytePos;
			this.bitPos = bitPos;
			this.cdidAttribute = bitValue;
			this.value = value;
		}
	}

	/**
	 * Concatenates two uppercase hex digits per byte of convert's 16-byte result, giving 32
	 * characters; negative bytes print unsigned, so (byte) -1 gives "FF".
	 */
	public String getCdid() {

		byte[] cdidBytes = getCdidBytes();
		String cdid = "";

		for (byte cdidByte : cdidBytes) {
			cdid += String.format("%02X", cdidByte);
		}

		return cdid;

	}

	public void updateDatabindings() {
		// Pushes model values into the targets of the context given to the constructor, which may
		// differ from the one passed to bind.
		dbc.updateTargets();
	}
}
