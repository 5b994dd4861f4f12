/*
 * Carries a promotion summary made of a count and a flag, paging and ordering values, a user id,
 * and a list of PromoteListBean entries. Each entry describes one supply with its stats, and keeps
 * its price and spec as raw strings. Those strings are turned into values only when they are read:
 * getPrice parses the price text, and getSpecBean parses the spec JSON with Gson. Both do this
 * again on every call. Every other member is a plain get or set over a private field, with no
 * checks.
 */
package com.widget.miaotu.master.miaopu.other.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.http.bean.DemandSpecNewBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExtendingBean {

    private int promoteCount;
    private int isPromote;
    /**
     * These paging and ordering values are only stored here; nothing in this class computes them
     * or checks their range.
     */
    private int _pageSize;
    private int _pageOffset;
    private String _orderBy;
    private long userId;
    /**
     * This stays null until setPromoteList is called, and the getter hands back the stored
     * reference, not a copy.
     */
    private List<PromoteListBean> promoteList;

    public int get_pageSize() {
        return _pageSize;
    }

    public void set_pageSize(int _pageSize) {
        this._pageSize = _pageSize;
    }

    public int getPromoteCount() {
        return promoteCount;
    }

    public void setPromoteCount(int promoteCount) {
        this.promoteCount = promoteCount;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public void setIsPromote(int isPromote) {
        this.isPromote = isPromote;
    }

    public int get_pageOffset() {
        return _pageOffset;
    }

    public void set_pageOffset(int _pageOffset) {
        this._pageOffset = _pageOffset;
    }



    public String get_orderBy() {
        return _orderBy;
    }

    public void set_orderBy(String _orderBy) {
        this._orderBy = _orderBy;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<PromoteListBean> getPromoteList() {
        return promoteList;
    }

    public void setPromoteList(List<PromoteListBean> promoteList) {
        this.promoteList = promoteList;
    }

    /**
     * Every field is a String or a primitive, so Serializable needs no extra handling here.
     */
    public static class PromoteListBean implements Serializable{

        private String createTime;   //供应时间
        private long id;             // 供应id
        private int lookHot;          // 热度
        private int phoneCount;       // 致电量
        private String price;          // 供应价格
        private int repertory;        // 供应库存量
        private long seedlingId;     //供应的苗木id
        private String seedlingName; // 供应的苗木名称
        private String seedlingUrls; // 供应的苗木图片
        private int showCount;         // 供应在供应列表上被显示的次数
        private String spec; //供应规格数据（JSON）

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLookHot() {
            return lookHot;
        }

        // 解析规格 JSON，解析结果为空时返回空列表
        public List<DemandSpecNewBean> getSpecBean() {
            // Gson.fromJson returns null for a null spec, and it throws JsonSyntaxException on
            // malformed JSON. A new Gson and a new list are built each call, so editing the result
            // leaves spec unchanged.
            List<DemandSpecNewBean> openSpecBeans= new Gson().fromJson(spec,new TypeToken<List<DemandSpecNewBean >>(){}.getType());
            if (openSpecBeans == null){
                openSpecBeans = new ArrayList<>();
            }
            return openSpecBeans;
        }

        public void setLookHot(int lookHot) {
            this.lookHot = lookHot;
        }

        public int getPhoneCount() {
            return phoneCount;
        }

        public void setPhoneCount(int phoneCount) {
            this.phoneCount = phoneCount;
        }

        public double getPrice() {
            // The stored text is parsed on each call, so "12.50" gives 12.5. A null price throws
            // NullPointerException, and non-numeric text throws NumberFormatException.
            return Double.parseDouble(price);
        }

        /**
         * The string is stored as given and is only checked when getPrice parses it.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public int getRepertory() {
            return repertory;
        }

        public void setRepertory(int repertory) {
            this.repertory = repertory;
        }

        public long getSeedlingId() {
            return seedlingId;
        }

        public void setSeedlingId(long seedlingId) {
            this.seedlingId = seedlingId;
        }

        public String getSeedlingName() {
            return seedlingName;
        }

        public void setSeedlingName(String seedlingName) {
            this.seedlingName = seedlingName;
        }

        public String getSeedlingUrls() {
            return seedlingUrls;
        }

        public void setSeedlingUrls(String seedlingUrls) {
            this.seedlingUrls = seedlingUrls;
        }

        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
}
}
