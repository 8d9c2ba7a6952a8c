/*
 * Holds one page of wallet entries plus a summary: the credit name and value, paging counters
 * (currentPage, lastPage, perPage, total, lastId), total income and expense, and an isAddress
 * flag. Each entry is a static nested ListBean whose fields mirror WalletRecordBean but which is a
 * separate type, so moving values between the two means copying field by field. Every field starts
 * null, the list included.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class WalletInfoBean {
    private String creditName;
    private String creditValue;
    /**
     * Paging counters are boxed Integers, so each may be null. For example, a loop bound such as
     * currentPage < lastPage unboxes both values and throws if either is missing.
     */
    private Integer currentPage;
    private Boolean isAddress;
    private Integer lastId;
    private Integer lastPage;
    private Integer perPage;
    private Integer total;
    /**
     * The totals and the credit value are Strings, so summing or comparing amounts needs a parse
     * first. Compared as text, "10" sorts before "9".
     */
    private String totalExpense;
    private String totalIncome;
    private List<ListBean> list;

    public String getCreditName() {
        return creditName;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Boolean getIsAddress() {
        return isAddress;
    }

    public Integer getLastId() {
        return lastId;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    /**
     * Returns the stored list directly, or null if setList was never called, so callers that
     * iterate it need a null check.
     */
    public List<ListBean> getList() {
        return list;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Integer getTotal() {
        return total;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setIsAddress(Boolean isAddress) {
        this.isAddress = isAddress;
    }

    public void setLastId(Integer lastId) {
        this.lastId = lastId;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalExpense(String totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Static nested class, so an entry is created with new WalletInfoBean.ListBean() and needs no
     * outer instance, unlike the inner classes in SpecListBean.
     */
    public static class ListBean {
        private String afterNum;
        private String beforeNum;
        private String createdAt;
        private String creditName;
        private Integer id;
        private String num;
        private String remark;
        /**
         * Integer type code; its values are not defined here, and it may be null.
         */
        private Integer type;

        public String getAfterNum() {
            return afterNum;
        }

        public String getBeforeNum() {
            return beforeNum;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreditName() {
            return creditName;
        }

        public Integer getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getType() {
            return type;
        }

        public void setAfterNum(String afterNum) {
            this.afterNum = afterNum;
        }

        public void setBeforeNum(String beforeNum) {
            this.beforeNum = beforeNum;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreditName(String creditName) {
            this.creditName = creditName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
