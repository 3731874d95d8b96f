package io.wellazo.user.vuser.dao;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.user.vuser.entity.VUserEntity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * VUser的dao类
 */
@Repository
public class VUserDao {

    private static Logger logger = LoggerFactory.getLogger(VUserDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 创建一个 VUser 返回id
     * @param vUserEntity
     * @return
     */
    public String createVUser(VUserEntity vUserEntity){
        // The save returns the stored id as a String, which is handed back to the caller.
        return jpaTemplate.save(vUserEntity, String.class);
    }

    /**
     *  更新一个 VUser
     * @param vUserEntity
     */
    public void updateVUser(VUserEntity vUserEntity){
        jpaTemplate.update(vUserEntity);
    }

    /**
     * 根据id 删除 VUser
     * @param id
     */
    public void deleteVUser(String id){
        jpaTemplate.delete(VUserEntity.class,id);
    }


    /**
     * 根据id集合， 查询VUser
     * @param idList
     * @return
     */
    public List<VUserEntity> findVUserList(List<String> idList) {
        // Looks up by a list of ids; the result holds only the ids that were found.
        return jpaTemplate.findList(VUserEntity.class, idList);
    }

    /**
     * 根据 id 查询 VUser
     * @param id
     * @return
     */
    public VUserEntity findVUser(String id){
        return jpaTemplate.findOne(VUserEntity.class,id);
    }

    /**
     * 查询所有的 VUser
     * @return
     */
    public List<VUserEntity> findAllVUser(){
        return jpaTemplate.findAll(VUserEntity.class);
    }
}
