/*
 * One person in getRecommendList. Every field, including level, declarationCount and team, is a
 * string, so counts must be parsed before any arithmetic or numeric sorting.
 */
package com.qualanex.ext.bean;

public class RecommendBean {
    private String id;
    private String nickname;
    private String level;
    private String declarationCount;
    private String team;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getDeclarationCount() {
        return declarationCount;
    }

    public String getTeam() {
        return team;
    }
}
