/*
 * Holds one page of records together with paging counters and the two String values tdL and ydL.
 * The outer class carries Integer paging fields (currentPage, lastPage, perPage, total, lastId)
 * and a list of static nested ListBean entries. Each entry has an amount, a did, an id and
 * created, updated and deleted time strings. Nothing is initialised, so every field and the list
 * read as null until a setter runs.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class WaterConsumptionBean {

    private Integer currentPage;
    /**
     * lastId is an Integer here, while ListBean.id is a String, so matching an entry against it
     * needs a conversion; for example, Integer.valueOf("42") before comparing with 42.
     */
    private Integer lastId;
    private Integer lastPage;
    private Integer perPage;
    private String tdL;
    private Integer total;
    private String ydL;
    private List<ListBean> list;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastId() {
        return lastId;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public String getTdL() {
        return tdL;
    }

    public Integer getTotal() {
        return total;
    }

    public String getYdL() {
        return ydL;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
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

    public void setTdL(String tdL) {
        this.tdL = tdL;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setYdL(String ydL) {
        this.ydL = ydL;
    }

    /**
     * Static nested, so entries are created without a WaterConsumptionBean instance. All six
     * fields are Strings, amount included.
     */
    public static class ListBean {
        private String amount;
        private String createdAt;
        /**
         * deletedAt is a plain String, and nothing in this class filters entries on it.
         */
        private String deletedAt;
        private String did;
        private String id;
        private String updatedAt;

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getDid() {
            return did;
        }

        public String getId() {
            return id;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
