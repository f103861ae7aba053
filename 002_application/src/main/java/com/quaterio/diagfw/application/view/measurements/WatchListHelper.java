/*
 * Holds the current watch list, links data record values to their watch elements, and builds
 * toolbar actions that save the list to a .wl file or load one. Saving asks for a path, confirms
 * any overwrite and writes through WatchListHandler. Loading swaps the held list, resolves each
 * element's stored value against the project resource and replays each saved graph binding through
 * GraphSettings so the views reopen. GraphSettings reads and changes this list through
 * getWatchElement.
 */
package com.quaterio.diagfw.application.view.measurements;

import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.handler.WatchListHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
import com.quaterio.diagfw.model.datarecord.WatchList;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * WatchList handling class
 * 
 */
public class WatchListHelper {
	
    private static final Logger LOGGER = Logger.getLogger(WatchListHelper.class.getName());       
	
	/**
	 * eInstance is a singleton object to prevent multiple object creation
	 */
	private static volatile WatchListHelper eInstance = null;
	
	/**
	 * Taken from WatchListHandler once, when the singleton is built; setWatchList later replaces
	 * it with a list read from a file, and every lookup uses whichever list is held at that
	 * moment.
	 */
	WatchList watchlist = WatchListHandler.INSTANCE.getWatchList();

	private static final String WATCHLIST_EXTENSION = ".wl";
	
	public static WatchListHelper getInstance() {
		/**
		 * @return this function returns the single instance of this class
		 */
		if (eInstance == null) {
			synchronized (WatchListHelper.class) {
				if (eInstance == null) {
					eInstance = new WatchListHelper();
				}
			}
		}
		return eInstance;
	}	

	/**
	 * @param dataRecordValue
	 * @return the watch element holding the value, newly created and added
	 *         to the watchlist if none exists yet
	 */
	public WatchElement getWatchElement(DataRecordValue<?> dataRecordValue) {

		// Matching is by identity, not equals, so an equal but distinct value object gets a new
		// element of its own; because the new element is appended, later lookups of the same
		// object return it.
		for (WatchElement watchElement : watchlist.getElements()) {
			if (watchElement.getValue() == dataRecordValue) {
				return watchElement;
			}
		}
		WatchElement element = DataRecordFactory.eINSTANCE
				.createWatchElement();
		element.setValue(dataRecordValue);
		watchlist.getElements().add(element);
		return element;
	}

	public WatchList getWatchlist() {
		return watchlist;
	}

	public void setWatchList(String fileName) {
		watchlist = WatchListHandler.INSTANCE.getWatchList(fileName);
	}

	public void saveWatchListFunction(final Control parent) {
		KPITFileDialog dialog = new KPITFileDialog(parent.getShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] { "*" + WATCHLIST_EXTENSION });
		String fileName = dialog.open();
		if (fileName != null && !fileName.isEmpty()) {
			// The suffix check is case-sensitive, e.g. "trace" becomes "trace.wl" and "trace.WL"
			// becomes "trace.WL.wl".
			if (!fileName.endsWith(WATCHLIST_EXTENSION)) {
				fileName += WATCHLIST_EXTENSION;
			}
			File file = new File(fileName);
			// if watchlist file exist already, then it asks
			// for overwrite and then yes | no option
			if (file.exists()) {
				MessageDialog msgDialog = new MessageDialog(null,
						Messages.get().dialogTitleAreYouSure, null,
						Messages.get().dialogTextFileOverwrite,
						MessageDialog.QUESTION, new String[] { Messages.get().yes, Messages.get().no }, 0);
				// Any result other than 0 reopens the file dialog by recursion; cancelling that
				// file dialog returns null and ends the chain without saving.
				int result = msgDialog.open();
				// the dialog returns the index of the pressed button, "yes" is index 0
				if (result == 0) {
					
					LOGGER.log(LoggerUtils.INTER,
							"... user is overwriting watchlist ...");					
					WatchListHandler.INSTANCE.saveProject(fileName);
				} else {
					
					LOGGER.log(LoggerUtils.INTER,
							"... user don't want to overwrite watchlist ...");					
					// if user didn't select yes, ask again for save path
					saveWatchListFunction(parent);
				}
			} else {
				// if the watchlist doesn't exist, then it just saves it at the
				// given location
				
				LOGGER.log(LoggerUtils.INTER,
						"... watchlist doesn't exist, just saving ...");	
				
				WatchListHandler.INSTANCE.saveProject(fileName);
			}
		}
	}

	/**
	 * create save Watchlist button
	 */
	private Action createSaveWatchListButton(final Composite parent) {

		LOGGER.log(LoggerUtils.INTER,
				"try to add button save to watchlist toolbar ... ");				

		// run goes through getInstance(), which is this same singleton, and opens the save dialog
		// on the action's parent shell.
		return new Action("Save Watchlist", PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_ETOOL_SAVE_EDIT")) {
			public void run() {
				WatchListHelper.getInstance().saveWatchListFunction(parent);
			}
		};
	}

	/**
	 * create load Watchlist button
	 */
	private Action createLoadWatchListButton(final Composite parent, 
			final TableViewerWidget tableViewerWidget) {

		LOGGER.log(LoggerUtils.INTER,
				"try to add button load to watchlist toolbar ... ");	
		
		return new Action("Load Watchlist", PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_OBJ_FOLDER")) {
			
			public void run() {
				
				KPITFileDialog dialog = new KPITFileDialog(parent.getShell(),
						SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*"
						+ WATCHLIST_EXTENSION });
				String fileName = dialog.open();

				if (fileName != null && !fileName.isEmpty()) {
					// The loaded list replaces the held one before the loop, so getWatchlist()
					// iterates the new elements.
					WatchListHelper.getInstance().setWatchList(
							fileName);
					
					for (WatchElement wlE : WatchListHelper
							.getInstance().getWatchlist().getElements()) {
						// Stored values may be EMF proxies; resolving them against the project
						// resource puts the live object into the element, which matters because
						// getWatchElement matches by identity when applyGraphSettings runs below.
						wlE.setValue((DataRecordValue<?>) EcoreUtil
								.resolve(
										wlE.getValue(),
										ProjectHandler.INSTANCE
												.getResource(false)));
						EList<View> emfGraphs = wlE.getGraphs();
						if (!emfGraphs.isEmpty()) {
							View view = emfGraphs.get(0);
							// Only the stored view id is reused: applyGraphSettings finds this
							// element by its resolved value, clears the stored entry and opens a
							// new view for that id. A stored instance that is not a GraphView is
							// not removed from any page.
							GraphSettings.getInstance()
									.applyGraphSettings(wlE.getValue(),
											view.getId(),
											tableViewerWidget);
						}
					}
				}
			}
		};
	}
}
