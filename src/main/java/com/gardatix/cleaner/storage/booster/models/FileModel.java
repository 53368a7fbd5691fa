/*
 * Mutable bean for one file-list row. FileScanTask fills the name and path,
 * Utils.calculateTotalSize sums the sizes at the paths, and selected is a flag that starts false.
 */
package com.gardatix.cleaner.storage.booster.models;

/**
 * A found file or folder. An ad slot in the list has only its name set, "NATIVE_AD_SETUP".
 */
public class FileModel {
    private String name;
    private String path;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
