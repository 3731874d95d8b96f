/*
 * Plain model with the same id and open fields as UserDirEntity, returned to callers in place of
 * the entity.
 */
package io.wellazo.user.directory.model;

/**
 * 用户目录
 */
public class UserDir {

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
