/*
 * Supplies the fixed set of served cities as CityList objects. Each object's sort letter starts
 * unset and is assigned later through setSortStr.
 */
package com.daltavia.helpsend.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city the app serves, with the sort letter CityActivity gives it.
 */
public class CityList {

    private static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京", "苏州", "成都",
            "武汉", "西安", "长沙", "郑州", "青岛", "济南", "厦门", "福州", "合肥", "昆明",
            "贵阳", "南宁", "南昌", "沈阳", "大连", "哈尔滨", "长春", "石家庄", "太原", "宁波",
            "无锡", "东莞", "佛山", "海口"
    };

    private String nickName;
    private String sortStr;

    public CityList(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSortStr() {
        return sortStr;
    }

    public void setSortStr(String sortStr) {
        this.sortStr = sortStr;
    }

    /**
     * Builds a fresh list on each call, in the order of CITIES, so a caller may sort or change it
     * without affecting later calls; every sortStr is null until set.
     */
    public static List<CityList> getCityList() {
        List<CityList> list = new ArrayList<>();
        for (String city : CITIES) {
            list.add(new CityList(city));
        }
        return list;
    }
}
