/*
 * JPA entity for table pcs_ucc_orga, storing one organisation node: its name, parent id, ancestor
 * path, sort order and owning directory id.
 */
package io.wellazo.user.orga.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织
 */
@Entity
@Table(name = "pcs_ucc_orga")
public class OrgaEntity {

    @Id
    private String orgaId;

    private String orgaName;

    /**
     * Direct parent link. For a node C under B under root A, parentOrgaId is B's id, and path, per
     * its comment, lists A,B.
     */
    private String parentOrgaId;

    /**
     * 上级组织id，从根起以逗号分隔
     */
    private String path;

    /**
     * Integer sort position. UpdateOrgaSort carries a list of Orga so that several can be changed
     * at once.
     */
    private Integer sort;

    /**
     * Id of the user directory this organisation belongs to.
     */
    private String dirId;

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

    public String getParentOrgaId() {
        return parentOrgaId;
    }

    public void setParentOrgaId(String parentOrgaId) {
        this.parentOrgaId = parentOrgaId;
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
}
