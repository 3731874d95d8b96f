/*
 * Filter for group-membership lookups by type, group id or user id, with sort orders but no
 * paging. UserGroupUserService.findUserGroupUserList takes it and returns a plain List.
 */
package io.wellazo.user.usergroup.modal;

import io.wellazo.core.order.Order;

import java.util.List;

/**
 * 用户组成员查询条件
 */
public class UserGroupUserQuery {

    /**
     * Member type, as stored in UserGroupUserEntity.type.
     */
    private Integer type;

    private String groupId;

    private String userId;

    private List<Order> orderParams;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }
}
