/*
 * Filter for organisation lookups by parent id, directory id and name, with sort orders. It has no
 * Page field, and OrgaService.findOrgaTree, which takes it, returns a plain List.
 */
package io.wellazo.user.orga.model;

import io.wellazo.core.order.Order;

import java.util.List;

/**
 * 组织查询条件
 */
public class OrgaQuery {

    private String parentOrgaId;

    private String dirId;

    private String orgaName;

    /**
     * Several Order entries can be given to sort by more than one property.
     */
    private List<Order> orderParams;

    public String getParentOrgaId() {
        return parentOrgaId;
    }

    public void setParentOrgaId(String parentOrgaId) {
        this.parentOrgaId = parentOrgaId;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public String getOrgaName() {
        return orgaName;
    }

    public void setOrgaName(String orgaName) {
        this.orgaName = orgaName;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }
}
