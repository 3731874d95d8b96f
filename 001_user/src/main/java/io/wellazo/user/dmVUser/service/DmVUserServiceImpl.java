package io.wellazo.user.dmVUser.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.join.JoinTemplate;
import io.wellazo.user.dmVUser.dao.DmVUserDao;
import io.wellazo.user.dmVUser.entity.DmVUserEntity;
import io.wellazo.user.dmVUser.model.DmVUser;
import io.wellazo.user.dmVUser.model.DmVUserQuery;
import io.wellazo.user.user.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for DmVUser records. Creation maps the model to an entity and hands it to DmVUserDao,
 * which produces the id.
 */
@Service
public class DmVUserServiceImpl implements DmVUserService {

    @Autowired
    DmVUserDao dmVUserDao;

    @Autowired
    UserService userService;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createDmVUser(DmVUser dmUser) {
        // The DAO persists entities, not models, so the incoming DmVUser is mapped to
        // DmVUserEntity first. The id returned is whatever the DAO's create yields.
        DmVUserEntity dmVUserEntity = BeanMapper.map(dmUser, DmVUserEntity.class);
        String id = dmVUserDao.createDmVUser(dmVUserEntity);
        return id;
    }

    @Override
    public void updateDmVUser(DmVUser dmUser) {

    }

    @Override
    public void deleteDmVUser(String id) {

    }

    @Override
    public DmVUser findDmVUser(String id) {
        return null;
    }

    @Override
    public List<DmVUser> findAllDmVUser() {
        return null;
    }

    @Override
    public List<DmVUser> findDmVUserList(DmVUserQuery dmUserQuery) {
        return null;
    }

    @Override
    public Pagination<DmVUser> findDmVUserPage(DmVUserQuery dmUserQuery) {
        return null;
    }
}
