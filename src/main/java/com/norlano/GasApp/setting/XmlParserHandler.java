/*
 * Builds a province, city and district tree while SAX streams the file. Each element start creates
 * a model from its name attribute and adds it to the latest parent. The province and city fields
 * hold the current parents between callbacks, so elements must arrive nested as province, then
 * city, then district.
 */
package com.norlano.GasApp.setting;

import com.norlano.GasApp.bean.CityModel;
import com.norlano.GasApp.bean.DistrictModel;
import com.norlano.GasApp.bean.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads province_data.xml: &lt;province name&gt; holding &lt;city name&gt; holding &lt;district name/&gt;.
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    /**
     * Returns the live list, which is complete only once parsing has ended.
     */
    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // name is read for every element and is null when the element has no such attribute.
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(name);
            province.setCityList(new ArrayList<>());
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel();
            city.setName(name);
            city.setDistrictList(new ArrayList<>());
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            DistrictModel district = new DistrictModel();
            district.setName(name);
            city.getDistrictList().add(district);
        }
    }
}
