package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView;

import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A router plugin as its row shows it: icon URL, name per language, version, size, whether it is
 * installed or has an update, the operation running on it, and the introduction rows under it.
 */
public class PluginInfo implements ParentListItem {

    private String url;
    private String name;
    private Map<String, String> locateNames = new HashMap<>();
    private String version;
    private String size;
    private String installState;
    private int option;
    private List<Ingredient> introduces;

    public String getUrl() {
        return url;
    }

    /**
     * The name in the given language, else the plugin's own name.
     */
    public String getLocateName(String language) {
        String locateName = locateNames.get(language);
        return locateName != null ? locateName : name;
    }

    public String getVersion() {
        return version;
    }

    public String getSize() {
        return size;
    }

    public String getInstallState() {
        return installState;
    }

    public int isOption() {
        return option;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public List<?> getChildItemList() {
        return introduces;
    }
}
