/*
 * Wraps a list of CheckReportInfo, the same element type as CheckReportListResult.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class ExaminingReportListResult {

    private List<CheckReportInfo> list;

    public List<CheckReportInfo> getList() {
        return list;
    }

    public void setList(List<CheckReportInfo> list) {
        this.list = list;
    }
}
