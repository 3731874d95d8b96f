/*
 * Manages records linking a user to an orga through OrgaUserDao, mapping between OrgaUser and
 * OrgaUserEntity with BeanMapper and passing read results through joinTemplate. The helper methods
 * at the end build OrgaUser objects that carry only a user id and an orga id. They route these
 * objects into the same create, update and delete methods.
 */
package io.wellazo.user.orga.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.core.utils.UuidGenerator;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.orga.dao.OrgaUserDao;
import io.wellazo.user.orga.entity.OrgaUserEntity;
import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.model.OrgaUser;
import io.wellazo.user.orga.model.OrgaUserQuery;
import io.wellazo.user.user.model.User;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织成员关系接口实现
 */
@Exporter
@Service
public class OrgaUserServiceImpl implements OrgaUserService {

    @Autowired
    OrgaUserDao userOrgaDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createUserOrga( @NotNull @Valid OrgaUser userOrga) {
        // Only a missing id is generated; the two-argument createUserOrga below always leaves it
        // unset, so each of its calls gets a fresh id.
        if (userOrga.getId() == null){
            String id = UuidGenerator.getRandomIdByUUID(12);
            userOrga.setId(id);
        }

        OrgaUserEntity orgaUserEntity = BeanMapper.map(userOrga,OrgaUserEntity.class);
        return userOrgaDao.createUserOrga(orgaUserEntity);
    }

    @Override
    public void updateUserOrga(@NotNull @Valid OrgaUser userOrga) {
        OrgaUserEntity orgaUserEntity = BeanMapper.map(userOrga,OrgaUserEntity.class);
        userOrgaDao.updateUserOrga(orgaUserEntity);
    }

    @Override
    public void deleteUserOrga(@NotNull String id) {
        userOrgaDao.deleteUserOrga(id);
    }

    @Override
    public OrgaUser findUserOrga(@NotNull String id) {
        OrgaUserEntity orgaUserEntity = userOrgaDao.findUserOrga(id);
        OrgaUser userOrga = BeanMapper.map(orgaUserEntity,OrgaUser.class);
        joinTemplate.joinQuery(userOrga);
        return userOrga;
    }
    
    
    @Override
    public List<OrgaUser> findAllUserOrga() {
        List<OrgaUserEntity> orgaUserEntityList = userOrgaDao.findAllUserOrga();
        List<OrgaUser> userOrgaList = BeanMapper.mapList(orgaUserEntityList,OrgaUser.class);
        joinTemplate.joinQuery(userOrgaList);
        return userOrgaList;
    }

    /**
     * Filters only on the query's fields that are set, which is how the lookups below filter on
     * userId alone. userName matches part of the member's user name.
     */
    @Override
    public List<OrgaUser> findUserOrgaList(OrgaUserQuery userOrgaQuery) {
        List<OrgaUserEntity> list = userOrgaDao.findUserOrgaList(userOrgaQuery);
        List<OrgaUser> orgaUserList = BeanMapper.mapList(list,OrgaUser.class);
        joinTemplate.joinQuery(orgaUserList);
        return orgaUserList;
    }

    @Override
    public Pagination<OrgaUser> findUserOrgaPage(OrgaUserQuery userOrgaQuery) {
        Pagination<OrgaUserEntity> pagination = userOrgaDao.findUserOrgaPage(userOrgaQuery);
        // Only the page's data list is mapped and joined; the result is rebuilt from the entity
        // page and that list.
        List<OrgaUser> orgaUserList = BeanMapper.mapList(pagination.getDataList(),OrgaUser.class);
        joinTemplate.joinQuery(orgaUserList);
        return PaginationBuilder.build(pagination,orgaUserList);
    }

    public void syncWeChatOrgaRelUser(String userId,String departmentId){
        // With both userId and departmentId set, a match means this user is already linked to this
        // department.
        OrgaUserQuery orgaUserQuery = new OrgaUserQuery();
        orgaUserQuery.setUserId(userId);
        orgaUserQuery.setOrgaId(departmentId);
        List<OrgaUser> orgaUsers = findUserOrgaList(orgaUserQuery);
        Orga orga = new Orga();
        orga.setOrgaId(departmentId);

        User userBody = new User();
        userBody.setId(userId);

        OrgaUser orgaUser = new OrgaUser();
        orgaUser.setUser(userBody);
        orgaUser.setOrga(orga);

        // The first match's id is reused so the existing record is updated, with only the two ids
        // set on the object written.
        if (orgaUsers.size() != 0){
            orgaUser.setId(orgaUsers.get(0).getId());
            updateUserOrga(orgaUser);
        }else {
            createUserOrga(orgaUser);
        }
    }

    /**
     * Always creates, with no lookup first, unlike syncWeChatOrgaRelUser.
     */
    public void createUserOrga(String userId,String departmentId){
        OrgaUser orgaUser = new OrgaUser();
        User user = new User();
        user.setId(userId);
        orgaUser.setUser(user);
        Orga orga = new Orga();
        orga.setOrgaId(departmentId);
        orgaUser.setOrga(orga);
        createUserOrga(orgaUser);
    }

    public void deleteUserOrgaByUserId(String userId){
        OrgaUserQuery orgaUserQuery = new OrgaUserQuery();
        orgaUserQuery.setUserId(userId);

        // Every link of the user, in any orga, is deleted one by one through deleteUserOrga; a
        // user with no links leaves nothing to do.
        List<OrgaUser> orgaUsers = findUserOrgaList(orgaUserQuery);
        for (OrgaUser orgaUser : orgaUsers){
            deleteUserOrga(orgaUser.getId());
        }
    }
}
