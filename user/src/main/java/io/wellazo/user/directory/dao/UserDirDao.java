/*
 * Reads the user-directory rows whose open flag is true. It builds the condition with the
 * project's query builder and runs it through the shared JpaTemplate.
 */
package io.wellazo.user.directory.dao;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.directory.entity.UserDirEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserDirDao {

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 查找已开启的用户目录
     * @return List<UserDirEntity>
     */
    public List<UserDirEntity> findOpenList() {
        // The string "open" must match the field name in UserDirEntity. Rows with open set to
        // false are not returned.
        QueryCondition queryCondition = QueryBuilders.createQuery(UserDirEntity.class)
                .eq("open", true)
                .get();
        return jpaTemplate.findList(queryCondition, UserDirEntity.class);
    }
}
