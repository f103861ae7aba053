package com.quaterio.diagfw.application.view.utils;

import com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.xwt.component.TabItem;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;

import org.eclipse.swt.widgets.TabFolder;

/**
 * This class creates and builds the TabItem to be added to the TabFolder.
 * 
 * 
 */
public class TabItemBuilder {
  /**
   * This stays null until setTabFolder is called, so setTabFolder must come before setName and
   * build.
   */
  private TabItem tabItem;

  /**
   * Sets the name of the TabItem which is taken from the Translation File, falling back to the given name.
   * 
   * @param name the name of the TabItem.
   * @return the TabItemBuilder object.
   */
  public TabItemBuilder setName(String name) {
    String translatedElementName = Translation.INSTANCE.getString(name);
    tabItem.setText(translatedElementName == null ? name : translatedElementName);
    return this;
  }

  /**
   * Creates the TabItem in the given TabFolder.
   * 
   * @param tabFolder the TabFolder to which the TabItem is to be added.
   * @return the TabItemBuilder object.
   */
  public TabItemBuilder setTabFolder(TabFolder tabFolder) {
    // Each call creates a new item in the folder. A previous item stays in the folder; only the
    // builder's reference moves to the new one.
    tabItem = new TabItem(tabFolder, 0);
    return this;
  }

  /**
   * Returns the TabItem.
   * 
   * @return the TabItem.
   */
  public TabItem build() {
    return tabItem;
  }
}
