/*
 * Models a three-level name tree for a picker. Each entry has a name and a list of CityBean, and
 * each CityBean has a name and a list of area strings.
 */
package com.talralio.common.bean.ai;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData
{
    private String name;
    /**
     * The field is named city while its accessors are getCityList and setCityList, so anything
     * binding by field name sees city.
     */
    private List<CityBean> city;

    public static class CityBean
    {
        private String name;
        private List<String> area;

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public List<String> getArea()
        {
            return area;
        }

        public void setArea(List<String> area)
        {
            this.area = area;
        }
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<CityBean> getCityList()
    {
        return city;
    }

    public void setCityList(List<CityBean> cityList)
    {
        this.city = cityList;
    }

    @Override
    public String getPickerViewText()
    {
        // The picker shows this text. A null name gives null text.
        return this.name;
    }

}
