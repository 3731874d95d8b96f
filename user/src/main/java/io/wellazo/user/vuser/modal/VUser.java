/*
 * Unannotated copy of the entity's id and name; VUserService returns lists of this type.
 */
package io.wellazo.user.vuser.modal;

/**
 * 虚拟用户
 */
public class VUser {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
