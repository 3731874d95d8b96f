/*
 * Contract for organisation records: create, update, delete, look up by id or by id list, list
 * all, build a filtered tree, and reorder in bulk.
 */
package io.wellazo.user.orga.service;

import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.model.OrgaQuery;
import io.wellazo.user.orga.model.UpdateOrgaSort;

import java.util.List;

/**
 * 团队组织接口
 */
public interface OrgaService {

    String createOrga(Orga orga);

    void updateOrga(Orga orga);

    void deleteOrga(String id);

    List<Orga> findList(List<String> idList);

    Orga findOrga(String id);

    List<Orga> findAllOrga();

    List<Orga> findOrgaTree(OrgaQuery orgaQuery);

    void bathUpdateOrgaSort(UpdateOrgaSort updateOrgaSort);
}
