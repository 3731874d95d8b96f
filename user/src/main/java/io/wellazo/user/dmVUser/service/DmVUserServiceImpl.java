/*
 * Delegates create, update, delete and lookup of DmVUser records to DmVUserDao, converting between
 * the DmVUser model and DmVUserEntity with BeanMapper. Writes map model to entity before calling
 * the DAO. Reads run the other way: DAO query, entity-to-model mapping, then JoinTemplate fills
 * joined data onto the mapped models. The paged read maps only the page's data list and reuses the
 * DAO's pagination details for the result.
 */
package io.wellazo.user.dmVUser.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.join.JoinTemplate;
import io.wellazo.user.dmVUser.dao.DmVUserDao;
import io.wellazo.user.dmVUser.entity.DmVUserEntity;
import io.wellazo.user.dmVUser.model.DmVUser;
import io.wellazo.user.dmVUser.model.DmVUserQuery;
import io.wellazo.user.user.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DmVUserServiceImpl implements DmVUserService {

    @Autowired
    DmVUserDao dmVUserDao;

    @Autowired
    UserService userService;

    /**
     * Used on every read path after mapping, so joins are applied to the returned model objects
     * rather than to entities.
     */
    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createDmVUser(DmVUser dmUser) {
        // The caller's model is copied into a new entity, and the DAO returns the id of the saved
        // row as a String.
        DmVUserEntity dmVUserEntity = BeanMapper.map(dmUser, DmVUserEntity.class);
        return dmVUserDao.createDmVUser(dmVUserEntity);
    }

    @Override
    public void updateDmVUser(DmVUser dmUser) {
        // The update goes through a freshly mapped entity, so only properties BeanMapper copies
        // from the model reach the DAO.
        DmVUserEntity dmVUserEntity = BeanMapper.map(dmUser, DmVUserEntity.class);
        dmVUserDao.updateDmVUser(dmVUserEntity);
    }

    @Override
    public void deleteDmVUser(String id) {
        dmVUserDao.deleteDmVUser(id);
    }

    @Override
    public DmVUser findDmVUser(String id) {
        DmVUserEntity dmVUserEntity = dmVUserDao.findDmVUser(id);
        // Mapping happens before the join so that joinQuery works on the object that is handed
        // back.
        DmVUser dmVUser = BeanMapper.map(dmVUserEntity, DmVUser.class);
        joinTemplate.joinQuery(dmVUser);
        return dmVUser;
    }

    @Override
    public List<DmVUser> findAllDmVUser() {
        List<DmVUserEntity> dmVUserEntityList = dmVUserDao.findAllDmVUser();
        List<DmVUser> dmVUserList = BeanMapper.mapList(dmVUserEntityList, DmVUser.class);
        // joinQuery is called once on the whole list rather than per element.
        joinTemplate.joinQuery(dmVUserList);
        return dmVUserList;
    }

    @Override
    public List<DmVUser> findDmVUserList(DmVUserQuery dmUserQuery) {
        List<DmVUserEntity> dmVUserEntityList = dmVUserDao.findDmVUserList(dmUserQuery);
        List<DmVUser> dmVUserList = BeanMapper.mapList(dmVUserEntityList, DmVUser.class);
        joinTemplate.joinQuery(dmVUserList);
        return dmVUserList;
    }

    @Override
    public Pagination<DmVUser> findDmVUserPage(DmVUserQuery dmUserQuery) {
        Pagination<DmVUserEntity> pagination = dmVUserDao.findDmVUserPage(dmUserQuery);
        // Only the page content is mapped; paging details stay on the DAO's Pagination.
        List<DmVUser> dmVUserList = BeanMapper.mapList(pagination.getDataList(), DmVUser.class);
        joinTemplate.joinQuery(dmVUserList);
        // Rebuilds a Pagination of models from the entity page's details plus the mapped, joined
        // list.
        return PaginationBuilder.build(pagination, dmVUserList);
    }
}
