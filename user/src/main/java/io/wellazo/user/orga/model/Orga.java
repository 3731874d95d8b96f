/*
 * Organisation model used both as a flat record and as a tree node. parentOrga holds the parent
 * taken from the entity's parentOrgaId, matched on orgaId. children lists sub-organisations for
 * tree results such as OrgaService.findOrgaTree.
 */
package io.wellazo.user.orga.model;

import io.wellazo.beans.Mapping;

import java.util.List;

/**
 * 组织
 */
public class Orga {

    private String orgaId;

    private String orgaName;

    /**
     * 上级组织
     */
    @Mapping(value = "parentOrgaId", key = "orgaId")
    private Orga parentOrga;

    /**
     * 上级组织id，从根起以逗号分隔
     */
    private String path;

    /**
     * Sort position. OrgaService.bathUpdateOrgaSort takes several Orga at once through
     * UpdateOrgaSort.
     */
    private Integer sort;

    /**
     * 用户目录id
     */
    private String dirId;

    /**
     * 下级组织（组织树）
     */
    private List<Orga> children;

    public String getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(String orgaId) {
        this.orgaId = orgaId;
    }

    public String getOrgaName() {
        return orgaName;
    }

    public void setOrgaName(String orgaName) {
        this.orgaName = orgaName;
    }

    public Orga getParentOrga() {
        return parentOrga;
    }

    public void setParentOrga(Orga parentOrga) {
        this.parentOrga = parentOrga;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public List<Orga> getChildren() {
        return children;
    }

    public void setChildren(List<Orga> children) {
        this.children = children;
    }
}
