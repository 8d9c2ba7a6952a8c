/*
 * The decoded getRecommendTeamInfo data: a total count, the user's own figures and a breakdown by
 * level.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class RecommendTeamInfoBean {
    /**
     * This is the only numeric field, and a missing value decodes as 0.
     */
    private int teamTotalNum;
    private UserInfoBean userInfo;
    private List<TeamInfoBean> teamInfo;

    public int getTeamTotalNum() {
        return teamTotalNum;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<TeamInfoBean> getTeamInfo() {
        return teamInfo;
    }

    /**
     * Unlike MyTeamInfoBean.UserInfoBean, this class has no team field, only performance and
     * commission.
     */
    public static class UserInfoBean {
        private String performance;
        private String commission;

        public String getPerformance() {
            return performance;
        }

        public String getCommission() {
            return commission;
        }
    }

    /**
     * One row per level. recommendTotal, directNum and indirectNum are strings, and nothing here
     * checks that direct plus indirect equals the total.
     */
    public static class TeamInfoBean {
        private String levelName;
        private String recommendTotal;
        private String directNum;
        private String indirectNum;

        public String getLevelName() {
            return levelName;
        }

        public String getRecommendTotal() {
            return recommendTotal;
        }

        public String getDirectNum() {
            return directNum;
        }

        public String getIndirectNum() {
            return indirectNum;
        }
    }
}
