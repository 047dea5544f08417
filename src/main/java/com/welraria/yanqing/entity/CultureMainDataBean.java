package com.welraria.yanqing.entity;

import java.util.List;

/**
 * One section of the culture home. type 1 uses the two theme lists, type 2 the famous and special lists.
 */
public class CultureMainDataBean {
    private List<FamousBean> famousList;
    private List<CultureThemeBean> longThemeList;
    private List<CultureThemeBean> smallThemeList;
    private List<FamouSpecialBean> specialList;
    private int type;

    public List<FamousBean> getFamousList() {
        return famousList;
    }

    public List<CultureThemeBean> getLongThemeList() {
        return longThemeList;
    }

    public List<CultureThemeBean> getSmallThemeList() {
        return smallThemeList;
    }

    public List<FamouSpecialBean> getSpecialList() {
        return specialList;
    }

    public int getType() {
        return type;
    }
}
