/*
 * JPA entity for table pcs_ucc_user_dir, holding a directory id and whether that directory is
 * open.
 */
package io.wellazo.user.directory.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户目录
 */
@Entity
@Table(name = "pcs_ucc_user_dir")
public class UserDirEntity {

    /**
     * No generation strategy is declared, so the id must be set before the entity is persisted.
     */
    @Id
    private String id;

    /**
     * 是否开启
     */
    private Boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
