/*
 * Shows a modal table that explains the health indicators of the devices and the active VCI picked
 * from the topology view. Running the command builds a dialog whose table has icon, type,
 * component and description columns. Every row is an observable value, and each column's label
 * provider picks an image or text by testing which observable type the row is and reading its
 * current value. setInput fills a writable list with observables built for the current selection
 * and hands it to the viewer through a predicate that decides which rows reach it. The label
 * providers and setInput all reread TopologyView's current selection, so vehicle and VCI rows
 * depend on what is selected when a label is computed.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.appfw.databinding.FilteredObservableList;
import com.quaterio.appfw.databinding.predicate.Predicate;
import com.quaterio.appfw.ui.provider.ObservableMapTableLabelProvider;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.commons.CommStatusObservable;
import com.quaterio.diagfw.application.commons.DeviceObservable;
import com.quaterio.diagfw.application.commons.DeviceStatusObservable;
import com.quaterio.diagfw.application.commons.DeviceStatusObservable.DeviceState;
import com.quaterio.diagfw.application.commons.ExpectedObservable;
import com.quaterio.diagfw.application.commons.FlashObservable;
import com.quaterio.diagfw.application.commons.FlashObservable.FlashState;
import com.quaterio.diagfw.application.commons.HealthStatusObservable;
import com.quaterio.diagfw.application.commons.HealthStatusObservableForVCI;
import com.quaterio.diagfw.application.commons.IdentityObservable;
import com.quaterio.diagfw.application.commons.MostSignificantErrorObservable;
import com.quaterio.diagfw.application.commons.VCIObservable;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.internal.databinding.property.value.ObservableValueProperty;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.osgi.framework.Bundle;

/**
 * Command handler whose image fields are loaded once per handler instance, when it is constructed,
 * and shared by the label providers of every dialog it opens.
 */
public class HealthViewDialog extends AbstractHandler {

	/**
	 * Assigned by createDialogArea and read by setInput, so setInput must run only after the
	 * dialog area has been built; each new dialog replaces it.
	 */
	TableViewerWidget legendViewer;
	/**
	 * Each image comes from createImage at construction time, so it is null when the plugin has no
	 * bundle.
	 */
	Image greenImage = createImage("/icons/128x128/Ball_Green.png"); //$NON-NLS-1$
	Image redImage = createImage("/icons/128x128/Ball_Red.png"); //$NON-NLS-1$
	Image yellowImage = createImage("/icons/128x128/Ball_Yellow.png"); //$NON-NLS-1$
	Image redFlash = createImage("/icons/48x48/Firmware_Critical.png"); //$NON-NLS-1$
	Image yellowFlash = createImage("/icons/48x48/Firmware.png"); //$NON-NLS-1$
	Image redWarning = createImage("/icons/48x48/Warning_Critical.png"); //$NON-NLS-1$
	Image yellowWarning = createImage("/icons/48x48/Warning.png"); //$NON-NLS-1$
	Image solidLineImage = createImage("/icons/48x48/SolidLine.png"); //$NON-NLS-1$
	Image dashedLineImage = createImage("/icons/48x48/DashedLine.png"); //$NON-NLS-1$
	Image crossImage = createImage("/icons/48x48/Cross.png"); //$NON-NLS-1$
	Image questionMark = createImage("/icons/48x48/Question.png"); //$NON-NLS-1$
	Image healthErrorImage = createImage("/icons/48x48/Insurance.png"); //$NON-NLS-1$

	public void createDialogArea() {
		Display.getCurrent();
		// Application-modal, so other windows of the application take no input while it is open;
		// open() below still returns at once, and no event loop runs here.
		Shell body = new Shell(SWT.DIALOG_TRIM | SWT.TITLE | SWT.APPLICATION_MODAL);
		Image brpImage = createImage("\\icons\\logo\\brplogo_16x16_32bit.bmp"); //$NON-NLS-1$
		body.setImage(brpImage);
		body.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(body);
		legendViewer = new TableViewerWidget(body, 1, ""); //$NON-NLS-1$
		ObservableListContentProvider replacementProvider = new ObservableListContentProvider();
		legendViewer.setContentProvider(replacementProvider);
		// Gives the table the CSS id "Table" so the e4 CSS engine can style it like other tables
		// tagged that way.
		legendViewer.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table"); //$NON-NLS-1$ //$NON-NLS-2$
		IObservableMap[] ms = new IObservableMap[1];
		// Maps every element the content provider knows, each itself an observable value, to its
		// current value; the same map is passed to all four label providers.
		ms[0] = new ObservableValueProperty(Object.class).observeDetail(replacementProvider.getKnownElements());
		legendViewer.createViewerColumn(Messages.get().healthViewIcon, createIconLabel(ms[0]));
		legendViewer.createViewerColumn(Messages.get().healthViewType, createTypeLabelProvider(ms[0]));
		ViewerColumn component = legendViewer.createViewerColumn(Messages.get().healthViewComponent,
				createComponentLabelProvider(ms[0]));
		legendViewer.createViewerColumn(Messages.get().healthViewDescription, createDescriptionLabel(ms[0]));
		// The Component column becomes the table's sort column.
		legendViewer.getTableViewer().getTable().setSortColumn(((TableViewerColumn) component).getColumn());
		// Fires a synthetic selection event on that column so whatever reacts to a header click
		// runs once before any rows exist.
		legendViewer.getTableViewer().getTable().getSortColumn().notifyListeners(SWT.Selection, null);
		ViewUtils.createCopyListener(legendViewer.getTableViewer());
		body.open();
		// Rows are added only after the shell is open, and the refresh below redraws the table
		// once setInput has filled the list.
		setInput();
		legendViewer.getTableViewer().refresh();
		
	}

	/**
	 * Icon column: text is always empty and the image is chosen per observable type; a row that
	 * matches no case gets a null image and shows no icon.
	 */
	private ObservableMapTableLabelProvider createIconLabel(IObservableMap map) {
		return new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {

			@Override
			public String getText(Object element) {
				return ""; //$NON-NLS-1$
			}

			@Override
			public Image getImage(Object element) {
				// Maps the error code to a warning icon: 1 and 9 give the yellow icon, 2 and 7 the
				// red one; any other code is not matched here and goes on to the checks below.
				if (element instanceof MostSignificantErrorObservable) {
					Integer value = (Integer) ((MostSignificantErrorObservable) element).getValue();
					if (value == 1) {
						return yellowWarning;
					} else if (value == 9) {
						return yellowWarning;
					} else if (value == 2) {
						return redWarning;
					} else if (value == 7) {
						return redWarning;
					}
				}
				// Mandatory gives the red firmware icon and Optional the yellow one; any other
				// value is not matched here and goes on to the checks below.
				if (element instanceof FlashObservable) {
					Object value = ((FlashObservable) element).getValue();
					if ((FlashState) value == FlashState.Mandatory) {
						return redFlash;
					} else if ((FlashState) value == FlashState.Optional) {
						return yellowFlash;
					}

				}
				// Every value other than ERROR or WARNING, null included, falls into the else
				// branch and shows the green ball.
				if (element instanceof DeviceStatusObservable) {
					Object value = ((DeviceStatusObservable) element).getValue();
					if ((DeviceState) value == DeviceState.ERROR) {
						return redImage;
					} else if ((DeviceState) value == DeviceState.WARNING) {
						return yellowImage;
					} else {
						return greenImage;
					}

				}
				// Expected rows use a solid line and unexpected ones a dashed line.
				if (element instanceof ExpectedObservable) {
					Boolean value = (Boolean) ((ExpectedObservable) element).getValue();
					if (value) {
						return solidLineImage;
					} else {
						return dashedLineImage;
					}

				}
				// Only OFFLINE is drawn here; other states go on to the checks below.
				if (element instanceof CommStatusObservable) {
					Object value = ((CommStatusObservable) element).getValue();
					if ((DeviceStatus) value == DeviceStatus.OFFLINE) {
						return crossImage;
					}
				}
				if (element instanceof IdentityObservable) {
					Boolean value = (Boolean) ((IdentityObservable) element).getValue();
					if (!value) {
						return questionMark;
					}
				}
				// The health icon is shown only when the topology selection's first element is a
				// Vehicle or VCI and the value is true; a device selection leaves the row without
				// this icon.
				if (element instanceof HealthStatusObservable) {
					if (TopologyView.getTopologySelection() instanceof IStructuredSelection) {
						if (!((IStructuredSelection) TopologyView.getTopologySelection()).isEmpty()) {
							Object ob = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
							if (ob instanceof Vehicle || ob instanceof VCI) {
								Boolean value = (Boolean) ((HealthStatusObservable) element).getValue();
								if (value) {
									return healthErrorImage;
								}
							}
						}
					}
				}

				if (element instanceof HealthStatusObservableForVCI) {
					Object healthStatus = ((HealthStatusObservableForVCI) element).getValue();
					// Tested by text, so for example Boolean.TRUE, whose text is "true", gives the
					// red ball, while null or "false" gives the green one.
					if(healthStatus!=null && healthStatus.toString().contains("true")) //$NON-NLS-1$
					{
						return redImage;	
					}
					else
					return greenImage;
				}
				return null;
			}
		};

	}
	
	/**
	 * Resolves the path inside the application plugin's bundle and returns a new image on the
	 * default display; returns null when the plugin has no bundle.
	 */
	private Image createImage(String imagePath) {
		Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
		if (bundle != null) {
			URL fileURL = FileLocator.find(bundle, new Path(imagePath), null);
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(fileURL);
			// Every icon is scaled to 24x24 whatever its source size, so the 128x128 balls and the
			// 48x48 symbols appear at the same size in the table.
			Image scaledIcon = new Image(Display.getDefault(), imageDescriptor.getImageData().scaledTo(24, 24));
			return scaledIcon;
		}
		return null;
	}
	
	/**
	 * Type column: labels each row Error, Warning or Success using the same cases as the icon
	 * column, and returns null for rows it does not match.
	 */
	private ObservableMapTableLabelProvider createTypeLabelProvider(IObservableMap map) {
		return new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {

			@Override
			public String getText(Object element) {
				// Codes 2 and 7 are errors; every other code, such as 1, 9 or 3, is labelled a
				// warning.
				if (element instanceof MostSignificantErrorObservable) {
					if (((Integer) ((MostSignificantErrorObservable) element).getValue()) == 2
							|| ((Integer) ((MostSignificantErrorObservable) element).getValue()) == 7) {
						return Messages.get().healthViewTypeError;
					} else {
						return Messages.get().healthViewTypeWarning;
					}
				}
				if (element instanceof DeviceStatusObservable) {
					Object value = ((DeviceStatusObservable) element).getValue();
					if ((DeviceState) value == DeviceState.ERROR) {
						return Messages.get().healthViewTypeError;
					} else if ((DeviceState) value == DeviceState.WARNING) {
						return Messages.get().healthViewTypeWarning;
					} else {
						return Messages.get().healthViewTypeSuccess;
					}
				}
				// Only Mandatory counts as an error; any other flash value, not just Optional, is
				// labelled a warning.
				if (element instanceof FlashObservable) {
					Object value = ((FlashObservable) element).getValue();
					if ((FlashState) value == FlashState.Mandatory) {
						return Messages.get().healthViewTypeError;
					} else {
						return Messages.get().healthViewTypeWarning;
					}
				}
				if (element instanceof ExpectedObservable) {
					Boolean value = (Boolean) ((ExpectedObservable) element).getValue();
					if (value) {
						return Messages.get().healthViewTypeSuccess;
					} else {
						return Messages.get().healthViewTypeWarning;
					}
				}
				if (element instanceof CommStatusObservable) {
					Object value = ((CommStatusObservable) element).getValue();
					if ((DeviceStatus) value == DeviceStatus.OFFLINE) {
						return Messages.get().healthViewTypeError;
					}
				}
				if (element instanceof IdentityObservable) {
					Boolean value = (Boolean) ((IdentityObservable) element).getValue();
					if (!value) {
						return Messages.get().healthViewTypeError;
					}
				}

				// Same selection test as the icon column: only a Vehicle or VCI selection with a
				// true value yields Error.
				if (element instanceof HealthStatusObservable) {
					if (TopologyView.getTopologySelection() instanceof IStructuredSelection) {
						if (!((IStructuredSelection) TopologyView.getTopologySelection()).isEmpty()) {
							Object ob = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
							if (ob instanceof Vehicle || ob instanceof VCI) {
								Boolean value = (Boolean) ((HealthStatusObservable) element).getValue();
								if (value) {
									return Messages.get().healthViewTypeError;
								}
							}
						}
					}
				}

				// Same text test as the icon column, so a value whose text contains "true" is an
				// error and anything else, null included, is a success.
				if (element instanceof HealthStatusObservableForVCI) {
					Object healthStatus = ((HealthStatusObservableForVCI) element).getValue();
					if (healthStatus != null && healthStatus.toString().contains("true")) //$NON-NLS-1$
					{
						return Messages.get().healthViewTypeError;
					} else
						return Messages.get().healthViewTypeSuccess;
				}
				return null;
			}

		};

	}

	/**
	 * Component column: names the part of the vehicle a row belongs to.
	 */
	private ObservableMapTableLabelProvider createComponentLabelProvider(IObservableMap map) {
		return new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {

			@Override
			public String getText(Object element) {
				// Tested before the device-name branch, so with a non-empty structured selection a
				// health row is labelled as the vehicle for a Vehicle or VCI selection and gets no
				// text for any other selection.
				if (element instanceof HealthStatusObservable
						&& TopologyView.getTopologySelection() instanceof IStructuredSelection
						&& !((IStructuredSelection) TopologyView.getTopologySelection()).isEmpty()) {
					Object ob = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
					if (ob instanceof Vehicle || ob instanceof VCI) {
						return Messages.get().labelVehicle;
					}
					return null;
				}
				// Any DeviceObservable row shows its device's name.
				if (element instanceof DeviceObservable) {
					return ((DeviceObservable) element).getDevice().getDeviceName();
				}

				if (element instanceof VCIObservable) {
					return Messages.get().healthViewComponentVCI;
				}

				return null;
			}
		};

	}

	/**
	 * Description column: explains each row using the same cases as the type column; rows it does
	 * not match get null text.
	 */
	private ObservableMapTableLabelProvider createDescriptionLabel(IObservableMap map) {
		return new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {
			@Override
			public String getText(Object element) {

				// Codes 2 and 7 are described as active DTCs, every other code as DTCs that have
				// occurred.
				if (element instanceof MostSignificantErrorObservable) {
					if (((Integer) ((MostSignificantErrorObservable) element).getValue()) == 2
							|| ((Integer) ((MostSignificantErrorObservable) element).getValue()) == 7) {
						return Messages.get().healthViewDescriptionActiveDtcs;
					} else {
						return Messages.get().healthViewDescriptionOccurredDtcs;
					}
				}
				if (element instanceof DeviceStatusObservable) {
					Object value = ((DeviceStatusObservable) element).getValue();
					if ((DeviceState) value == DeviceState.ERROR) {
						return Messages.get().healthViewDescriptionEcuBootModeApplicationNotValid;
					} else if ((DeviceState) value == DeviceState.WARNING) {
						return Messages.get().healthViewDescriptionChecklistFaultsFlashFilesFound;
					} else {
						return Messages.get().healthViewDescriptionEcuNotBootModeApplicationValidNoErrorsOrFlashFiles;
					}
				}
				// As in the type column, every flash value other than Mandatory is described as an
				// optional flash file.
				if (element instanceof FlashObservable) {
					Object value = ((FlashObservable) element).getValue();
					if ((FlashState) value == FlashState.Mandatory) {
						return Messages.get().healthViewDescriptionMandatoryFlashFile;
					} else {
						return Messages.get().healthViewDescriptionOptionalFlashFile;
					}
				}
				if (element instanceof ExpectedObservable) {
					Boolean value = (Boolean) ((ExpectedObservable) element).getValue();
					if (value) {
						return Messages.get().healthViewDescriptionExpected;
					} else {
						return Messages.get().healthViewDescriptionUnexpected;
					}
				}
				if (element instanceof CommStatusObservable) {
					Object value = ((CommStatusObservable) element).getValue();
					if ((DeviceStatus) value == DeviceStatus.OFFLINE) {
						return Messages.get().healthViewDescriptionCommError;
					}
				}
				if (element instanceof IdentityObservable) {
					Boolean value = (Boolean) ((IdentityObservable) element).getValue();
					if (!value) {
						return Messages.get().healthViewDescriptionUnknownEV;
					}
				}
				if (element instanceof HealthStatusObservable) {
					if (TopologyView.getTopologySelection() instanceof IStructuredSelection) {
						if (!((IStructuredSelection) TopologyView.getTopologySelection()).isEmpty()) {
							Object ob = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
							if (ob instanceof Vehicle || ob instanceof VCI) {
								Boolean value = (Boolean) ((HealthStatusObservable) element).getValue();
								if (value) {

									return Messages.get().healthStatusDescription;
								}
							}
						}
					}
				}
				// VCI communication status
				if (element instanceof HealthStatusObservableForVCI) {
					Object healthStatus = ((HealthStatusObservableForVCI) element).getValue();
					if (healthStatus != null && healthStatus.toString().contains("true")) //$NON-NLS-1$
					{
						return Messages.get().NoCommunicationWithVCI;
					} else
						return Messages.get().CommunicationWithVCI;
				}
				return null;
			}
		};

	}

	/**
	 * Builds a plain column on the given viewer with only its header text set; no label provider
	 * is attached.
	 */
	private TableViewerColumn createTableViewerColumn(String title, TableViewer viewer) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		return viewerColumn;
	}

	@SuppressWarnings("unchecked")
	public void setInput() {
		FilteredObservableList input = (FilteredObservableList) legendViewer.getViewer().getInput();
		WritableList writableList = null;
		// deviceList and writableList name the same list: the filter wraps it, and the rows are
		// added to it through deviceList further down.
		final IObservableList deviceList = writableList = new WritableList();

		input = new FilteredObservableList(writableList, true, new Predicate() {

			@Override
			public boolean evaluate(Object input) {
				// Since && binds tighter than ||, each instanceof test pairs only with its own
				// value test; rows whose value fails their test are kept out of the viewer.
				if (input instanceof MostSignificantErrorObservable
						&& (Integer) ((MostSignificantErrorObservable) input).getValue() > 0
						|| input instanceof FlashObservable && (((FlashObservable) input).getValue() != null)
						|| input instanceof DeviceStatusObservable && (((DeviceStatusObservable) input).getValue() != null)
						|| (input instanceof ExpectedObservable && !(Boolean) ((ExpectedObservable) input).getValue())
						|| (input instanceof IdentityObservable && !(Boolean) ((IdentityObservable) input).getValue())
						|| (input instanceof CommStatusObservable && ((CommStatusObservable) input).getValue() == DeviceStatus.OFFLINE)
						|| (input instanceof HealthStatusObservable && (Boolean) ((HealthStatusObservable) input)
								.getValue())
						|| (input instanceof HealthStatusObservableForVCI && (((HealthStatusObservableForVCI) input)
								.getValue() != null))) {
					return true;
				} else {
					return false;
				}
			}

		});

		// The input is set while the list is still empty; rows are added to the wrapped list after
		// this.
		legendViewer.getViewer().setInput(input);

		// Takes the first VCI of the project that reports itself active; vci stays null when none
		// is.
		VCI vci = null;
		for (VCI activeVCIs : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (activeVCIs.isActive()) {
				vci = activeVCIs;
				break;
			}
		}

		// A selection that is empty, not structured, or of any other type leaves the list empty,
		// so the dialog shows no rows.
		if (TopologyView.getTopologySelection() instanceof IStructuredSelection) {
			if (!((IStructuredSelection) TopologyView.getTopologySelection()).isEmpty()) {
				Object object = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
				// The rows come from SelectionHelper's selected-device list, not from the topology
				// selection itself, which only decides which kinds of rows to build.
				if (object instanceof Device && SelectionHelper.INSTANCE != null) {
					deviceList.addAll(createObservables(SelectionHelper.INSTANCE.getSelectedDeviceList()));
				} else if (object instanceof Vehicle || object instanceof VCI) {
					// A Vehicle or VCI selection adds the same device rows plus one health row for
					// the active VCI found above.
					deviceList.addAll(createObservables(SelectionHelper.INSTANCE.getSelectedDeviceList()));
					deviceList.addAll(createObservablesForVCI(vci));
				}
			}
		}
	}

	/**
	 * Builds five observables per device and one health observable for the first device, so three
	 * devices give 3 × 5 + 1 = 16 observables before the predicate filters them.
	 */
	protected List<IObservableValue> createObservables(Collection<Device> devices) {
		List<IObservableValue> obs = new ArrayList<IObservableValue>();
		try {
			for (Device device : devices) {
				MostSignificantErrorObservable error = new MostSignificantErrorObservable(device);
				obs.add(error);
				FlashObservable flash = new FlashObservable(device);
				obs.add(flash);
				DeviceStatusObservable deviceStatus = new DeviceStatusObservable(device);
				obs.add(deviceStatus);
				IdentityObservable identity = new IdentityObservable(device);
				obs.add(identity);
				CommStatusObservable commStatus = new CommStatusObservable(device);
				obs.add(commStatus);
			}
			// On an empty collection next() throws NoSuchElementException, which the catch
			// absorbs, so the result is an empty list; an exception from a constructor in the loop
			// likewise returns the rows built up to that point.
			Device device = devices.iterator().next();
			HealthStatusObservable healthStatus = new HealthStatusObservable(device);
			obs.add(healthStatus);
			return obs;
		} catch (Exception e) {
		}
		return obs;
	}

	/**
	 * Wraps the given VCI in a single health observable, giving a one-element list.
	 */
	protected List<IObservableValue> createObservablesForVCI(VCI activeVCI) {
		List<IObservableValue> obs = new ArrayList<IObservableValue>();

		HealthStatusObservableForVCI healthStatus = new HealthStatusObservableForVCI(activeVCI);
		obs.add(healthStatus);
		return obs;
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		createDialogArea();
		return null;
	}
}
