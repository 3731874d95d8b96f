/*
 * Filter for membership lookups by user id, organisation id or user name, with a Page for the
 * paged lookup.
 */
package io.wellazo.user.orga.model;

import io.wellazo.core.page.Page;

/**
 * 组织成员查询条件
 */
public class OrgaUserQuery {

    private String userId;

    private String orgaId;

    /**
     * Filters on the member's name. That field lives on User, not on OrgaUserEntity.
     */
    private String userName;

    /**
     * Unlike OrgaQuery, there is no sort list here, only paging.
     */
    private Page pageParam;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(String orgaId) {
        this.orgaId = orgaId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
