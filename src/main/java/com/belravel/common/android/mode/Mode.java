/*
 * Describes one selectable mode: its id and display name, the app server and cards base URLs, a
 * titlebar logo, branding images and a primary color, plus flags for being the default and for
 * resetting on selection. Instances are filled either from a parsed XML mode node or from explicit
 * values, then read and changed through plain getters and setters, while toString supplies the
 * name for display.
 */
package com.belravel.common.android.mode;

import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Mode implements Serializable {

    /**
     * Fixed so Java serialization of stored or passed Mode objects keeps matching while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -7839906739008542723L;
    private String id, name, appserverBaseUrl, cardsBaseUrl, titlebarLogoUrl,primaryColor, leftBrandingImage, rightbrnadingImage;
    private boolean isDefault, resetOnSelect;

    /**
     * Reads Id, Name and IsDefault as attributes of the node but ResetOnSelect as a child element,
     * and the URLs, images and color as child text, so the XML must follow that split.
     */
    public Mode(Node modesNode) {
        this.id = modesNode.getAttributeWithName("Id");
        this.name = modesNode.getAttributeWithName("Name");
        this.isDefault = modesNode.getBooleanAttributeWithName("IsDefault");
        this.resetOnSelect = modesNode.getBooleanChildWithName("ResetOnSelect");
        this.appserverBaseUrl = modesNode.getTextForChild("AppServerBaseUrl");
        this.cardsBaseUrl = modesNode.getTextForChild("CardsBaseUrl");
        this.titlebarLogoUrl = modesNode.getTextForChild("TitlebarLogo");
        this.leftBrandingImage =  modesNode.getTextForChild("LeftBrandingImage");
        this.rightbrnadingImage = modesNode.getTextForChild("RightBrandingImage");
        this.primaryColor = modesNode.getTextForChild("PrimaryColor");
    }

    /**
     * Leaves the left and right branding images and the primary color null, so callers reading
     * them must handle that.
     */
    public Mode(String id, String name, String appserverBaseUrl, String cardsBaseUrl, String titlebarLogoUrl,
                boolean isDefault, boolean resetOnSelect) {
        this.id = id;
        this.name = name;
        this.appserverBaseUrl = appserverBaseUrl;
        this.cardsBaseUrl = cardsBaseUrl;
        this.titlebarLogoUrl = titlebarLogoUrl;
        this.isDefault = isDefault;
        this.resetOnSelect = resetOnSelect;
    }

    /**
     * The branding images and primary color also stay null here, and titlebarLogoFullUrl is not kept.
     */
    public Mode(String id, String name, String appserverBaseUrl, String cardsBaseUrl, String titlebarLogoUrl,
                String titlebarLogoFullUrl, boolean isDefault, boolean resetOnSelect) {
        this.id = id;
        this.name = name;
        this.appserverBaseUrl = appserverBaseUrl;
        this.cardsBaseUrl = cardsBaseUrl;
        this.titlebarLogoUrl = titlebarLogoUrl;
        this.isDefault = isDefault;
        this.resetOnSelect = resetOnSelect;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the name, or an empty string when the name is null or empty, so display never shows
     * the text null.
     */
    public String toString() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        else return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppserverBaseUrl() {
        // Logs each read at error level under the tag Mode, including the URL value.
        Log.e("Mode", "Returning app server base url" + appserverBaseUrl);
        return appserverBaseUrl;

    }

    public void setAppserverBaseUrl(String appserverBaseUrl) {
        this.appserverBaseUrl = appserverBaseUrl;
    }

    public String getCardsBaseUrl() {
        Log.e("Mode", "Returning cards base url" + cardsBaseUrl);
        return cardsBaseUrl;
    }

    public void setCardsBaseUrl(String cardsBaseUrl) {
        this.cardsBaseUrl = cardsBaseUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Only changes this object; ModeManager picks its startup mode from this flag only when a mode
     * list is loaded.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isResetOnSelect() {
        return resetOnSelect;
    }

    public void setResetOnSelect(boolean resetOnSelect) {
        this.resetOnSelect = resetOnSelect;
    }

    public String getTitlebarLogoUrl() {
        return titlebarLogoUrl;
    }

    public void setTitlebarLogoUrl(String titlebarLogoUrl) {
        this.titlebarLogoUrl = titlebarLogoUrl;
    }

    /**
     * Null unless set here or read from a LeftBrandingImage child, because the explicit-value
     * constructors do not set it.
     */
    public String getLeftBrandingImage() {
        return leftBrandingImage;
    }

    public void setLeftBrandingImage(String leftBrandingImage) {
        this.leftBrandingImage = leftBrandingImage;
    }

    public String getRightbrnadingImage() {
        return rightbrnadingImage;
    }

    public void setRightbrnadingImage(String rightbrnadingImage) {
        this.rightbrnadingImage = rightbrnadingImage;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }
}
