/*
 * Filter object for domain virtual-user lookups, with domain and virtual-user ids to match plus
 * paging and sort parameters.
 */
package io.wellazo.user.dmVUser.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 领域虚拟用户查询条件
 */
public class DmVUserQuery {

    private String domainId;

    /**
     * Same spelling as the entity field vUserId, with the getter getvUserId.
     */
    private String vUserId;

    /**
     * Both findDmVUserList and findDmVUserPage in DmVUserService take this query type.
     */
    private Page pageParam;

    private List<Order> orderParams;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getvUserId() {
        return vUserId;
    }

    public void setvUserId(String vUserId) {
        this.vUserId = vUserId;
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
