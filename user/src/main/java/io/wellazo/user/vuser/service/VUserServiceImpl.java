/*
 * Provides create, update, delete and lookup of VUser records as a thin layer over VUserDao. Each
 * method copies the VUser model into a VUserEntity or back with BeanMapper, and the DAO performs
 * the storage call. No validation or extra lookups happen here.
 */
package io.wellazo.user.vuser.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.vuser.dao.VUserDao;
import io.wellazo.user.vuser.entity.VUserEntity;
import io.wellazo.user.vuser.modal.VUser;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Exporter
@Service
public class VUserServiceImpl implements VUserService {

    private static Logger logger = LoggerFactory.getLogger(VUserServiceImpl.class);

    @Autowired
    VUserDao vUserDao;

    public String createVUser(VUser vUser){
        VUserEntity vUserEntity = BeanMapper.map(vUser, VUserEntity.class);
        // The id produced by the DAO's save is returned to the caller as is.
        return vUserDao.createVUser(vUserEntity);
    }

    public void updateVUser(VUser vUser){
        VUserEntity vUserEntity = BeanMapper.map(vUser, VUserEntity.class);
        vUserDao.updateVUser(vUserEntity);
    }

    public void deleteVUser(String id){
        // Deletion passes the id straight to the DAO without loading the record first.
        vUserDao.deleteVUser(id);
    }

    public VUser findOne(String id){
        VUserEntity vUserEntity = vUserDao.findVUser(id);
        return BeanMapper.map(vUserEntity,VUser.class);
    }

    public List<VUser> findList(List<String> idList){
        List<VUserEntity> vUserEntityList = vUserDao.findVUserList(idList);
        return BeanMapper.mapList(vUserEntityList,VUser.class);
    }

    /**
     * Performs the same single-id lookup as findOne.
     */
    public VUser findUser(String id){
        VUserEntity vUserEntity = vUserDao.findVUser(id);
        return BeanMapper.map(vUserEntity,VUser.class);
    }

    /**
     * Loads every stored VUser in one call with no paging, then maps the list to models.
     */
    public List<VUser> findAllUser(){
        List<VUserEntity> allVUser = vUserDao.findAllVUser();
        return BeanMapper.mapList(allVUser,VUser.class);
    }
}
