package com.welraria.yanqing.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Search keyword, stored in the local database by SearchRecordManager.
 */
@Entity
public class SearchRecordBean {
    @Id(autoincrement = true)
    private Long id;
    private String record;

    @Generated
    public SearchRecordBean(Long id, String record) {
        this.id = id;
        this.record = record;
    }

    @Generated
    public SearchRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecord() {
        return this.record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
