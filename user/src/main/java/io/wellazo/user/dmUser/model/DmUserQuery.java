/*
 * Filter object for domain-user lookups: a domain id and a user id to match, plus a Page for
 * paging and Order entries for sorting.
 */
package io.wellazo.user.dmUser.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 领域用户查询条件
 */
public class DmUserQuery {

    private String domainId;

    private String userId;

    /**
     * Both findDmUserList and findDmUserPage in DmUserService take this query type.
     */
    private Page pageParam;

    /**
     * A list, so several sort orders can be given together.
     */
    private List<Order> orderParams;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }
}
