/*
 * Holds one region's name, numeric code and full name, with its child regions nested under it, so
 * a single list of top-level beans carries the whole tree.
 */
package com.common.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One region of the province / city / district picker (asset saas_area_info.json); subData holds the next level.
 */
public class AreaBean implements IPickerViewData {
    private String name;
    private int code;
    private String fullName;
    private List<AreaBean> subData;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getFullName() { return fullName; }

    public void setFullName(String fullName) { this.fullName = fullName; }

    public List<AreaBean> getSubData() { return subData; }

    public void setSubData(List<AreaBean> subData) { this.subData = subData; }

    /**
     * The picker wheel shows the short name; code and fullName stay with the bean for the caller.
     */
    @Override
    public String getPickerViewText() { return name; }
}
