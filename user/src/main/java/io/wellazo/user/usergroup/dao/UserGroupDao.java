/*
 * Stores and reads user groups through JpaTemplate, with each method a thin call on
 * UserGroupEntity; only findAllUserGroup builds its own query, adding a descending sort on type.
 */
package io.wellazo.user.usergroup.dao;

import io.wellazo.core.order.Order;
import io.wellazo.core.order.OrderBuilders;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.usergroup.entity.UserGroupEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserGroupDao {

    @Autowired
    JpaTemplate jpaTemplate;


    /**
     * 新建用户分组
     * @param userGroupEntity
     * @return id
     */
    public String createUserGroup(UserGroupEntity userGroupEntity ){
        // save is asked for the id as a String, which is returned to the caller.
        return jpaTemplate.save(userGroupEntity,String.class);
    }

    /**
     * 更新用户分组
     * @param userGroupEntity
     */
    public void updateUserGroup(UserGroupEntity userGroupEntity){
        jpaTemplate.update(userGroupEntity);
    }

    /**
     * 删除用户分组
     * @param id
     */
    public void deleteUserGroup(String id){
        jpaTemplate.delete(UserGroupEntity.class,id);
    }


    /**
     * 查找用户分组
     * @param id
     */
    public UserGroupEntity findUserGroup(String id){

        return jpaTemplate.findOne(UserGroupEntity.class,id);
    }

    /**
     * 查找所有用户分组，按类型倒序
     */
    public List<UserGroupEntity> findAllUserGroup(){
        // Sorting descending on the type property puts the highest type first; with no filter
        // condition, the query returns every group.
        List<Order> orderParams = OrderBuilders.instance().desc("type").get();
        QueryCondition queryCondition = QueryBuilders.createQuery(UserGroupEntity.class)
                .orders(orderParams)
                .get();

        return jpaTemplate.findList(queryCondition,UserGroupEntity.class);
    }

    /**
     * Fetches the groups whose ids are in the given list.
     */
    public List<UserGroupEntity> findUserGroupList(List<String> idList){

        return jpaTemplate.findList(UserGroupEntity.class, idList);
    }


}
