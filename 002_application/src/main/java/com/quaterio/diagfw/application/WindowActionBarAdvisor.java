/*
 * Builds the workbench cool bar from up to three toolbars: scan, navigation and utilities. The
 * navigation toolbar is made only when the constructor flag is set, after old navigation files are
 * removed; if loading fails, an error dialog is shown, a matching running process is killed, and
 * the layout continues without it. Every action label is then padded with spaces to the pixel
 * width of the widest label plus 2, so the buttons line up. The toolbars are added to the cool bar
 * in the order scan, navigation, utilities.
 */
package com.quaterio.diagfw.application;

import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.toolbar.NavToolbarContributionItem;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.DateVersion;
import com.quaterio.diagfw.application.util.LoggerUtils;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.handlers.IHandlerService;
import org.osgi.framework.Bundle;

public class WindowActionBarAdvisor extends ActionBarAdvisor
{
  private static final Logger LOGGER = Logger.getLogger(WindowActionBarAdvisor.class.getName());

  /**
   * Set once by the constructor; when false, no navigation toolbar is built and navToolBar stays
   * null, so every later null check skips it.
   */
  boolean isUpdatePerformed;

  public WindowActionBarAdvisor(IActionBarConfigurer configurer, boolean isUpdatePerformed)
  {
    super(configurer);
    this.isUpdatePerformed = isUpdatePerformed;
  }

  @Override
  protected void fillCoolBar(ICoolBarManager coolBar)
  {
    super.fillCoolBar(coolBar);

    ToolBarManager scanToolBar = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);

    addAction(scanToolBar, Messages.get().windowActionBarAdvisorScan, Messages.get().windowActionBarAdvisorScanDesc,
        "icons/48x48/scan_48x48_off.png", "icons/48x48/scan_48x48_locked.png",
        "com.quaterio.diagfw.application.command.scanvci");

    NavToolbarContributionItem navToolBar = null;

    if(isUpdatePerformed )
    {
      try
      {
        // Remove older navigation files
        DateVersion.removeOldFiles(NavModelLoader.INSTANCE.getAllNavigationFiles());
        NavModelLoader.INSTANCE.setEncryptionKey("BRP");
        navToolBar = new NavToolbarContributionItem("com.quaterio.diagfw.toolbar.navigation");
      }
      catch (ModelLoadingException e)
      {
        // navToolBar is still null here, so the width and padding steps below run over the scan
        // and utility toolbars only.
        LOGGER.log(LoggerUtils.ERROR, "Could not load navigation toolbar.", e);
        MessageDialog.openError(null, Messages.get().dialogTitleError, Messages.get().dialogTextNavigationCannotBeLoaded);
        ifBuds2isRunningThenKill();
      }
    }
    ToolBarManager utilToolBar = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);

    addAction(utilToolBar, Messages.get().windowActionBarAdvisorPreferences,
        Messages.get().windowActionBarAdvisorPreferencesDesc, "icons/48x48/preferences_48x48_off.png",
        "icons/48x48/preferences_48x48_locked.png", "com.quaterio.diagfw.application.commandPreferences");

    addAction(utilToolBar, Messages.get().windowActionBarAdvisorAbout, Messages.get().windowActionBarAdvisorAboutDesc,
        "icons/48x48/about_48x48_off.png", "icons/48x48/about_48x48_locked.png", "com.quaterio.diagfw.application.command.about");

    Integer longestWord = 0;

    // scan toolBar items - start
    longestWord = getLongestTextFromToolBarManager(scanToolBar, longestWord);

    // utilities toolBar items
    longestWord = getLongestTextFromToolBarManager(utilToolBar, longestWord);

    // navigation toolbar item
    if (navToolBar != null)
      longestWord = getLongestTextFromToolBarManager((ToolBarManager) navToolBar.getToolBarManager(), longestWord);

    // Adds a 2 pixel margin to the widest label, e.g. a widest label of 61 px gives a target of 63
    // px.
    longestWord = longestWord + 2;

    // add spaces to the toolbar
    // scan toolBar
    addSpace(scanToolBar, longestWord);
    addSpace(utilToolBar, longestWord);

    if (navToolBar != null)
      addSpace((ToolBarManager) navToolBar.getToolBarManager(), longestWord);

    // Each toolbar gets an id: the 4.x workbench takes a toolbar without one for the first one in the trim.
    coolBar.add(new ToolBarContributionItem(scanToolBar, "com.quaterio.diagfw.toolbar.scan"));
    if (navToolBar != null)
      coolBar.add(navToolBar);

    coolBar.add(new ToolBarContributionItem(utilToolBar, "com.quaterio.diagfw.toolbar.util"));
  }

  /**
   * Returns the larger of longestString and the widest trimmed label in tbm, measured in pixels.
   * Each item is cast to ActionContributionItem, so a toolbar must hold only such items or the
   * cast throws.
   */
  private Integer getLongestTextFromToolBarManager(ToolBarManager tbm, Integer longestString)
  {
    String itemText;
    Integer itemTextLength;
    Integer longestText = 0;
    for (IContributionItem contributionItem : tbm.getItems())
    {
      itemText = ((ActionContributionItem) contributionItem).getAction().getText().trim();
      itemTextLength = getStringWidth(itemText);
      longestText = itemTextLength > longestText ? itemTextLength : longestText;
    }
    longestText = longestText > longestString ? longestText : longestString;
    return longestText;
  }

  private void addSpace(ToolBarManager tbm, Integer longestWord)
  {
    IAction actionContribItem;
    String contributionText;
    for (IContributionItem contributionItem : tbm.getItems())
    {
      actionContribItem = ((ActionContributionItem) contributionItem).getAction();
      contributionText = actionContribItem.getText().trim();

      // Labels already at or above the target width are left as they are; only narrower ones are
      // padded.
      if (getStringWidth(contributionText) < longestWord)
        actionContribItem.setText(addSpaceToString(contributionText, longestWord));
    }
  }

  /**
   * Adds spaces to the right and left in turn, so the text stays roughly centered, until its
   * measured width reaches the target. An odd width is first rounded up to even, e.g. 63 becomes
   * 64; a 30 px label then gets spaces added right, left, right and so on until it is at least 64
   * px wide.
   */
  private String addSpaceToString(String value, Integer width)
  {
    String newValue = value;
    int i = 0;
    if (width % 2 == 1)
      width = width + 1;
    while (getStringWidth(newValue) < width)
    {
      if (i % 2 == 0)
        newValue = newValue + " ";
      else
        newValue = " " + newValue;
      i = i + 1;
    }
    return newValue;
  }

  /**
   * Measures text with an AWT font built from the first FontData of the SWT system font, using its
   * point height as the AWT size, or Tahoma 12 if there is none. The width is truncated to whole
   * pixels, so results are approximate against the real SWT rendering.
   */
  private Integer getStringWidth(String input)
  {
    AffineTransform transform = new AffineTransform();
    FontRenderContext frc = new FontRenderContext(transform, true, true);
    Font font = null;
    org.eclipse.swt.graphics.Font fontSWT = Display.getDefault().getSystemFont();
        FontData[] fontDataList = fontSWT.getFontData();
        if( fontDataList.length > 0 ){
          FontData fontData = fontDataList[ 0 ];
          font = new Font( fontData.getName(), fontData.getStyle(), fontData.getHeight() );
        } else {
          font = new Font( "Tahoma", Font.PLAIN, 12 );
        }
    return (int) font.getStringBounds(input, frc).getWidth();
  }

  /**
   * Creates a toolbar action whose run looks up the workbench handler service and executes the
   * command with the given id, wrapping any failure in a RuntimeException that names the id. Both
   * icons are resolved inside this plugin's bundle.
   */
  protected Action addAction(ToolBarManager tbm, String name, String toolTip, String iconPath, String disabledIconPath, final String commandId)
  {
    Bundle bundle = ApplicationPlugin.getPlugin().getBundle();

    URL imageUrl = FileLocator.find(bundle, new Path(iconPath), null);
    URL disabledImageUrl = FileLocator.find(bundle, new Path(disabledIconPath), null);
    ImageDescriptor image = ImageDescriptor.createFromURL(imageUrl);
    ImageDescriptor disabledImage = ImageDescriptor.createFromURL(disabledImageUrl);
    // The disabled image passed here as the initial image is replaced by the normal image at the
    // setImageDescriptor call below.
    Action action = new Action(name, disabledImage)
    {
      @Override
      public void run()
      {
        IHandlerService handlerService = (IHandlerService) PlatformUI.getWorkbench().getService(IHandlerService.class);
        try
        {
          handlerService.executeCommand(commandId, null);
        }
        catch (Exception ex)
        {
          throw new RuntimeException(commandId + " not found", ex);
        }
      }
    };
    action.setToolTipText(toolTip);
    action.setImageDescriptor(image);
    action.setDisabledImageDescriptor(disabledImage);
    ActionContributionItem item = new ActionContributionItem(action);
    // Forcing text mode shows the label next to the icon, which is why the label widths are padded
    // at all.
    item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
    tbm.add(item);
    return action;
  }

  /**
   * Kills a running BUDS2.exe process, if one is found.
   */
  public void ifBuds2isRunningThenKill()
  {
    try
    {
      // An IOException from either step is only logged at FINE level, so a failure here does not
      // stop the cool bar from being built.
      if (isProcessRunning("BUDS2.exe"))
      {
        killProcess("BUDS2.exe");
      }
    }
    catch (IOException e)
    {
      LOGGER.log(Level.FINE, "Exception while trying to detect/kill already running BUDS2.exe.", e);
    }
  }

  /**
   * Method to check whether the process is already running or not.
   * 
   * @param serviceName
   *          Name of the service to be checked.
   * @return Boolean indicating whether the service was running or not.
   * @throws IOException
   *           Unexpected exception.
   */
  public static boolean isProcessRunning(String serviceName) throws IOException
  {
    // Runs tasklist and scans its output line by line, returning true at the first line that
    // contains the name. This is a plain substring test, so any line containing the name counts as
    // a match.
    Process process = Runtime.getRuntime().exec("tasklist");
    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
    String line;
    while ((line = reader.readLine()) != null)
    {
      if (line.contains(serviceName))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Method to kill the process.
   * 
   * @param serviceName
   *          Name of the service to be killed.
   * @throws IOException
   *           Unexpected exception.
   */
  public static void killProcess(String serviceName) throws IOException
  {
    // Forces termination of every process with this image name; exec returns without waiting for
    // taskkill to finish.
    Runtime.getRuntime().exec("taskkill /F /IM " + serviceName);
  }

}
