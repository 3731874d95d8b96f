/*
 * User-group model used by UserGroupService. It has id, name and type like UserGroupEntity, plus a
 * member count.
 */
package io.wellazo.user.usergroup.modal;

/**
 * 用户组
 */
public class UserGroup {

    private String id;

    private String name;

    /**
     * 类型：0 普通，大于0 管理类型
     */
    private Integer type;

    /**
     * 成员数
     */
    private Integer userNum;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * userNum has no counterpart in UserGroupEntity, so it exists only on this model.
     */
    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }
}
