/*
 * Wrapper holding the list of Orga whose sort values bathUpdateOrgaSort receives together.
 */
package io.wellazo.user.orga.model;

import java.util.List;

/**
 * 批量更新组织排序
 */
public class UpdateOrgaSort {

    private List<Orga> list;

    public List<Orga> getList() {
        return list;
    }

    public void setList(List<Orga> list) {
        this.list = list;
    }
}
