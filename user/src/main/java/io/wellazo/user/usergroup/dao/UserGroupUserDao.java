/*
 * Persists and queries UserGroupUserEntity records through JpaTemplate. Besides create, update,
 * delete and id-based lookups, it builds a filtered query in which type, groupId and userId are
 * each added as an equality condition only when set in the query object.
 */
package io.wellazo.user.usergroup.dao;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.usergroup.entity.UserGroupUserEntity;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserGroupUserDao {

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 新建用户
     * @param userGroupUserEntity
     * @return id
     */
    public String createUserGroupUser(UserGroupUserEntity userGroupUserEntity){
        // The id from save is returned as a String to the caller.
        return jpaTemplate.save(userGroupUserEntity,String.class);
    }

    /**
     * 更新用户
     *
     * @param userGroupUserEntity
     */
    public void updateUserGroupUser(UserGroupUserEntity userGroupUserEntity){
        jpaTemplate.update(userGroupUserEntity);
    }

    /**
     * 删除用户
     *
     * @param id
     */
    public void deleteUserGroupUser(String id){
        jpaTemplate.delete(UserGroupUserEntity.class,id);
    }


    /**
     * 查找用户
     *
     * @param id
     */
    public UserGroupUserEntity findUserGroupUser(String id){

        return jpaTemplate.findOne(UserGroupUserEntity.class,id);
    }

    /**
     * 查找所有用户
     */
    public List<UserGroupUserEntity> findAllUserGroupUser(){
        // Returns every record with no filter applied.
        return jpaTemplate.findAll(UserGroupUserEntity.class);
    }

    public List<UserGroupUserEntity> findUserGroupUserList(List<String> idList){

        return jpaTemplate.findList(UserGroupUserEntity.class, idList);
    }

    /**
     * Null fields are skipped: a query with type and groupId set but userId null matches records
     * having both that type and that group, and a query with all three null matches every record.
     */
    public List<UserGroupUserEntity> findUserGroupUserList(UserGroupUserQuery userGroupUserQuery){
        QueryBuilders queryBuilders = QueryBuilders.createQuery(UserGroupUserEntity.class);
        if (userGroupUserQuery.getType() != null){
            queryBuilders.eq("type",userGroupUserQuery.getType());
        }
        if (userGroupUserQuery.getGroupId() != null){
            queryBuilders.eq("groupId",userGroupUserQuery.getGroupId());
        }
        if (userGroupUserQuery.getUserId() != null){
            queryBuilders.eq("userId",userGroupUserQuery.getUserId());
        }

        // Ordering comes from the query's own order parameters and is attached after the equality
        // filters are added.
        QueryCondition queryCondition = queryBuilders.orders(userGroupUserQuery.getOrderParams()).get();
        return jpaTemplate.findList(queryCondition, UserGroupUserEntity.class);
    }


}
