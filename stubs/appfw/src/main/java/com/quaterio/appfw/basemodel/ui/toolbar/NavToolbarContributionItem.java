// Stand-in for the application framework's (com.quaterio.appfw) navigation toolbar, written from its callers.
package com.quaterio.appfw.basemodel.ui.toolbar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

import com.quaterio.appfw.basemodel.Image;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

/**
 * A toolbar with one button per enabled child of the navigation root, shown while its filter (if any)
 * holds: its translated name and image; pressing it selects that child. The filters are read again
 * after each navigation selection (a scan ends by selecting the summary).
 */
public class NavToolbarContributionItem extends ToolBarContributionItem {

	private static final Logger LOGGER = Logger.getLogger(NavToolbarContributionItem.class.getName());

	private static final List<NavToolbarContributionItem> TOOLBARS = new CopyOnWriteArrayList<>();

	public NavToolbarContributionItem(String id) throws ModelLoadingException {
		super(new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL), id);
		for (final NavElement child : NavModelLoader.INSTANCE.getRootElement().getChildren()) {
			if (!child.isEnabled()) {
				continue;
			}
			Action action = new Action(translated(child.getName())) {
				@Override
				public void run() {
					NavigationSelectionProvider.INSTANCE.setSelection(child);
				}
			};
			action.setId(child.getId());
			action.setToolTipText(translated(child.getDescription()));
			for (MetaData metaData : child.getMetaData()) {
				if (metaData instanceof Image && ((Image) metaData).getUrl() != null) {
					try {
						action.setImageDescriptor(ImageDescriptor.createFromURL(new URL(((Image) metaData).getUrl())));
					} catch (MalformedURLException e) {
						LOGGER.log(Level.WARNING, "Image URL of navigation item " + child.getId() + " is wrong", e);
					}
				}
			}
			ActionContributionItem item = new ActionContributionItem(action) {
				@Override
				public boolean isVisible() {
					return super.isVisible() && (child.getFilter() == null || child.getFilter().isValid());
				}
			};
			item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			getToolBarManager().add(item);
		}
		TOOLBARS.add(this);
	}

	/** Shows the buttons whose filters hold now (on the UI thread). */
	public static void refreshAll() {
		if (!TOOLBARS.isEmpty())
			Display.getDefault().asyncExec(() -> TOOLBARS.forEach(toolbar -> toolbar.getToolBarManager().update(true)));
	}

	private static String translated(String text) {
		String translation = Translation.INSTANCE.getString(text);
		return translation != null ? translation : text == null ? "" : text;
	}
}
