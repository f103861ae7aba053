/*
 * Shows the About dialog with version strings taken from the current project's metadata, and opens
 * a PDF manual when the user picks the first button. The metadata list is indexed by id, then five
 * known ids are looked up, each with a cast to its matching metadata class, and any missing id
 * gives an empty string. The strings are formatted into the localized about and workspace
 * messages, and the result is handed to MessageDialogImpl together with the three button labels
 * and the raw version values.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.program.Program;

/**
 * This class is use for representing about Dialog Box 
 * This class open the dialog box.
 */
public class AboutAction extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		EList<MetaData> metaData = ProjectHandler.INSTANCE.getProject().getMetaData();
		// Indexed by id so that the lookups below are direct; if two entries share an id, the
		// later one wins.
		Map<String, MetaData> meteDataMap = new HashMap<String, MetaData>();
		for (MetaData entry : metaData) {
			meteDataMap.put(entry.getId(), entry);

		}
		
		String version = meteDataMap.containsKey("com.quaterio.app") ? ((AppInfoImpl) meteDataMap.get("com.quaterio.app")).getVersion() : "";
		String odxVersion = meteDataMap.containsKey("com.quaterio.odx") ? ((OdxDataInfoImpl) meteDataMap.get("com.quaterio.odx")).getVersion() : "";
		String otxVersion = meteDataMap.containsKey("com.quaterio.otx") ? ((OtxDataInfoImpl) meteDataMap.get("com.quaterio.otx")).getVersion() : "";
		String edbVersion = meteDataMap.containsKey("com.quaterio.brp.edb") ? ((VersionInfoImpl) meteDataMap.get("com.quaterio.brp.edb")).getVersion() : "";
		String workspaceVersion = meteDataMap.containsKey("com.quaterio.brp.navigationdata") ? ((VersionInfoImpl) meteDataMap.get("com.quaterio.brp.navigationdata")).getVersion() : "";
		
		// Single quotes are doubled because MessageFormat treats a lone quote as the start of
		// quoted text and would drop it. The four versions then fill placeholders 0 to 3.
		String aboutDialogText = Messages.get().aboutText.replaceAll("'", "''");
		aboutDialogText = MessageFormat.format(aboutDialogText, version, odxVersion, otxVersion, edbVersion);
		aboutDialogText += MessageFormat.format(Messages.get().workspaceVersion.replaceAll("'", "''"), workspaceVersion);
		
		aboutDialogText += Messages.get().allRightsReserved;
		
		MessageDialogImpl dlg = new MessageDialogImpl(null, Messages.get().aboutTitle, null, aboutDialogText, MessageDialog.INFORMATION,
				new String[] { Messages.get().dialogTextOpenManual, Messages.get().copyData, Messages.get().close }, 1, version, odxVersion, otxVersion, edbVersion, workspaceVersion, aboutDialogText);

		int ok = dlg.open();

		// Manual
		if (ok == 0) {

			// The manual folder is resolved beside the workspace location: the last segment of
			// that path is removed before manual is appended.
			IPath path = Platform.getLocation().removeLastSegments(1).append(new Path("/manual/"));

			// The locale-specific file is tried first, for example Manual_de.pdf when the default
			// language is de. Manual.pdf is the fallback, and it is launched even if it is also
			// absent.
			IPath manualPath = path.append(new Path("Manual_" + Locale.getDefault().getLanguage() + ".pdf"));

			if (!manualPath.toFile().exists()) {

				manualPath = path.append(new Path("Manual.pdf"));
			}

			Program.launch(manualPath.toString());
		}
		return null;
	}
}
