/*
 * Implements the domain-user service on top of DmUserDao, mapping between DmUser models and
 * DmUserEntity rows with BeanMapper in both directions. Writes map the model to an entity and pass
 * it to the DAO. Reads fetch entities, map them back, then fill related data: through JoinTemplate
 * for a single row or a list, and through one UserService call per row for a page.
 * createDmUserNOLinkRole and deleteDmUser first read through findDmUserList or findDmUser, so
 * their checks work on the same joined models that callers receive.
 */
package io.wellazo.user.dmUser.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.dmUser.dao.DmUserDao;
import io.wellazo.user.dmUser.entity.DmUserEntity;
import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.model.DmUserQuery;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.service.UserService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 领域用户
*/
@Service
@Exporter
public class DmUserServiceImpl implements DmUserService {

    @Autowired
    DmUserDao dmUserDao;

    /**
     * Used only by findDmUserPage, to load the full User for each row on the page.
     */
    @Autowired
    UserService userService;

    /**
     * Fills related fields on the mapped models in findDmUser, findAllDmUser and findDmUserList.
     */
    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createDmUser(@NotNull @Valid DmUser dmUser) {
        DmUserEntity dmUserEntity = BeanMapper.map(dmUser, DmUserEntity.class);
        return dmUserDao.createDmUser(dmUserEntity);
    }

    /**
     * Creates a row only when no row yet has the same user id and domain id. For example, if user
     * u1 is already in domain d1, a second call for u1 in d1 returns null instead of an id, while
     * u1 in d2 is created. dmUser.getUser() must be non-null here.
     */
    public String createDmUserNOLinkRole(@NotNull @Valid DmUser dmUser) {
        DmUserQuery dmUserQuery =new DmUserQuery();
        dmUserQuery.setUserId(dmUser.getUser().getId());
        dmUserQuery.setDomainId(dmUser.getDomainId());
        List<DmUser>  dmUserList = findDmUserList(dmUserQuery);
        if(dmUserList.size() > 0){
            return null;
        }
        DmUserEntity dmUserEntity = BeanMapper.map(dmUser, DmUserEntity.class);
        return dmUserDao.createDmUser(dmUserEntity);
    }

    @Override
    public void updateDmUser(@NotNull @Valid DmUser dmUser) {
        DmUserEntity dmUserEntity = BeanMapper.map(dmUser, DmUserEntity.class);
        dmUserDao.updateDmUser(dmUserEntity);
    }

    @Override
    public void deleteDmUser(@NotNull String id) {

        // Loads the stored row so the type check uses persisted data, not the caller's copy.
        DmUser dmUser = findDmUser(id);
        Integer type = dmUser.getType();
        // Any type above 0, such as 1, throws ApplicationException with code 5000 and deletes
        // nothing; type 0 falls through to the delete by id.
        if(type > 0){
            throw new ApplicationException(5000, "当前项目域用户为系统管理类型属性,不可删除");
        }
        dmUser.setStatus(0);

        dmUserDao.deleteDmUser(id);
    }

    public void deleteDmUserByDomainId(@NotNull String domainId) {

        // One equality condition on domainId, so a single delete removes every row of that domain.
        DeleteCondition deleteCondition = DeleteBuilders.createDelete(DmUserEntity.class)
                .eq("domainId",domainId)
                .get();

        dmUserDao.deleteDmUserByDomainId(deleteCondition);
    }

    @Override
    public DmUser findDmUser(@NotNull String id) {

        DmUserEntity dmUserEntity = dmUserDao.findDmUser(id);
        DmUser dmUser = BeanMapper.map(dmUserEntity, DmUser.class);

        joinTemplate.joinQuery(dmUser);

        return dmUser;
    }

    @Override
    public List<DmUser> findAllDmUser() {

        List<DmUserEntity> dmUserEntityList = dmUserDao.findAllDmUser();
        List<DmUser> dmUserList = BeanMapper.mapList(dmUserEntityList,DmUser.class);

        joinTemplate.joinQuery(dmUserList);

        return dmUserList;
    }

    @Override
    public List<DmUser> findDmUserList(DmUserQuery dmUserQuery) {

        List<DmUserEntity> dmUserEntityList = dmUserDao.findDmUserList(dmUserQuery);
        List<DmUser> dmUserList = BeanMapper.mapList(dmUserEntityList,DmUser.class);

        joinTemplate.joinQuery(dmUserList);

        return dmUserList;
    }

    @Override
    public Pagination<DmUser> findDmUserPage(DmUserQuery dmUserQuery) {

        Pagination<DmUserEntity> pagination = dmUserDao.findDmUserPage(dmUserQuery);
        List<DmUser> dmUserList = BeanMapper.mapList(pagination.getDataList(), DmUser.class);

        // Makes one UserService.findUser call per row and replaces the mapped user with the full
        // User, so a 20-row page makes 20 calls. Each mapped row must already carry a user with
        // its id.
        for (DmUser dmUser : dmUserList) {
            String id = dmUser.getUser().getId();
            User user = userService.findUser(id);
            dmUser.setUser(user);
        }

        return PaginationBuilder.build(pagination,dmUserList);
    }
}
