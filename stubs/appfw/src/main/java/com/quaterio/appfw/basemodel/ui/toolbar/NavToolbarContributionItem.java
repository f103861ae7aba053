// Stand-in for the application framework's (com.quaterio.appfw) navigation toolbar, written from its callers.
package com.quaterio.appfw.basemodel.ui.toolbar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;

import com.quaterio.appfw.basemodel.Image;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

/**
 * A toolbar with one button per enabled child of the navigation root whose filter (if any) holds:
 * its translated name and image; pressing it selects that child.
 */
public class NavToolbarContributionItem extends ToolBarContributionItem {

	private static final Logger LOGGER = Logger.getLogger(NavToolbarContributionItem.class.getName());

	public NavToolbarContributionItem(String id) throws ModelLoadingException {
		super(new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL), id);
		for (final NavElement child : NavModelLoader.INSTANCE.getRootElement().getChildren()) {
			if (!child.isEnabled() || child.getFilter() != null && !child.getFilter().isValid()) {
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
			ActionContributionItem item = new ActionContributionItem(action);
			item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			getToolBarManager().add(item);
		}
	}

	private static String translated(String text) {
		String translation = Translation.INSTANCE.getString(text);
		return translation != null ? translation : text == null ? "" : text;
	}
}
