package com.torteren.secondmoveliveproject.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province, city or town of the asset city.json: its name, its code and the places under it.
 */
public class CityinfoBean implements IPickerViewData {
    private String text;
    private String value;
    private List<CityinfoBean> list;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public List<CityinfoBean> getList() {
        return list;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
