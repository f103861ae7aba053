// Stand-in for EMF's org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (org.eclipse.emf.edit.ui is not on Maven Central).
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A label provider that asks the {@link IItemLabelProvider} adapters of an adapter factory for
 * each object's text and image. As EMF's, it listens to the factory but fires no label change of its own
 * (EMF's label update notifications are off unless a caller turns them on, and none here does): a model
 * change, on whatever thread it is made, reaches the viewer through its content provider only.
 */
public class AdapterFactoryLabelProvider extends LabelProvider implements INotifyChangedListener {
	protected AdapterFactory adapterFactory;
	private final Map<Object, Image> images = new HashMap<Object, Image>();

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	@Override
	public String getText(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		return itemLabelProvider != null ? itemLabelProvider.getText(object) : object == null ? "" : object.toString();
	}

	@Override
	public Image getImage(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		Object image = itemLabelProvider != null ? itemLabelProvider.getImage(object) : null;
		if (image instanceof Image) {
			return (Image) image;
		}
		// Only an Image or a URL yields a picture here: any other image object, such as a composed
		// image or descriptor, or an object without a label provider, gives null, where EMF's
		// class resolves these through its ExtendedImageRegistry or a default image.
		if (!(image instanceof URL)) {
			return null;
		}
		return images.computeIfAbsent(image, url -> ImageDescriptor.createFromURL((URL) url).createImage(false));
	}

	@Override
	public void notifyChanged(Notification notification) {
		// no label update notifications (EMF's default)
	}

	@Override
	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		for (Image image : images.values()) {
			if (image != null) {
				image.dispose();
			}
		}
		images.clear();
		super.dispose();
	}
}
