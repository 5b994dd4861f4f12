package com.widget.miaotu.master.miaopu.other.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.http.bean.DemandSpecNewBean;
import com.widget.miaotu.http.bean.NewsInfoCoverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A seedling of one nursery that is not being promoted. Its specs and pictures come as JSON text,
 * parsed on each call.
 */
public class UnpromoteSeedlingListBean {
    private String id;
    private String seedlingName;
    private String price;
    private String spec;
    private String seedlingUrls;

    public String getId() {
        return id;
    }

    public String getSeedlingName() {
        return seedlingName;
    }

    public String getPrice() {
        return price;
    }

    public List<DemandSpecNewBean> getSpecBean() {
        List<DemandSpecNewBean> specs = new Gson().fromJson(spec, new TypeToken<List<DemandSpecNewBean>>() {
        }.getType());
        return specs == null ? new ArrayList<>() : specs;
    }

    /**
     * The pictures; a seedling without any gives one empty cover, as the row shows the first.
     */
    public List<NewsInfoCoverBean> getSeedlingUrlsBean() {
        List<NewsInfoCoverBean> covers = new Gson().fromJson(seedlingUrls, new TypeToken<List<NewsInfoCoverBean>>() {
        }.getType());
        if (covers == null || covers.isEmpty()) {
            covers = new ArrayList<>();
            covers.add(new NewsInfoCoverBean("", "", ""));
        }
        return covers;
    }
}
