package com.ralberel.qx.ui.model;

/**
 * One past query: the city it was made for, the name (only stored for 上海) and the ID card.
 */
public class HistoryRecord {

    private final int cityId;
    private final String cityName;
    private final String name;
    private final String idCard;

    public HistoryRecord(int cityId, String cityName, String name, String idCard) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.name = name;
        this.idCard = idCard;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
}
