package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * Wrapper for the "list" array. Null when the key is missing.
 */
public class ExaminingReportListResult {

    private List<ExaminingReportInfo> list;

    public List<ExaminingReportInfo> getList() {
        return list;
    }

    public void setList(List<ExaminingReportInfo> list) {
        this.list = list;
    }
}
