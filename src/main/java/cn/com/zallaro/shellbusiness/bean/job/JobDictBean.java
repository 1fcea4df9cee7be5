/*
 * Dictionary entry that can be built empty and filled through setters, or built in one step with
 * the eight-argument constructor, whose parameters follow the field order.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import java.io.Serializable;

/**
 * One entry of the job-type dictionaries (job_type, onlinetask_type); kept in table JOB_DICT_BEAN,
 * index is the local row key.
 */
public class JobDictBean implements Serializable {

    /**
     * index is a boxed Long and can be null, while sort and value are ints that start at 0.
     */
    private Long index;
    private String description;
    private String id;
    private int sort;
    private String label;
    private String iconUrl;
    private String type;
    /**
     * value is an int here but a String in DictBean, so moving values between the two dictionary
     * types needs a conversion.
     */
    private int value;

    public JobDictBean() {
    }

    /**
     * Stores each argument as given, with no checks. For example, new JobDictBean(null, d, "7", 2,
     * "Label", url, "job_type", 3) builds an entry with no index, sort 2 and value 3.
     */
    public JobDictBean(Long index, String description, String id, int sort, String label, String iconUrl, String type, int value) {
        this.index = index;
        this.description = description;
        this.id = id;
        this.sort = sort;
        this.label = label;
        this.iconUrl = iconUrl;
        this.type = type;
        this.value = value;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
