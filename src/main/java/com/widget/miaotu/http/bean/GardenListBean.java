package com.widget.miaotu.http.bean;

import java.util.List;

/**
 * A nursery (garden) of the signed-in user: its name, place, area and contacts, with the counts of its
 * seedlings on sale and sold out.
 */
public class GardenListBean {

    private int id;
    private String gardenName;
    private int sellNum;
    private int soldOutNum;
    private String province;
    private String city;
    private String address;
    private String acreage;
    private List<ContactsBean> contacts;

    public int getId() {
        return id;
    }

    public String getGardenName() {
        return gardenName;
    }

    public int getSellNum() {
        return sellNum;
    }

    public int getSoldOutNum() {
        return soldOutNum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAcreage() {
        return acreage;
    }

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    /**
     * One contact of a nursery.
     */
    public static class ContactsBean {
        private String name;
        private String mobile;

        public ContactsBean(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }

}
