/*
 * Sets up the navigation editing perspective: a visible editor area, with a right folder holding
 * the property sheet, topology and navigation-to-XML views. Each construction queues a UI task
 * that opens the navigation editor when no editor is active. If the map is still empty at that
 * point, the task exports the navigation to a temporary XML file in PATH. It then parses the
 * OtxSequence elements into mapOfOldOTXSequenceName, mapping id to name, and deletes the file.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.diagfw.application.handler.CustomEditorInput;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.NavigationToXmlView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Navigation perspective.
 */
public class NavigationPerspective implements IPerspectiveFactory {
	private final static Logger LOGGER = Logger.getLogger(NavigationPerspective.class.getName());
	/**
	 * The eager static instance runs the constructor at class load, so its task is queued then as
	 * well as for each instance the workbench creates.
	 */
	public final static NavigationPerspective Instance = new NavigationPerspective();

	/**
	 * Directory the exported XML file is read from and deleted in; it is public, static and not
	 * final.
	 */
	public static File PATH = new File("./workspace/"); //$NON-NLS-1$
	/**
	 * Keys are OtxSequence ids and values their names, with "" when a name is absent or is the
	 * literal text "null".
	 */
	public Map<String, String> mapOfOldOTXSequenceName = new HashMap<>();

	public final static String ID = "com.quaterio.diagfw.application.perspective.navigation"; //$NON-NLS-1$

	public NavigationPerspective() {
		// The check runs later on the UI thread, where the active workbench window and page are
		// looked up.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try {
					// The editor is opened only when no editor is active, so later constructions
					// don't open it again.
					if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
							.getActiveEditor() == null) {

						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
								.openEditor(new CustomEditorInput("NavigationEditor"), //$NON-NLS-1$
										"com.quaterio.appfw.basemodel.presentation.BasemodelEditorID"); //$NON-NLS-1$
						// The export and parse happen only while the map is empty, so later runs
						// keep the names already read.
						if (mapOfOldOTXSequenceName.isEmpty()) {
							createxmlFile();
						}
					}
				} catch (PartInitException e) {
					// If opening the editor fails, the export is skipped, since createxmlFile
					// comes after openEditor in the same try.
					LOGGER.log(LoggerUtils.ERROR, "Error running navigation perspective.", e); //$NON-NLS-1$
				}
			}
		});
	}

	/**
	 * Create initial layout.
	 */
	public void createInitialLayout(IPageLayout layout) {
		// Unlike DefaultPerspective, the editor area stays visible for the navigation editor.
		layout.setEditorAreaVisible(true);
		layout.setFixed(false);
		// The ratio 0.5 splits the editor area evenly with the right folder.
		IFolderLayout rightFolder = layout.createFolder("right", IPageLayout.RIGHT, (float) 0.5, //$NON-NLS-1$
				layout.getEditorArea());

		rightFolder.addView("org.eclipse.ui.views.PropertySheet"); // property sheet
		rightFolder.addView("com.quaterio.diagfw.application.view.topology"); //$NON-NLS-1$
		rightFolder.addView("com.quaterio.diagfw.application.view.navigationtoxmlview"); //$NON-NLS-1$

	}

	/**
	 * Create xml file of old Navigation .
	 */
	public void createxmlFile() {
		DocumentBuilderFactory  dbFactory; 
		DocumentBuilder dBuilder;
		 Document doc;
		 NodeList nList;
		try {
			// Writes the navigation XML that is parsed below, which is read from PATH under the
			// name given in the parse call.
			NavigationToXmlView.INSTANCE.createXmlFileFromNavigation();

			dbFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			dbFactory.setExpandEntityReferences(false);
			dBuilder = dbFactory.newDocumentBuilder();

			doc = dBuilder.parse(new File(PATH + "\\" + "XMLFileForNaviagtion.xml")); //$NON-NLS-1$ //$NON-NLS-2$

			// normalize merges adjacent text nodes so getTextContent returns whole values.
			doc.getDocumentElement().normalize();

			nList = doc.getElementsByTagName("OtxSequence"); //$NON-NLS-1$

			parsingXmlFileForOldOtxSequence(nList);
		} catch (Exception e) {
			// A failure in the export, the parser setup or the parse is only printed, leaving the
			// map empty or partly filled.
			e.printStackTrace();
		} finally {

			File file = new File(PATH + "\\" + "XMLFileForNaviagtion.xml" ); //$NON-NLS-1$ //$NON-NLS-2$
			// The finally block deletes the export whether or not parsing succeeded.
			file.delete();
		}

	}

	/**
	 * parsing xml file of old otx sequence and store data id name(id and old otx sequence name) in map.
	 * 
	 * @param nList
	 * 			NodeList(xml tag)
	 */
	public void parsingXmlFileForOldOtxSequence(NodeList nList) {

		String name = ""; //$NON-NLS-1$
		String id = ""; //$NON-NLS-1$

		for (int temp = 0; temp < nList.getLength(); temp++) {
			Node nNode = nList.item(temp);

			// name and id are reset for each node, so values from one sequence never carry over to
			// the next.
			name = ""; //$NON-NLS-1$
			id = ""; //$NON-NLS-1$

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				
				Element eElement = (Element) nNode;
				// getElementsByTagName searches all descendants, so the first Id in document order
				// is used even if it is nested deeper.
				if (eElement != null && eElement.getElementsByTagName("Id")!= null && eElement.getElementsByTagName("Id").item(0)!= null) {
					id = eElement.getElementsByTagName("Id").item(0).getTextContent();
				}
				// A Name whose text is the string "null" is treated as absent, so name stays "".
				if (eElement != null && eElement.getElementsByTagName("Name")!= null && eElement.getElementsByTagName("Name").item(0)!= null && !eElement.getElementsByTagName("Name").item(0).getTextContent().equals("null")) {
					name = eElement.getElementsByTagName("Name").item(0).getTextContent();
					}
		
			// Sequences without an Id are skipped, and a repeated id overwrites the earlier name.
			// For example, Id 12 with Name "null" stores 12 → "".
			if (!id.isEmpty())
					mapOfOldOTXSequenceName.put(id, name);
			}
		}
	}

}
